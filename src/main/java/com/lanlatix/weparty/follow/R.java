package com.lanlatix.weparty.follow;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int follow_new_ic = 2080440320;

        public static int follow_special_attention_ic = 2080440321;

        public static int follow_special_attention_online_notify_bg = 2080440322;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_go = 2080505856;

        public static int common_tab_layout = 2080505857;

        public static int empty_error_view = 2080505858;

        public static int iv_avatar = 2080505859;

        public static int iv_new = 2080505860;

        public static int iv_special_attention = 2080505861;

        public static int refresh_layout = 2080505862;

        public static int rv_fans = 2080505863;

        public static int rv_follow = 2080505864;

        public static int top_bar = 2080505865;

        public static int tv_desc = 2080505866;

        public static int tv_follow_time = 2080505867;

        public static int tv_name = 2080505868;

        public static int v_bg = 2080505869;

        public static int vp_content = 2080505870;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_relationship = 2080571392;

        public static int fragment_fans_list = 2080571393;

        public static int fragment_follow_list = 2080571394;

        public static int item_fans = 2080571395;

        public static int item_follow = 2080571396;

        public static int item_relationship_empty_error = 2080571397;

        public static int layout_special_follow_online_notify = 2080571398;

        private layout() {
        }
    }

    public static final class string {
        public static int follow_follow_day_ago = 2080636928;

        public static int follow_follow_hours_ago = 2080636929;

        public static int follow_follow_just_now = 2080636930;

        public static int follow_relation_title = 2080636931;

        public static int follow_special_follow_online_notify_desc = 2080636932;

        public static int follow_special_follow_online_notify_go_with_countdown = 2080636933;

        public static int follow_str_fans = 2080636934;

        public static int follow_str_following = 2080636935;

        public static int follow_unfollow_with_unjoin_room_member_confirm = 2080636936;

        public static int follow_unfollow_with_unjoin_room_member_confirm_in_room = 2080636937;

        private string() {
        }
    }
}
