package com.lanlatix.frame.commonui;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int round_border_color = 2130970228;
        public static int round_border_width = 2130970229;
        public static int round_corner_bottom_left_radius = 2130970230;
        public static int round_corner_bottom_right_radius = 2130970231;
        public static int round_corner_radius = 2130970232;
        public static int round_corner_top_left_radius = 2130970233;
        public static int round_corner_top_right_radius = 2130970234;
        public static int round_ripple_color = 2130970235;


        private attr() {
        }
    }

    public static final class styleable {
        public static int[] RoundLayout = {16843017, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232,
                2130970233, 2130970234, 2130970235};
        public static int RoundLayout_android_foreground;
        public static int RoundLayout_round_border_color = 1;
        public static int RoundLayout_round_border_width = 2;
        public static int RoundLayout_round_corner_bottom_left_radius = 3;
        public static int RoundLayout_round_corner_bottom_right_radius = 4;
        public static int RoundLayout_round_corner_radius = 5;
        public static int RoundLayout_round_corner_top_left_radius = 6;
        public static int RoundLayout_round_corner_top_right_radius = 7;
        public static int RoundLayout_round_ripple_color = 8;

        private styleable() {
        }
    }
}
