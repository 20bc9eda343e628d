package com.bravalin.insaitlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_left_in = 2130772089;
        public static int slide_left_out = 2130772090;
        public static int slide_right_in = 2130772095;
        public static int slide_right_out = 2130772096;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099698;
        public static int white = 2131101041;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_radius_white_8 = 2131231054;
        public static int ic_launcher_background = 2131231371;
        public static int ic_launcher_foreground = 2131231372;

        private drawable() {
        }
    }

    public static final class id {
        public static int frameLayout = 2131296957;
        public static int progressBar = 2131298941;
        public static int tipTv = 2131299458;
        public static int tvContent = 2131299551;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_base = 2131492912;
        public static int custom_toast = 2131493005;
        public static int dialog_loading = 2131493029;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131886166;

        private string() {
        }
    }

    public static final class style {
        public static int BaseDialogTheme = 2131951920;
        public static int CommonDialogTheme = 2131951931;

        private style() {
        }
    }

}
