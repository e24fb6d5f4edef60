package com.lanlatix.weparty.roomtask;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_all_new_owner_task_complete = 0x5d020000;
        public static int bg_room_task = 0x5d020001;
        public static int bg_room_task_finish_dailog_foreground = 0x5d020002;
        public static int bg_room_task_help_content_inner = 0x5d020003;
        public static int bg_room_task_item = 0x5d020004;
        public static int bg_task_aladdin_close = 0x5d020005;
        public static int bg_task_aladdin_close_tips = 0x5d020006;
        public static int bg_task_aladdin_open = 0x5d020007;
        public static int bg_task_aladdin_open_earn_coin = 0x5d020008;
        public static int bg_task_content = 0x5d020009;
        public static int bg_task_finish_dialog_desc = 0x5d02000a;
        public static int bg_task_help_content = 0x5d02000b;
        public static int bg_task_help_tab = 0x5d02000c;
        public static int bg_task_help_top = 0x5d02000d;
        public static int bg_task_title = 0x5d02000e;
        public static int btn_all_new_owner_task_complete = 0x5d02000f;
        public static int btn_task_action_completed = 0x5d020010;
        public static int btn_task_action_go_finish = 0x5d020011;
        public static int btn_task_action_in_process = 0x5d020012;
        public static int btn_task_action_take_reward = 0x5d020013;
        public static int ic_aladdin_room_task_title = 0x5d020014;
        public static int ic_task_aladdin_lock = 0x5d020015;
        public static int ic_task_diary_tips_left = 0x5d020016;
        public static int ic_task_help = 0x5d020017;
        public static int tv_room_task_encourage_bg = 0x5d020018;
        public static int tv_task_aladdin_lock_bg = 0x5d020019;

        private drawable() {
        }
    }

    public static final class color {
        public static int color_ff782bee = 0x5d010000;

        private color() {
        }
    }

    public static final class layout {
        public static int activity_room_task = 0x5d040000;
        public static int activity_room_task_help = 0x5d040001;
        public static int dialog_aladdin_take_coin = 0x5d040002;
        public static int dialog_new_owner_room_task_complete = 0x5d040003;
        public static int dialog_room_task_finish = 0x5d040004;
        public static int fragment_gift_record = 0x5d040005;
        public static int fragment_how_to_play = 0x5d040006;
        public static int layout_task_finish_item = 0x5d040007;
        public static int layout_task_gift_record_item = 0x5d040008;
        public static int layout_task_gift_record_time = 0x5d040009;
        public static int layout_task_item = 0x5d04000a;
        public static int stub_aladdin_close = 0x5d04000b;
        public static int stub_aladdin_open = 0x5d04000c;

        private layout() {
        }
    }

    public static final class string {
        public static int btn_all_new_owner_task_go = 0x5d050000;
        public static int dialog_all_new_owner_task_complete_tips = 0x5d050001;
        public static int dialog_all_new_owner_task_complete_title = 0x5d050002;
        public static int dialog_task_finish_title = 0x5d050003;
        public static int task_action_completed = 0x5d050004;
        public static int task_action_go_finish = 0x5d050005;
        public static int task_action_in_process = 0x5d050006;
        public static int task_aladdin_add_coin = 0x5d050007;
        public static int task_aladdin_add_coin_desc = 0x5d050008;
        public static int task_aladdin_close_tips = 0x5d050009;
        public static int task_aladdin_dialog_add_coin = 0x5d05000a;
        public static int task_aladdin_tips = 0x5d05000b;
        public static int task_diary_tips = 0x5d05000c;
        public static int task_help_tab_gift_count = 0x5d05000d;
        public static int task_help_tab_gift_desc = 0x5d05000e;
        public static int task_help_tab_gift_record = 0x5d05000f;
        public static int task_help_tab_gift_record_all_gifts_title = 0x5d050010;
        public static int task_help_tab_gift_record_all_gifts_total = 0x5d050011;
        public static int task_help_tab_how_to_play = 0x5d050012;
        public static int task_help_title = 0x5d050013;
        public static int task_reward_desc_for_item_count = 0x5d050014;
        public static int task_reward_desc_for_time_expired = 0x5d050015;
        public static int task_title_for_diary = 0x5d050016;
        public static int task_title_for_new_owner = 0x5d050017;
        public static int toast_take_reward_fail_for_already_token = 0x5d050018;
        public static int toast_take_reward_fail_for_expired = 0x5d050019;
        public static int toast_take_reward_fail_for_no_valid_activity = 0x5d05001a;
        public static int toast_take_reward_fail_for_task_not_completed = 0x5d05001b;

        private string() {
        }
    }

    public static final class id {
        public static int btn_go = 0x5d030000;
        public static int cl_content = 0x5d030001;
        public static int cl_earn_coin = 0x5d030002;
        public static int cl_gift_record = 0x5d030003;
        public static int cl_how_to_play = 0x5d030004;
        public static int cl_reward_detail = 0x5d030005;
        public static int cl_space = 0x5d030006;
        public static int cl_tab = 0x5d030007;
        public static int cl_task_diary_tips = 0x5d030008;
        public static int cl_title = 0x5d030009;
        public static int guideline_coins_bottom = 0x5d03000a;
        public static int iv_all_coin = 0x5d03000b;
        public static int iv_avatar = 0x5d03000c;
        public static int iv_bg = 0x5d03000d;
        public static int iv_diary_tips_left = 0x5d03000e;
        public static int iv_diary_tips_right = 0x5d03000f;
        public static int iv_foreground = 0x5d030010;
        public static int iv_gift = 0x5d030011;
        public static int iv_reward = 0x5d030012;
        public static int iv_task = 0x5d030013;
        public static int iv_task_help = 0x5d030014;
        public static int iv_title = 0x5d030015;
        public static int iv_top_bg = 0x5d030016;
        public static int refresh_layout = 0x5d030017;
        public static int rv_gift_record = 0x5d030018;
        public static int rv_rewards = 0x5d030019;
        public static int rv_task = 0x5d03001a;
        public static int top_bar = 0x5d03001b;
        public static int tv_action = 0x5d03001c;
        public static int tv_add = 0x5d03001d;
        public static int tv_all_coins = 0x5d03001e;
        public static int tv_all_gifts = 0x5d03001f;
        public static int tv_coin_tips = 0x5d030020;
        public static int tv_coins = 0x5d030021;
        public static int tv_diary_tips = 0x5d030022;
        public static int tv_gift_count = 0x5d030023;
        public static int tv_gift_desc = 0x5d030024;
        public static int tv_how_to_play = 0x5d030025;
        public static int tv_increase_coin = 0x5d030026;
        public static int tv_reward_count = 0x5d030027;
        public static int tv_reward_desc = 0x5d030028;
        public static int tv_send_time = 0x5d030029;
        public static int tv_task_desc = 0x5d03002a;
        public static int tv_task_finish = 0x5d03002b;
        public static int tv_task_tips = 0x5d03002c;
        public static int tv_task_title = 0x5d03002d;
        public static int tv_time = 0x5d03002e;
        public static int tv_title = 0x5d03002f;
        public static int v_animView = 0x5d030030;
        public static int v_bg_tab = 0x5d030031;
        public static int v_reward_list = 0x5d030032;
        public static int v_stub_top = 0x5d030033;
        public static int v_tab_gift_record_bottom = 0x5d030034;
        public static int v_tab_how_to_play_bottom = 0x5d030035;
        public static int v_task_content_bg = 0x5d030036;
        public static int v_task_content_top = 0x5d030037;
        public static int v_task_title_top = 0x5d030038;
        public static int vp_content = 0x5d030039;

        private id() {
        }
    }
}
