package com.bravalin.insaitjoyball;

/**
 * Nested resource-ID holders for drawables and views. The other members of R are
 * declared in the rest of the class.
 */
public final class R {
  public static final class drawable {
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
}
