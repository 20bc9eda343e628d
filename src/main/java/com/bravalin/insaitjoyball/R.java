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
	}
}
