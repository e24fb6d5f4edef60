package com.lanlatix.weparty.family;

public final class R {
  private R() {}

  public static final class attr {
    public static int avatarHeight = 0x5f010000;

    public static int avatarWidth = 0x5f010001;

    public static int marginEnd = 0x5f010002;

    public static int marginStart = 0x5f010003;

    public static int marginTop = 0x5f010004;

    public static int nameSize = 0x5f010005;

    private attr() {}
  }

  public static final class drawable {
    public static int bg_family_detail_task = 0x5f020000;

    public static int bg_family_detail_top = 0x5f020001;

    public static int bg_family_detail_top_cover = 0x5f020002;

    public static int bg_family_detail_top_family_bg = 0x5f020003;

    public static int bg_family_join_guide = 0x5f020004;

    public static int bg_family_member_list_guide = 0x5f020005;

    public static int bg_family_message = 0x5f020006;

    public static int bg_family_monthly_task = 0x5f020007;

    public static int bg_family_number_limit = 0x5f020008;

    public static int bg_family_owner_bg = 0x5f020009;

    public static int bg_family_tab_indicator = 0x5f02000a;

    public static int bg_family_task_progress_bar = 0x5f02000b;

    public static int family_apply_agree_btn_bg = 0x5f02000c;

    public static int family_arrow = 0x5f02000d;

    public static int family_check_disabled_icon = 0x5f02000e;

    public static int family_checked_icon = 0x5f02000f;

    public static int family_content_lock_ic = 0x5f020010;

    public static int family_contribution_more_ic = 0x5f020011;

    public static int family_contribution_rank_1_ic = 0x5f020012;

    public static int family_contribution_rank_1_item_bg = 0x5f020013;

    public static int family_contribution_rank_2_ic = 0x5f020014;

    public static int family_contribution_rank_2_item_bg = 0x5f020015;

    public static int family_contribution_rank_3_ic = 0x5f020016;

    public static int family_contribution_rank_3_item_bg = 0x5f020017;

    public static int family_contribution_tab_normal_bg = 0x5f020018;

    public static int family_contribution_tab_selected_bg = 0x5f020019;

    public static int family_create_button_bg = 0x5f02001a;

    public static int family_create_camera_ic = 0x5f02001b;

    public static int family_create_header_bg = 0x5f02001c;

    public static int family_create_right_arrow_ic = 0x5f02001d;

    public static int family_create_tip_ic = 0x5f02001e;

    public static int family_detail_rank_ic = 0x5f02001f;

    public static int family_detail_ranking_ic = 0x5f020020;

    public static int family_detail_season_star_frame = 0x5f020021;

    public static int family_detail_task_bg_0 = 0x5f020022;

    public static int family_detail_task_bg_1 = 0x5f020023;

    public static int family_detail_task_bg_2 = 0x5f020024;

    public static int family_detail_task_bg_3 = 0x5f020025;

    public static int family_detail_task_bg_4 = 0x5f020026;

    public static int family_detail_task_exp_arrow = 0x5f020027;

    public static int family_detail_task_exp_ic = 0x5f020028;

    public static int family_detail_top_ic = 0x5f020029;

    public static int family_empty_list_ic = 0x5f02002a;

    public static int family_friend_family_item_bg = 0x5f02002b;

    public static int family_hidden_reward_ic = 0x5f02002c;

    public static int family_info_edit_bg = 0x5f02002d;

    public static int family_join_apply_agree_ic = 0x5f02002e;

    public static int family_join_apply_reject_ic = 0x5f02002f;

    public static int family_join_button_bg = 0x5f020030;

    public static int family_join_guide_dialog_btn_ic = 0x5f020031;

    public static int family_medal_dialog_decor_ic = 0x5f020032;

    public static int family_medal_dialog_header_ic = 0x5f020033;

    public static int family_medal_dialog_ok_bg = 0x5f020034;

    public static int family_member_list_guide_ic = 0x5f020035;

    public static int family_mini_decor_ic = 0x5f020036;

    public static int family_mini_go_ic = 0x5f020037;

    public static int family_mini_header_ic = 0x5f020038;

    public static int family_mini_medals_bg = 0x5f020039;

    public static int family_mini_rank_1_bg = 0x5f02003a;

    public static int family_my_family_rank_item_bg = 0x5f02003b;

    public static int family_points_bg = 0x5f02003c;

    public static int family_rank_all_reward_bg = 0x5f02003d;

    public static int family_rank_bottom_bg = 0x5f02003e;

    public static int family_rank_end_switch_ic = 0x5f02003f;

    public static int family_rank_month_top2_bg = 0x5f020040;

    public static int family_rank_month_top3_bg = 0x5f020041;

    public static int family_rank_reward_item_bg_normal = 0x5f020042;

    public static int family_rank_reward_item_time_bg = 0x5f020043;

    public static int family_rank_score_ic = 0x5f020044;

    public static int family_rank_score_top3_ic = 0x5f020045;

    public static int family_rank_start_switch_ic = 0x5f020046;

    public static int family_rank_tab_normal_ic = 0x5f020047;

    public static int family_rank_tab_selected_ic = 0x5f020048;

    public static int family_rank_top1_bg = 0x5f020049;

    public static int family_rank_top2_bg = 0x5f02004a;

    public static int family_rank_top3_bg = 0x5f02004b;

    public static int family_rank_top_bg = 0x5f02004c;

    public static int family_reason_rewards_start_switch_ic = 0x5f02004d;

    public static int family_reward_close_ic = 0x5f02004e;

    public static int family_reward_item_bg = 0x5f02004f;

    public static int family_reward_list_arrow_down = 0x5f020050;

    public static int family_reward_list_bg = 0x5f020051;

    public static int family_reward_list_owner_bg = 0x5f020052;

    public static int family_reward_list_selection_bg = 0x5f020053;

    public static int family_reward_list_tab_selected = 0x5f020054;

    public static int family_reward_list_tab_unselected = 0x5f020055;

    public static int family_reward_list_top10_left_ic = 0x5f020056;

    public static int family_reward_list_top10_right_ic = 0x5f020057;

    public static int family_reward_title_bg = 0x5f020058;

    public static int family_rewards_bg = 0x5f020059;

    public static int family_season_star_room_bg = 0x5f02005a;

    public static int family_square_bg = 0x5f02005b;

    public static int family_square_rank_more_ic = 0x5f02005c;

    public static int family_square_rank_tab_left_ic = 0x5f02005d;

    public static int family_square_rank_tab_right_ic = 0x5f02005e;

    public static int family_square_rank_time_bg = 0x5f02005f;

    public static int family_square_rank_top1_ic = 0x5f020060;

    public static int family_square_rank_top2_ic = 0x5f020061;

    public static int family_square_rank_top3_ic = 0x5f020062;

    public static int family_square_reward_bg = 0x5f020063;

    public static int family_square_reward_ic = 0x5f020064;

    public static int family_square_reward_ic_white = 0x5f020065;

    public static int family_star_received_gift_bg = 0x5f020066;

    public static int family_star_send_gift_bg = 0x5f020067;

    public static int family_tag_preview_bg = 0x5f020068;

    public static int family_unchecked_icon = 0x5f020069;

    public static int family_user_ic = 0x5f02006a;

    public static int ic_family_chat = 0x5f02006b;

    public static int ic_family_member = 0x5f02006c;

    public static int icon_family_admin_list_check = 0x5f02006d;

    public static int icon_family_manager = 0x5f02006e;

    private drawable() {}
  }

  public static final class id {
    public static int activity_score = 0x5f030000;

    public static int agree_btn = 0x5f030001;

    public static int announcement_tv = 0x5f030002;

    public static int apply_list = 0x5f030003;

    public static int arrow = 0x5f030004;

    public static int av_group_family = 0x5f030005;

    public static int avatar1 = 0x5f030006;

    public static int avatar2 = 0x5f030007;

    public static int avatar3 = 0x5f030008;

    public static int avatar_frame = 0x5f030009;

    public static int avatar_iv = 0x5f03000a;

    public static int avatar_layout = 0x5f03000b;

    public static int avatar_list = 0x5f03000c;

    public static int avatar_view = 0x5f03000d;

    public static int bg = 0x5f03000e;

    public static int bg_iv = 0x5f03000f;

    public static int bottom_iv = 0x5f030010;

    public static int bottom_layout = 0x5f030011;

    public static int bottom_line = 0x5f030012;

    public static int btn_cancel = 0x5f030013;

    public static int btn_clear = 0x5f030014;

    public static int btn_close = 0x5f030015;

    public static int btn_confirm = 0x5f030016;

    public static int btn_delete = 0x5f030017;

    public static int btn_join = 0x5f030018;

    public static int btn_more = 0x5f030019;

    public static int btn_reward = 0x5f03001a;

    public static int cancel_btn = 0x5f03001b;

    public static int cancel_button = 0x5f03001c;

    public static int char_limit_tv = 0x5f03001d;

    public static int cl_item_family_bg = 0x5f03001e;

    public static int cl_item_reward_bg = 0x5f03001f;

    public static int cl_no = 0x5f030020;

    public static int cl_root = 0x5f030021;

    public static int cl_search = 0x5f030022;

    public static int click_to_select_tv = 0x5f030023;

    public static int confirm_button = 0x5f030024;

    public static int content_cl = 0x5f030025;

    public static int content_fl = 0x5f030026;

    public static int content_layout = 0x5f030027;

    public static int contribution_list = 0x5f030028;

    public static int cover_iv = 0x5f030029;

    public static int create_btn = 0x5f03002a;

    public static int create_family_button = 0x5f03002b;

    public static int cur_msg = 0x5f03002c;

    public static int date_tv = 0x5f03002d;

    public static int decor_iv = 0x5f03002e;

    public static int divide_line = 0x5f03002f;

    public static int divider = 0x5f030030;

    public static int edit_text = 0x5f030031;

    public static int edit_tip_cl = 0x5f030032;

    public static int edit_tip_ic = 0x5f030033;

    public static int edit_tip_tv = 0x5f030034;

    public static int effect_view = 0x5f030035;

    public static int empty_view = 0x5f030036;

    public static int end_divide_line = 0x5f030037;

    public static int end_layout = 0x5f030038;

    public static int end_switch_iv = 0x5f030039;

    public static int et_search = 0x5f03003a;

    public static int family_announcement_edit = 0x5f03003b;

    public static int family_cover = 0x5f03003c;

    public static int family_cover_camera_ic = 0x5f03003d;

    public static int family_cover_tv = 0x5f03003e;

    public static int family_cover_view = 0x5f03003f;

    public static int family_enter_view = 0x5f030040;

    public static int family_medal_iv = 0x5f030041;

    public static int family_medal_view = 0x5f030042;

    public static int family_member_view = 0x5f030043;

    public static int family_name_edit = 0x5f030044;

    public static int family_name_tv = 0x5f030045;

    public static int family_owner_view = 0x5f030046;

    public static int family_rank_item_view = 0x5f030047;

    public static int family_reward_bg = 0x5f030048;

    public static int family_tag_edit = 0x5f030049;

    public static int family_tag_preview = 0x5f03004a;

    public static int family_tag_view = 0x5f03004b;

    public static int flipper_view = 0x5f03004c;

    public static int follow_btn = 0x5f03004d;

    public static int followed_tv = 0x5f03004e;

    public static int fragment_container = 0x5f03004f;

    public static int frame = 0x5f030050;

    public static int friends_tv = 0x5f030051;

    public static int get_exp_and_gift = 0x5f030052;

    public static int go_rank_1_family_iv = 0x5f030053;

    public static int grid_layout = 0x5f030054;

    public static int group_chat_entry = 0x5f030055;

    public static int guide_line = 0x5f030056;

    public static int header_iv = 0x5f030057;

    public static int horizontal_view = 0x5f030058;

    public static int ic_chat = 0x5f030059;

    public static int icon = 0x5f03005a;

    public static int id_tv = 0x5f03005b;

    public static int invite_btn = 0x5f03005c;

    public static int item_my_family_rank = 0x5f03005d;

    public static int iv_avatar = 0x5f03005e;

    public static int iv_back = 0x5f03005f;

    public static int iv_bg = 0x5f030060;

    public static int iv_check = 0x5f030061;

    public static int iv_close = 0x5f030062;

    public static int iv_family_cover = 0x5f030063;

    public static int iv_family_cover_frame = 0x5f030064;

    public static int iv_family_manager = 0x5f030065;

    public static int iv_family_rank_no = 0x5f030066;

    public static int iv_hidden_reward = 0x5f030067;

    public static int iv_img = 0x5f030068;

    public static int iv_more = 0x5f030069;

    public static int iv_nation_flag = 0x5f03006a;

    public static int iv_owner = 0x5f03006b;

    public static int iv_search = 0x5f03006c;

    public static int iv_theme = 0x5f03006d;

    public static int join_btn = 0x5f03006e;

    public static int join_family_button = 0x5f03006f;

    public static int join_level_requirement_select = 0x5f030070;

    public static int join_mode_select = 0x5f030071;

    public static int l_bottom = 0x5f030072;

    public static int level_view = 0x5f030073;

    public static int medal_cl = 0x5f030074;

    public static int medal_iv = 0x5f030075;

    public static int medal_view = 0x5f030076;

    public static int medals_cl = 0x5f030077;

    public static int medals_decor_ic = 0x5f030078;

    public static int medals_list = 0x5f030079;

    public static int medals_title_tv = 0x5f03007a;

    public static int member_count = 0x5f03007b;

    public static int member_num_tv = 0x5f03007c;

    public static int message_avatar = 0x5f03007d;

    public static int message_flipper = 0x5f03007e;

    public static int middle_layout = 0x5f03007f;

    public static int more_ic = 0x5f030080;

    public static int my_family_rank = 0x5f030081;

    public static int my_monthly_task = 0x5f030082;

    public static int my_task_layout = 0x5f030083;

    public static int name_tv = 0x5f030084;

    public static int no_tv = 0x5f030085;

    public static int ok_btn = 0x5f030086;

    public static int op_buttons = 0x5f030087;

    public static int operate_list = 0x5f030088;

    public static int other_score = 0x5f030089;

    public static int progress_bar = 0x5f03008a;

    public static int rank_1_family_cl = 0x5f03008b;

    public static int rank_1_family_cover_iv = 0x5f03008c;

    public static int rank_1_family_desc_tv = 0x5f03008d;

    public static int rank_1_family_title = 0x5f03008e;

    public static int rank_cl = 0x5f03008f;

    public static int rank_ic = 0x5f030090;

    public static int rank_layout = 0x5f030091;

    public static int rank_list = 0x5f030092;

    public static int rank_num_tv = 0x5f030093;

    public static int rank_tv = 0x5f030094;

    public static int receive_gift_score = 0x5f030095;

    public static int recyclerView = 0x5f030096;

    public static int recyclerView_reward_gifts = 0x5f030097;

    public static int recycler_view = 0x5f030098;

    public static int refresh_layout = 0x5f030099;

    public static int reject_btn = 0x5f03009a;

    public static int requirement_tv = 0x5f03009b;

    public static int reward_1 = 0x5f03009c;

    public static int reward_2 = 0x5f03009d;

    public static int reward_3 = 0x5f03009e;

    public static int reward_4 = 0x5f03009f;

    public static int reward_bg = 0x5f0300a0;

    public static int reward_desc = 0x5f0300a1;

    public static int reward_desc_tv = 0x5f0300a2;

    public static int reward_img = 0x5f0300a3;

    public static int reward_img_frame = 0x5f0300a4;

    public static int reward_iv = 0x5f0300a5;

    public static int reward_name = 0x5f0300a6;

    public static int rewards_cl = 0x5f0300a7;

    public static int right_arrow_ic = 0x5f0300a8;

    public static int root_container = 0x5f0300a9;

    public static int root_view = 0x5f0300aa;

    public static int rv_choice = 0x5f0300ab;

    public static int rv_list = 0x5f0300ac;

    public static int rv_nested_scrolling_layout = 0x5f0300ad;

    public static int score_item_tv = 0x5f0300ae;

    public static int score_list = 0x5f0300af;

    public static int score_num_tv = 0x5f0300b0;

    public static int score_tv = 0x5f0300b1;

    public static int scroll_view = 0x5f0300b2;

    public static int season_tv = 0x5f0300b3;

    public static int select_time_layout = 0x5f0300b4;

    public static int send_gift_score = 0x5f0300b5;

    public static int space_view = 0x5f0300b6;

    public static int star_crown_ic = 0x5f0300b7;

    public static int star_list = 0x5f0300b8;

    public static int start_divide_line = 0x5f0300b9;

    public static int start_switch_iv = 0x5f0300ba;

    public static int status_tv = 0x5f0300bb;

    public static int svga_theme = 0x5f0300bc;

    public static int svga_view = 0x5f0300bd;

    public static int swipe_menu = 0x5f0300be;

    public static int tab_layout = 0x5f0300bf;

    public static int tab_tv = 0x5f0300c0;

    public static int text = 0x5f0300c1;

    public static int tip_tv = 0x5f0300c2;

    public static int title_layout = 0x5f0300c3;

    public static int title_tv = 0x5f0300c4;

    public static int top1 = 0x5f0300c5;

    public static int top2 = 0x5f0300c6;

    public static int top3 = 0x5f0300c7;

    public static int top_bar = 0x5f0300c8;

    public static int top_bar_divider = 0x5f0300c9;

    public static int top_bar_layout = 0x5f0300ca;

    public static int top_family_avatar_frame_1 = 0x5f0300cb;

    public static int top_family_avatar_frame_2 = 0x5f0300cc;

    public static int top_family_avatar_frame_3 = 0x5f0300cd;

    public static int top_family_cover_1 = 0x5f0300ce;

    public static int top_family_cover_2 = 0x5f0300cf;

    public static int top_family_cover_3 = 0x5f0300d0;

    public static int top_family_layout = 0x5f0300d1;

    public static int tvMessage = 0x5f0300d2;

    public static int tv_admin_select_count = 0x5f0300d3;

    public static int tv_age_sex = 0x5f0300d4;

    public static int tv_contributors = 0x5f0300d5;

    public static int tv_count = 0x5f0300d6;

    public static int tv_empty_text = 0x5f0300d7;

    public static int tv_family_name = 0x5f0300d8;

    public static int tv_family_rank = 0x5f0300d9;

    public static int tv_hint = 0x5f0300da;

    public static int tv_id = 0x5f0300db;

    public static int tv_mode = 0x5f0300dc;

    public static int tv_month = 0x5f0300dd;

    public static int tv_month_exp = 0x5f0300de;

    public static int tv_month_exp_progress = 0x5f0300df;

    public static int tv_name = 0x5f0300e0;

    public static int tv_nation = 0x5f0300e1;

    public static int tv_next_month_text = 0x5f0300e2;

    public static int tv_owner = 0x5f0300e3;

    public static int tv_rank = 0x5f0300e4;

    public static int tv_ranking = 0x5f0300e5;

    public static int tv_remuneration = 0x5f0300e6;

    public static int tv_reward_date = 0x5f0300e7;

    public static int tv_reward_resource = 0x5f0300e8;

    public static int tv_score = 0x5f0300e9;

    public static int tv_time = 0x5f0300ea;

    public static int tv_tips = 0x5f0300eb;

    public static int tv_title = 0x5f0300ec;

    public static int tv_top_family = 0x5f0300ed;

    public static int tv_week = 0x5f0300ee;

    public static int tv_weekly_points = 0x5f0300ef;

    public static int user_ic = 0x5f0300f0;

    public static int user_list = 0x5f0300f1;

    public static int v_loading = 0x5f0300f2;

    public static int v_s_vip_level = 0x5f0300f3;

    public static int video_theme = 0x5f0300f4;

    public static int view_pager = 0x5f0300f5;

    public static int view_pager2 = 0x5f0300f6;

    public static int wheel_duration = 0x5f0300f7;

    private id() {}
  }

  public static final class layout {
    public static int activity_family_administrator = 0x5f040000;

    public static int activity_family_create = 0x5f040001;

    public static int activity_family_home = 0x5f040002;

    public static int activity_family_join_apply = 0x5f040003;

    public static int activity_family_member_list = 0x5f040004;

    public static int activity_family_reward_list = 0x5f040005;

    public static int activity_my_contribute_score = 0x5f040006;

    public static int dialog_family_car_preview = 0x5f040007;

    public static int dialog_family_medal = 0x5f040008;

    public static int dialog_family_profile = 0x5f040009;

    public static int dialog_invite_friend_join_family = 0x5f04000a;

    public static int dialog_join_family_guide = 0x5f04000b;

    public static int dialog_theme_preview = 0x5f04000c;

    public static int family_item_header_view = 0x5f04000d;

    public static int fragment_family_activity = 0x5f04000e;

    public static int fragment_family_base_rank = 0x5f04000f;

    public static int fragment_family_contribution = 0x5f040010;

    public static int fragment_family_contribution_list = 0x5f040011;

    public static int fragment_family_contribution_task = 0x5f040012;

    public static int fragment_family_daily_rank = 0x5f040013;

    public static int fragment_family_detail = 0x5f040014;

    public static int fragment_family_join_level_requirement_select = 0x5f040015;

    public static int fragment_family_join_mode_select = 0x5f040016;

    public static int fragment_family_mini = 0x5f040017;

    public static int fragment_family_operate = 0x5f040018;

    public static int fragment_family_points_list = 0x5f040019;

    public static int fragment_family_reward_list = 0x5f04001a;

    public static int fragment_family_room = 0x5f04001b;

    public static int fragment_family_square = 0x5f04001c;

    public static int fragment_friend_family_rank = 0x5f04001d;

    public static int item_create_family = 0x5f04001e;

    public static int item_family_admin_list = 0x5f04001f;

    public static int item_family_contribution = 0x5f040020;

    public static int item_family_empty_list = 0x5f040021;

    public static int item_family_info = 0x5f040022;

    public static int item_family_join_apply = 0x5f040023;

    public static int item_family_medal = 0x5f040024;

    public static int item_family_member_list = 0x5f040025;

    public static int item_family_mini_friend = 0x5f040026;

    public static int item_family_mini_medal = 0x5f040027;

    public static int item_family_operate = 0x5f040028;

    public static int item_family_owner_view = 0x5f040029;

    public static int item_family_point_tab = 0x5f04002a;

    public static int item_family_rank = 0x5f04002b;

    public static int item_family_rank_item = 0x5f04002c;

    public static int item_family_reward_exp_module = 0x5f04002d;

    public static int item_family_reward_family_module = 0x5f04002e;

    public static int item_family_reward_grid_item = 0x5f04002f;

    public static int item_family_reward_my = 0x5f040030;

    public static int item_family_reward_top10_module = 0x5f040031;

    public static int item_family_reward_top_title = 0x5f040032;

    public static int item_family_reward_view = 0x5f040033;

    public static int item_family_season_rank = 0x5f040034;

    public static int item_family_season_reward = 0x5f040035;

    public static int item_family_season_star = 0x5f040036;

    public static int item_family_season_stars = 0x5f040037;

    public static int item_family_session_rewards = 0x5f040038;

    public static int item_family_square_view_pager = 0x5f040039;

    public static int item_family_task = 0x5f04003a;

    public static int item_family_top1_rank = 0x5f04003b;

    public static int item_family_top3_rank = 0x5f04003c;

    public static int item_family_top_rank = 0x5f04003d;

    public static int item_family_user = 0x5f04003e;

    public static int item_family_view_pager = 0x5f04003f;

    public static int item_flipper_layout = 0x5f040040;

    public static int item_friend_family_rank = 0x5f040041;

    public static int item_my_contribute_score = 0x5f040042;

    public static int item_my_family_rank = 0x5f040043;

    public static int layout_contribute_score_item = 0x5f040044;

    public static int layout_family_info_edit = 0x5f040045;

    public static int layout_family_info_select = 0x5f040046;

    public static int layout_family_medal = 0x5f040047;

    public static int layout_family_member_list_guide = 0x5f040048;

    public static int layout_family_member_view = 0x5f040049;

    public static int layout_family_owner_view = 0x5f04004a;

    public static int layout_family_season_rewards = 0x5f04004b;

    public static int layout_family_tag_preview = 0x5f04004c;

    public static int layout_family_task_top_banner_item = 0x5f04004d;

    public static int layout_invite_friend_item = 0x5f04004e;

    public static int layout_join_family_reward_item = 0x5f04004f;

    public static int layout_reward_list_select_mode = 0x5f040050;

    public static int tab_family_contribution = 0x5f040051;

    public static int tab_family_home = 0x5f040052;

    public static int tab_family_rank = 0x5f040053;

    public static int tab_family_reward_list = 0x5f040054;

    public static int view_family_rank_avatar_view = 0x5f040055;

    public static int view_family_rank_item = 0x5f040056;

    private layout() {}
  }

  public static final class string {
    public static int amily_weekly_reward_my = 0x5f050000;

    public static int family_activity = 0x5f050001;

    public static int family_activity_gift_rank_1 = 0x5f050002;

    public static int family_admin_dialog_tips = 0x5f050003;

    public static int family_admin_max_tips = 0x5f050004;

    public static int family_admin_tips = 0x5f050005;

    public static int family_admin_title = 0x5f050006;

    public static int family_agree = 0x5f050007;

    public static int family_already_had = 0x5f050008;

    public static int family_announcement = 0x5f050009;

    public static int family_announcement_fill_tip = 0x5f05000a;

    public static int family_application = 0x5f05000b;

    public static int family_apply_auto_rejected_tip = 0x5f05000c;

    public static int family_apply_to_join = 0x5f05000d;

    public static int family_can_not_modify = 0x5f05000e;

    public static int family_capital_season_num = 0x5f05000f;

    public static int family_contribution = 0x5f050010;

    public static int family_cover = 0x5f050011;

    public static int family_create = 0x5f050012;

    public static int family_create_family_dialog_content = 0x5f050013;

    public static int family_create_family_dialog_title = 0x5f050014;

    public static int family_create_for_free = 0x5f050015;

    public static int family_create_requirement_tip = 0x5f050016;

    public static int family_create_with_coins = 0x5f050017;

    public static int family_daily = 0x5f050018;

    public static int family_default_message = 0x5f050019;

    public static int family_deleta_guide_tips = 0x5f05001a;

    public static int family_delete = 0x5f05001b;

    public static int family_detail_profile = 0x5f05001c;

    public static int family_detail_season_gift_giving = 0x5f05001d;

    public static int family_detail_season_ranking_text = 0x5f05001e;

    public static int family_detail_season_receive_gift = 0x5f05001f;

    public static int family_detail_season_room = 0x5f050020;

    public static int family_detail_task_exp_text = 0x5f050021;

    public static int family_duplicate_name = 0x5f050022;

    public static int family_edit = 0x5f050023;

    public static int family_expired = 0x5f050024;

    public static int family_family_square = 0x5f050025;

    public static int family_followed_users_num = 0x5f050026;

    public static int family_friend_family = 0x5f050027;

    public static int family_friend_num = 0x5f050028;

    public static int family_friends = 0x5f050029;

    public static int family_full_service_dominance_family = 0x5f05002a;

    public static int family_guide_join_family_tips = 0x5f05002b;

    public static int family_guide_join_family_title = 0x5f05002c;

    public static int family_hidden_reward_tip = 0x5f05002d;

    public static int family_invite_to_join = 0x5f05002e;

    public static int family_join_level_requirement = 0x5f05002f;

    public static int family_join_mode = 0x5f050030;

    public static int family_join_mode_free = 0x5f050031;

    public static int family_join_mode_owner_review = 0x5f050032;

    public static int family_join_need_review = 0x5f050033;

    public static int family_join_success = 0x5f050034;

    public static int family_level_limit = 0x5f050035;

    public static int family_level_limit_can_join = 0x5f050036;

    public static int family_medals = 0x5f050037;

    public static int family_member_limit = 0x5f050038;

    public static int family_member_list_followed = 0x5f050039;

    public static int family_member_list_search_hint = 0x5f05003a;

    public static int family_member_list_title = 0x5f05003b;

    public static int family_my_contribute_activity_score = 0x5f05003c;

    public static int family_my_contribute_other_score = 0x5f05003d;

    public static int family_my_contribute_received_gift_score = 0x5f05003e;

    public static int family_my_contribute_season_score = 0x5f05003f;

    public static int family_my_contribute_send_gift_score = 0x5f050040;

    public static int family_my_family = 0x5f050041;

    public static int family_name = 0x5f050042;

    public static int family_name_fill_tip = 0x5f050043;

    public static int family_need_join_to_see = 0x5f050044;

    public static int family_not_exist = 0x5f050045;

    public static int family_pass = 0x5f050046;

    public static int family_quit = 0x5f050047;

    public static int family_rank = 0x5f050048;

    public static int family_rank_count_label = 0x5f050049;

    public static int family_rank_me_empty = 0x5f05004a;

    public static int family_rank_reward_tab_title = 0x5f05004b;

    public static int family_rank_tab_title = 0x5f05004c;

    public static int family_rank_top = 0x5f05004d;

    public static int family_rank_top_to = 0x5f05004e;

    public static int family_rank_tree_day_label = 0x5f05004f;

    public static int family_rank_tree_remain_tips = 0x5f050050;

    public static int family_rejected = 0x5f050051;

    public static int family_reward_gift_num = 0x5f050052;

    public static int family_reward_list_exp_value = 0x5f050053;

    public static int family_reward_list_family_monthly_reward_tab = 0x5f050054;

    public static int family_reward_list_family_owner = 0x5f050055;

    public static int family_reward_list_family_points_tab = 0x5f050056;

    public static int family_reward_list_family_weekly_reward_tab = 0x5f050057;

    public static int family_reward_list_monthly = 0x5f050058;

    public static int family_reward_list_title = 0x5f050059;

    public static int family_reward_list_top_10_contribution = 0x5f05005a;

    public static int family_reward_list_weekly = 0x5f05005b;

    public static int family_reward_my = 0x5f05005c;

    public static int family_room = 0x5f05005d;

    public static int family_score = 0x5f05005e;

    public static int family_season = 0x5f05005f;

    public static int family_season_num = 0x5f050060;

    public static int family_season_reward = 0x5f050061;

    public static int family_season_stars = 0x5f050062;

    public static int family_square_family_all_reward = 0x5f050063;

    public static int family_square_family_reward_title = 0x5f050064;

    public static int family_square_weekly_tab = 0x5f050065;

    public static int family_tag = 0x5f050066;

    public static int family_tag_fill_tip = 0x5f050067;

    public static int family_task_get_exp_and_gift = 0x5f050068;

    public static int family_task_my_monthly_task = 0x5f050069;

    public static int family_task_next_month_level_family = 0x5f05006a;

    public static int family_task_this_month_exp = 0x5f05006b;

    public static int family_task_top_family = 0x5f05006c;

    public static int family_today_rank_1 = 0x5f05006d;

    public static int family_weekly_points = 0x5f05006e;

    public static int family_weekly_remuneration = 0x5f05006f;

    public static int family_weekly_reward = 0x5f050070;

    public static int family_weekly_reward_date = 0x5f050071;

    public static int family_weekly_reward_resource = 0x5f050072;

    public static int family_weekly_reward_tab_title = 0x5f050073;

    public static int family_weekly_reward_title = 0x5f050074;

    public static int family_weekly_title = 0x5f050075;

    public static int not_joining_the_family = 0x5f050076;

    public static int room_list_famile_label = 0x5f050077;

    public static int tag_family_member_list_guide = 0x5f050078;

    private string() {}
  }

  public static final class style {
    public static int FamilyAvatarStyle = 0x5f060000;

    public static int FamilyTabLayoutStyle = 0x5f060001;

    private style() {}
  }

  public static final class styleable {
    public static int[] FamilyTreeAvatar = { 0x5f010000, 0x5f010001, 0x5f010002, 0x5f010003, 0x5f010004, 0x5f010005 };

    public static int FamilyTreeAvatar_avatarHeight = 0;

    public static int FamilyTreeAvatar_avatarWidth = 1;

    public static int FamilyTreeAvatar_marginEnd = 2;

    public static int FamilyTreeAvatar_marginStart = 3;

    public static int FamilyTreeAvatar_marginTop = 4;

    public static int FamilyTreeAvatar_nameSize = 5;

    private styleable() {}
  }
}
