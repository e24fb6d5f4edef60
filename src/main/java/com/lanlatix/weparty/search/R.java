package com.lanlatix.weparty.search;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int room_support_add_user_disable_bg = 0x6c010000;
        public static int room_support_add_user_enable_bg = 0x6c010001;
        public static int search_button_bg = 0x6c010002;
        public static int search_change_region_btn = 0x6c010003;
        public static int search_delete_ic = 0x6c010004;
        public static int search_expand = 0x6c010005;
        public static int search_history_clear_ic = 0x6c010006;
        public static int search_history_tv_bg = 0x6c010007;
        public static int search_region_result_bg = 0x6c010008;
        public static int search_search_text_sel = 0x6c010009;
        public static int search_shrink = 0x6c01000a;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_button = 0x6c020000;
        public static int add_tip = 0x6c020001;
        public static int back_iv = 0x6c020002;
        public static int barrier_end = 0x6c020003;
        public static int bottom_barrier = 0x6c020004;
        public static int btn_add = 0x6c020005;
        public static int btn_clear = 0x6c020006;
        public static int btn_remove = 0x6c020007;
        public static int btn_search = 0x6c020008;
        public static int cl_change_btn = 0x6c020009;
        public static int cl_change_region = 0x6c02000a;
        public static int cl_content = 0x6c02000b;
        public static int cl_id = 0x6c02000c;
        public static int cl_region = 0x6c02000d;
        public static int cl_search = 0x6c02000e;
        public static int cl_title = 0x6c02000f;
        public static int cl_top = 0x6c020010;
        public static int empty_view = 0x6c020011;
        public static int et_search = 0x6c020012;
        public static int iv_back = 0x6c020013;
        public static int iv_change_region = 0x6c020014;
        public static int iv_cur_region = 0x6c020015;
        public static int iv_icon = 0x6c020016;
        public static int iv_never_remind = 0x6c020017;
        public static int iv_right = 0x6c020018;
        public static int iv_search = 0x6c020019;
        public static int iv_status = 0x6c02001a;
        public static int iv_title_back = 0x6c02001b;
        public static int name = 0x6c02001c;
        public static int right_cl = 0x6c02001d;
        public static int room_id_view = 0x6c02001e;
        public static int rv_regions = 0x6c02001f;
        public static int rv_result = 0x6c020020;
        public static int rv_search = 0x6c020021;
        public static int search_history_clear = 0x6c020022;
        public static int search_history_flow = 0x6c020023;
        public static int search_img_expand = 0x6c020024;
        public static int search_layout = 0x6c020025;
        public static int search_record_tv = 0x6c020026;
        public static int search_text = 0x6c020027;
        public static int title = 0x6c020028;
        public static int title_cl = 0x6c020029;
        public static int tvCancel = 0x6c02002a;
        public static int tvConfirm = 0x6c02002b;
        public static int tvMessage = 0x6c02002c;
        public static int tv_change_region = 0x6c02002d;
        public static int tv_change_region_title = 0x6c02002e;
        public static int tv_cur_region = 0x6c02002f;
        public static int tv_hint = 0x6c020030;
        public static int tv_id = 0x6c020031;
        public static int tv_name = 0x6c020032;
        public static int tv_never_remind = 0x6c020033;
        public static int tv_region = 0x6c020034;
        public static int tv_result_title = 0x6c020035;
        public static int tv_search_region = 0x6c020036;
        public static int tv_status = 0x6c020037;
        public static int tv_time_left = 0x6c020038;
        public static int tv_title = 0x6c020039;
        public static int user_id_view = 0x6c02003a;
        public static int user_list = 0x6c02003b;
        public static int v_change_region = 0x6c02003c;
        public static int v_change_region_detail = 0x6c02003d;
        public static int v_top = 0x6c02003e;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_search = 0x6c030000;
        public static int dialog_room_support_add_user = 0x6c030001;
        public static int dialog_room_support_add_user_confirm = 0x6c030002;
        public static int dialog_search = 0x6c030003;
        public static int item_room_support_search_user_info = 0x6c030004;
        public static int item_search_change_region = 0x6c030005;
        public static int item_search_empty = 0x6c030006;
        public static int item_search_history_expand = 0x6c030007;
        public static int item_search_history_word = 0x6c030008;
        public static int item_search_region_result = 0x6c030009;
        public static int item_search_result = 0x6c03000a;
        public static int item_search_search_region_result = 0x6c03000b;
        public static int layout_search = 0x6c03000c;
        public static int layout_search_change_region = 0x6c03000d;
        public static int layout_search_change_region_detail = 0x6c03000e;

        private layout() {
        }
    }

    public static final class string {
        public static int room_support_add_user = 0x6c040000;
        public static int room_support_add_user_already = 0x6c040001;
        public static int room_support_add_user_confirm_dont_remind = 0x6c040002;
        public static int room_support_add_user_confirm_title = 0x6c040003;
        public static int room_support_add_user_fail_for_expired = 0x6c040004;
        public static int room_support_add_user_fail_for_invite_limit = 0x6c040005;
        public static int room_support_add_user_fail_for_invite_repeat = 0x6c040006;
        public static int room_support_add_user_success = 0x6c040007;
        public static int room_support_add_user_title = 0x6c040008;
        public static int search_change_region_tips = 0x6c040009;
        public static int search_change_region_title = 0x6c04000a;
        public static int search_enter_user_id = 0x6c04000b;
        public static int search_enter_user_room_id = 0x6c04000c;
        public static int search_in_region = 0x6c04000d;
        public static int search_other_region_user_title = 0x6c04000e;

        private string() {
        }
    }
}
