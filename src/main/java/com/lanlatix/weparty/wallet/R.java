package com.lanlatix.weparty.wallet;

public final class R {
  private R() {}

  public static final class drawable {
    public static int wallet_arrow_right_ic = 0x78010000;

    public static int wallet_base_coin_ic = 0x78010001;

    public static int wallet_coin_balance_bg = 0x78010002;

    public static int wallet_coin_deco_1_ic = 0x78010003;

    public static int wallet_coin_deco_2_ic = 0x78010004;

    public static int wallet_coin_detail_dialog_bg = 0x78010005;

    public static int wallet_coin_detail_info_ic = 0x78010006;

    public static int wallet_coin_dot_ic = 0x78010007;

    public static int wallet_coin_merchant_entry_bg = 0x78010008;

    public static int wallet_count_down_ic = 0x78010009;

    public static int wallet_daily_recharge_light_bg = 0x7801000a;

    public static int wallet_diamond_balance_bg = 0x7801000b;

    public static int wallet_diamond_deco_1_ic = 0x7801000c;

    public static int wallet_diamond_deco_2_ic = 0x7801000d;

    public static int wallet_diamond_dot_ic = 0x7801000e;

    public static int wallet_diamond_ic = 0x7801000f;

    public static int wallet_diamond_small_ic = 0x78010010;

    public static int wallet_event_giveaway_ic = 0x78010011;

    public static int wallet_first_charge_bonus_ic = 0x78010012;

    public static int wallet_fixed_bonus_ic = 0x78010013;

    public static int wallet_game_coins_balance_bg = 0x78010014;

    public static int wallet_game_coins_dot_ic = 0x78010015;

    public static int wallet_google_ic = 0x78010016;

    public static int wallet_google_recharge_title_bg = 0x78010017;

    public static int wallet_lucky_coin_ic = 0x78010018;

    public static int wallet_no_install_ic = 0x78010019;

    public static int wallet_order_history_ic = 0x7801001a;

    public static int wallet_purchase_coin_bg = 0x7801001b;

    public static int wallet_recharge_daily_bg = 0x7801001c;

    public static int wallet_recharge_daily_count_down_bg = 0x7801001d;

    public static int wallet_recharge_daily_item_no = 0x7801001e;

    public static int wallet_recharge_daily_item_taken = 0x7801001f;

    public static int wallet_recharge_daily_reward_bg = 0x78010020;

    public static int wallet_recharge_daily_reward_item_bg_available = 0x78010021;

    public static int wallet_recharge_daily_reward_item_bg_no = 0x78010022;

    public static int wallet_recharge_daily_reward_item_bg_taken = 0x78010023;

    public static int wallet_recharge_daily_task_progress = 0x78010024;

    public static int wallet_recharge_discount_ratio_bg = 0x78010025;

    public static int wallet_recharge_first_charge_ic = 0x78010026;

    public static int wallet_recharge_first_charge_rlt_ic = 0x78010027;

    public static int wallet_recharge_guide_bubble_bg = 0x78010028;

    public static int wallet_recharge_item_bg = 0x78010029;

    public static int wallet_recharge_points_ic = 0x7801002a;

    public static int wallet_recharge_receive_bg = 0x7801002b;

    public static int wallet_recharge_treasure_chest_bg = 0x7801002c;

    public static int wallet_svip_bonus_ic = 0x7801002d;

    private drawable() {}
  }

  public static final class id {
    public static int back = 0x78020000;

    public static int banner = 0x78020001;

    public static int bg = 0x78020002;

    public static int btn_check = 0x78020003;

    public static int btn_neglect = 0x78020004;

    public static int btn_recharge = 0x78020005;

    public static int cd_countDown = 0x78020006;

    public static int cl_balance = 0x78020007;

    public static int cl_content = 0x78020008;

    public static int cl_detail_info = 0x78020009;

    public static int cl_diamond_balance = 0x7802000a;

    public static int cl_game_coins_balance = 0x7802000b;

    public static int cl_google_recharge_title = 0x7802000c;

    public static int cl_lucky_coin_desc = 0x7802000d;

    public static int cl_lucky_coin_info = 0x7802000e;

    public static int cl_native_channel = 0x7802000f;

    public static int cl_order_info = 0x78020010;

    public static int cl_purchase_desc = 0x78020011;

    public static int cl_reason = 0x78020012;

    public static int cl_source = 0x78020013;

    public static int cl_top = 0x78020014;

    public static int common_tab_layout = 0x78020015;

    public static int content_bg = 0x78020016;

    public static int empty_error_view = 0x78020017;

    public static int fl_web_channel = 0x78020018;

    public static int history_view_page = 0x78020019;

    public static int iv_bg = 0x7802001a;

    public static int iv_bg_1 = 0x7802001b;

    public static int iv_coin = 0x7802001c;

    public static int iv_coin_detail_icon = 0x7802001d;

    public static int iv_diamond = 0x7802001e;

    public static int iv_event_giveaway_tips = 0x7802001f;

    public static int iv_faq = 0x78020020;

    public static int iv_gift = 0x78020021;

    public static int iv_good = 0x78020022;

    public static int iv_google_wallet = 0x78020023;

    public static int iv_history = 0x78020024;

    public static int iv_lucky_coin_icon = 0x78020025;

    public static int iv_recharge = 0x78020026;

    public static int iv_recharge_points_ic = 0x78020027;

    public static int iv_reward = 0x78020028;

    public static int iv_sender_avatar = 0x78020029;

    public static int layout_base_coin = 0x7802002a;

    public static int layout_coin_detail = 0x7802002b;

    public static int layout_event_giveaway = 0x7802002c;

    public static int layout_first_charge_bonus = 0x7802002d;

    public static int layout_fixed_bonus = 0x7802002e;

    public static int layout_ratio_bg = 0x7802002f;

    public static int layout_svip_bonus = 0x78020030;

    public static int line = 0x78020031;

    public static int line1 = 0x78020032;

    public static int line2 = 0x78020033;

    public static int list = 0x78020034;

    public static int ll_sender_gift_info = 0x78020035;

    public static int recharge_points_group = 0x78020036;

    public static int refresh_layout = 0x78020037;

    public static int reward_container = 0x78020038;

    public static int rv_diamond_list = 0x78020039;

    public static int rv_income = 0x7802003a;

    public static int rv_lucky_coins = 0x7802003b;

    public static int rv_recharge = 0x7802003c;

    public static int rv_recharge_list = 0x7802003d;

    public static int task_container = 0x7802003e;

    public static int task_gift = 0x7802003f;

    public static int task_list = 0x78020040;

    public static int task_node = 0x78020041;

    public static int task_progress = 0x78020042;

    public static int top_bar = 0x78020043;

    public static int tv_balance = 0x78020044;

    public static int tv_base_count = 0x78020045;

    public static int tv_coin_count = 0x78020046;

    public static int tv_coin_num = 0x78020047;

    public static int tv_count = 0x78020048;

    public static int tv_desc = 0x78020049;

    public static int tv_diamond_count = 0x7802004a;

    public static int tv_diamond_num = 0x7802004b;

    public static int tv_event_giveaway = 0x7802004c;

    public static int tv_faq_title = 0x7802004d;

    public static int tv_first_charge_bonus = 0x7802004e;

    public static int tv_first_recharge = 0x7802004f;

    public static int tv_fixed_bonus = 0x78020050;

    public static int tv_game_coins_count = 0x78020051;

    public static int tv_gift_count = 0x78020052;

    public static int tv_history_tip = 0x78020053;

    public static int tv_hour = 0x78020054;

    public static int tv_lucky_coin_balance = 0x78020055;

    public static int tv_lucky_coin_name = 0x78020056;

    public static int tv_lucky_coin_num = 0x78020057;

    public static int tv_min = 0x78020058;

    public static int tv_pay_channel = 0x78020059;

    public static int tv_pay_order_id = 0x7802005a;

    public static int tv_pay_order_number = 0x7802005b;

    public static int tv_promotion_add_count = 0x7802005c;

    public static int tv_purchase_desc = 0x7802005d;

    public static int tv_ratio = 0x7802005e;

    public static int tv_reason = 0x7802005f;

    public static int tv_receive = 0x78020060;

    public static int tv_recharge = 0x78020061;

    public static int tv_recharge_by = 0x78020062;

    public static int tv_recharge_count = 0x78020063;

    public static int tv_recharge_points = 0x78020064;

    public static int tv_recharge_points_title = 0x78020065;

    public static int tv_recharge_status = 0x78020066;

    public static int tv_record_time = 0x78020067;

    public static int tv_reward = 0x78020068;

    public static int tv_second = 0x78020069;

    public static int tv_source_desc = 0x7802006a;

    public static int tv_svip_bonus = 0x7802006b;

    public static int tv_time = 0x7802006c;

    public static int tv_title = 0x7802006d;

    public static int tv_total_count = 0x7802006e;

    public static int view_back_click_area = 0x7802006f;

    public static int view_count_down = 0x78020070;

    public static int view_faq_click_area = 0x78020071;

    public static int view_light = 0x78020072;

    public static int view_recharge_daily_task = 0x78020073;

    public static int wallet_view_page = 0x78020074;

    private id() {}
  }

  public static final class layout {
    public static int activity_google_wallet = 0x78030000;

    public static int activity_order_history = 0x78030001;

    public static int activity_wallet = 0x78030002;

    public static int fragment_coin = 0x78030003;

    public static int fragment_consumption_history = 0x78030004;

    public static int fragment_diamond = 0x78030005;

    public static int fragment_game_coin_consumption_history = 0x78030006;

    public static int fragment_game_coins = 0x78030007;

    public static int fragment_income_history = 0x78030008;

    public static int fragment_lucky_coins_history = 0x78030009;

    public static int fragment_recharge_history = 0x7803000a;

    public static int layout_consumption_history_item = 0x7803000b;

    public static int layout_diamond_error_empty = 0x7803000c;

    public static int layout_diamond_item = 0x7803000d;

    public static int layout_game_coins_consumption_history_item = 0x7803000e;

    public static int layout_game_coins_item = 0x7803000f;

    public static int layout_income_history_item = 0x78030010;

    public static int layout_lucky_coins_item = 0x78030011;

    public static int layout_order_history_error_empty = 0x78030012;

    public static int layout_purchase_coin_notify = 0x78030013;

    public static int layout_recharge_coin_detail_guide = 0x78030014;

    public static int layout_recharge_daily = 0x78030015;

    public static int layout_recharge_daily_item = 0x78030016;

    public static int layout_recharge_daily_reward_item = 0x78030017;

    public static int layout_recharge_daily_task_list = 0x78030018;

    public static int layout_recharge_error_empty = 0x78030019;

    public static int layout_recharge_history_coin_detail = 0x7803001a;

    public static int layout_recharge_history_item = 0x7803001b;

    public static int layout_recharge_item = 0x7803001c;

    public static int layout_wallet_recharge_daily_count_down = 0x7803001d;

    public static int popup_recharge_coin_detail = 0x7803001e;

    private layout() {}
  }

  public static final class string {
    public static int wallet_buy_fail = 0x78050000;

    public static int wallet_buy_fail_with_reason = 0x78050001;

    public static int wallet_buy_pending = 0x78050002;

    public static int wallet_buy_success = 0x78050003;

    public static int wallet_coin = 0x78050004;

    public static int wallet_coin_balance = 0x78050005;

    public static int wallet_coin_purchase_news = 0x78050006;

    public static int wallet_coins_from_official = 0x78050007;

    public static int wallet_consumption = 0x78050008;

    public static int wallet_consumption_history_tip = 0x78050009;

    public static int wallet_cost = 0x7805000a;

    public static int wallet_diamond = 0x7805000b;

    public static int wallet_diamond_balance = 0x7805000c;

    public static int wallet_diamond_tip = 0x7805000d;

    public static int wallet_exchange = 0x7805000e;

    public static int wallet_exchange_confirm_tip = 0x7805000f;

    public static int wallet_faq = 0x78050010;

    public static int wallet_first_recharge = 0x78050011;

    public static int wallet_game_coins = 0x78050012;

    public static int wallet_game_coins_balance = 0x78050013;

    public static int wallet_game_coins_exchange_confirm_tip = 0x78050014;

    public static int wallet_game_coins_tip = 0x78050015;

    public static int wallet_gold_coin_not_enough_dialog_msg = 0x78050016;

    public static int wallet_google_wallet = 0x78050017;

    public static int wallet_history = 0x78050018;

    public static int wallet_history_tip = 0x78050019;

    public static int wallet_lucky_coins_balance = 0x7805001a;

    public static int wallet_no_install_google = 0x7805001b;

    public static int wallet_no_product = 0x7805001c;

    public static int wallet_order_id = 0x7805001d;

    public static int wallet_order_number = 0x7805001e;

    public static int wallet_pay_failed = 0x7805001f;

    public static int wallet_pending_tip = 0x78050020;

    public static int wallet_purchase = 0x78050021;

    public static int wallet_reason = 0x78050022;

    public static int wallet_recharge = 0x78050023;

    public static int wallet_recharge_base_coin = 0x78050024;

    public static int wallet_recharge_btn_text = 0x78050025;

    public static int wallet_recharge_by = 0x78050026;

    public static int wallet_recharge_coin_detail_guide_tip = 0x78050027;

    public static int wallet_recharge_coin_detail_total = 0x78050028;

    public static int wallet_recharge_event_giveaway = 0x78050029;

    public static int wallet_recharge_first_charge_bonus = 0x7805002a;

    public static int wallet_recharge_fixed_bonus = 0x7805002b;

    public static int wallet_recharge_for_others = 0x7805002c;

    public static int wallet_recharge_from_others = 0x7805002d;

    public static int wallet_recharge_recharge_num_now = 0x7805002e;

    public static int wallet_recharge_recharge_points = 0x7805002f;

    public static int wallet_recharge_reward_title = 0x78050030;

    public static int wallet_recharge_svip_bonus = 0x78050031;

    public static int wallet_user_cancel = 0x78050032;

    public static int wallet_verify_fail = 0x78050033;

    public static int wallet_wait_for_pay = 0x78050034;

    private string() {}
  }
}
