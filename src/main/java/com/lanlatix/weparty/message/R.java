package com.lanlatix.weparty.message;

public final class R {
  private R() {}

  public static final class color {
    public static int color_msg_pop_bg = 0x76010000;

    private color() {}
  }

  public static final class drawable {
    public static int chat_gift_panel_float_bg = 0x76020000;

    public static int chat_special_attention_bubble_bg = 0x76020001;

    public static int dialog_announcement_bg = 0x76020002;

    public static int ic_clear_unread_msg = 0x76020003;

    public static int ic_edit_close = 0x76020004;

    public static int ic_family_add_member = 0x76020005;

    public static int ic_family_leave = 0x76020006;

    public static int ic_family_owner = 0x76020007;

    public static int ic_family_remove_member = 0x76020008;

    public static int ic_family_task = 0x76020009;

    public static int ic_trumpet = 0x7602000a;

    public static int message_announcement_bg = 0x7602000b;

    public static int message_bg_cp = 0x7602000c;

    public static int message_bg_guard = 0x7602000d;

    public static int message_btn_send_selector = 0x7602000e;

    public static int message_bubble_arrow_ic = 0x7602000f;

    public static int message_bubble_arrow_mine_ic = 0x76020010;

    public static int message_bubble_ic = 0x76020011;

    public static int message_bubble_mine_ic = 0x76020012;

    public static int message_cp_party_proposal_bg = 0x76020013;

    public static int message_customer_service_flag_bg = 0x76020014;

    public static int message_customer_service_ic = 0x76020015;

    public static int message_family_invite_bg = 0x76020016;

    public static int message_family_join_btn = 0x76020017;

    public static int message_follow_ic = 0x76020018;

    public static int message_follow_ic_selector = 0x76020019;

    public static int message_followed_ic = 0x7602001a;

    public static int message_gender_bg = 0x7602001b;

    public static int message_gift_notice_ic = 0x7602001c;

    public static int message_gift_ok_bg = 0x7602001d;

    public static int message_input_cursor = 0x7602001e;

    public static int message_item_profile_avatar_mask_ic = 0x7602001f;

    public static int message_item_profile_bg = 0x76020020;

    public static int message_item_profile_end_ic = 0x76020021;

    public static int message_item_profile_room_wave = 0x76020022;

    public static int message_item_profile_start_ic = 0x76020023;

    public static int message_item_profile_tags_layout_bg = 0x76020024;

    public static int message_item_profile_view_home_arrow_ic = 0x76020025;

    public static int message_item_profile_view_home_bg = 0x76020026;

    public static int message_iv_cp = 0x76020027;

    public static int message_iv_guard = 0x76020028;

    public static int message_marriage_proposal = 0x76020029;

    public static int message_media_input_ic = 0x7602002a;

    public static int message_new_message_bg = 0x7602002b;

    public static int message_official_ic = 0x7602002c;

    public static int message_official_mark_ic = 0x7602002d;

    public static int message_open_bg = 0x7602002e;

    public static int message_open_notification_bg = 0x7602002f;

    public static int message_open_notification_ic = 0x76020030;

    public static int message_pop_arrow_ic = 0x76020031;

    public static int message_send_failed_ic = 0x76020032;

    public static int message_send_loading_drawable = 0x76020033;

    public static int message_sending_ic = 0x76020034;

    public static int message_session_user_offline_ic = 0x76020035;

    public static int message_session_user_online_ic = 0x76020036;

    public static int message_wedding_invitation_bg = 0x76020037;

    public static int profile_level_card_small_default = 0x76020038;

    private drawable() {}
  }

  public static final class font {
    public static int robot_medium_italic = 0x76030000;

    private font() {}
  }

  public static final class id {
    public static int anim_heart = 0x76040000;

    public static int announcement_content = 0x76040001;

    public static int announcement_edit = 0x76040002;

    public static int announcement_layout = 0x76040003;

    public static int arrow_ic = 0x76040004;

    public static int avatar = 0x76040005;

    public static int avatar_frame = 0x76040006;

    public static int avatar_ic = 0x76040007;

    public static int avatar_iv = 0x76040008;

    public static int avatar_mask = 0x76040009;

    public static int back_iv = 0x7604000a;

    public static int barrier = 0x7604000b;

    public static int bg = 0x7604000c;

    public static int bottom_layout = 0x7604000d;

    public static int btn_check = 0x7604000e;

    public static int btn_clear_unread_msg = 0x7604000f;

    public static int btn_delete = 0x76040010;

    public static int btn_finish = 0x76040011;

    public static int btn_follow = 0x76040012;

    public static int btn_hidden = 0x76040013;

    public static int btn_join = 0x76040014;

    public static int btn_keyboard = 0x76040015;

    public static int btn_open = 0x76040016;

    public static int btn_pin = 0x76040017;

    public static int btn_send = 0x76040018;

    public static int chat_gift_float_panel = 0x76040019;

    public static int chat_match_result = 0x7604001a;

    public static int chat_match_status = 0x7604001b;

    public static int chat_rule = 0x7604001c;

    public static int cl_float_panel = 0x7604001d;

    public static int cl_good = 0x7604001e;

    public static int cl_notification = 0x7604001f;

    public static int cl_title = 0x76040020;

    public static int cl_top = 0x76040021;

    public static int cl_use_status = 0x76040022;

    public static int cl_user_live = 0x76040023;

    public static int close_btn = 0x76040024;

    public static int confirm_button = 0x76040025;

    public static int container_layout = 0x76040026;

    public static int content = 0x76040027;

    public static int content_layout = 0x76040028;

    public static int customer_service = 0x76040029;

    public static int cv_ok = 0x7604002a;

    public static int disturb_switch_btn = 0x7604002b;

    public static int empty_error_view = 0x7604002c;

    public static int et_msg = 0x7604002d;

    public static int family_logo_view = 0x7604002e;

    public static int family_member_rv = 0x7604002f;

    public static int family_setting_report = 0x76040030;

    public static int female_icon = 0x76040031;

    public static int female_text = 0x76040032;

    public static int fl_emotion = 0x76040033;

    public static int fv_bottom = 0x76040034;

    public static int gift_effect_view = 0x76040035;

    public static int group_prohibition = 0x76040036;

    public static int group_switch_btn = 0x76040037;

    public static int guard_bubble = 0x76040038;

    public static int icon = 0x76040039;

    public static int iv_add = 0x7604003a;

    public static int iv_angle = 0x7604003b;

    public static int iv_arrow = 0x7604003c;

    public static int iv_avatar = 0x7604003d;

    public static int iv_bg = 0x7604003e;

    public static int iv_chat_gift = 0x7604003f;

    public static int iv_choice = 0x76040040;

    public static int iv_content = 0x76040041;

    public static int iv_cp_guard = 0x76040042;

    public static int iv_cp_num = 0x76040043;

    public static int iv_family_add_member = 0x76040044;

    public static int iv_family_cover = 0x76040045;

    public static int iv_family_leader = 0x76040046;

    public static int iv_family_manager = 0x76040047;

    public static int iv_family_remove_member = 0x76040048;

    public static int iv_follow = 0x76040049;

    public static int iv_from_view = 0x7604004a;

    public static int iv_game = 0x7604004b;

    public static int iv_gender = 0x7604004c;

    public static int iv_gift = 0x7604004d;

    public static int iv_gift_msg = 0x7604004e;

    public static int iv_good = 0x7604004f;

    public static int iv_guard_num = 0x76040050;

    public static int iv_high_potential = 0x76040051;

    public static int iv_level_bg = 0x76040052;

    public static int iv_media = 0x76040053;

    public static int iv_media_play = 0x76040054;

    public static int iv_message_left_avatar = 0x76040055;

    public static int iv_message_right_avatar = 0x76040056;

    public static int iv_nation = 0x76040057;

    public static int iv_notification_ic = 0x76040058;

    public static int iv_official_gift = 0x76040059;

    public static int iv_official_mark = 0x7604005a;

    public static int iv_online_status = 0x7604005b;

    public static int iv_photo = 0x7604005c;

    public static int iv_play = 0x7604005d;

    public static int iv_svip = 0x7604005e;

    public static int iv_task = 0x7604005f;

    public static int iv_theme = 0x76040060;

    public static int iv_top_bg = 0x76040061;

    public static int iv_trumpet = 0x76040062;

    public static int layout_chat_item = 0x76040063;

    public static int layout_leave_family = 0x76040064;

    public static int layout_mask = 0x76040065;

    public static int layout_msg_content = 0x76040066;

    public static int layout_msg_content_wrapper = 0x76040067;

    public static int level_view = 0x76040068;

    public static int male_icon = 0x76040069;

    public static int male_text = 0x7604006a;

    public static int match_btn = 0x7604006b;

    public static int match_failed_ic = 0x7604006c;

    public static int match_failed_layout = 0x7604006d;

    public static int match_people = 0x7604006e;

    public static int matching_avatar_iv = 0x7604006f;

    public static int matching_svga = 0x76040070;

    public static int media_input_iv = 0x76040071;

    public static int member_num_tv = 0x76040072;

    public static int message_bg = 0x76040073;

    public static int message_family_invite_bg = 0x76040074;

    public static int message_left_avatar = 0x76040075;

    public static int message_list_fcv = 0x76040076;

    public static int message_profile_layout = 0x76040077;

    public static int message_right_avatar = 0x76040078;

    public static int message_title = 0x76040079;

    public static int message_title_tv = 0x7604007a;

    public static int more_iv = 0x7604007b;

    public static int name = 0x7604007c;

    public static int name_cl = 0x7604007d;

    public static int online_status = 0x7604007e;

    public static int operator_ic = 0x7604007f;

    public static int operator_text = 0x76040080;

    public static int pb_msg_state = 0x76040081;

    public static int prohibition_switch_btn = 0x76040082;

    public static int refresh_layout = 0x76040083;

    public static int remain_times = 0x76040084;

    public static int rematch_btn = 0x76040085;

    public static int reward_list_rv = 0x76040086;

    public static int room_wave = 0x76040087;

    public static int rv_chat_list = 0x76040088;

    public static int rv_message = 0x76040089;

    public static int rv_message_list = 0x7604008a;

    public static int rv_operator = 0x7604008b;

    public static int rv_reward = 0x7604008c;

    public static int rv_themes = 0x7604008d;

    public static int scroll_view = 0x7604008e;

    public static int send_gift_combo_view = 0x7604008f;

    public static int send_gift_notice_view = 0x76040090;

    public static int set_group_manager_layout = 0x76040091;

    public static int sex = 0x76040092;

    public static int space_msg = 0x76040093;

    public static int static_gift_effect_view = 0x76040094;

    public static int sub_title = 0x76040095;

    public static int svg_cp_guard = 0x76040096;

    public static int svga_iv = 0x76040097;

    public static int text = 0x76040098;

    public static int theme_title = 0x76040099;

    public static int title = 0x7604009a;

    public static int title_tv = 0x7604009b;

    public static int top_bar = 0x7604009c;

    public static int top_bar_layout = 0x7604009d;

    public static int tv_chat = 0x7604009e;

    public static int tv_chat_prohibition = 0x7604009f;

    public static int tv_chat_prohibition_tips = 0x760400a0;

    public static int tv_content = 0x760400a1;

    public static int tv_cp_guard_num = 0x760400a2;

    public static int tv_desc = 0x760400a3;

    public static int tv_family_close_group = 0x760400a4;

    public static int tv_family_group_announcement = 0x760400a5;

    public static int tv_family_group_announcement_content = 0x760400a6;

    public static int tv_family_group_member = 0x760400a7;

    public static int tv_family_group_more_member = 0x760400a8;

    public static int tv_family_group_nick = 0x760400a9;

    public static int tv_family_group_nick_content = 0x760400aa;

    public static int tv_family_no_disturb = 0x760400ab;

    public static int tv_family_setting_leave = 0x760400ac;

    public static int tv_follow = 0x760400ad;

    public static int tv_gift_desc = 0x760400ae;

    public static int tv_gift_send_num = 0x760400af;

    public static int tv_gift_title = 0x760400b0;

    public static int tv_give_you = 0x760400b1;

    public static int tv_good_num = 0x760400b2;

    public static int tv_id = 0x760400b3;

    public static int tv_invite_desc = 0x760400b4;

    public static int tv_invite_text = 0x760400b5;

    public static int tv_invite_title = 0x760400b6;

    public static int tv_level = 0x760400b7;

    public static int tv_merchant = 0x760400b8;

    public static int tv_message_left_avatar = 0x760400b9;

    public static int tv_message_title = 0x760400ba;

    public static int tv_msg = 0x760400bb;

    public static int tv_msg_content = 0x760400bc;

    public static int tv_msg_link = 0x760400bd;

    public static int tv_msg_num = 0x760400be;

    public static int tv_msg_title = 0x760400bf;

    public static int tv_name = 0x760400c0;

    public static int tv_new = 0x760400c1;

    public static int tv_nick_name = 0x760400c2;

    public static int tv_ok = 0x760400c3;

    public static int tv_open_notification = 0x760400c4;

    public static int tv_proposal_text = 0x760400c5;

    public static int tv_rule = 0x760400c6;

    public static int tv_time = 0x760400c7;

    public static int tv_time_line = 0x760400c8;

    public static int tv_title = 0x760400c9;

    public static int tv_use_status = 0x760400ca;

    public static int tv_wedding = 0x760400cb;

    public static int tv_wedding_time = 0x760400cc;

    public static int v_emotion = 0x760400cd;

    public static int v_loading = 0x760400ce;

    public static int v_message_bg = 0x760400cf;

    public static int v_s_vip_level = 0x760400d0;

    public static int v_top_mask = 0x760400d1;

    public static int view_home = 0x760400d2;

    public static int view_home_text = 0x760400d3;

    public static int view_line = 0x760400d4;

    public static int view_user_live = 0x760400d5;

    private id() {}
  }

  public static final class layout {
    public static int activity_chat_detail = 0x76050000;

    public static int activity_chat_match = 0x76050001;

    public static int activity_chat_match_intent_select = 0x76050002;

    public static int activity_edit_announcement = 0x76050003;

    public static int activity_family_setting = 0x76050004;

    public static int activity_gift_notice = 0x76050005;

    public static int activity_group_chat_detail = 0x76050006;

    public static int activity_message = 0x76050007;

    public static int activity_message_reward_info = 0x76050008;

    public static int chat_list_error_empty = 0x76050009;

    public static int dialog_announcement = 0x7605000a;

    public static int dialog_msg_pop = 0x7605000b;

    public static int fragment_chat_match = 0x7605000c;

    public static int fragment_chat_match_intent_select = 0x7605000d;

    public static int fragment_message_home = 0x7605000e;

    public static int fragment_message_list = 0x7605000f;

    public static int fragment_message_session_theme_panel = 0x76050010;

    public static int item_chat = 0x76050011;

    public static int item_chat_cp_party_proposal_choice = 0x76050012;

    public static int item_chat_marriage_proposal_choice = 0x76050013;

    public static int item_chat_message_gift_choice = 0x76050014;

    public static int item_chat_wedding_invitation_choice = 0x76050015;

    public static int item_family_member = 0x76050016;

    public static int item_gift_notice = 0x76050017;

    public static int item_group_message = 0x76050018;

    public static int item_group_message_mine = 0x76050019;

    public static int item_message = 0x7605001a;

    public static int item_message_cp_party_invitation_in = 0x7605001b;

    public static int item_message_cp_party_invitation_out = 0x7605001c;

    public static int item_message_cp_party_proposal_in = 0x7605001d;

    public static int item_message_cp_party_proposal_out = 0x7605001e;

    public static int item_message_emotion_in = 0x7605001f;

    public static int item_message_emotion_out = 0x76050020;

    public static int item_message_family_invite = 0x76050021;

    public static int item_message_family_invite_choice = 0x76050022;

    public static int item_message_family_invite_out = 0x76050023;

    public static int item_message_gift_in = 0x76050024;

    public static int item_message_gift_out = 0x76050025;

    public static int item_message_image_in = 0x76050026;

    public static int item_message_image_out = 0x76050027;

    public static int item_message_limit = 0x76050028;

    public static int item_message_marriage_proposal_in = 0x76050029;

    public static int item_message_marriage_proposal_out = 0x7605002a;

    public static int item_message_mine = 0x7605002b;

    public static int item_message_official = 0x7605002c;

    public static int item_message_official_level_upgrade = 0x7605002d;

    public static int item_message_official_reward = 0x7605002e;

    public static int item_message_profile = 0x7605002f;

    public static int item_message_room_game_invitation_choice = 0x76050030;

    public static int item_message_room_game_invitation_in = 0x76050031;

    public static int item_message_room_game_invitation_out = 0x76050032;

    public static int item_message_tips = 0x76050033;

    public static int item_message_unknow = 0x76050034;

    public static int item_message_video_in = 0x76050035;

    public static int item_message_video_out = 0x76050036;

    public static int item_message_wedding_invitation_in = 0x76050037;

    public static int item_message_wedding_invitation_out = 0x76050038;

    public static int item_official_reward = 0x76050039;

    public static int item_official_reward_list = 0x7605003a;

    public static int item_operation = 0x7605003b;

    public static int item_session_detail_theme_add = 0x7605003c;

    public static int item_session_detail_theme_svip = 0x7605003d;

    public static int layout_chat_gift_float_panel = 0x7605003e;

    public static int layout_chat_match_intent_select = 0x7605003f;

    public static int layout_choice_chat_image_item = 0x76050040;

    public static int layout_choice_chat_text_item = 0x76050041;

    public static int layout_choice_chat_video_item = 0x76050042;

    public static int layout_cp_guard_num = 0x76050043;

    public static int layout_customer_service_flag = 0x76050044;

    public static int layout_message_profile_view = 0x76050045;

    public static int layout_special_attention_bubble = 0x76050046;

    private layout() {}
  }

  public static final class string {
    public static int edit_announcement_success = 0x76060000;

    public static int family_close_group = 0x76060001;

    public static int family_close_group_confirm = 0x76060002;

    public static int family_member_full = 0x76060003;

    public static int family_send_message_tips = 0x76060004;

    public static int message_activity_reward_below = 0x76060005;

    public static int message_chat_cp_guard_num = 0x76060006;

    public static int message_chat_list_empty = 0x76060007;

    public static int message_chat_matching = 0x76060008;

    public static int message_clear_all_tips = 0x76060009;

    public static int message_copy = 0x7606000a;

    public static int message_delete = 0x7606000b;

    public static int message_delete_capital_first = 0x7606000c;

    public static int message_delete_tips = 0x7606000d;

    public static int message_family_announcement = 0x7606000e;

    public static int message_family_group_announcement = 0x7606000f;

    public static int message_family_group_member = 0x76060010;

    public static int message_family_group_nick = 0x76060011;

    public static int message_family_invite_text = 0x76060012;

    public static int message_family_leave = 0x76060013;

    public static int message_family_more_member = 0x76060014;

    public static int message_family_no_disturb = 0x76060015;

    public static int message_family_setting_title = 0x76060016;

    public static int message_follow_capital_first = 0x76060017;

    public static int message_followed_capital_first = 0x76060018;

    public static int message_followed_successfully = 0x76060019;

    public static int message_gift_notice = 0x7606001a;

    public static int message_gift_notice_new_msg = 0x7606001b;

    public static int message_gift_notice_rule = 0x7606001c;

    public static int message_gift_notice_rule_detail = 0x7606001d;

    public static int message_give_you = 0x7606001e;

    public static int message_group_chat_prohibition = 0x7606001f;

    public static int message_group_chat_prohibition_tips = 0x76060020;

    public static int message_group_only_can_chat = 0x76060021;

    public static int message_hidden_tips = 0x76060022;

    public static int message_hide_capital_first = 0x76060023;

    public static int message_hint_chat_input = 0x76060024;

    public static int message_identity = 0x76060025;

    public static int message_leave_family_tips = 0x76060026;

    public static int message_match_chat_rule = 0x76060027;

    public static int message_match_people = 0x76060028;

    public static int message_open = 0x76060029;

    public static int message_open_notification = 0x7606002a;

    public static int message_pin_capital_first = 0x7606002b;

    public static int message_pin_success = 0x7606002c;

    public static int message_remain_times = 0x7606002d;

    public static int message_send = 0x7606002e;

    public static int message_send_gift_desc = 0x7606002f;

    public static int message_send_gift_guard_exp_desc = 0x76060030;

    public static int message_send_gift_title = 0x76060031;

    public static int message_send_limit_tips = 0x76060032;

    public static int message_set_group_manager = 0x76060033;

    public static int message_size_limited = 0x76060034;

    public static int message_title = 0x76060035;

    public static int message_today = 0x76060036;

    public static int message_unpin_capital_first = 0x76060037;

    public static int message_unpin_success = 0x76060038;

    public static int message_view_home = 0x76060039;

    public static int message_yesterday = 0x7606003a;

    public static int no_announcement = 0x7606003b;

    private string() {}
  }
}
