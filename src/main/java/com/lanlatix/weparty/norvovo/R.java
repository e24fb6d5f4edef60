package com.lanlatix.weparty.norvovo;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int betting_pk_avatar_in_anim = 0x59010000;

    public static int betting_pk_avatar_out_anim = 0x59010001;
  }

  public static final class attr {
    private attr() {}

    public static int showIndicator = 0x59020000;

    public static int slopeOffset = 0x59020001;
  }

  public static final class drawable {
    private drawable() {}

    public static int betting_pk_add_bet_ic = 0x59030000;

    public static int betting_pk_add_bet_info_ic = 0x59030001;

    public static int betting_pk_alert_content_bg = 0x59030002;

    public static int betting_pk_alert_dialog_bg = 0x59030003;

    public static int betting_pk_alert_dialog_top_ic = 0x59030004;

    public static int betting_pk_bet_info_item_bg = 0x59030005;

    public static int betting_pk_bet_info_item_bottom_ic = 0x59030006;

    public static int betting_pk_bet_info_item_days_bg = 0x59030007;

    public static int betting_pk_bet_info_item_shadow = 0x59030008;

    public static int betting_pk_betting_info_item_count_bg = 0x59030009;

    public static int betting_pk_blue_button_bg = 0x5903000a;

    public static int betting_pk_cancel_btn = 0x5903000b;

    public static int betting_pk_cancel_btn_bg = 0x5903000c;

    public static int betting_pk_challenge_btn = 0x5903000d;

    public static int betting_pk_confirm_btn = 0x5903000e;

    public static int betting_pk_content_bg = 0x5903000f;

    public static int betting_pk_content_top_left_ic = 0x59030010;

    public static int betting_pk_content_top_right_ic = 0x59030011;

    public static int betting_pk_count_down_ic = 0x59030012;

    public static int betting_pk_count_down_title_bg = 0x59030013;

    public static int betting_pk_dialog_title_ic = 0x59030014;

    public static int betting_pk_draw_title_ic = 0x59030015;

    public static int betting_pk_duration_select_bg = 0x59030016;

    public static int betting_pk_duration_unselect_bg = 0x59030017;

    public static int betting_pk_entrance_bg = 0x59030018;

    public static int betting_pk_entrance_go_ic = 0x59030019;

    public static int betting_pk_go_profile_ic = 0x5903001a;

    public static int betting_pk_go_room_ic = 0x5903001b;

    public static int betting_pk_gray_button_bg = 0x5903001c;

    public static int betting_pk_left_draw_ic = 0x5903001d;

    public static int betting_pk_left_lose_ic = 0x5903001e;

    public static int betting_pk_left_win_ic = 0x5903001f;

    public static int betting_pk_left_win_result_bg = 0x59030020;

    public static int betting_pk_left_win_result_expand_bg = 0x59030021;

    public static int betting_pk_list_bg = 0x59030022;

    public static int betting_pk_lose_title_ic = 0x59030023;

    public static int betting_pk_my_content_bg = 0x59030024;

    public static int betting_pk_my_content_top_bg = 0x59030025;

    public static int betting_pk_my_pk_bg = 0x59030026;

    public static int betting_pk_my_pk_info_bg = 0x59030027;

    public static int betting_pk_my_pk_title_bg = 0x59030028;

    public static int betting_pk_pking_bg = 0x59030029;

    public static int betting_pk_pking_expand_bg = 0x5903002a;

    public static int betting_pk_progress_highlight_ic = 0x5903002b;

    public static int betting_pk_record_ic = 0x5903002c;

    public static int betting_pk_red_button_bg = 0x5903002d;

    public static int betting_pk_result_calendar_ic = 0x5903002e;

    public static int betting_pk_right_draw_ic = 0x5903002f;

    public static int betting_pk_right_lose_ic = 0x59030030;

    public static int betting_pk_right_win_ic = 0x59030031;

    public static int betting_pk_right_win_result_bg = 0x59030032;

    public static int betting_pk_right_win_result_expand_bg = 0x59030033;

    public static int betting_pk_room_entrance_collapse_bg = 0x59030034;

    public static int betting_pk_room_entrance_collespse_ic = 0x59030035;

    public static int betting_pk_room_entrance_small_bg = 0x59030036;

    public static int betting_pk_rule_bg = 0x59030037;

    public static int betting_pk_rule_ic = 0x59030038;

    public static int betting_pk_rule_title_bg = 0x59030039;

    public static int betting_pk_tab_bg = 0x5903003a;

    public static int betting_pk_tab_line_ic = 0x5903003b;

    public static int betting_pk_tab_selected_bg = 0x5903003c;

    public static int betting_pk_time_left_decor = 0x5903003d;

    public static int betting_pk_time_right_decor = 0x5903003e;

    public static int betting_pk_title_ic = 0x5903003f;

    public static int betting_pk_vs_ic = 0x59030040;

    public static int betting_pk_waiting_bg = 0x59030041;

    public static int betting_pk_waiting_expand_bg = 0x59030042;

    public static int betting_pk_waiting_ic = 0x59030043;

    public static int betting_pk_win_title_ic = 0x59030044;
  }

  public static final class id {
    private id() {}

    public static int anim_bg = 0x59040000;

    public static int anim_title = 0x59040001;

    public static int anim_vs = 0x59040002;

    public static int avatar1 = 0x59040003;

    public static int avatar2 = 0x59040004;

    public static int barrier_avatar_bottom = 0x59040005;

    public static int barrier_right = 0x59040006;

    public static int barrier_top_bottom = 0x59040007;

    public static int centerView = 0x59040008;

    public static int cl_accept_challenge = 0x59040009;

    public static int cl_add_bet = 0x5904000a;

    public static int cl_add_bet_info = 0x5904000b;

    public static int cl_bet_info = 0x5904000c;

    public static int cl_bottom_btn = 0x5904000d;

    public static int cl_collapse = 0x5904000e;

    public static int cl_container = 0x5904000f;

    public static int cl_content = 0x59040010;

    public static int cl_count_down = 0x59040011;

    public static int cl_duration = 0x59040012;

    public static int cl_expand = 0x59040013;

    public static int cl_go_profile = 0x59040014;

    public static int cl_go_room = 0x59040015;

    public static int cl_invite = 0x59040016;

    public static int cl_my_bet = 0x59040017;

    public static int cl_my_info = 0x59040018;

    public static int cl_other_bet = 0x59040019;

    public static int cl_other_info = 0x5904001a;

    public static int cl_pk_status = 0x5904001b;

    public static int cl_top = 0x5904001c;

    public static int fl_content = 0x5904001d;

    public static int iv_add_bet = 0x5904001e;

    public static int iv_bg = 0x5904001f;

    public static int iv_close = 0x59040020;

    public static int iv_collapse = 0x59040021;

    public static int iv_collapse_left = 0x59040022;

    public static int iv_collapse_right = 0x59040023;

    public static int iv_count_down = 0x59040024;

    public static int iv_go = 0x59040025;

    public static int iv_go_profile = 0x59040026;

    public static int iv_go_room = 0x59040027;

    public static int iv_high_light_left = 0x59040028;

    public static int iv_high_light_right = 0x59040029;

    public static int iv_img = 0x5904002a;

    public static int iv_invite = 0x5904002b;

    public static int iv_left = 0x5904002c;

    public static int iv_left_result = 0x5904002d;

    public static int iv_my_avatar = 0x5904002e;

    public static int iv_other_avatar = 0x5904002f;

    public static int iv_owner = 0x59040030;

    public static int iv_record = 0x59040031;

    public static int iv_result_calendar = 0x59040032;

    public static int iv_right = 0x59040033;

    public static int iv_right_result = 0x59040034;

    public static int iv_rule = 0x59040035;

    public static int iv_shadow = 0x59040036;

    public static int iv_title = 0x59040037;

    public static int iv_title_bg = 0x59040038;

    public static int iv_top_left = 0x59040039;

    public static int iv_top_right = 0x5904003a;

    public static int iv_vs = 0x5904003b;

    public static int iv_waiting = 0x5904003c;

    public static int refresh_layout = 0x5904003d;

    public static int rv_bet_items = 0x5904003e;

    public static int rv_bet_items_left = 0x5904003f;

    public static int rv_bet_items_right = 0x59040040;

    public static int rv_bets = 0x59040041;

    public static int rv_my_bet = 0x59040042;

    public static int rv_other_bet = 0x59040043;

    public static int rv_pk = 0x59040044;

    public static int rv_record = 0x59040045;

    public static int rv_result = 0x59040046;

    public static int rv_status = 0x59040047;

    public static int space_content_top = 0x59040048;

    public static int space_top = 0x59040049;

    public static int sv_content = 0x5904004a;

    public static int svga_bg = 0x5904004b;

    public static int svga_indicator = 0x5904004c;

    public static int tab = 0x5904004d;

    public static int tv_10_min = 0x5904004e;

    public static int tv_60_min = 0x5904004f;

    public static int tv_accept = 0x59040050;

    public static int tv_add_bet = 0x59040051;

    public static int tv_add_bet_tips = 0x59040052;

    public static int tv_cancel = 0x59040053;

    public static int tv_cancel_btn = 0x59040054;

    public static int tv_challenge = 0x59040055;

    public static int tv_challenge_title = 0x59040056;

    public static int tv_collapse_count_down = 0x59040057;

    public static int tv_confirm = 0x59040058;

    public static int tv_count = 0x59040059;

    public static int tv_count_down = 0x5904005a;

    public static int tv_desc = 0x5904005b;

    public static int tv_duration = 0x5904005c;

    public static int tv_id = 0x5904005d;

    public static int tv_id_left = 0x5904005e;

    public static int tv_id_right = 0x5904005f;

    public static int tv_invite = 0x59040060;

    public static int tv_left_btn = 0x59040061;

    public static int tv_left_value = 0x59040062;

    public static int tv_my_bet = 0x59040063;

    public static int tv_my_name = 0x59040064;

    public static int tv_my_pk = 0x59040065;

    public static int tv_name = 0x59040066;

    public static int tv_name_left = 0x59040067;

    public static int tv_name_right = 0x59040068;

    public static int tv_other_bet = 0x59040069;

    public static int tv_other_name = 0x5904006a;

    public static int tv_refuse = 0x5904006b;

    public static int tv_remain_time = 0x5904006c;

    public static int tv_right_btn = 0x5904006d;

    public static int tv_right_value = 0x5904006e;

    public static int tv_tab = 0x5904006f;

    public static int tv_time = 0x59040070;

    public static int tv_tips = 0x59040071;

    public static int tv_title = 0x59040072;

    public static int tv_waiting = 0x59040073;

    public static int v_avatar_1 = 0x59040074;

    public static int v_avatar_2 = 0x59040075;

    public static int v_avatar_switcher = 0x59040076;

    public static int v_bet_items_bottom = 0x59040077;

    public static int v_betting_pk_entrance = 0x59040078;

    public static int v_bg_bottom = 0x59040079;

    public static int v_bg_top = 0x5904007a;

    public static int v_center_line = 0x5904007b;

    public static int v_collapse_bg = 0x5904007c;

    public static int v_collapse_click = 0x5904007d;

    public static int v_content_bottom = 0x5904007e;

    public static int v_error_empty = 0x5904007f;

    public static int v_go = 0x59040080;

    public static int v_guide_line_top = 0x59040081;

    public static int v_left = 0x59040082;

    public static int v_line = 0x59040083;

    public static int v_progress = 0x59040084;

    public static int v_right = 0x59040085;

    public static int v_stub_top = 0x59040086;

    public static int v_tab_bg = 0x59040087;

    public static int v_top = 0x59040088;

    public static int vp_pk = 0x59040089;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_betting_pk = 0x59050000;

    public static int dialog_betting_pk_accept_challenge = 0x59050001;

    public static int dialog_betting_pk_click_avatar = 0x59050002;

    public static int dialog_betting_pk_invite = 0x59050003;

    public static int dialog_betting_pk_other_result = 0x59050004;

    public static int dialog_betting_pk_record = 0x59050005;

    public static int dialog_betting_pk_result = 0x59050006;

    public static int dialog_betting_pk_rule = 0x59050007;

    public static int dialog_betting_pk_win_result = 0x59050008;

    public static int dialog_common_betting_pk = 0x59050009;

    public static int dialog_my_betting_pk = 0x5905000a;

    public static int fragment_betting_pk_list = 0x5905000b;

    public static int layout_betting_pk_add_bet_info_item = 0x5905000c;

    public static int layout_betting_pk_avatar_switcher = 0x5905000d;

    public static int layout_betting_pk_bet_info_item = 0x5905000e;

    public static int layout_betting_pk_challenge_confirm = 0x5905000f;

    public static int layout_betting_pk_entrance_view = 0x59050010;

    public static int layout_betting_pk_item_pking = 0x59050011;

    public static int layout_betting_pk_item_result = 0x59050012;

    public static int layout_betting_pk_item_time = 0x59050013;

    public static int layout_betting_pk_item_waiting = 0x59050014;

    public static int layout_betting_pk_op_bet_info = 0x59050015;

    public static int layout_betting_pk_progress_view = 0x59050016;

    public static int layout_betting_pk_room_entrance_view = 0x59050017;

    public static int tab_betting_pk_item = 0x59050018;
  }

  public static final class string {
    private string() {}

    public static int betting_in_pk = 0x59060000;

    public static int betting_pk_accept_challenge_title = 0x59060001;

    public static int betting_pk_add_bet_title = 0x59060002;

    public static int betting_pk_cancel_pk = 0x59060003;

    public static int betting_pk_challenge = 0x59060004;

    public static int betting_pk_current_no_pk_info = 0x59060005;

    public static int betting_pk_duration = 0x59060006;

    public static int betting_pk_duration_min = 0x59060007;

    public static int betting_pk_go_profile_title = 0x59060008;

    public static int betting_pk_go_room_title = 0x59060009;

    public static int betting_pk_invite_desc = 0x5906000a;

    public static int betting_pk_invite_other = 0x5906000b;

    public static int betting_pk_my_bet_title = 0x5906000c;

    public static int betting_pk_my_pk = 0x5906000d;

    public static int betting_pk_op_disable = 0x5906000e;

    public static int betting_pk_other_add_bet_desc = 0x5906000f;

    public static int betting_pk_other_bet_title = 0x59060010;

    public static int betting_pk_owner_add_bet_desc = 0x59060011;

    public static int betting_pk_owner_add_bet_title = 0x59060012;

    public static int betting_pk_owner_add_bet_title_tips = 0x59060013;

    public static int betting_pk_random_match = 0x59060014;

    public static int betting_pk_record = 0x59060015;

    public static int betting_pk_result = 0x59060016;

    public static int betting_pk_select_op_title = 0x59060017;

    public static int betting_pk_wait = 0x59060018;

    public static int betting_pk_your_bet = 0x59060019;
  }

  public static final class styleable {
    private styleable() {}

    public static int NorvoVoProgressView_showIndicator = 0;

    public static int NorvoVoProgressView_slopeOffset = 1;

    public static int[] NorvoVoProgressView = {
      0x59020000, 0x59020001
    };
  }
}
