package cn.bravalin.collapsecalendar;

public final class R {
    private R() {}

    public static final class attr {
        public static int calendarViewStyle = 2130968764;
        public static int state_current = 2130970202;
        public static int state_flagging = 2130970205;
        public static int state_inperiod = 2130970207;
        public static int state_selected = 2130970210;
        public static int state_today = 2130970211;

        private attr() {}
    }

    public static final class color {
        public static int agenda_day_text_inperiod = 2131099683;
        public static int agenda_day_text_outperiod = 2131099684;
        public static int black_00E1FE = 2131099699;
        public static int blue_00E1FE = 2131099730;
        public static int blue_dark = 2131099755;
        public static int blue_light = 2131099760;
        public static int stroke = 2131100902;
        public static int text_calendar = 2131100918;
        public static int text_light = 2131100919;
        public static int text_normal = 2131100920;
        public static int text_super_light = 2131100921;
        public static int white_EFEFEF = 2131101054;

        private color() {}
    }

    public static final class drawable {
        public static int bg_btn_calendar = 2131230941;
        public static int bg_btn_calendar_activated = 2131230942;
        public static int bg_btn_calendar_activated_blue = 2131230943;
        public static int bg_btn_calendar_blue = 2131230944;
        public static int bg_btn_calendar_pressed = 2131230945;
        public static int bg_btn_calendar_pressed_blue = 2131230946;
        public static int bg_calendar = 2131230947;
        public static int bg_calendar_100f1e = 2131230948;
        public static int bg_calendar_stroke = 2131230949;
        public static int ic_arrow_left = 2131231208;
        public static int ic_arrow_left_disabled = 2131231209;
        public static int ic_arrow_left_normal = 2131231210;
        public static int ic_arrow_left_pressed = 2131231211;
        public static int ic_arrow_right = 2131231212;
        public static int ic_arrow_right_disabled = 2131231213;
        public static int ic_arrow_right_normal = 2131231214;
        public static int ic_arrow_right_pressed = 2131231215;

        private drawable() {}
    }

    public static final class id {
        public static int days = 2131296789;
        public static int header = 2131297006;
        public static int img_title_tip = 2131297180;
        public static int layout_calendar_root = 2131298470;
        public static int layout_month = 2131298511;
        public static int next = 2131298833;
        public static int prev = 2131298934;
        public static int selection_title = 2131299144;
        public static int title = 2131299461;
        public static int tv_week_name1 = 2131299850;
        public static int tv_week_name2 = 2131299851;
        public static int tv_week_name3 = 2131299852;
        public static int tv_week_name4 = 2131299853;
        public static int tv_week_name5 = 2131299854;
        public static int tv_week_name6 = 2131299855;
        public static int tv_week_name7 = 2131299856;
        public static int weeks = 2131299960;

        private id() {}
    }

    public static final class layout {
        public static int calendar_layout = 2131492999;
        public static int day_layout = 2131493006;
        public static int week_layout = 2131493836;

        private layout() {}
    }

    public static final class mipmap {
        public static int bg_calendar = 2131689472;
        public static int ic_date_unfold = 2131689473;
        public static int ic_date_upward = 2131689474;
        public static int ic_point_down = 2131689476;
        public static int ic_point_left = 2131689477;
        public static int ic_point_right = 2131689478;
        public static int ic_point_up = 2131689479;

        private mipmap() {}
    }

    public static final class string {
        public static int time_next = 2131887321;
        public static int time_prev = 2131887322;

        private string() {}
    }

    public static final class style {
        public static int CalendarStyle = 2131951926;
        public static int CalendarTheme = 2131951927;

        private style() {}
    }

    public static final class styleable {
        public static int[] day = {2130970202, 2130970205, 2130970207, 2130970210, 2130970211};
        public static int day_state_current;
        public static int day_state_flagging = 1;
        public static int day_state_inperiod = 2;
        public static int day_state_selected = 3;
        public static int day_state_today = 4;

        private styleable() {}
    }
}
