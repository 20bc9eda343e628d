package com.bravalin.insaitjoyball;

public final class R {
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
