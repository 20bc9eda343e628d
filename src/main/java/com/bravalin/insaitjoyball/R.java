package com.bravalin.insaitjoyball;

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static int anim_result_bottom_in = 2130771980;

		public static int anim_result_bottom_out = 2130771981;

		public static int anim_top_in = 2130771982;

		public static int anim_top_out = 2130771983;

		public static int count_down_enter = 2130772009;

		public static int count_down_exit = 2130772010;

		public static int dialog_plus_slide_in_bottom = 2130772015;

		public static int dialog_plus_slide_out_bottom = 2130772016;

		public static int fade_in_duration_200 = 2130772036;

		public static int fade_out_duration_200 = 2130772037;

		public static int pop_in_anim = 2130772056;

		public static int pop_out_anim = 2130772057;

		public static int roate = 2130772075;

		public static int scale_in = 2130772076;

		public static int scale_in_out = 2130772077;

		public static int scale_out = 2130772078;

		public static int show_down = 2130772081;

		public static int show_up = 2130772082;

		public static int slide_in_bottom = 2130772085;

		public static int slide_in_left = 2130772086;

		public static int slide_in_right = 2130772087;

		public static int slide_in_top = 2130772088;

		public static int slide_out_bottom = 2130772091;

		public static int slide_out_left = 2130772092;

		public static int slide_out_right = 2130772093;

		public static int slide_out_top = 2130772094;

		public static int zoom_in = 2130772107;

		public static int zoom_out = 2130772108;
	}
	public static final class array {
		private array() {}

		public static int attainments = 2130903040;

		public static int file_select_item = 2130903041;

		public static int football_cn = 2130903042;

		public static int football_de = 2130903043;

		public static int football_en = 2130903044;

		public static int football_es = 2130903045;

		public static int football_fr = 2130903046;

		public static int football_it = 2130903047;

		public static int section_attainments = 2130903048;
	}
	public static final class attr {
		private attr() {}
		public static int attribute_alignment_center = 2130968651;
		public static int attribute_title = 2130968652;
		public static int attribute_title_size = 2130968653;
		public static int attribute_type = 2130968654;
		public static int attribute_unit = 2130968655;
		public static int attribute_value_size = 2130968656;
		public static int bgChargingColor = 2130968718;
		public static int bgColor = 2130968719;
		public static int bgStrokeColor = 2130968720;
		public static int bg_color = 2130968721;
		public static int border_width = 2130968726;
		public static int bottomLineBg = 2130968730;
		public static int civ_border_color = 2130968830;
		public static int civ_border_overlay = 2130968831;
		public static int civ_border_width = 2130968832;
		public static int civ_circle_background_color = 2130968833;
		public static int civ_fill_color = 2130968834;
		public static int color = 2130968865;
		public static int customFont = 2130969004;
		public static int duration = 2130969065;
		public static int edges = 2130969067;
		public static int endColor = 2130969080;
		public static int exampleColor = 2130969105;
		public static int exampleDimension = 2130969106;
		public static int exampleDrawable = 2130969107;
		public static int exampleString = 2130969108;
		public static int h_type_big = 2130969239;
		public static int hasShadow = 2130969242;
		public static int icon_bg = 2130969278;
		public static int icon_type = 2130969279;
		public static int isOpened = 2130969307;
		public static int isRound = 2130969309;
		public static int isShowValue = 2130969310;
		public static int isStroke = 2130969311;
		public static int is_stroke = 2130969312;
		public static int lowProcessColor = 2130969619;
		public static int maxLength = 2130969687;
		public static int maxTime = 2130969690;
		public static int maxValue = 2130969691;
		public static int minTime = 2130969704;
		public static int msb_background = 2130969766;
		public static int msb_border_width = 2130969767;
		public static int msb_center_title = 2130969768;
		public static int msb_checked = 2130969769;
		public static int msb_checked_color = 2130969770;
		public static int msb_effect_duration = 2130969771;
		public static int msb_enable_effect = 2130969772;
		public static int msb_left_title = 2130969773;
		public static int msb_right_title = 2130969774;
		public static int msb_uncheck_color = 2130969775;
		public static int np_divider = 2130969790;
		public static int np_dividerColor = 2130969791;
		public static int np_dividerDistance = 2130969792;
		public static int np_dividerThickness = 2130969793;
		public static int np_fadingEdgeEnabled = 2130969794;
		public static int np_fadingEdgeStrength = 2130969795;
		public static int np_formatter = 2130969796;
		public static int np_height = 2130969797;
		public static int np_hideWheelUntilFocused = 2130969798;
		public static int np_lineSpacingMultiplier = 2130969799;
		public static int np_max = 2130969800;
		public static int np_maxFlingVelocityCoefficient = 2130969801;
		public static int np_min = 2130969802;
		public static int np_order = 2130969803;
		public static int np_orientation = 2130969804;
		public static int np_scrollerEnabled = 2130969805;
		public static int np_selectedTextAlign = 2130969806;
		public static int np_selectedTextColor = 2130969807;
		public static int np_selectedTextSize = 2130969808;
		public static int np_selectedTextStrikeThru = 2130969809;
		public static int np_selectedTextUnderline = 2130969810;
		public static int np_textAlign = 2130969811;
		public static int np_textColor = 2130969812;
		public static int np_textSize = 2130969813;
		public static int np_textStrikeThru = 2130969814;
		public static int np_textUnderline = 2130969815;
		public static int np_typeface = 2130969816;
		public static int np_value = 2130969817;
		public static int np_wheelItemCount = 2130969818;
		public static int np_width = 2130969819;
		public static int np_wrapSelectorWheel = 2130969820;
		public static int offColor = 2130969823;
		public static int offColorDark = 2130969824;
		public static int offset_float = 2130969826;
		public static int p_bg_color = 2130969840;
		public static int p_color = 2130969841;
		public static int pk_title = 2130969870;
		public static int polygon_count = 2130969879;
		public static int primaryColor = 2130969902;
		public static int primaryColorDark = 2130969903;
		public static int processColor = 2130969904;
		public static int progressColor = 2130969910;
		public static int progressWidth = 2130969911;
		public static int progress_color = 2130969912;
		public static int progress_width = 2130969913;
		public static int radius = 2130969925;
		public static int ratioAspect = 2130969930;
		public static int rippleNums = 2130969946;
		public static int roundNumber = 2130969966;
		public static int sb_background = 2130969978;
		public static int sb_border_width = 2130969979;
		public static int sb_checked = 2130969980;
		public static int sb_checked_color = 2130969981;
		public static int sb_effect_duration = 2130969982;
		public static int sb_enable_effect = 2130969983;
		public static int sb_left_title = 2130969988;
		public static int sb_right_title = 2130969989;
		public static int sb_uncheck_color = 2130969990;
		public static int sc_item_title = 2130969991;
		public static int scale = 2130969992;
		public static int score = 2130969994;
		public static int scoreColor = 2130969995;
		public static int scoreType = 2130969996;
		public static int scoreTypeIcon = 2130969997;
		public static int scoreTypeTitle = 2130969998;
		public static int scoreTypeUnit = 2130969999;
		public static int shadowColor = 2130970021;
		public static int si_bottomLineColor = 2130970060;
		public static int si_fontFamily = 2130970061;
		public static int si_hideBottomLine = 2130970062;
		public static int si_icon = 2130970063;
		public static int si_inputColor = 2130970064;
		public static int si_inputHint = 2130970065;
		public static int si_inputHintColor = 2130970066;
		public static int si_isEdit = 2130970067;
		public static int si_title = 2130970068;
		public static int si_titleColor = 2130970069;
		public static int si_titleTip = 2130970070;
		public static int sp_progress_color = 2130970092;
		public static int sp_progress_width = 2130970093;
		public static int startColor = 2130970186;
		public static int start_right = 2130970195;
		public static int state2Bg = 2130970196;
		public static int stateBg = 2130970197;
		public static int stepNum = 2130970216;
		public static int stepTitle = 2130970217;
		public static int strokeWidth = 2130970221;
		public static int text = 2130970285;
		public static int textColor = 2130970345;
		public static int textHint = 2130970350;
		public static int textHintColor = 2130970351;
		public static int textSize = 2130970365;
		public static int tv_instroduce = 2130970467;
		public static int tv_textColor = 2130970468;
		public static int tv_title = 2130970469;
		public static int unit = 2130970486;
		public static int wave_color = 2130970515;
		public static int wave_padding_width = 2130970516;
		public static int wave_radius = 2130970517;
	}
	/**颜色
	 */
	public static final class color {
		private color() {}
		public static int E5EDEF = 2131099648;
		public static int black = 2131099698;
		public static int black_10 = 2131099700;
		public static int black_111111 = 2131099701;
		public static int black_20 = 2131099702;
		public static int black_222222 = 2131099703;
		public static int black_2672749b = 2131099704;
		public static int black_2d2926 = 2131099705;
		public static int black_2d2926_11 = 2131099706;
		public static int black_2d2926_33 = 2131099707;
		public static int black_2d2926_66 = 2131099708;
		public static int black_2d2926_99 = 2131099709;
		public static int black_2d2926_cc = 2131099710;
		public static int black_30 = 2131099711;
		public static int black_333333 = 2131099712;
		public static int black_50 = 2131099713;
		public static int black_505050 = 2131099714;
		public static int black_555555 = 2131099715;
		public static int black_606060 = 2131099716;
		public static int black_70 = 2131099717;
		public static int black_80 = 2131099718;
		public static int black_8a8d8f = 2131099719;
		public static int black_8a8d8f_99 = 2131099720;
		public static int black_8d8d8d = 2131099721;
		public static int black_99555555 = 2131099722;
		public static int black_999999 = 2131099723;
		public static int black_F2F4FF = 2131099724;
		public static int black_alpha40 = 2131099725;
		public static int black_cccccc = 2131099726;
		public static int black_e3e3e3 = 2131099727;
		public static int black_switch_button = 2131099728;
		public static int blue_0049f0 = 2131099729;
		public static int blue_03cdd6 = 2131099731;
		public static int blue_0caab2 = 2131099732;
		public static int blue_1475eb = 2131099733;
		public static int blue_18587e = 2131099734;
		public static int blue_1890FF = 2131099735;
		public static int blue_1A4B71 = 2131099736;
		public static int blue_1d244c = 2131099737;
		public static int blue_47C7E0 = 2131099738;
		public static int blue_47C7E0_dark = 2131099739;
		public static int blue_47DFE4 = 2131099740;
		public static int blue_52E1FF = 2131099741;
		public static int blue_57C6C3 = 2131099742;
		public static int blue_57C6C3_99 = 2131099743;
		public static int blue_64CCC9 = 2131099744;
		public static int blue_6BDEFF = 2131099745;
		public static int blue_75F8FF = 2131099746;
		public static int blue_75F8FF_33 = 2131099747;
		public static int blue_75F8FF_99 = 2131099748;
		public static int blue_7e94ff = 2131099749;
		public static int blue_8ba2ff = 2131099750;
		public static int blue_95adff = 2131099751;
		public static int blue_aab3f4 = 2131099752;
		public static int blue_b8c7f8 = 2131099753;
		public static int blue_c6c9ff = 2131099754;
		public static int blue_e9fafa = 2131099756;
		public static int blue_edf1fb = 2131099757;
		public static int blue_eff = 2131099758;
		public static int blue_eff1ff = 2131099759;
		public static int colorAccent = 2131099779;
		public static int colorPrimary = 2131099780;
		public static int colorPrimaryClear = 2131099781;
		public static int colorPrimaryDark = 2131099782;
		public static int color_001C2B_90 = 2131099783;
		public static int color_00AFCB = 2131099784;
		public static int color_132949 = 2131099785;
		public static int color_171629 = 2131099786;
		public static int color_1ED38C = 2131099787;
		public static int color_262641 = 2131099788;
		public static int color_29d1db = 2131099789;
		public static int color_2A2C49 = 2131099790;
		public static int color_2a = 2131099791;
		public static int color_2a2c49 = 2131099792;
		public static int color_2a_30 = 2131099793;
		public static int color_2a_50 = 2131099794;
		public static int color_363636 = 2131099795;
		public static int color_363636_80 = 2131099796;
		public static int color_3ac17d = 2131099797;
		public static int color_51 = 2131099798;
		public static int color_676B95 = 2131099799;
		public static int color_676B95_30 = 2131099800;
		public static int color_6d = 2131099801;
		public static int color_7269ff = 2131099802;
		public static int color_737780 = 2131099803;
		public static int color_737780_30 = 2131099804;
		public static int color_77 = 2131099805;
		public static int color_80f588 = 2131099806;
		public static int color_8A94A6 = 2131099807;
		public static int color_8e8e8e = 2131099808;
		public static int color_8f = 2131099809;
		public static int color_8f_50 = 2131099810;
		public static int color_CC132949 = 2131099811;
		public static int color_D8D8D8 = 2131099812;
		public static int color_FFC800 = 2131099813;
		public static int color_a340ff = 2131099814;
		public static int color_a6aebc = 2131099815;
		public static int color_b5 = 2131099816;
		public static int color_b9 = 2131099817;
		public static int color_balance = 2131099818;
		public static int color_balance_30 = 2131099819;
		public static int color_blue_bg = 2131099820;
		public static int color_clear = 2131099821;
		public static int color_dark_blue = 2131099822;
		public static int color_e1efff = 2131099823;
		public static int color_e6d49c = 2131099824;
		public static int color_explosiveness = 2131099825;
		public static int color_explosiveness_30 = 2131099826;
		public static int color_f4 = 2131099827;
		public static int color_f4_10 = 2131099828;
		public static int color_f7 = 2131099829;
		public static int color_fc8049 = 2131099830;
		public static int color_fcee23 = 2131099831;
		public static int color_ffde29 = 2131099832;
		public static int color_fff5be = 2131099833;
		public static int color_gray = 2131099834;
		public static int color_green_21b36a = 2131099835;
		public static int color_miss = 2131099836;
		public static int color_ok = 2131099837;
		public static int color_perfect = 2131099838;
		public static int color_power = 2131099839;
		public static int color_power_30 = 2131099840;
		public static int color_speed = 2131099843;
		public static int color_speed_30 = 2131099844;
		public static int color_stamina = 2131099845;
		public static int color_stamina_30 = 2131099846;
		public static int color_uncheck = 2131099847;
		public static int color_wave = 2131099848;
		public static int common_subtitle = 2131099849;
		public static int common_theme_font = 2131099850;
		public static int common_title = 2131099851;
		public static int common_white_bg = 2131099852;
		public static int gray_400 = 2131099905;
		public static int gray_600 = 2131099906;
		public static int gray_f8f8fa = 2131099907;
		public static int green_85ff00 = 2131099908;
		public static int home_menu_title = 2131099911;
		public static int home_menu_type = 2131099912;
		public static int light_blue_400 = 2131099982;
		public static int light_blue_600 = 2131099983;
		public static int lighter_gray = 2131099984;
		public static int line_1a000 = 2131099985;
		public static int line_E1E4E8 = 2131099986;
		public static int line_E1E4E8_50 = 2131099987;
		public static int login_input_hint = 2131099988;
		public static int navigationBarColor = 2131100814;
		public static int pf1_47DCE4 = 2131100820;
		public static int pf1_edit_text_color = 2131100821;
		public static int pf1_edit_text_hint_color = 2131100822;
		public static int process_bar = 2131100832;
		public static int red_F46041 = 2131100881;
		public static int red_F66241 = 2131100882;
		public static int red_error = 2131100883;
		public static int red_f55458 = 2131100884;
		public static int red_pressed = 2131100885;
		public static int register_input_hint = 2131100886;
		public static int shin_color_bg = 2131100894;
		public static int shin_color_grade = 2131100895;
		public static int shin_color_gray = 2131100896;
		public static int shin_score_color = 2131100897;
		public static int shin_share_page_bg_dark = 2131100898;
		public static int shin_share_page_bg_light = 2131100899;
		public static int shin_theme_bg = 2131100900;
		public static int shin_theme_green = 2131100901;
		public static int theme_blue = 2131100922;
		public static int theme_gray = 2131100923;
		public static int theme_green = 2131100924;
		public static int theme_green_10 = 2131100925;
		public static int theme_green_30 = 2131100926;
		public static int theme_green_50 = 2131100927;
		public static int theme_green_80 = 2131100928;
		public static int theme_green_99 = 2131100929;
		public static int theme_orange = 2131100930;
		public static int theme_pink = 2131100931;
		public static int theme_red = 2131100932;
		public static int transparent = 2131100935;
		public static int white = 2131101041;
		public static int white_000000_33 = 2131101042;
		public static int white_000000_66 = 2131101043;
		public static int white_000000_99 = 2131101044;
		public static int white_10 = 2131101045;
		public static int white_22222222 = 2131101046;
		public static int white_30 = 2131101047;
		public static int white_50 = 2131101048;
		public static int white_80 = 2131101049;
		public static int white_8A8D8F = 2131101050;
		public static int white_999999 = 2131101051;
		public static int white_DD000000 = 2131101052;
		public static int white_E5EDEF = 2131101053;
		public static int white_a7a7a7 = 2131101055;
		public static int white_e7e7e7 = 2131101056;
		public static int white_efefef = 2131101057;
		public static int white_tran = 2131101058;
		public static int windowBackground = 2131101059;
		public static int yellow = 2131101060;
		public static int yellow_99fecd53 = 2131101061;
		public static int yellow_FFF800 = 2131101062;
		public static int yellow_FFFB00 = 2131101063;
		public static int yellow_fecd53 = 2131101064;
		public static int yellow_fef2ed = 2131101065;
		public static int yellow_ff771c = 2131101066;
		public static int yellow_ff8551 = 2131101067;
		public static int yellow_ffa908 = 2131101068;
		public static int yellow_ffc200 = 2131101069;
		public static int yellow_ffc40b = 2131101070;
		public static int yellow_ffc638 = 2131101071;
	}
	public static final class dimen {
		private dimen() {}

		public static int activity_horizontal_margin = 2131165265;

		public static int activity_vertical_margin = 2131165266;

		public static int button_height = 2131165273;

		public static int default_collapsed_image_size = 2131165287;

		public static int default_collapsed_score_text_size = 2131165288;

		public static int default_collapsed_title_text_size = 2131165289;

		public static int default_expanded_image_size = 2131165291;

		public static int default_expanded_score_text_size = 2131165292;

		public static int default_expanded_title_text_size = 2131165293;

		public static int edit_size_16dp = 2131165350;

		public static int history_score_type_height = 2131165361;

		public static int history_score_type_margin_bottom = 2131165362;

		public static int home_tab_height = 2131165363;

		public static int item_tag_height = 2131165364;

		public static int performance_banner_max_height = 2131166514;

		public static int performance_banner_min_height = 2131166515;

		public static int performance_tabbar_padding_bottom = 2131166516;

		public static int performance_tabbar_padding_collapsed_bottom = 2131166517;

		public static int performance_tabbar_padding_left = 2131166518;

		public static int performance_tabbar_padding_right = 2131166519;

		public static int player_pk_player_name_text_size = 2131166520;

		public static int player_pk_score_coll_bottom = 2131166521;

		public static int player_pk_score_coll_height = 2131166522;

		public static int player_pk_score_expand_bottom = 2131166523;

		public static int player_pk_score_expand_height = 2131166524;

		public static int player_pk_tabBar_max_height = 2131166525;

		public static int player_pk_tabBar_min_height = 2131166526;

		public static int player_pk_title_coll_size = 2131166527;

		public static int player_pk_title_expanded_size = 2131166528;

		public static int shadow_width = 2131166540;

		public static int shin_info_item_height = 2131166541;

		public static int size_24dp = 2131166542;

		public static int size_36dp = 2131166543;

		public static int size_4dp = 2131166544;

		public static int size_70dp = 2131166545;

		public static int size_87dp = 2131166546;

		public static int size__4dp = 2131166547;

		public static int slidingmenu_offset = 2131166548;

		public static int text_margin = 2131166554;

		public static int top_bar_height = 2131166563;

		public static int top_tab_height = 2131166564;

		public static int view_attribute_strength_fill_view_height = 2131166592;
	}
	public static final class drawable {
		public static int avatar_r = 2131230840;

		public static int ball_border140 = 2131230843;

		public static int bg_acc_explain = 2131230936;

		public static int bg_account_item = 2131230937;

		public static int bg_angle_circle = 2131230938;

		public static int bg_angle_semicircle = 2131230939;

		public static int bg_banner_activity = 2131230940;

		public static int bg_career = 2131230950;

		public static int bg_cheer_props_hot = 2131230951;

		public static int bg_circle_ff771c = 2131230952;

		public static int bg_circle_fffb00 = 2131230953;

		public static int bg_circle_stroke_white = 2131230954;

		public static int bg_circle_theme = 2131230955;

		public static int bg_circle_theme_30 = 2131230956;

		public static int bg_circles_theme = 2131230957;

		public static int bg_close_data = 2131230958;

		public static int bg_court = 2131230959;

		public static int bg_court_line = 2131230960;

		public static int bg_daily_record_shin = 2131230961;

		public static int bg_daily_records = 2131230962;

		public static int bg_edittext = 2131230963;

		public static int bg_edittext_normal = 2131230964;

		public static int bg_gradient_gray_bottom_18 = 2131230965;

		public static int bg_group_1 = 2131230966;

		public static int bg_group_2 = 2131230967;

		public static int bg_group_3 = 2131230968;

		public static int bg_group_r_1 = 2131230969;

		public static int bg_group_r_2 = 2131230970;

		public static int bg_group_r_3 = 2131230971;

		public static int bg_guess_end = 2131230972;

		public static int bg_guess_result = 2131230973;

		public static int bg_guess_start = 2131230974;

		public static int bg_guess_start_red = 2131230975;

		public static int bg_guess_wait = 2131230976;

		public static int bg_home_shin_1 = 2131230977;

		public static int bg_home_shin_2 = 2131230978;

		public static int bg_home_shin_3 = 2131230979;

		public static int bg_home_shin_4 = 2131230980;

		public static int bg_home_shin_data = 2131230981;

		public static int bg_home_shinguard = 2131230982;

		public static int bg_invitation_code_error = 2131230983;

		public static int bg_invitation_code_normal = 2131230984;

		public static int bg_item_00b2e3 = 2131230985;

		public static int bg_item_activity = 2131230986;

		public static int bg_item_composite = 2131230987;

		public static int bg_item_info = 2131230988;

		public static int bg_item_performance = 2131230989;

		public static int bg_item_sign = 2131230990;

		public static int bg_item_train = 2131230991;

		public static int bg_list_gradient_bronze = 2131230992;

		public static int bg_list_gradient_gold = 2131230993;

		public static int bg_list_gradient_sliver = 2131230994;

		public static int bg_month_dot = 2131230995;

		public static int bg_no_record_zh = 2131230996;

		public static int bg_option_music = 2131230997;

		public static int bg_performance = 2131230998;

		public static int bg_point = 2131230999;

		public static int bg_polygon = 2131231000;

		public static int bg_popularity = 2131231001;

		public static int bg_popup_upgrade = 2131231002;

		public static int bg_push = 2131231003;

		public static int bg_radius10_white = 2131231004;
    public static int sl_btn_white = 0x7f080805;

    public static int sl_font_6167f0 = 0x7f080806;

    public static int sl_font_gray = 0x7f080807;

    public static int sl_font_tab = 0x7f080808;

    public static int sl_font_tab_shin = 0x7f080809;

    public static int sl_font_theme = 0x7f08080a;

    public static int sl_font_white = 0x7f08080b;

    public static int sl_font_white_theme = 0x7f08080c;

    public static int sl_rdobtn_guide_page = 0x7f08080d;

    public static int sl_rdobtn_theme_circular = 0x7f08080e;

    public static int sl_sto_check = 0x7f08080f;

    public static int sl_stroke_blue_btn = 0x7f080810;

    public static int sl_stroke_white = 0x7f080811;

    public static int sl_stroke_white_60 = 0x7f080812;

    public static int sl_tab_dynamic = 0x7f080813;

    public static int sl_tab_home = 0x7f080814;

    public static int sl_tab_kick = 0x7f080815;

    public static int sl_tab_my = 0x7f080816;

    public static int sl_tab_play = 0x7f080817;

    public static int sl_view_position = 0x7f080818;

    public static int star_card_bg_1 = 0x7f080819;

    public static int star_card_bg_2 = 0x7f08081a;

    public static int star_card_bg_3 = 0x7f08081b;

    public static int star_card_share_1 = 0x7f08081c;

    public static int star_card_share_2 = 0x7f08081d;

    public static int star_card_share_3 = 0x7f08081e;

    public static int status_schedule_blue = 0x7f08081f;

    public static int status_schedule_gray = 0x7f080820;

    public static int status_schedule_green = 0x7f080821;

    public static int status_schedule_orange = 0x7f080822;

    public static int sto_bg_result = 0x7f080823;

    public static int sto_crop_mask_l = 0x7f080824;

    public static int sto_crop_mask_r = 0x7f080825;

    public static int sto_ic_add = 0x7f080826;

    public static int sto_ic_camera = 0x7f080827;

    public static int sto_ic_goods = 0x7f080828;

    public static int sto_ic_sub = 0x7f080829;

    public static int sto_ic_tag = 0x7f08082a;

    public static int sto_item_bag = 0x7f08082b;

    public static int sto_item_board = 0x7f08082c;

    public static int sto_item_board_b = 0x7f08082d;

    public static int sto_item_board_w = 0x7f08082e;

    public static int sto_item_tag = 0x7f08082f;

    public static int sto_mask_board_l = 0x7f080830;

    public static int sto_mask_board_r = 0x7f080831;

    public static int sto_mask_l = 0x7f080832;

    public static int sto_mask_r = 0x7f080833;

    public static int sto_title_bag = 0x7f080834;

    public static int sto_title_board = 0x7f080835;

    public static int sto_title_tag = 0x7f080836;

    public static int stroke_select_theme = 0x7f080837;

    public static int stroke_select_theme_12 = 0x7f080838;

    public static int stroke_theme_1 = 0x7f080839;

    public static int stroke_theme_2 = 0x7f08083a;

    public static int switch_off = 0x7f08083b;

    public static int switch_on = 0x7f08083c;

    public static int tab_ic_activity = 0x7f08083d;

    public static int tab_ic_activity_s = 0x7f08083e;

    public static int tip_highlight_1 = 0x7f080845;

    public static int tip_highlight_2 = 0x7f080846;

    public static int tip_highlight_theme = 0x7f080847;

    public static int train_back_chop = 0x7f08084a;

    public static int train_both_feet = 0x7f08084b;

    public static int train_both_feet2 = 0x7f08084c;

    public static int train_juggle = 0x7f08084d;

    public static int train_pushpull = 0x7f08084e;

    public static int train_pushpull2 = 0x7f08084f;

    public static int train_roll_chop3 = 0x7f080850;

    public static int train_rolltap = 0x7f080851;

    public static int train_side_steps = 0x7f080852;

    public static int train_steps = 0x7f080853;

    public static int train_tiptap = 0x7f080854;

    public static int train_v_pushpull = 0x7f080855;

    public static int train_v_pushpull2 = 0x7f080856;

    public static int weather_cloudy = 0x7f08091e;

    public static int weather_fog = 0x7f08091f;

    public static int weather_heavy_rain = 0x7f080920;

    public static int weather_heavy_snow = 0x7f080921;

    public static int weather_ic_humidity = 0x7f080922;

    public static int weather_ic_marker = 0x7f080923;

    public static int weather_ic_wind = 0x7f080924;

    public static int weather_light_rain = 0x7f080925;

    public static int weather_light_snow = 0x7f080926;

    public static int weather_other = 0x7f080927;

    public static int weather_overcast = 0x7f080928;

    public static int weather_rain_shower = 0x7f080929;

    public static int weather_snow_shower = 0x7f08092a;

    public static int weather_sunny = 0x7f08092b;

    private drawable() {}
	}
  public static final class id {
    public static int abilityTv = 0x7f090031;

    public static int accBtn = 0x7f090033;

    public static int accContinuousView = 0x7f090034;

    public static int accExperienceText = 0x7f090035;

    public static int accExplainView = 0x7f090036;

    public static int accGoldText = 0x7f090037;

    public static int accNameText = 0x7f090038;

    public static int accOtherView = 0x7f090039;

    public static int accShareView = 0x7f09003a;

    public static int accStaminaText = 0x7f09003b;

    public static int acc_close = 0x7f09003c;

    public static int accountListBtn = 0x7f09005f;

    public static int accountSwitchBtn = 0x7f090060;

    public static int achievementCard = 0x7f090061;

    public static int achievementCountTv = 0x7f090062;

    public static int achievementTitleLayout = 0x7f090063;

    public static int achievementTitleTv = 0x7f090064;

    public static int activityNameTv = 0x7f09007c;

    public static int activity_active = 0x7f09007d;

    public static int activity_ble_connect = 0x7f09007e;

    public static int activity_login = 0x7f090080;

    public static int addBtn = 0x7f09008b;

    public static int add_club = 0x7f09008c;

    public static int addressInputView = 0x7f09008d;

    public static int addressLayout = 0x7f09008e;

    public static int addressSelectTv = 0x7f09008f;

    public static int addressTv = 0x7f090090;

    public static int advanceCountTv = 0x7f090093;

    public static int advancedLayout = 0x7f090094;

    public static int animDataView_train_1 = 0x7f09009e;

    public static int animDataView_train_2 = 0x7f09009f;

    public static int animDataView_train_3 = 0x7f0900a0;

    public static int animDataView_train_4 = 0x7f0900a1;

    public static int appNameTv = 0x7f0900a6;

    public static int appbarLayout = 0x7f0900ab;

    public static int appbarLayout_performance = 0x7f0900ac;

    public static int appbarLayout_player_pk = 0x7f0900ad;

    public static int applyNumTv = 0x7f0900ae;

    public static int areaBtn = 0x7f0900b0;

    public static int ascending = 0x7f0900b2;

    public static int avatarImgBtn = 0x7f0900be;

    public static int avatarImgView = 0x7f0900bf;

    public static int avatarTipTv = 0x7f0900c0;

    public static int backBtn = 0x7f0900c3;

    public static int backImgBtn = 0x7f0900c4;

    public static int badgeTv = 0x7f0900c6;

    public static int badgeView = 0x7f0900c7;

    public static int bagImgView = 0x7f0900c8;

    public static int bagItem = 0x7f0900c9;

    public static int bagTipView = 0x7f0900ca;

    public static int balanceBar = 0x7f0900cb;

    public static int balanceIcon = 0x7f0900cc;

    public static int balanceTitle = 0x7f0900cd;

    public static int balanceTv = 0x7f0900ce;

    public static int balanceValue = 0x7f0900cf;

    public static int balanceView = 0x7f0900d0;

    public static int ballNameTv = 0x7f0900d1;

    public static int banner = 0x7f0900d2;

    public static int barLayout = 0x7f0900d5;

    public static int barView = 0x7f0900d6;

    public static int bar_battery_value = 0x7f0900d7;

    public static int bar_left = 0x7f0900d8;

    public static int bar_pk_process1 = 0x7f0900d9;

    public static int bar_pk_process2 = 0x7f0900da;

    public static int bar_right = 0x7f0900db;

    public static int bar_shin_connect_battery_left = 0x7f0900dc;

    public static int bar_shin_connect_battery_right = 0x7f0900dd;

    public static int bar_title = 0x7f0900de;

    public static int basePointsTv = 0x7f0900e0;

    public static int batteryInfo = 0x7f0900e2;

    public static int batteryView = 0x7f0900e3;

    public static int beginCountTv = 0x7f0900e7;

    public static int beginLayout = 0x7f0900e8;

    public static int bestScoreTv = 0x7f0900ed;

    public static int bgImageView = 0x7f0900ee;

    public static int bgImgView = 0x7f0900ef;

    public static int bg_competition = 0x7f0900f0;

    public static int bg_group = 0x7f0900f1;

    public static int bg_soup = 0x7f0900f2;

    public static int bg_weather = 0x7f0900f4;

    public static int bindBtn = 0x7f0900f5;

    public static int bindLayout = 0x7f0900f6;

    public static int bindStateTv = 0x7f0900f7;

    public static int birthdayTv = 0x7f0900f8;

    public static int boardImgView = 0x7f0900fa;

    public static int boardItem = 0x7f0900fb;

    public static int boardTipView = 0x7f0900fc;

    public static int bottom = 0x7f0900fe;

    public static int bottomLayout = 0x7f0900ff;

    public static int bottomLinear = 0x7f090100;

    public static int bottomTip = 0x7f090102;

    public static int bottom_club = 0x7f090104;

    public static int btn_back = 0x7f090116;

    public static int btn_back_guidelines = 0x7f090117;

    public static int btn_binding = 0x7f090118;

    public static int btn_buy = 0x7f090119;

    public static int btn_camera = 0x7f09011a;

    public static int btn_cancel = 0x7f09011b;

    public static int btn_challenge_go = 0x7f09011c;

    public static int btn_challenge_star = 0x7f09011d;

    public static int btn_change_type = 0x7f09011e;

    public static int btn_close = 0x7f09011f;

    public static int btn_close_invitation = 0x7f090120;

    public static int btn_collection_clean = 0x7f090121;

    public static int btn_collection_delete = 0x7f090122;

    public static int btn_connect_device = 0x7f090124;

    public static int btn_created = 0x7f090126;

    public static int btn_delete = 0x7f090127;

    public static int btn_device_skip = 0x7f090128;

    public static int btn_dialog_cancel = 0x7f090129;

    public static int btn_dialog_confirm = 0x7f09012a;

    public static int btn_direction = 0x7f09012b;

    public static int btn_diy_left = 0x7f09012c;

    public static int btn_diy_right = 0x7f09012d;

    public static int btn_done = 0x7f09012e;

    public static int btn_edit = 0x7f090130;

    public static int btn_facing_back = 0x7f090131;

    public static int btn_facing_front = 0x7f090132;

    public static int btn_feedback_submit = 0x7f090133;

    public static int btn_get = 0x7f090134;

    public static int btn_get_code = 0x7f090135;

    public static int btn_go = 0x7f090136;

    public static int btn_go_buy = 0x7f090137;

    public static int btn_img_addition = 0x7f090138;

    public static int btn_img_more = 0x7f090139;

    public static int btn_info_save = 0x7f09013a;

    public static int btn_invitation_back = 0x7f09013b;

    public static int btn_invitation_share = 0x7f09013c;

    public static int btn_item_1 = 0x7f09013d;

    public static int btn_item_2 = 0x7f09013e;

    public static int btn_item_3 = 0x7f09013f;

    public static int btn_item_4 = 0x7f090140;

    public static int btn_item_5 = 0x7f090141;

    public static int btn_join = 0x7f090142;

    public static int btn_join_team = 0x7f090143;

    public static int btn_location_amf = 0x7f090144;

    public static int btn_location_cancel = 0x7f090145;

    public static int btn_location_cb = 0x7f090146;

    public static int btn_location_cf = 0x7f090147;

    public static int btn_location_cmf = 0x7f090148;

    public static int btn_location_comfirm = 0x7f090149;

    public static int btn_location_dmf = 0x7f09014a;

    public static int btn_location_gk = 0x7f09014b;

    public static int btn_location_lb = 0x7f09014c;

    public static int btn_location_lmf = 0x7f09014d;

    public static int btn_location_lw = 0x7f09014e;

    public static int btn_location_rb = 0x7f09014f;

    public static int btn_location_rmf = 0x7f090150;

    public static int btn_location_rw = 0x7f090151;

    public static int btn_location_ss = 0x7f090152;

    public static int btn_login_rb = 0x7f090153;

    public static int btn_logout = 0x7f090154;

    public static int btn_mirror_left = 0x7f090155;

    public static int btn_mirror_right = 0x7f090156;

    public static int btn_more_team = 0x7f090157;

    public static int btn_ok = 0x7f090159;

    public static int btn_pop_share = 0x7f09015c;

    public static int btn_record_edit = 0x7f09015d;

    public static int btn_register_get_code = 0x7f09015e;

    public static int btn_reset_send_get_code = 0x7f09015f;

    public static int btn_retry = 0x7f090160;

    public static int btn_schedule_add = 0x7f090161;

    public static int btn_schedule_create = 0x7f090162;

    public static int btn_sensor_calibration_skip = 0x7f090163;

    public static int btn_sensor_upgrade = 0x7f090164;

    public static int btn_share_camera = 0x7f090165;

    public static int btn_share_cancel = 0x7f090166;

    public static int btn_sheet_first = 0x7f090167;

    public static int btn_sheet_second = 0x7f090168;

    public static int btn_shinguard = 0x7f090169;

    public static int btn_sto = 0x7f09016a;

    public static int btn_submit = 0x7f09016b;

    public static int btn_sync = 0x7f09016c;

    public static int btn_team_cn = 0x7f09016d;

    public static int btn_team_de = 0x7f09016e;

    public static int btn_team_en = 0x7f09016f;

    public static int btn_team_es = 0x7f090170;

    public static int btn_team_fr = 0x7f090171;

    public static int btn_team_it = 0x7f090172;

    public static int btn_team_logo = 0x7f090173;

    public static int btn_to_buy = 0x7f090174;

    public static int btn_train_result_share = 0x7f090175;

    public static int btn_train_video = 0x7f090176;

    public static int btn_user_info_bg = 0x7f090178;

    public static int btn_videoinfo_delete = 0x7f090179;

    public static int btnlayout_device_manager_info_content = 0x7f09017a;

    public static int bufferView = 0x7f09017c;

    public static int button2 = 0x7f09017e;

    public static int button_calibration_next = 0x7f090180;

    public static int button_campaign = 0x7f090181;

    public static int button_dynamic = 0x7f090182;

    public static int button_know = 0x7f090183;

    public static int button_switch = 0x7f090184;

    public static int button_train_video_record = 0x7f090185;

    public static int button_training_close = 0x7f090186;

    public static int button_tutorials_close = 0x7f090187;

    public static int button_upload = 0x7f090188;

    public static int buttonframelayout_confirm_btn = 0x7f090189;

    public static int buttonframelayout_device_select_list_content = 0x7f09018a;

    public static int buyBtn = 0x7f09018b;

    public static int buyImgV = 0x7f09018c;

    public static int calendarView = 0x7f09018f;

    public static int calendar_history_train = 0x7f090190;

    public static int calendar_select_bg = 0x7f090191;

    public static int cancelBtn = 0x7f090193;

    public static int cardLayout = 0x7f090197;

    public static int cardView = 0x7f090198;

    public static int card_view = 0x7f090199;

    public static int chartView = 0x7f0901a5;

    public static int chart_shin_composite = 0x7f0901a6;

    public static int checkImgView = 0x7f0901a7;

    public static int cheerBtn = 0x7f0901ab;

    public static int closeBtn = 0x7f0901b4;

    public static int closeDataView = 0x7f0901b5;

    public static int closeImgV = 0x7f0901b6;

    public static int closeTimeTv = 0x7f0901b7;

    public static int clothIcon = 0x7f0901ba;

    public static int codeTv = 0x7f0901bb;

    public static int collapsingToolbarLayout_player_pk = 0x7f0901be;

    public static int command_check = 0x7f0901bf;

    public static int confirmBtn = 0x7f0901c2;

    public static int confirm_password = 0x7f0901c4;

    public static int connectBtn = 0x7f0901c6;

    public static int connectSection = 0x7f0901c7;

    public static int connectTip = 0x7f0901c8;

    public static int constraintLayout = 0x7f0901ca;

    public static int constraintLayout2 = 0x7f0901cb;

    public static int contain_layout = 0x7f0901cd;

    public static int container = 0x7f0901ce;

    public static int containerView = 0x7f0901cf;

    public static int containt = 0x7f0901e5;

    public static int contentFrame_common_activity_main = 0x7f0901e7;

    public static int contentImgV = 0x7f0901e8;

    public static int contentView = 0x7f0901ea;

    public static int content_frame = 0x7f0901eb;

    public static int coordinatorScrollView = 0x7f0901f5;

    public static int costTv = 0x7f0901f7;

    public static int countTv = 0x7f0901f8;

    public static int countdown_view = 0x7f0901fa;

    public static int createBtn = 0x7f0901fd;

    public static int creatorIconImgV = 0x7f0901fe;

    public static int creatorNameTv = 0x7f0901ff;

    public static int cropView = 0x7f090200;

    public static int crownImgView = 0x7f090201;

    public static int curItemView = 0x7f090202;

    public static int curLinear = 0x7f090203;

    public static int curveView = 0x7f090206;

    public static int curveview_kick_arc_content = 0x7f090207;

    public static int dataLayout = 0x7f09020e;

    public static int dataScrollView = 0x7f09020f;

    public static int dataView = 0x7f090210;

    public static int dateTv = 0x7f090211;

    public static int date_picker = 0x7f090212;

    public static int dayTimeTv = 0x7f090214;

    public static int deleteBtn = 0x7f09021a;

    public static int deliveryFeeLayout = 0x7f09021c;

    public static int deliveryFeeTv = 0x7f09021d;

    public static int descending = 0x7f090221;

    public static int descriptionEditIcon = 0x7f090222;

    public static int descriptionEt = 0x7f090223;

    public static int descriptionLayout = 0x7f090224;

    public static int descriptionTv = 0x7f090225;

    public static int detailImgV = 0x7f09022b;

    public static int detailImgView = 0x7f09022c;

    public static int deviceCard = 0x7f09022d;

    public static int deviceNameTv = 0x7f09022e;

    public static int device_select_view = 0x7f09022f;

    public static int dialog_view = 0x7f090236;

    public static int differenceLayout = 0x7f09023a;

    public static int differenceTitleTv = 0x7f09023b;

    public static int differenceTv = 0x7f09023c;

    public static int disconnectTv = 0x7f090243;

    public static int distanceLayout = 0x7f090245;

    public static int div1 = 0x7f090246;

    public static int div2 = 0x7f090247;

    public static int div3 = 0x7f090248;

    public static int div4 = 0x7f090249;

    public static int divider = 0x7f09024a;

    public static int doneBtn = 0x7f09024b;

    public static int drawLine = 0x7f09025b;

    public static int drawTv = 0x7f09025c;

    public static int durationLayout = 0x7f090260;

    public static int editBtn = 0x7f090268;

    public static int editImgBtn = 0x7f090269;

    public static int editText = 0x7f09026a;

    public static int edit_dialog_input = 0x7f09026b;

    public static int edit_input = 0x7f09026c;

    public static int edit_input_value = 0x7f09026d;

    public static int edt_schedule_name = 0x7f090270;

    public static int edt_team_name = 0x7f090271;

    public static int emptyBindBtn = 0x7f090274;

    public static int emptyBtnLayout = 0x7f090275;

    public static int emptyLayout = 0x7f090276;

    public static int emptyRecordsView = 0x7f090277;

    public static int emptyTipTv = 0x7f090278;

    public static int emptyView = 0x7f090279;

    public static int empty_layout = 0x7f09027a;

    public static int endTimeTv = 0x7f09027d;

    public static int et_feedback_description = 0x7f090284;

    public static int et_feedback_email = 0x7f090285;

    public static int etv_input_invitation = 0x7f090287;

    public static int examplePaddingView = 0x7f090288;

    public static int exampleTipLayout = 0x7f090289;

    public static int exampleTipTv = 0x7f09028a;

    public static int exchangeBtn = 0x7f09028b;

    public static int expertCountTv = 0x7f09028f;

    public static int expertLayout = 0x7f090290;

    public static int expirationTimeTv = 0x7f090291;

    public static int explosiveBar = 0x7f090292;

    public static int explosiveIcon = 0x7f090293;

    public static int explosiveTitle = 0x7f090294;

    public static int explosiveValue = 0x7f090295;

    public static int explosivenessTv = 0x7f090296;

    public static int explosivenessView = 0x7f090297;

    public static int fansCountTv = 0x7f090299;

    public static int fansLayout = 0x7f09029a;

    public static int firmwareVersionTv = 0x7f09029f;

    public static int flVideoContainer = 0x7f0902a8;

    public static int fl_container = 0x7f0902a9;

    public static int flutter_view = 0x7f0902ad;

    public static int followBtn = 0x7f0902b0;

    public static int followLayout = 0x7f0902b1;

    public static int followTv = 0x7f0902b2;

    public static int foot_rank_age_btn = 0x7f0902b3;

    public static int foot_rank_area_btn = 0x7f0902b4;

    public static int foot_rank_contain = 0x7f0902b5;

    public static int foot_rank_content_lv = 0x7f0902b6;

    public static int foot_rank_empty_layout = 0x7f0902b7;

    public static int formEditBtn = 0x7f0902b9;

    public static int fragment_container = 0x7f0902ba;

    public static int frameLayout = 0x7f0902bd;

    public static int frameLayout2 = 0x7f0902be;

    public static int frame_train_result_close_btn = 0x7f0902bf;

    public static int framebutton_titlebar_right = 0x7f0902c0;

    public static int friendBtn = 0x7f0902c1;

    public static int frontImgV = 0x7f0902c2;

    public static int gif_train_data_anim = 0x7f0902ca;

    public static int goldImgV = 0x7f0902cc;

    public static int goldPopup = 0x7f0902cd;

    public static int goldTipV = 0x7f0902ce;

    public static int goldValueTv = 0x7f0902cf;

    public static int goodsBtn = 0x7f0902d8;

    public static int goodsTipView = 0x7f0902d9;

    public static int gradeLayout = 0x7f0902da;

    public static int gradeProgressView = 0x7f0902db;

    public static int gradeTv = 0x7f0902dc;

    public static int gridView_train_list_content = 0x7f0902df;

    public static int guessTimeTv = 0x7f0902e3;

    public static int guessWinLine = 0x7f0902e4;

    public static int guessWinTv = 0x7f0902e5;

    public static int guideLayout = 0x7f0902e6;

    public static int guide_deal_stage_desc = 0x7f0902e7;

    public static int guide_root = 0x7f0902e8;

    public static int handleLayout = 0x7f0902e9;

    public static int hardwareVersionTv = 0x7f0902ea;

    public static int headCardView = 0x7f0902eb;

    public static int headImgView = 0x7f0902ec;

    public static int headLayout = 0x7f0902ed;

    public static int headerTv = 0x7f0902ef;

    public static int heatTv = 0x7f0902f1;

    public static int heightTv = 0x7f0902f2;

    public static int helpImgButton = 0x7f0902f3;

    public static int homeAdView = 0x7f0902f9;

    public static int homeWinLine = 0x7f0902fb;

    public static int homeWinTv = 0x7f0902fc;

    public static int home_content_frame = 0x7f0902fd;

    public static int home_football_battery = 0x7f0902fe;

    public static int home_football_button_level1 = 0x7f0902ff;

    public static int home_football_button_level2 = 0x7f090300;

    public static int home_football_button_level3 = 0x7f090301;

    public static int home_football_button_video = 0x7f090302;

    public static int home_football_section = 0x7f090303;

    public static int home_football_state_disconnect = 0x7f090304;

    public static int home_football_tv_level1 = 0x7f090305;

    public static int home_football_tv_level2 = 0x7f090306;

    public static int home_football_tv_level3 = 0x7f090307;

    public static int home_football_view_button = 0x7f090308;

    public static int home_football_view_tv_name = 0x7f090309;

    public static int horizontal = 0x7f09030b;

    public static int hostImgView = 0x7f09030d;

    public static int iconBtn = 0x7f09030f;

    public static int iconImageView = 0x7f090310;

    public static int iconImgView = 0x7f090311;

    public static int icon_achievement = 0x7f090312;

    public static int imageView = 0x7f090319;

    public static int imageView2 = 0x7f09031a;

    public static int imageView3 = 0x7f09031b;

    public static int imageView4 = 0x7f09031c;

    public static int imageView5 = 0x7f09031d;

    public static int imageView6 = 0x7f09031e;

    public static int imageView7 = 0x7f09031f;

    public static int imageView8 = 0x7f090320;

    public static int imageView9 = 0x7f090321;

    public static int imageView_check = 0x7f090322;

    public static int imageView_custom_btn = 0x7f090323;

    public static int image_check = 0x7f090324;

    public static int img = 0x7f09032d;

    public static int imgView1 = 0x7f090330;

    public static int imgView2 = 0x7f090331;

    public static int img_about_logo = 0x7f090335;

    public static int img_active_item = 0x7f090336;

    public static int img_admin = 0x7f090337;

    public static int img_attribute_icon = 0x7f090338;

    public static int img_avatar = 0x7f090339;

    public static int img_ball2 = 0x7f09033a;

    public static int img_ball_bg = 0x7f09033b;

    public static int img_battery = 0x7f09033c;

    public static int img_battery_icon = 0x7f09033d;

    public static int img_bel_list_device_1_bg = 0x7f09033e;

    public static int img_bg = 0x7f09033f;

    public static int img_btn_device_back = 0x7f090341;

    public static int img_calibration_state_step = 0x7f090342;

    public static int img_career_badge = 0x7f090343;

    public static int img_choose_ico = 0x7f090344;

    public static int img_close_btn = 0x7f090345;

    public static int img_club_back = 0x7f090346;

    public static int img_common_back = 0x7f090347;

    public static int img_common_navigation_left = 0x7f090348;

    public static int img_common_right = 0x7f090349;

    public static int img_composite_score = 0x7f09034a;

    public static int img_connect_type = 0x7f09034b;

    public static int img_device_icon = 0x7f09034c;
  }
    public static final class string {
        public static int train_kick_transition = 2131887527;
        public static int train_outside_inside = 2131887528;
        public static int train_outside_inside_tip = 2131887529;
        public static int train_pushpull = 2131887530;
        public static int train_pushpull2 = 2131887531;
        public static int train_pushpull2_en = 2131887532;
        public static int train_pushpull_en = 2131887533;
        public static int train_pushpull_tip = 2131887534;
        public static int train_pushpull_tip2 = 2131887535;
        public static int train_record_empty_tip = 2131887536;
        public static int train_result_best_score = 2131887537;
        public static int train_result_best_tip = 2131887538;
        public static int train_roll_chop = 2131887539;
        public static int train_roll_chop2 = 2131887540;
        public static int train_roll_chop2_en = 2131887541;
        public static int train_roll_chop3 = 2131887542;
        public static int train_roll_chop3_en = 2131887543;
        public static int train_roll_chop_en = 2131887544;
        public static int train_roll_chop_tip = 2131887545;
        public static int train_roll_chop_tip2 = 2131887546;
        public static int train_roll_chop_tip3 = 2131887547;
        public static int train_rolltap = 2131887548;
        public static int train_rolltap_en = 2131887549;
        public static int train_rolltap_tip = 2131887550;
        public static int train_shake_bake_en = 2131887551;
        public static int train_side_steps = 2131887552;
        public static int train_side_steps_en = 2131887553;
        public static int train_side_steps_tip = 2131887554;
        public static int train_single_pushpull = 2131887555;
        public static int train_single_pushpull_tip = 2131887556;
        public static int train_stall = 2131887557;
        public static int train_stall_en = 2131887558;
        public static int train_stall_tip = 2131887559;
        public static int train_steps = 2131887560;
        public static int train_steps_en = 2131887561;
        public static int train_steps_tip = 2131887562;
        public static int train_tap_roll = 2131887563;
        public static int train_tap_roll_tip = 2131887564;
        public static int train_tiptap = 2131887565;
        public static int train_tiptap_en = 2131887566;
        public static int train_tiptap_tip = 2131887567;
        public static int train_v_pushpull = 2131887568;
        public static int train_v_pushpull2 = 2131887569;
        public static int train_v_pushpull2_en = 2131887570;
        public static int train_v_pushpull_en = 2131887571;
        public static int train_v_pushpull_tip = 2131887572;
        public static int train_v_pushpull_tip2 = 2131887573;
        public static int trajectory_max_value = 2131887574;
        public static int trajectory_max_value_tip = 2131887575;
        public static int trajectory_times = 2131887576;
        public static int trajectory_title = 2131887577;
        public static int trend = 2131887578;
        public static int trend_score_chart_empty_tip = 2131887579;
        public static int trend_score_chart_tip = 2131887580;
        public static int tuesday = 2131887752;
        public static int tutorial_advanced = 2131887753;
        public static int tutorial_expert = 2131887754;
        public static int tutorial_rookie = 2131887755;
        public static int unit_acceleration = 2131887766;
        public static int unit_celsius = 2131887767;
        public static int unit_distance = 2131887768;
        public static int unit_frequency_s = 2131887769;
        public static int unit_height_cm = 2131887770;
        public static int unit_power = 2131887771;
        public static int unit_power_kg = 2131887772;
        public static int unit_power_n = 2131887773;
        public static int unit_rotate_r_s = 2131887774;
        public static int unit_s = 2131887775;
        public static int unit_speed = 2131887776;
        public static int unit_speed_km_h = 2131887777;
        public static int unit_times = 2131887778;
        public static int unit_wind = 2131887779;
        public static int upgrade_app_tip = 2131887780;
        public static int upgrade_app_title = 2131887781;
        public static int upgrade_failed_not_ble = 2131887782;
        public static int upgrade_sensor_tip = 2131887783;
        public static int upgrade_sensor_tip2 = 2131887784;
        public static int upload_video_failed = 2131887785;
        public static int video_cancel_record = 2131887794;
        public static int video_retake = 2131887797;
        public static int videos = 2131887798;
        public static int wednesday = 2131887799;
        public static int weibo_install_error = 2131887800;
        public static int wx_login_error = 2131887801;
        public static int 共10次投篮 = 2131887812;
        public static int 动作指南 = 2131887813;
        public static int 护腿板名称 = 2131887814;
        public static int 时间 = 2131887815;
        public static int 次 = 2131887816;
        public static int 球名称 = 2131887817;
        public static int 节点 = 2131887818;
        public static int 难度 = 2131887819;

        private string() {
        }
    }
    public static final class  style {

        public static int ActivityDialogStyleaa = 2131951617;

        public static int AnimationFadeIntFadeOut = 2131951631;

        public static int Animation_RightInRightOutActivity = 2131951632;

        public static int AppTheme = 2131951633;

        public static int AppTheme_NavigationBar = 2131951634;

        public static int AppTheme_NoActionBar = 2131951635;

        public static int AppTheme_NoActionBar_FullScreen = 2131951636;

        public static int AppTheme_NoActionBar_TransparentStatusBar = 2131951637;

        public static int AppTheme_NoActionBar_TransparentStatusBar_ImmerseStatusBar = 2131951638;

        public static int AppTheme_NoActionBar_TransparentStatusBar_SplashBar = 2131951639;

        public static int BlackBtnStyle = 2131951923;

        public static int DoneBtnStyle = 2131951937;

        public static int MyDialog = 2131951981;

        public static int MyDimdialog = 2131951982;

        public static int MyShoppingDialog = 2131951983;

        public static int NewUserEditTextStyle = 2131951985;

        public static int RightInRightOutAnim = 2131952040;

        public static int ShoppingCartDialog = 2131952152;

        public static int TabLayoutTextAppearance = 2131952204;

        public static int Theme_Full = 2131952587;

        public static int TopBarBtnStyle = 2131952588;

        public static int TopBarImgBtnStyle = 2131952589;

        public static int TopBarTitleStyle = 2131952590;

        public static int UserInfoEditTextStyle = 2131952592;

        public static int Widget_AppTheme_MyView = 2131952666;

        public static int activity_dialog = 2131953009;

        public static int dialogWindowAnim = 2131953016;

        public static int transparent_activity = 2131953044;

        private style() {
        }
    }
    public static final class xml {
        public static int anythink_bk_gdt_file_path = 2132082688;
        public static int anythink_bk_sigmob_file_path = 2132082689;
        public static int anythink_bk_tt_file_path = 2132082690;
        public static int network_security_config = 2132082702;
        public static int provider_paths = 2132082705;

        private xml() {
        }
    }
    public static final class styleable {
        public static int[] AccShareView=new int[]{2130969105,2130969106,2130969107,2130969108};
        public static int AccShareView_exampleColor=0;
        public static int AccShareView_exampleDimension=1;
        public static int AccShareView_exampleDrawable=2;
        public static int AccShareView_exampleString=3;
        public static int[] ArcRectProgressBar=new int[]{2130969840,2130969841,2130970195};
        public static int ArcRectProgressBar_p_bg_color=0;
        public static int ArcRectProgressBar_p_color=1;
        public static int ArcRectProgressBar_start_right=2;
        public static int[] CameraButtonView=new int[]{2130969690,2130969704,2130969910,2130969911};
        public static int CameraButtonView_maxTime=0;
        public static int CameraButtonView_minTime=1;
        public static int CameraButtonView_progressColor=2;
        public static int CameraButtonView_progressWidth=3;
        public static int[] CircleImageView=new int[]{2130968830,2130968831,2130968832,2130968833,2130968834};
        public static int CircleImageView_civ_border_color=0;
        public static int CircleImageView_civ_border_overlay=1;
        public static int CircleImageView_civ_border_width=2;
        public static int CircleImageView_civ_circle_background_color=3;
        public static int CircleImageView_civ_fill_color=4;
        public static int[] CustomFont=new int[]{2130969004};
        public static int CustomFont_customFont=0;
        public static int[] GradientColorView=new int[]{2130969080,2130970186,2130970285,2130970365};
        public static int GradientColorView_endColor=0;
        public static int GradientColorView_startColor=1;
        public static int GradientColorView_text=2;
        public static int GradientColorView_textSize=3;
        public static int[] HomeTrain=new int[]{2130969278,2130969279,2130970467,2130970468,2130970469};
        public static int HomeTrain_icon_bg=0;
        public static int HomeTrain_icon_type=1;
        public static int HomeTrain_tv_instroduce=2;
        public static int HomeTrain_tv_textColor=3;
        public static int HomeTrain_tv_title=4;
        public static int[] MultiSwitchButton=new int[]{2130969766,2130969767,2130969768,2130969769,2130969770,2130969771,2130969772,2130969773,2130969774,2130969775};
        public static int MultiSwitchButton_msb_background=0;
        public static int MultiSwitchButton_msb_border_width=1;
        public static int MultiSwitchButton_msb_center_title=2;
        public static int MultiSwitchButton_msb_checked=3;
        public static int MultiSwitchButton_msb_checked_color=4;
        public static int MultiSwitchButton_msb_effect_duration=5;
        public static int MultiSwitchButton_msb_enable_effect=6;
        public static int MultiSwitchButton_msb_left_title=7;
        public static int MultiSwitchButton_msb_right_title=8;
        public static int MultiSwitchButton_msb_uncheck_color=9;
        public static int[] MyInputView=new int[]{2130968730,2130969687,2130970196,2130970197,2130970345,2130970350,2130970351};
        public static int MyInputView_bottomLineBg=0;
        public static int MyInputView_maxLength=1;
        public static int MyInputView_state2Bg=2;
        public static int MyInputView_stateBg=3;
        public static int MyInputView_textColor=4;
        public static int MyInputView_textHint=5;
        public static int MyInputView_textHintColor=6;
        public static int[] MyProgressBar=new int[]{2130968718,2130968719,2130968720,2130969309,2130969310,2130969311,2130969619,2130969691,2130969904};
        public static int MyProgressBar_bgChargingColor=0;
        public static int MyProgressBar_bgColor=1;
        public static int MyProgressBar_bgStrokeColor=2;
        public static int MyProgressBar_isRound=3;
        public static int MyProgressBar_isShowValue=4;
        public static int MyProgressBar_isStroke=5;
        public static int MyProgressBar_lowProcessColor=6;
        public static int MyProgressBar_maxValue=7;
        public static int MyProgressBar_processColor=8;
        public static int[] NumberPicker=new int[]{2130969790,2130969791,2130969792,2130969793,2130969794,2130969795,2130969796,2130969797,2130969798,2130969799,2130969800,2130969801,2130969802,2130969803,2130969804,2130969805,2130969806,2130969807,2130969808,2130969809,2130969810,2130969811,2130969812,2130969813,2130969814,2130969815,2130969816,2130969817,2130969818,2130969819,2130969820};
        public static int NumberPicker_np_divider=0;
        public static int NumberPicker_np_dividerColor=1;
        public static int NumberPicker_np_dividerDistance=2;
        public static int NumberPicker_np_dividerThickness=3;
        public static int NumberPicker_np_fadingEdgeEnabled=4;
        public static int NumberPicker_np_fadingEdgeStrength=5;
        public static int NumberPicker_np_formatter=6;
        public static int NumberPicker_np_height=7;
        public static int NumberPicker_np_hideWheelUntilFocused=8;
        public static int NumberPicker_np_lineSpacingMultiplier=9;
        public static int NumberPicker_np_max=10;
        public static int NumberPicker_np_maxFlingVelocityCoefficient=11;
        public static int NumberPicker_np_min=12;
        public static int NumberPicker_np_order=13;
        public static int NumberPicker_np_orientation=14;
        public static int NumberPicker_np_scrollerEnabled=15;
        public static int NumberPicker_np_selectedTextAlign=16;
        public static int NumberPicker_np_selectedTextColor=17;
        public static int NumberPicker_np_selectedTextSize=18;
        public static int NumberPicker_np_selectedTextStrikeThru=19;
        public static int NumberPicker_np_selectedTextUnderline=20;
        public static int NumberPicker_np_textAlign=21;
        public static int NumberPicker_np_textColor=22;
        public static int NumberPicker_np_textSize=23;
        public static int NumberPicker_np_textStrikeThru=24;
        public static int NumberPicker_np_textUnderline=25;
        public static int NumberPicker_np_typeface=26;
        public static int NumberPicker_np_value=27;
        public static int NumberPicker_np_wheelItemCount=28;
        public static int NumberPicker_np_width=29;
        public static int NumberPicker_np_wrapSelectorWheel=30;
        public static int[] PkSectionView=new int[]{2130969870};
        public static int PkSectionView_pk_title=0;
        public static int[] PolygonView=new int[]{2130968721,2130968726,2130969067,2130969312,2130969826,2130969879};
        public static int PolygonView_bg_color=0;
        public static int PolygonView_border_width=1;
        public static int PolygonView_edges=2;
        public static int PolygonView_is_stroke=3;
        public static int PolygonView_offset_float=4;
        public static int PolygonView_polygon_count=5;
        public static int[] RippleLayout=new int[]{2130968865,2130969065,2130969925,2130969946,2130969992,2130970221};
        public static int RippleLayout_color=0;
        public static int RippleLayout_duration=1;
        public static int RippleLayout_radius=2;
        public static int RippleLayout_rippleNums=3;
        public static int RippleLayout_scale=4;
        public static int RippleLayout_strokeWidth=5;
        public static int[] RoundProgressView=new int[]{2130969912,2130969913};
        public static int RoundProgressView_progress_color=0;
        public static int RoundProgressView_progress_width=1;
        public static int[] SCPerformanceItemView=new int[]{2130969991};
        public static int SCPerformanceItemView_sc_item_title=0;
        public static int[] SectionInput=new int[]{2130970060,2130970061,2130970062,2130970063,2130970064,2130970065,2130970066,2130970067,2130970068,2130970069,2130970070};
        public static int SectionInput_si_bottomLineColor=0;
        public static int SectionInput_si_fontFamily=1;
        public static int SectionInput_si_hideBottomLine=2;
        public static int SectionInput_si_icon=3;
        public static int SectionInput_si_inputColor=4;
        public static int SectionInput_si_inputHint=5;
        public static int SectionInput_si_inputHintColor=6;
        public static int SectionInput_si_isEdit=7;
        public static int SectionInput_si_title=8;
        public static int SectionInput_si_titleColor=9;
        public static int SectionInput_si_titleTip=10;
        public static int[] SemicircleProgressView=new int[]{2130970092,2130970093};
        public static int SemicircleProgressView_sp_progress_color=0;
        public static int SemicircleProgressView_sp_progress_width=1;
        public static int[] ShinAttributeView=new int[]{2130968651,2130968652,2130968653,2130968654,2130968655,2130968656};
        public static int ShinAttributeView_attribute_alignment_center=0;
        public static int ShinAttributeView_attribute_title=1;
        public static int ShinAttributeView_attribute_title_size=2;
        public static int ShinAttributeView_attribute_type=3;
        public static int ShinAttributeView_attribute_unit=4;
        public static int ShinAttributeView_attribute_value_size=5;
        public static int[] ShinScoreType=new int[]{2130969997,2130969998,2130969999};
        public static int ShinScoreType_scoreTypeIcon=0;
        public static int ShinScoreType_scoreTypeTitle=1;
        public static int ShinScoreType_scoreTypeUnit=2;
        public static int[] ShinStepView=new int[]{2130970216,2130970217};
        public static int ShinStepView_stepNum=0;
        public static int ShinStepView_stepTitle=1;
        public static int[] SwitchButton=new int[]{2130969978,2130969979,2130969980,2130969981,2130969982,2130969983,2130969988,2130969989,2130969990};
        public static int SwitchButton_sb_background=0;
        public static int SwitchButton_sb_border_width=1;
        public static int SwitchButton_sb_checked=2;
        public static int SwitchButton_sb_checked_color=3;
        public static int SwitchButton_sb_effect_duration=4;
        public static int SwitchButton_sb_enable_effect=5;
        public static int SwitchButton_sb_left_title=6;
        public static int SwitchButton_sb_right_title=7;
        public static int SwitchButton_sb_uncheck_color=8;
        public static int[] SwitchView=new int[]{2130969242,2130969307,2130969823,2130969824,2130969902,2130969903,2130969930,2130970021};
        public static int SwitchView_hasShadow=0;
        public static int SwitchView_isOpened=1;
        public static int SwitchView_offColor=2;
        public static int SwitchView_offColorDark=3;
        public static int SwitchView_primaryColor=4;
        public static int SwitchView_primaryColorDark=5;
        public static int SwitchView_ratioAspect=6;
        public static int SwitchView_shadowColor=7;
        public static int[] TrainScoreLayout=new int[]{2130969994,2130969995,2130969996,2130970486};
        public static int TrainScoreLayout_score=0;
        public static int TrainScoreLayout_scoreColor=1;
        public static int TrainScoreLayout_scoreType=2;
        public static int TrainScoreLayout_unit=3;
        public static int[] TrainShootRoundView=new int[]{2130969966};
        public static int TrainShootRoundView_roundNumber=0;
        public static int[] UserHeaderView=new int[]{2130969239};
        public static int UserHeaderView_h_type_big=0;
        public static int[] WaveView=new int[]{2130970515,2130970516,2130970517};
        public static int WaveView_wave_color=0;
        public static int WaveView_wave_padding_width=1;
        public static int WaveView_wave_radius=2;

        private styleable() {
        }
    }
}
