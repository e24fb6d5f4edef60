package com.lanlatix.weparty.rank;

public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static int layoutId = 1962999808;
  }

  public static final class drawable {

    private drawable() {}

    public static int game_star_ic = 1963065344;

    public static int rank_back_white_ic = 1963065345;

    public static int rank_car_bg = 1963065346;

    public static int rank_car_bottom = 1963065347;

    public static int rank_car_top = 1963065348;

    public static int rank_countdown_start_ic = 1963065349;

    public static int rank_diamond_ic = 1963065350;

    public static int rank_game_avatar_border2 = 1963065351;

    public static int rank_game_bg = 1963065352;

    public static int rank_game_bottom = 1963065353;

    public static int rank_game_item_avatar_stroke = 1963065354;

    public static int rank_game_item_bg = 1963065355;

    public static int rank_game_label_1 = 1963065356;

    public static int rank_game_label_2 = 1963065357;

    public static int rank_game_label_3 = 1963065358;

    public static int rank_game_label_4 = 1963065359;

    public static int rank_game_label_5 = 1963065360;

    public static int rank_game_label_6 = 1963065361;

    public static int rank_game_level_6_bg = 1963065362;

    public static int rank_game_level_6_icon = 1963065363;

    public static int rank_game_second_label = 1963065364;

    public static int rank_game_third_label = 1963065365;

    public static int rank_game_top = 1963065366;

    public static int rank_lion_bg = 1963065367;

    public static int rank_lion_bottom = 1963065368;

    public static int rank_lion_top = 1963065369;

    public static int rank_lucky_game_reward = 1963065370;

    public static int rank_reward_gift_bg = 1963065371;

    public static int rank_reward_item_detail_bg = 1963065372;

    public static int rank_reward_item_detail_reward_count_bg = 1963065373;

    public static int rank_reward_item_title_bg = 1963065374;

    public static int rank_reward_party_bg = 1963065375;

    public static int rank_reward_star_bg = 1963065376;

    public static int rank_reward_time_bg = 1963065377;

    public static int rank_reward_time_ic = 1963065378;

    public static int rank_right1_topgifter = 1963065379;

    public static int rank_right1_topparty = 1963065380;

    public static int rank_right1_topstar = 1963065381;

    public static int rank_rose_bg = 1963065382;

    public static int rank_rose_bottom = 1963065383;

    public static int rank_rose_top = 1963065384;

    public static int rank_rv_border = 1963065385;

    public static int rank_time_layout_bg = 1963065386;

    public static int rank_time_tab_bg = 1963065387;

    public static int rank_top5_bottom_desc_1 = 1963065388;

    public static int rank_top5_bottom_desc_2 = 1963065389;

    public static int rank_top5_bottom_desc_3 = 1963065390;

    public static int rank_top5_bottom_desc_4 = 1963065391;

    public static int rank_top5_title_bg = 1963065392;

    public static int rank_top5_title_left = 1963065393;

    public static int rank_top5_title_right = 1963065394;

    public static int rank_top_gift_avatar_holder_ic = 1963065395;

    public static int rank_top_gift_bg_1 = 1963065396;

    public static int rank_top_left_bg = 1963065397;

    public static int rank_top_one_coins_bg = 1963065398;

    public static int rank_top_party_avatar_holder_ic = 1963065399;

    public static int rank_top_party_bg_1 = 1963065400;

    public static int rank_top_right_bg = 1963065401;

    public static int rank_top_star_avatar_holder_ic = 1963065402;

    public static int rank_top_star_bg_1 = 1963065403;

    public static int rank_wealth_help_ic = 1963065404;

    public static int rank_wealth_honor_btn_gold_bg = 1963065405;

    public static int rank_wealth_honor_btn_gray_bg = 1963065406;

    public static int rank_wealth_honor_mystery_tag_bg = 1963065407;

    public static int rank_wealth_honor_mystery_tag_ic = 1963065408;

    public static int rank_wealth_honor_palace_bg = 1963065409;

    public static int rank_wealth_honor_palace_top1_bg = 1963065410;

    public static int rank_wealth_honor_palace_top2_bg = 1963065411;

    public static int rank_wealth_honor_palace_top3_bg = 1963065412;

    public static int rank_wealth_honor_palace_top_flag_bg = 1963065413;

    public static int rank_wealth_honor_palace_top_sign_bg = 1963065414;

    public static int rank_wealth_honor_remark_bg = 1963065415;

    public static int rank_wealth_honor_remark_edit_bg = 1963065416;

    public static int rank_wealth_honor_remark_edit_ic = 1963065417;

    public static int rank_wealth_honor_remark_name_bg = 1963065418;

    public static int rank_wealth_honor_remark_quotes_ic = 1963065419;

    public static int rank_wealth_honor_remark_zoom_ic = 1963065420;

    public static int rank_wealth_honor_rule_bg = 1963065421;

    public static int rank_wealth_honor_tab_bg = 1963065422;

    public static int rank_wealth_honor_tab_item_bg = 1963065423;

    public static int rank_wealth_honor_top_divider_ic = 1963065424;

    public static int rank_wealth_honor_top_like_ic = 1963065425;

    public static int rank_wealth_honor_top_like_normal_ic = 1963065426;

    public static int rank_wealth_honor_top_like_selected_ic = 1963065427;

    public static int rank_wealth_left_arrow_ic = 1963065428;

    public static int rank_wealth_share_ic = 1963065429;

    public static int room_member_contrib_frame_top1 = 1963065430;

    public static int room_member_contrib_frame_top2 = 1963065431;

    public static int room_member_contrib_frame_top3 = 1963065432;

    public static int room_member_contrib_gift_btn = 1963065433;

    public static int room_member_contrib_gift_btn_1 = 1963065434;

    public static int room_member_contrib_rank_item_bg = 1963065435;

    public static int room_member_contrib_rank_scroll_mask = 1963065436;

    public static int room_member_contrib_ranking_exp_bg = 1963065437;

    public static int room_member_contrib_ranking_tab_selected_bg = 1963065438;

    public static int room_member_contrib_ranking_tabs_bg = 1963065439;

    public static int room_member_contrib_ranking_top3_bg = 1963065440;

    public static int user_level_rank_avatar_frame = 1963065441;

    public static int user_level_rank_header_bg = 1963065442;

    public static int user_level_rank_header_title_ic = 1963065443;

    public static int user_level_rank_list_bg = 1963065444;

    public static int user_level_rank_list_item_bg = 1963065445;

    public static int user_level_rank_list_item_bg_mine = 1963065446;

    public static int user_level_rank_my_level_bg = 1963065447;

    public static int user_level_rank_scroll_mask_bottom = 1963065448;

    public static int user_level_rank_scroll_mask_top = 1963065449;

    public static int user_level_rank_signature_edit_ic = 1963065450;

    public static int user_level_rank_top1_bg = 1963065451;

    public static int user_level_rank_top2_bg = 1963065452;

    public static int user_level_rank_top3_bg = 1963065453;

    public static int wealth_honor_rank_country_flag_gradient_stroke = 1963065454;

    public static int wealth_honor_recharge_rank_amount_hide_ic = 1963065455;

    public static int wealth_honor_recharge_rank_amount_show_ic = 1963065456;

    public static int wealth_honor_recharge_rank_header_bg = 1963065457;

    public static int wealth_honor_recharge_rank_header_title_ic = 1963065458;

    public static int wealth_honor_recharge_rank_list_bg = 1963065459;

    public static int wealth_honor_recharge_rank_list_item_avatar_bg = 1963065460;

    public static int wealth_honor_recharge_rank_list_item_bg = 1963065461;

    public static int wealth_honor_recharge_rank_list_item_bg_mine = 1963065462;

    public static int wealth_honor_recharge_rank_my_avatar_frame = 1963065463;

    public static int wealth_honor_recharge_rank_my_recharge_bg = 1963065464;

    public static int wealth_honor_recharge_rank_scroll_mask_bottom = 1963065465;

    public static int wealth_honor_recharge_rank_scroll_mask_top = 1963065466;

    public static int wealth_honor_recharge_rank_signature_edit_ic = 1963065467;

    public static int wealth_honor_recharge_rank_top1_bg = 1963065468;

    public static int wealth_honor_recharge_rank_top2_bg = 1963065469;

    public static int wealth_honor_recharge_rank_top3_bg = 1963065470;

    public static int wealth_honor_reward_item_bg = 1963065471;

    public static int wealth_honor_reward_item_deco_left = 1963065472;

    public static int wealth_honor_reward_item_more_arrow_ic = 1963065473;

    public static int wealth_honor_reward_item_supporter_count_bg = 1963065474;

    public static int wealth_honor_reward_item_title_bg = 1963065475;

    public static int wealth_honor_reward_item_title_bg_level_6 = 1963065476;

    public static int wealth_honor_reward_item_title_bg_level_7 = 1963065477;

    public static int wealth_honor_reward_item_title_bg_level_8 = 1963065478;

    public static int wealth_honor_reward_list_bg_level_6 = 1963065479;

    public static int wealth_honor_reward_list_bg_level_7 = 1963065480;

    public static int wealth_honor_reward_list_bg_level_8 = 1963065481;

    public static int wealth_honor_reward_list_border = 1963065482;

    public static int wealth_honor_reward_list_item_bg = 1963065483;

    public static int wealth_honor_reward_list_item_bg_long = 1963065484;

    public static int wealth_honor_reward_preview_bg = 1963065485;

    public static int wealth_honor_reward_preview_prev_ic = 1963065486;

    public static int wealth_honor_reward_supporter_list_bg = 1963065487;

    public static int wealth_honor_reward_supporter_list_item_bg = 1963065488;

    public static int wealth_honor_reward_tip_bg = 1963065489;

    public static int wealth_honor_reward_title_ic = 1963065490;

    public static int wealth_honor_reward_top_bg = 1963065491;
  }

  public static final class id {

    private id() {}

    public static int aiv_start_ic = 1963130880;

    public static int appBarLayout = 1963130881;

    public static int app_bar_layout = 1963130882;

    public static int av_1 = 1963130883;

    public static int av_2 = 1963130884;

    public static int av_3 = 1963130885;

    public static int av_avatar = 1963130886;

    public static int av_my_avatar = 1963130887;

    public static int av_top1 = 1963130888;

    public static int av_top2 = 1963130889;

    public static int av_top3 = 1963130890;

    public static int barrier_my_name_start = 1963130891;

    public static int barrier_name_end = 1963130892;

    public static int barrier_top_bar = 1963130893;

    public static int cl_avatar = 1963130894;

    public static int cl_content = 1963130895;

    public static int cl_label = 1963130896;

    public static int cl_my_rank = 1963130897;

    public static int cl_my_recharge = 1963130898;

    public static int cl_my_recharge_text = 1963130899;

    public static int cl_my_signature = 1963130900;

    public static int cl_rank = 1963130901;

    public static int cl_rank_boom_bg = 1963130902;

    public static int cl_reward = 1963130903;

    public static int cl_reward_list = 1963130904;

    public static int cl_time_count_down = 1963130905;

    public static int cl_title = 1963130906;

    public static int cl_top1 = 1963130907;

    public static int cl_top5_title = 1963130908;

    public static int cl_top_bar = 1963130909;

    public static int cl_top_three = 1963130910;

    public static int edit_text = 1963130911;

    public static int empty_error_view = 1963130912;

    public static int fl_share_channel = 1963130913;

    public static int group_other_mystery = 1963130914;

    public static int gtv_mark = 1963130915;

    public static int iv_avatar = 1963130916;

    public static int iv_avatar_1 = 1963130917;

    public static int iv_avatar_2 = 1963130918;

    public static int iv_avatar_3 = 1963130919;

    public static int iv_avatar_bg = 1963130920;

    public static int iv_avatar_bg_2 = 1963130921;

    public static int iv_avatar_bg_3 = 1963130922;

    public static int iv_avatar_border_1 = 1963130923;

    public static int iv_avatar_border_2 = 1963130924;

    public static int iv_avatar_border_3 = 1963130925;

    public static int iv_avatar_frame = 1963130926;

    public static int iv_back = 1963130927;

    public static int iv_bg = 1963130928;

    public static int iv_cancel = 1963130929;

    public static int iv_default_label = 1963130930;

    public static int iv_divider = 1963130931;

    public static int iv_edit = 1963130932;

    public static int iv_end_ic = 1963130933;

    public static int iv_flag = 1963130934;

    public static int iv_flag_bg = 1963130935;

    public static int iv_game_bg = 1963130936;

    public static int iv_game_ic_1 = 1963130937;

    public static int iv_game_ic_2 = 1963130938;

    public static int iv_game_ic_3 = 1963130939;

    public static int iv_game_label = 1963130940;

    public static int iv_gift = 1963130941;

    public static int iv_help = 1963130942;

    public static int iv_level_icon = 1963130943;

    public static int iv_like = 1963130944;

    public static int iv_my_recharge_amount_visible = 1963130945;

    public static int iv_my_signature_edit = 1963130946;

    public static int iv_mystery = 1963130947;

    public static int iv_nameplate = 1963130948;

    public static int iv_national_flag = 1963130949;

    public static int iv_national_flag_1 = 1963130950;

    public static int iv_national_flag_2 = 1963130951;

    public static int iv_national_flag_3 = 1963130952;

    public static int iv_next = 1963130953;

    public static int iv_prev = 1963130954;

    public static int iv_rank_bg = 1963130955;

    public static int iv_rank_bottom_location_display = 1963130956;

    public static int iv_rank_bottom_location_display_left = 1963130957;

    public static int iv_rank_bottom_location_display_right = 1963130958;

    public static int iv_rank_calendar = 1963130959;

    public static int iv_rank_reward = 1963130960;

    public static int iv_remark_ic = 1963130961;

    public static int iv_reward = 1963130962;

    public static int iv_reward_time = 1963130963;

    public static int iv_save = 1963130964;

    public static int iv_share = 1963130965;

    public static int iv_sign = 1963130966;

    public static int iv_sign_bg = 1963130967;

    public static int iv_star_icon = 1963130968;

    public static int iv_start_ic = 1963130969;

    public static int iv_title = 1963130970;

    public static int iv_vip_tag = 1963130971;

    public static int iv_vip_tag_1 = 1963130972;

    public static int iv_vip_tag_2 = 1963130973;

    public static int iv_vip_tag_3 = 1963130974;

    public static int iv_zoom = 1963130975;

    public static int layout_1 = 1963130976;

    public static int layout_2 = 1963130977;

    public static int layout_3 = 1963130978;

    public static int layout_exp = 1963130979;

    public static int layout_game_top_three = 1963130980;

    public static int layout_my_game_rank = 1963130981;

    public static int layout_my_rank = 1963130982;

    public static int layout_rank_game_item = 1963130983;

    public static int layout_rank_item = 1963130984;

    public static int layout_top_five_bottom_topgifters = 1963130985;

    public static int layout_top_five_bottom_topparty = 1963130986;

    public static int layout_top_five_mid = 1963130987;

    public static int layout_top_three = 1963130988;

    public static int layout_tops = 1963130989;

    public static int left_content_baseline = 1963130990;

    public static int live_mark = 1963130991;

    public static int live_mark_1 = 1963130992;

    public static int live_mark_2 = 1963130993;

    public static int live_mark_3 = 1963130994;

    public static int ll_content = 1963130995;

    public static int nick_layout_1 = 1963130996;

    public static int nick_layout_2 = 1963130997;

    public static int nick_layout_3 = 1963130998;

    public static int niv_avatar = 1963130999;

    public static int niv_country_flag = 1963131000;

    public static int niv_nameplate = 1963131001;

    public static int niv_reward = 1963131002;

    public static int niv_reward_icon = 1963131003;

    public static int niv_signature = 1963131004;

    public static int niv_top1_country_flag = 1963131005;

    public static int niv_top2_country_flag = 1963131006;

    public static int niv_top3_country_flag = 1963131007;

    public static int niv_top_bg = 1963131008;

    public static int rank_root = 1963131009;

    public static int rank_transition_top_iv = 1963131010;

    public static int refresh_layout = 1963131011;

    public static int rv_content = 1963131012;

    public static int rv_honor_reward = 1963131013;

    public static int rv_rank = 1963131014;

    public static int rv_rank_list = 1963131015;

    public static int rv_reward = 1963131016;

    public static int rv_reward_list = 1963131017;

    public static int rv_supporter_list = 1963131018;

    public static int share_content = 1963131019;

    public static int space_top = 1963131020;

    public static int svip_level_view = 1963131021;

    public static int svip_level_view_1 = 1963131022;

    public static int svip_level_view_2 = 1963131023;

    public static int svip_level_view_3 = 1963131024;

    public static int tab_layout = 1963131025;

    public static int tab_layout_time = 1963131026;

    public static int tab_title = 1963131027;

    public static int time_tab_bg = 1963131028;

    public static int time_tab_layout = 1963131029;

    public static int tl_reward_preview = 1963131030;

    public static int tl_tab = 1963131031;

    public static int top_bar = 1963131032;

    public static int top_bar_bottom_line = 1963131033;

    public static int top_bar_top_line = 1963131034;

    public static int top_tab_layout = 1963131035;

    public static int tv_amount = 1963131036;

    public static int tv_countdown = 1963131037;

    public static int tv_exp = 1963131038;

    public static int tv_level = 1963131039;

    public static int tv_like_num = 1963131040;

    public static int tv_my_level = 1963131041;

    public static int tv_my_name = 1963131042;

    public static int tv_my_rank = 1963131043;

    public static int tv_my_recharge_amount = 1963131044;

    public static int tv_mystery = 1963131045;

    public static int tv_mystery_content = 1963131046;

    public static int tv_mystery_name = 1963131047;

    public static int tv_mystery_title = 1963131048;

    public static int tv_name = 1963131049;

    public static int tv_name_top1 = 1963131050;

    public static int tv_name_top2 = 1963131051;

    public static int tv_name_top3 = 1963131052;

    public static int tv_nickname = 1963131053;

    public static int tv_nickname_1 = 1963131054;

    public static int tv_nickname_2 = 1963131055;

    public static int tv_nickname_3 = 1963131056;

    public static int tv_rank = 1963131057;

    public static int tv_recharge_over = 1963131058;

    public static int tv_recharge_value = 1963131059;

    public static int tv_remark = 1963131060;

    public static int tv_reward = 1963131061;

    public static int tv_reward_count = 1963131062;

    public static int tv_reward_desc = 1963131063;

    public static int tv_reward_supporter_list_count = 1963131064;

    public static int tv_reward_time = 1963131065;

    public static int tv_reward_tip = 1963131066;

    public static int tv_rule = 1963131067;

    public static int tv_star_num = 1963131068;

    public static int tv_supporter_title = 1963131069;

    public static int tv_tips = 1963131070;

    public static int tv_title = 1963131071;

    public static int tv_top1_amount = 1963131072;

    public static int tv_top2_amount = 1963131073;

    public static int tv_top3_amount = 1963131074;

    public static int tv_top5_bottom_desc = 1963131075;

    public static int tv_top5_bottom_desc_bottom = 1963131076;

    public static int tv_top5_bottom_title = 1963131077;

    public static int tv_top5_title = 1963131078;

    public static int tv_vacant_content = 1963131079;

    public static int tv_value = 1963131080;

    public static int tv_value_1 = 1963131081;

    public static int tv_value_2 = 1963131082;

    public static int tv_value_3 = 1963131083;

    public static int type_tab_layout = 1963131084;

    public static int ucv_user_top_1 = 1963131085;

    public static int ucv_user_top_2 = 1963131086;

    public static int ucv_user_top_3 = 1963131087;

    public static int ucv_user_top_4 = 1963131088;

    public static int ucv_user_top_5 = 1963131089;

    public static int user_level_view = 1963131090;

    public static int user_level_view_1 = 1963131091;

    public static int user_level_view_2 = 1963131092;

    public static int user_level_view_3 = 1963131093;

    public static int uspv_my_signature = 1963131094;

    public static int uspv_signature = 1963131095;

    public static int uspv_signature_top1 = 1963131096;

    public static int uspv_signature_top2 = 1963131097;

    public static int uspv_signature_top3 = 1963131098;

    public static int v_avatar = 1963131099;

    public static int v_avatar_frame = 1963131100;

    public static int v_bg = 1963131101;

    public static int v_border = 1963131102;

    public static int v_close_area = 1963131103;

    public static int v_color_bg = 1963131104;

    public static int v_draw_bg = 1963131105;

    public static int v_enter_anim = 1963131106;

    public static int v_line = 1963131107;

    public static int v_member_level = 1963131108;

    public static int v_my_avatar_frame = 1963131109;

    public static int v_recharge_over_deco_left = 1963131110;

    public static int v_recharge_over_deco_right = 1963131111;

    public static int v_scroll_mask_bottom = 1963131112;

    public static int v_scroll_mask_top = 1963131113;

    public static int v_tab_bg = 1963131114;

    public static int v_top1 = 1963131115;

    public static int v_top2 = 1963131116;

    public static int v_top3 = 1963131117;

    public static int v_top_bar_bg = 1963131118;

    public static int v_top_mask = 1963131119;

    public static int v_top_space = 1963131120;

    public static int view_bg = 1963131121;

    public static int vp_page = 1963131122;

    public static int vp_rank = 1963131123;

    public static int vp_rank_bottom = 1963131124;

    public static int vp_reward_preview = 1963131125;

    public static int wav_header_bg = 1963131126;

    public static int wav_reward = 1963131127;

    public static int wmpv_my_nameplate = 1963131128;

    public static int wmpv_nameplate = 1963131129;

    public static int wmpv_top1 = 1963131130;

    public static int wmpv_top2 = 1963131131;

    public static int wmpv_top3 = 1963131132;
  }

  public static final class layout {

    private layout() {}

    public static int activity_rank = 1963196416;

    public static int activity_rank_reward = 1963196417;

    public static int activity_user_level_rank = 1963196418;

    public static int activity_wealth_honor = 1963196419;

    public static int dialog_honor_remark = 1963196420;

    public static int dialog_honor_remark_edit = 1963196421;

    public static int dialog_honor_rule = 1963196422;

    public static int dialog_honor_top_share = 1963196423;

    public static int dialog_wealth_honor_reward_preview_layout = 1963196424;

    public static int dialog_wealth_honor_reward_supporter_list_layout = 1963196425;

    public static int fragment_honor_palace = 1963196426;

    public static int fragment_rank_bottom_dialog = 1963196427;

    public static int fragment_rank_list = 1963196428;

    public static int fragment_rank_top5_detail = 1963196429;

    public static int fragment_wealth_honor_recharge_rank = 1963196430;

    public static int fragment_wealth_honor_reward = 1963196431;

    public static int fragment_wealth_honor_reward_preview = 1963196432;

    public static int item_game_rank = 1963196433;

    public static int item_rank = 1963196434;

    public static int item_rank_reward_detail = 1963196435;

    public static int item_rank_reward_detail_item = 1963196436;

    public static int item_rank_reward_time = 1963196437;

    public static int item_rank_reward_tips = 1963196438;

    public static int item_user_level_rank = 1963196439;

    public static int item_wealth_honor_recharge_rank = 1963196440;

    public static int item_wealth_honor_reward = 1963196441;

    public static int item_wealth_honor_reward_list_nameplate = 1963196442;

    public static int item_wealth_honor_reward_list_normal = 1963196443;

    public static int item_wealth_honor_reward_list_signature = 1963196444;

    public static int item_wealth_honor_reward_supporter = 1963196445;

    public static int layout_game_level_label = 1963196446;

    public static int layout_honor_palace_top = 1963196447;

    public static int layout_honor_top_share_content = 1963196448;

    public static int layout_rank_top5_user_top_1 = 1963196449;

    public static int layout_rank_top5_user_top_2 = 1963196450;

    public static int layout_rank_top5_user_top_3 = 1963196451;

    public static int layout_rank_top5_user_top_4 = 1963196452;

    public static int layout_rank_top5_user_top_5 = 1963196453;

    public static int layout_rank_topgifiters_bottom = 1963196454;

    public static int layout_rank_topparty_bottom = 1963196455;

    public static int rank_game_top_three_layout = 1963196456;

    public static int rank_list_error_empty = 1963196457;

    public static int rank_top_five_layout = 1963196458;

    public static int rank_top_three_layout = 1963196459;

    public static int room_member_contrib_rank_dialog = 1963196460;

    public static int room_member_contrib_rank_exp_layout = 1963196461;

    public static int room_member_contrib_rank_item = 1963196462;

    public static int room_member_contrib_rank_list_frag = 1963196463;

    public static int room_member_contrib_rank_top_1_layout = 1963196464;

    public static int room_member_contrib_rank_top_2_layout = 1963196465;

    public static int room_member_contrib_rank_top_3_layout = 1963196466;

    public static int room_member_contrib_rank_tops_layout = 1963196467;

    public static int room_member_contrib_ranking_time_tab = 1963196468;

    public static int tab_rank_area = 1963196469;

    public static int tab_rank_time = 1963196470;

    public static int tab_rank_type = 1963196471;

    public static int tab_wealth_honor = 1963196472;
  }

  public static final class string {

    private string() {}

    public static int rank_congratulations_topgifters = 1963261952;

    public static int rank_congratulations_topparty = 1963261953;

    public static int rank_congratulations_topstar = 1963261954;

    public static int rank_daily_capital_first = 1963261955;

    public static int rank_exclusive_title = 1963261956;

    public static int rank_exclusive_title_gifters_desc_1 = 1963261957;

    public static int rank_exclusive_title_gifters_desc_2 = 1963261958;

    public static int rank_exclusive_title_party_desc = 1963261959;

    public static int rank_global_capital_first = 1963261960;

    public static int rank_ksa_capital = 1963261961;

    public static int rank_lama_right = 1963261962;

    public static int rank_monthly_capital_first = 1963261963;

    public static int rank_no_ranking = 1963261964;

    public static int rank_region = 1963261965;

    public static int rank_reward_time_remained = 1963261966;

    public static int rank_reward_time_remained_days = 1963261967;

    public static int rank_reward_title = 1963261968;

    public static int rank_reward_title_top = 1963261969;

    public static int rank_reward_title_top_to = 1963261970;

    public static int rank_switch_to_the_list_date = 1963261971;

    public static int rank_title = 1963261972;

    public static int rank_top_gifters_tips = 1963261973;

    public static int rank_top_party_tips = 1963261974;

    public static int rank_top_star_tips = 1963261975;

    public static int rank_weekly_capital_first = 1963261976;

    public static int room_member_contrib_tab_last_week = 1963261977;

    public static int room_member_contrib_tab_this_week = 1963261978;

    public static int room_member_contrib_tab_total = 1963261979;

    public static int wealth_honor_mysterious_user = 1963261980;

    public static int wealth_honor_mystery_mode_activated_tag = 1963261981;

    public static int wealth_honor_mystery_mode_activated_tips = 1963261982;

    public static int wealth_honor_recharge_rank_amount_hide_confirm = 1963261983;

    public static int wealth_honor_recharge_rank_amount_visible_confirm = 1963261984;

    public static int wealth_honor_recharge_rank_my_recharge = 1963261985;

    public static int wealth_honor_remark_edit_title = 1963261986;

    public static int wealth_honor_remark_null_tips = 1963261987;

    public static int wealth_honor_remark_title = 1963261988;

    public static int wealth_honor_reward_avatar_frame_desc = 1963261989;

    public static int wealth_honor_reward_chat_bubble_desc = 1963261990;

    public static int wealth_honor_reward_home_theme_desc = 1963261991;

    public static int wealth_honor_reward_nameplate_desc = 1963261992;

    public static int wealth_honor_reward_profile_card_desc = 1963261993;

    public static int wealth_honor_reward_recharge_over = 1963261994;

    public static int wealth_honor_reward_signature_desc = 1963261995;

    public static int wealth_honor_reward_supporter_list = 1963261996;

    public static int wealth_honor_reward_supporter_list_total_count = 1963261997;

    public static int wealth_honor_reward_tip = 1963261998;

    public static int wealth_honor_rule_content = 1963261999;

    public static int wealth_honor_share_title = 1963262000;

    public static int wealth_honor_tab1_name = 1963262001;

    public static int wealth_honor_tab2_name = 1963262002;

    public static int wealth_honor_tab3_name = 1963262003;

    public static int wealth_honor_vacant = 1963262004;

    public static int wealth_level_name_1 = 1963262005;

    public static int wealth_level_name_2 = 1963262006;

    public static int wealth_level_name_3 = 1963262007;

    public static int wealth_level_name_4 = 1963262008;

    public static int wealth_level_name_5 = 1963262009;

    public static int wealth_level_name_6 = 1963262010;

    public static int wealth_level_name_7 = 1963262011;

    public static int wealth_level_name_8 = 1963262012;
  }

  public static final class styleable {

    private styleable() {}

    public static int[] UserCardView = new int[] {
      1962999808
    };

    public static int UserCardView_layoutId = 0;
  }
}
