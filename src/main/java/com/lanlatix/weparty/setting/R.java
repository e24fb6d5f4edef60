package com.lanlatix.weparty.setting;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int setting_add_sensitive_word_bg = 0x7a010000;
        public static int setting_bg_add_photo = 0x7a010001;
        public static int setting_black_list_ic = 0x7a010002;
        public static int setting_change_region_tips_bg = 0x7a010003;
        public static int setting_clear_cache_ic = 0x7a010004;
        public static int setting_delete_account = 0x7a010005;
        public static int setting_email_ic = 0x7a010006;
        public static int setting_email_state_unbind = 0x7a010007;
        public static int setting_feedback_et_bg = 0x7a010008;
        public static int setting_other_ic = 0x7a010009;
        public static int setting_policy_ic = 0x7a01000a;
        public static int setting_region_gray_ic = 0x7a01000b;
        public static int setting_region_ic = 0x7a01000c;
        public static int setting_remove_ic = 0x7a01000d;
        public static int setting_save_text_sel = 0x7a01000e;
        public static int setting_sensitive_word_item_bg = 0x7a01000f;
        public static int setting_signout_ic = 0x7a010010;
        public static int setting_skin_ic = 0x7a010011;
        public static int setting_upload_ic = 0x7a010012;
        public static int setting_version_ic = 0x7a010013;

        private drawable() {
        }
    }

    public static final class id {
        public static int accountGroupListView = 0x7a020000;
        public static int barrier_end = 0x7a020001;
        public static int bottomGroupListView = 0x7a020002;
        public static int btn_add_word = 0x7a020003;
        public static int btn_complete = 0x7a020004;
        public static int btn_save = 0x7a020005;
        public static int cl_add = 0x7a020006;
        public static int cl_add_word = 0x7a020007;
        public static int cl_change_btn = 0x7a020008;
        public static int cl_effect_in_im = 0x7a020009;
        public static int cl_photo = 0x7a02000a;
        public static int cl_region = 0x7a02000b;
        public static int edit_text = 0x7a02000c;
        public static int emptyErrorView = 0x7a02000d;
        public static int et_contact = 0x7a02000e;
        public static int et_problem_desc = 0x7a02000f;
        public static int iv_avatar = 0x7a020010;
        public static int iv_change_region = 0x7a020011;
        public static int iv_cur_region = 0x7a020012;
        public static int iv_delete = 0x7a020013;
        public static int iv_effect_in_im = 0x7a020014;
        public static int iv_photo = 0x7a020015;
        public static int iv_region = 0x7a020016;
        public static int iv_remove = 0x7a020017;
        public static int iv_right = 0x7a020018;
        public static int iv_status = 0x7a020019;
        public static int photo_rv = 0x7a02001a;
        public static int refresh_layout = 0x7a02001b;
        public static int region_list = 0x7a02001c;
        public static int rvChoice = 0x7a02001d;
        public static int rv_blacklist = 0x7a02001e;
        public static int rv_regions = 0x7a02001f;
        public static int rv_sensitive_word = 0x7a020020;
        public static int space_1 = 0x7a020021;
        public static int space_2 = 0x7a020022;
        public static int space_3 = 0x7a020023;
        public static int topGroupListView = 0x7a020024;
        public static int top_bar = 0x7a020025;
        public static int tv_add_sensitive_word = 0x7a020026;
        public static int tv_app_error = 0x7a020027;
        public static int tv_appeal = 0x7a020028;
        public static int tv_black_list_tip = 0x7a020029;
        public static int tv_change_region = 0x7a02002a;
        public static int tv_choose_type_title = 0x7a02002b;
        public static int tv_contact_optional = 0x7a02002c;
        public static int tv_contact_title = 0x7a02002d;
        public static int tv_cur_region = 0x7a02002e;
        public static int tv_current_region = 0x7a02002f;
        public static int tv_effect_in_im = 0x7a020030;
        public static int tv_name = 0x7a020031;
        public static int tv_problem_des_title = 0x7a020032;
        public static int tv_problem_desc_num = 0x7a020033;
        public static int tv_recharge = 0x7a020034;
        public static int tv_region = 0x7a020035;
        public static int tv_remove = 0x7a020036;
        public static int tv_save = 0x7a020037;
        public static int tv_status = 0x7a020038;
        public static int tv_suggestion = 0x7a020039;
        public static int tv_time_limit = 0x7a02003a;
        public static int tv_tips = 0x7a02003b;
        public static int tv_upload_photo_optional = 0x7a02003c;
        public static int tv_upload_photo_title = 0x7a02003d;
        public static int tv_word = 0x7a02003e;
        public static int v_bottom = 0x7a02003f;
        public static int view_line = 0x7a020040;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_account_other = 0x7a030000;
        public static int activity_balck_list = 0x7a030001;
        public static int activity_change_region = 0x7a030002;
        public static int activity_choose_language = 0x7a030003;
        public static int activity_feedback = 0x7a030004;
        public static int activity_official_change_region = 0x7a030005;
        public static int activity_sensitive_word = 0x7a030006;
        public static int activity_setting = 0x7a030007;
        public static int item_setting_change_region = 0x7a030008;
        public static int layout_black_list = 0x7a030009;
        public static int layout_blacklist_empty_error = 0x7a03000a;
        public static int layout_feedback_photo = 0x7a03000b;
        public static int layout_sensitive_word_item = 0x7a03000c;

        private layout() {
        }
    }

    public static final class string {
        public static int setting_add_sensitive_word = 0x7a040000;
        public static int setting_add_sensitive_word_tips = 0x7a040001;
        public static int setting_app_error = 0x7a040002;
        public static int setting_appeal = 0x7a040003;
        public static int setting_black_list = 0x7a040004;
        public static int setting_blacklist = 0x7a040005;
        public static int setting_blacklist_empty = 0x7a040006;
        public static int setting_blacklist_tip = 0x7a040007;
        public static int setting_change_region = 0x7a040008;
        public static int setting_change_region_confirm = 0x7a040009;
        public static int setting_change_region_tips = 0x7a04000a;
        public static int setting_change_region_title1 = 0x7a04000b;
        public static int setting_change_region_title2 = 0x7a04000c;
        public static int setting_choose_type = 0x7a04000d;
        public static int setting_clear_cache = 0x7a04000e;
        public static int setting_clear_cache_success = 0x7a04000f;
        public static int setting_clear_cache_tip = 0x7a040010;
        public static int setting_complete = 0x7a040011;
        public static int setting_contact = 0x7a040012;
        public static int setting_contact_hint = 0x7a040013;
        public static int setting_current_region = 0x7a040014;
        public static int setting_current_version = 0x7a040015;
        public static int setting_delete_account = 0x7a040016;
        public static int setting_delete_account_tip = 0x7a040017;
        public static int setting_email_bind = 0x7a040018;
        public static int setting_email_bind_state = 0x7a040019;
        public static int setting_feedback = 0x7a04001a;
        public static int setting_feedback_upload_photo = 0x7a04001b;
        public static int setting_input_sensitive_hint = 0x7a04001c;
        public static int setting_language_save = 0x7a04001d;
        public static int setting_language_title = 0x7a04001e;
        public static int setting_optional = 0x7a040020;
        public static int setting_photo_partly_upload_fail = 0x7a040021;
        public static int setting_policy = 0x7a040022;
        public static int setting_problem_des = 0x7a040023;
        public static int setting_problem_des_hint = 0x7a040024;
        public static int setting_problem_edit_num = 0x7a040025;
        public static int setting_recharge_or_wallet = 0x7a040026;
        public static int setting_send_feedback_failed = 0x7a040027;
        public static int setting_sensitive_effect_in_im = 0x7a040028;
        public static int setting_sensitive_word = 0x7a040029;
        public static int setting_sign_out = 0x7a04002a;
        public static int setting_signout_tip = 0x7a04002b;
        public static int setting_suggestion = 0x7a04002c;
        public static int setting_theme_skin = 0x7a04002d;
        public static int setting_theme_skin_use = 0x7a04002e;
        public static int setting_theme_skin_using = 0x7a04002f;
        public static int setting_title = 0x7a040030;
        public static int setting_toast_feedback_success = 0x7a040031;
        public static int setting_toast_remove_success = 0x7a040032;
        public static int setting_upload_failed = 0x7a040033;
        public static int setting_upload_log = 0x7a040034;
        public static int setting_upload_success = 0x7a040035;
        public static int toast_change_region_fail = 0x7a040036;
        public static int toast_get_current_region_fail = 0x7a040037;
        public static int toast_sensitive_word_count_limit = 0x7a040038;
        public static int toast_sensitive_word_exist = 0x7a040039;
        public static int toast_sensitive_word_is_empty = 0x7a04003a;

        private string() {
        }
    }
}
