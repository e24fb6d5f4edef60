package com.lanlatix.frame.debug;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static int fill = 2130969199;
    }

    public static final class color {

        private color() {}

        public static int color_7F000000 = 2131099847;

        public static int color_80EC4747 = 2131099863;

        public static int color_FFFFFFFF = 2131100764;
    }

    public static final class drawable {

        private drawable() {}

        public static int ic_float_check_info_close = 2131231457;

        public static int ic_float_check_info_next = 2131231458;

        public static int ic_float_check_info_pre = 2131231459;

        public static int sh_float_check_info_bg = 2131231830;
    }

    public static final class id {

        private id() {}

        public static int activity = 2131361878;

        public static int close = 2131362036;

        public static int desc = 2131362098;

        public static int fragment = 2131362264;

        public static int id = 2131362310;

        public static int kit_app_content_view_id = 2131362406;

        public static int kit_content_view_id = 2131362407;

        public static int kit_float_icon = 2131362408;

        public static int kit_view_border_id = 2131362410;

        public static int ll_container = 2131362433;

        public static int name = 2131362511;

        public static int next = 2131362525;

        public static int position = 2131362587;

        public static int pre = 2131362589;

        public static int rect_view = 2131362634;

        public static int rl_next = 2131362654;

        public static int rl_pre = 2131362655;

        public static int tv_cpu = 2131362867;

        public static int tv_fps = 2131362875;

        public static int tv_net = 2131362893;

        public static int tv_ram = 2131362897;

        public static int tv_thread = 2131362912;
    }

    public static final class layout {

        private layout() {}

        public static int view_float_check = 2131558707;

        public static int view_float_check_draw = 2131558708;

        public static int view_float_check_info = 2131558709;

        public static int view_float_icon = 2131558710;
    }

    public static final class string {

        private string() {}

        public static int float_kit_check_info_activity = 2131886658;

        public static int float_kit_check_info_class = 2131886659;

        public static int float_kit_check_info_desc = 2131886660;

        public static int float_kit_check_info_fragment = 2131886661;

        public static int float_kit_check_info_id = 2131886662;

        public static int float_kit_check_info_margin = 2131886663;

        public static int float_kit_check_info_padding = 2131886664;

        public static int float_kit_check_info_size = 2131886665;

        public static int float_kit_check_info_text_color = 2131886666;

        public static int float_kit_check_info_text_size = 2131886667;
    }

    public static final class styleable {

        private styleable() {}

        public static int[] LayoutBorderView = { 2130969199 };

        public static int LayoutBorderView_fill = 0;
    }
}
