package com.lanlatix.frame.dot;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static int default_dot_style = 2130969051;

        public static int dot_normal_bg = 2130969070;

        public static int dot_normal_width = 2130969071;

        public static int dot_num_bg = 2130969072;

        public static int dot_num_max_num = 2130969073;

        public static int dot_num_text_color = 2130969074;

        public static int dot_num_text_font_family = 2130969075;

        public static int dot_num_text_size = 2130969076;

        public static int dot_num_text_style = 2130969077;

        public static int dot_num_width = 2130969078;

        public static int dot_padding_bottom = 2130969079;

        public static int dot_padding_end = 2130969080;

        public static int dot_padding_start = 2130969081;

        public static int dot_padding_top = 2130969082;

        public static int dot_text_bg = 2130969083;

        public static int dot_text_text_color = 2130969084;

        public static int dot_text_text_font_family = 2130969085;

        public static int dot_text_text_size = 2130969086;

        public static int dot_text_text_style = 2130969087;

        public static int dot_text_width = 2130969088;
    }

    public static final class color {

        private color() {}

        public static int dot_color = 2131100903;

        public static int dot_num_text_color = 2131100904;

        public static int dot_text_text_color = 2131100907;
    }

    public static final class dimen {

        private dimen() {}

        public static int dot_normal_size = 2131165356;

        public static int dot_num_size = 2131165357;

        public static int dot_num_text_size = 2131165358;

        public static int dot_padding_bottom = 2131165359;

        public static int dot_padding_end = 2131165360;

        public static int dot_padding_start = 2131165361;

        public static int dot_padding_top = 2131165362;

        public static int dot_text_size = 2131165363;

        public static int dot_text_text_size = 2131165364;
    }

    public static final class drawable {

        private drawable() {}

        public static int red_dot_bg = 2131231765;

        public static int red_dot_ic = 2131231766;
    }

    public static final class id {

        private id() {}

        public static int tv_dot = 2131362870;
    }

    public static final class layout {

        private layout() {}

        public static int layout_dot_view = 2131558576;
    }

    public static final class styleable {

        private styleable() {}

        public static int[] DotView = {
            2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088
        };

        public static int DotView_dot_normal_bg = 0;

        public static int DotView_dot_normal_width = 1;

        public static int DotView_dot_num_bg = 2;

        public static int DotView_dot_num_max_num = 3;

        public static int DotView_dot_num_text_color = 4;

        public static int DotView_dot_num_text_font_family = 5;

        public static int DotView_dot_num_text_size = 6;

        public static int DotView_dot_num_text_style = 7;

        public static int DotView_dot_num_width = 8;

        public static int DotView_dot_padding_bottom = 9;

        public static int DotView_dot_padding_end = 10;

        public static int DotView_dot_padding_start = 11;

        public static int DotView_dot_padding_top = 12;

        public static int DotView_dot_text_bg = 13;

        public static int DotView_dot_text_text_color = 14;

        public static int DotView_dot_text_text_font_family = 15;

        public static int DotView_dot_text_text_size = 16;

        public static int DotView_dot_text_text_style = 17;

        public static int DotView_dot_text_width = 18;
    }
}
