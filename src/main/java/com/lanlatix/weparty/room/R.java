package com.lanlatix.weparty.room;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int room_game_exit_to_icon = 2097217536;

    public static int room_roulette_pop_tip_enter_anim = 2097217537;

    public static int room_roulette_pop_tip_exit_anim = 2097217538;

    public static int room_slide_in_from_top = 2097217539;

    public static int room_slide_out_from_bottom = 2097217540;

    private anim() {
    }
  }

  public static final class attr {
    public static int scale = 2097283072;

    public static int textSize = 2097283073;

    private attr() {
    }
  }

  public static final class color {
    public static int color_1AD64983 = 2097348608;

    public static int color_66FFFFFF = 2097348609;

    public static int color_80FFFFFF = 2097348610;

    public static int color_99D64984 = 2097348611;

    public static int color_FF925BF3 = 2097348612;

    public static int color_FFD64984 = 2097348613;

    public static int color_FFE91B2A = 2097348614;

    public static int color_FFF890B6 = 2097348615;

    public static int color_FFFF00C3 = 2097348616;

    public static int color_FFFF115F = 2097348617;

    public static int color_FFFF2D85 = 2097348618;

    public static int color_FFFFC105 = 2097348619;

    public static int color_FFFFEEB2 = 2097348620;

    public static int color_FFFFF3F9 = 2097348621;

    public static int dialog_pop_input_type_text_selector = 2097348622;

    public static int room_game_setting_item_text_color_sel = 2097348623;

    private color() {
    }
  }

  public static final class dimen {
    public static int room_bottom_operate_height = 2097414144;

    public static int room_chat_image_view_long_side = 2097414145;

    public static int room_game_bottom_banner_width = 2097414146;

    public static int room_game_layout_margin_end = 2097414147;

    public static int room_game_on_mic_guide_arrow_width = 2097414148;

    public static int room_game_top_banner_width = 2097414149;

    public static int room_linearlayout_divider = 2097414150;

    public static int room_list_horizontal_padding = 2097414151;

    public static int room_list_margin_top = 2097414152;

    public static int room_lucky_game_room_top_height = 2097414153;

    public static int room_pk_mvp_bubble_arrow_width = 2097414154;

    public static int room_play_center_entrance_horizontal_padding = 2097414155;

    public static int room_roulette_tip_margin_start = 2097414156;

    public static int room_roulette_tip_min_height = 2097414157;

    public static int room_video_room_mic_seat_top_margin = 2097414158;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_current_room_task = 2097479681;

    public static int bg_emotion_item = 2097479682;

    public static int bg_emotion_item_operation_btn = 2097479683;

    public static int bg_float_chat_room_bg = 2097479684;

    public static int bg_game_coin = 2097479685;

    public static int bg_game_entrance_mask = 2097479686;

    public static int bg_game_guide_button = 2097479687;

    public static int bg_lucky_game_room_diamond_decor = 2097479688;

    public static int bg_member_tag = 2097479689;

    public static int bg_room_aladdin_coin = 2097479690;

    public static int bg_room_family_avatar_border = 2097479691;

    public static int bg_room_family_avatar_border_2 = 2097479692;

    public static int bg_room_family_cp_name = 2097479693;

    public static int bg_room_family_item_mask = 2097479694;

    public static int bg_room_family_label = 2097479695;

    public static int bg_room_task_small_coin = 2097479696;

    public static int bg_room_type_tab_indicator = 2097479697;

    public static int bg_user_req_help = 2097479698;

    public static int btn_user_req_help_action = 2097479699;

    public static int card3_invite_bell_ic1 = 2097479700;

    public static int card3_invite_bell_ic2 = 2097479701;

    public static int card3_invite_bell_ic3 = 2097479702;

    public static int card3_invite_bell_ic4 = 2097479703;

    public static int ralsatra_bet_bg = 2097479704;

    public static int ralsatra_bet_input_bg = 2097479705;

    public static int ralsatra_bet_minus_disable_ic = 2097479706;

    public static int ralsatra_bet_minus_ic = 2097479707;

    public static int ralsatra_bet_minus_pressed_ic = 2097479708;

    public static int ralsatra_bet_plus_disable_ic = 2097479709;

    public static int ralsatra_bet_plus_ic = 2097479710;

    public static int ralsatra_bet_plus_pressed_ic = 2097479711;

    public static int ralsatra_close_ic = 2097479712;

    public static int ralsatra_help_ic = 2097479713;

    public static int ralsatra_match_bet_btn_bg = 2097479714;

    public static int ralsatra_match_bet_minus_sel = 2097479715;

    public static int ralsatra_match_bet_plus_sel = 2097479716;

    public static int ralsatra_match_bg = 2097479717;

    public static int ralsatra_match_coins_ic = 2097479718;

    public static int ralsatra_match_player_avatar_cover_ic = 2097479719;

    public static int ralsatra_match_player_unknown_ic = 2097479720;

    public static int ralsatra_match_title_bg = 2097479721;

    public static int ralsatra_match_vs_ic = 2097479722;

    public static int ralsatra_single_match_player_radar_ic = 2097479723;

    public static int ralsatra_single_match_status_bg = 2097479724;

    public static int chat_room_linearlayout_divider = 2097479725;

    public static int club_chat_guard_treasure_timer_bg = 2097479726;

    public static int club_room_default_bg = 2097479727;

    public static int common_add_coin_ic = 2097479728;

    public static int common_game_coin_ic = 2097479729;

    public static int commonui_checked_disable_ic = 2097479730;

    public static int commonui_checked_ic = 2097479731;

    public static int dialog_game_compensate_content_bg = 2097479732;

    public static int dialog_play_game_reward_content_bg = 2097479733;

    public static int dialog_play_game_reward_top_bg = 2097479734;

    public static int dialog_pop_input_broadcast_normal = 2097479735;

    public static int dialog_pop_input_broadcast_selected = 2097479736;

    public static int dialog_pop_input_broadcast_selector = 2097479737;

    public static int dialog_pop_input_danmu_normal = 2097479738;

    public static int dialog_pop_input_danmu_selected = 2097479739;

    public static int dialog_pop_input_danmu_selector = 2097479740;

    public static int dialog_pop_input_msg_normal = 2097479741;

    public static int dialog_pop_input_msg_normal_black = 2097479742;

    public static int dialog_pop_input_msg_selected = 2097479743;

    public static int dialog_pop_input_msg_selector = 2097479744;

    public static int dialog_pop_msg_input_type_arrow = 2097479745;

    public static int dialog_pop_msg_input_type_bg = 2097479746;

    public static int game_reward_coin_ic = 2097479747;

    public static int game_total_bet_bg = 2097479748;

    public static int game_total_win_bg = 2097479749;

    public static int gift_fruit_send_mark_ic = 2097479750;

    public static int gift_fruit_win_mic_bubble_ic = 2097479751;

    public static int gift_send_btn_bg = 2097479752;

    public static int guard_treasure_hand_ic = 2097479753;

    public static int guard_treasure_invite_cp_bg = 2097479754;

    public static int guard_treasure_invite_cp_friends_bg = 2097479755;

    public static int guard_treasure_invite_member_offline_ic = 2097479756;

    public static int guard_treasure_invite_member_online_ic = 2097479757;

    public static int guide_invite_bell_card_ic = 2097479758;

    public static int ic_room_task_completed = 2097479759;

    public static int invite_bell_card2_item_bg_ic = 2097479760;

    public static int invite_bell_card2_item_gift_ic = 2097479761;

    public static int invite_member_search_bg = 2097479762;

    public static int invite_member_search_ic = 2097479763;

    public static int item_play_game_reward_bg = 2097479764;

    public static int item_play_game_reward_item_tag_bg = 2097479765;

    public static int lucky77_entry_ic = 2097479766;

    public static int lucky_fruit_entry_ic = 2097479767;

    public static int lucky_game_rank_level_1 = 2097479768;

    public static int lucky_game_rank_level_2 = 2097479769;

    public static int lucky_game_rank_level_3 = 2097479770;

    public static int lucky_game_rank_level_4 = 2097479771;

    public static int lucky_game_rank_level_5 = 2097479772;

    public static int lucky_game_rank_level_6 = 2097479773;

    public static int lucky_game_room_top1_frame_ic = 2097479774;

    public static int lucky_game_room_top2_frame_ic = 2097479775;

    public static int lucky_game_room_top3_frame_ic = 2097479776;

    public static int lucky_pro_entry_ic = 2097479777;

    public static int ludo_bets_count_coins_pile_ic = 2097479778;

    public static int ludo_match_player_avatar_cover_ic = 2097479779;

    public static int ludo_match_title_bg = 2097479780;

    public static int mic_grab_light_ic = 2097479781;

    public static int mic_grab_room_bg = 2097479782;

    public static int money_tree_entry_ic_1 = 2097479783;

    public static int money_tree_entry_ic_2 = 2097479784;

    public static int money_tree_entry_ic_3 = 2097479785;

    public static int money_tree_entry_ic_4 = 2097479786;

    public static int money_tree_entry_ic_5 = 2097479787;

    public static int money_tree_entry_lock_ic = 2097479788;

    public static int new_user_reward_title_bg = 2097479789;

    public static int quick_ludo_foreground_bg = 2097479790;

    public static int quick_ludo_go_ic = 2097479791;

    public static int quick_ludo_ic = 2097479792;

    public static int quick_ludo_new_tag_ic = 2097479793;

    public static int rank_top_gift_user_bg = 2097479794;

    public static int rank_top_party_user_bg = 2097479795;

    public static int rank_top_star_user_bg = 2097479796;

    public static int rocket_crush_entry_ic = 2097479797;

    public static int room_admin_entrance_ic = 2097479798;

    public static int room_admin_label_ic = 2097479799;

    public static int room_admin_rule_bottom_bg = 2097479800;

    public static int room_admin_rule_coin = 2097479801;

    public static int room_admin_rule_left_return_arrow = 2097479802;

    public static int room_admin_rule_people = 2097479803;

    public static int room_admin_rule_q_gray = 2097479804;

    public static int room_admin_rule_q_white = 2097479805;

    public static int room_admin_rule_top_bg = 2097479806;

    public static int room_administrator_permission_setting_ic = 2097479807;

    public static int room_aladdin_idle_ic = 2097479808;

    public static int room_anchor_center_ic = 2097479809;

    public static int room_apply_on_mic_bubble_bottom = 2097479810;

    public static int room_apply_on_mic_tip_bg = 2097479811;

    public static int room_betting_pk_entrance_ic = 2097479812;

    public static int room_big_support_share_guide_bg = 2097479813;

    public static int room_big_support_share_guide_bg_rtl = 2097479814;

    public static int room_big_support_share_guide_star_ic = 2097479815;

    public static int room_bottom_right_expand_bg = 2097479816;

    public static int room_bottom_right_expand_ic = 2097479817;

    public static int room_ralsatra_ic = 2097479818;

    public static int room_center_lucky_game_rank = 2097479819;

    public static int room_chat_btn_bg = 2097479820;

    public static int room_chat_btn_ic = 2097479821;

    public static int room_chat_choose_img_ic = 2097479822;

    public static int room_chat_danmaku_normal = 2097479823;

    public static int room_chat_danmaku_select = 2097479824;

    public static int room_chat_danmaku_tip = 2097479825;

    public static int room_chat_grab_treasure_msg_bg = 2097479826;

    public static int room_chat_input_box_bg = 2097479827;

    public static int room_chat_message_default_bg = 2097479828;

    public static int room_chat_message_expand_bg = 2097479829;

    public static int room_chat_message_expand_ic = 2097479830;

    public static int room_chat_message_plus_ic = 2097479831;

    public static int room_chat_message_say_hi_ic = 2097479832;

    public static int room_chat_message_unread_ic = 2097479833;

    public static int room_chat_mic_svip_style_lock = 2097479834;

    public static int room_chat_mic_svip_style_normal = 2097479835;

    public static int room_chat_msg_bg = 2097479836;

    public static int room_chat_msg_bubble_svip_bg = 2097479837;

    public static int room_chat_normal_bg = 2097479838;

    public static int room_chat_send_gift_to_me_msg_bg = 2097479839;

    public static int room_chat_text_bg = 2097479840;

    public static int room_chat_unread_msg_bg = 2097479841;

    public static int room_clear_screen_ic = 2097479842;

    public static int room_close_guide_invite_bell_dialog_ic = 2097479843;

    public static int room_close_tip_bg = 2097479844;

    public static int room_country_more_ic = 2097479845;

    public static int room_country_more_mask_bg = 2097479846;

    public static int room_cp_heart = 2097479847;

    public static int room_cp_heart_bg = 2097479848;

    public static int room_cp_star = 2097479849;

    public static int room_danmaku_item_common_bg = 2097479850;

    public static int room_danmaku_item_oneself_bg = 2097479851;

    public static int room_danmaku_svip7_bg = 2097479852;

    public static int room_danmaku_svip8_bg = 2097479853;

    public static int room_decoration_locked = 2097479854;

    public static int room_default_avatar_ic = 2097479855;

    public static int room_default_mic_decor_ic = 2097479856;

    public static int room_default_mic_top1_frame = 2097479857;

    public static int room_detail_info_bg = 2097479858;

    public static int room_detail_member_list_del = 2097479859;

    public static int room_emotion_cp_ic = 2097479860;

    public static int room_emotion_cp_lock_ic = 2097479861;

    public static int room_emotion_package_tab_selected = 2097479862;

    public static int room_emotion_panel_bg = 2097479863;

    public static int room_emotion_svip_ic = 2097479864;

    public static int room_enter_notification_bg = 2097479865;

    public static int room_entrance_room_game_mask_ic = 2097479866;

    public static int room_exit_big_ic = 2097479867;

    public static int room_family_avatar_cover_ic = 2097479868;

    public static int room_family_label_ic = 2097479869;

    public static int room_float_chat_room_close = 2097479870;

    public static int room_float_chat_room_expand = 2097479871;

    public static int room_follow_add_btn_green_ic = 2097479872;

    public static int room_follow_add_btn_ic = 2097479873;

    public static int room_follow_btn_bg = 2097479874;

    public static int room_following_btn_ic = 2097479875;

    public static int room_free_gift_feedback_bg = 2097479876;

    public static int room_game_avatar_frame_default = 2097479877;

    public static int room_game_ralsatra_cloak = 2097479878;

    public static int room_game_emotion_package_tab_selected = 2097479879;

    public static int room_game_emotion_panel_tab_bg_sel = 2097479880;

    public static int room_game_emotion_tab_layout_embed_bg = 2097479881;

    public static int room_game_exit_ic = 2097479882;

    public static int room_game_exit_pressed_ic = 2097479883;

    public static int room_game_invite_close_ic = 2097479884;

    public static int room_game_ludo_cloak = 2097479885;

    public static int room_game_match_setting_ic = 2097479886;

    public static int room_game_mini_slot_bg = 2097479887;

    public static int room_game_mini_slot_ic = 2097479888;

    public static int room_game_mini_slot_line = 2097479889;

    public static int room_game_mini_slot_task_ic = 2097479890;

    public static int room_game_money_tree_progress_bar_bg = 2097479891;

    public static int room_game_on_mic_guide_arrow_down = 2097479892;

    public static int room_game_on_mic_guide_bg = 2097479893;

    public static int room_game_online_user_ic = 2097479894;

    public static int room_game_open_guide_bubble_ic = 2097479895;

    public static int room_game_remove_btn = 2097479896;

    public static int room_game_room_to_room_bg = 2097479897;

    public static int room_game_room_to_room_bg_sel = 2097479898;

    public static int room_game_room_to_room_pressed_bg = 2097479899;

    public static int room_game_roulette_small_ic = 2097479900;

    public static int room_game_rule_ic = 2097479901;

    public static int room_game_rule_pressed_ic = 2097479902;

    public static int room_game_seat_empty_green_ic = 2097479903;

    public static int room_game_seat_empty_red_ic = 2097479904;

    public static int room_game_seat_empty_transparent_ic = 2097479905;

    public static int room_game_seat_room_bg = 2097479906;

    public static int room_game_setting_dialog_arrow_ic = 2097479907;

    public static int room_game_setting_item_bottom_bg = 2097479908;

    public static int room_game_setting_item_bottom_bg_pressed = 2097479909;

    public static int room_game_setting_item_bottom_bg_sel = 2097479910;

    public static int room_game_setting_item_exit_sel = 2097479911;

    public static int room_game_setting_item_middle_bg = 2097479912;

    public static int room_game_setting_item_middle_bg_pressed = 2097479913;

    public static int room_game_setting_item_middle_bg_sel = 2097479914;

    public static int room_game_setting_item_rule_sel = 2097479915;

    public static int room_game_setting_item_sound_off_sel = 2097479916;

    public static int room_game_setting_item_sound_on_sel = 2097479917;

    public static int room_game_setting_item_top_bg = 2097479918;

    public static int room_game_setting_item_top_bg_pressed = 2097479919;

    public static int room_game_setting_item_top_bg_sel = 2097479920;

    public static int room_game_setting_item_vibration_off_sel = 2097479921;

    public static int room_game_setting_item_vibration_on_sel = 2097479922;

    public static int room_game_sound_off_ic = 2097479923;

    public static int room_game_sound_off_pressed_ic = 2097479924;

    public static int room_game_sound_on_ic = 2097479925;

    public static int room_game_sound_on_pressed_ic = 2097479926;

    public static int room_game_team_match_flag_bg = 2097479927;

    public static int room_game_trophy_bg = 2097479928;

    public static int room_game_trophy_top_1_bg = 2097479929;

    public static int room_game_trophy_top_1_ic = 2097479930;

    public static int room_game_trophy_top_2_bg = 2097479931;

    public static int room_game_trophy_top_2_ic = 2097479932;

    public static int room_game_uno_cloak = 2097479933;

    public static int room_game_vibration_off_ic = 2097479934;

    public static int room_game_vibration_off_pressed_ic = 2097479935;

    public static int room_game_vibration_on_ic = 2097479936;

    public static int room_game_vibration_on_pressed_ic = 2097479937;

    public static int room_gift_falling_bg = 2097479938;

    public static int room_gift_wish_uncompleted_ic = 2097479939;

    public static int room_gift_wish_unset_ic = 2097479940;

    public static int room_greedy_box_entry_ic = 2097479941;

    public static int room_greedy_pro_entry_ic = 2097479942;

    public static int room_guard_treasure_cover_bottom_ic = 2097479943;

    public static int room_guard_treasure_cover_top_ic = 2097479944;

    public static int room_guard_treasure_status_bg = 2097479945;

    public static int room_guide_invite_bell_dialog_bg1_ic = 2097479946;

    public static int room_guide_invite_bell_dialog_bg2_ic = 2097479947;

    public static int room_guide_invite_bell_dialog_bg3_ic = 2097479948;

    public static int room_guide_invite_bell_dialog_star_ic = 2097479949;

    public static int room_high_potential_conversion_reward_bg = 2097479950;

    public static int room_high_potential_frame_bg = 2097479951;

    public static int room_invite_bell_card1_flag_ic = 2097479952;

    public static int room_invite_bell_guide_step_flag = 2097479953;

    public static int room_invite_bell_step = 2097479954;

    public static int room_invited_bell_msg_bg = 2097479955;

    public static int room_join_room_club_dialog_title_decor_left = 2097479956;

    public static int room_join_room_member_ic = 2097479957;

    public static int room_join_room_member_ticket_ic = 2097479958;

    public static int room_level_info_bg = 2097479959;

    public static int room_level_info_btn_bg = 2097479960;

    public static int room_level_info_more_ic = 2097479961;

    public static int room_level_more_ic = 2097479962;

    public static int room_level_progress_bar_bg = 2097479963;

    public static int room_level_rank_btn_bg = 2097479964;

    public static int room_list_audience_count_bg = 2097479965;

    public static int room_list_banner_hot_ic = 2097479966;

    public static int room_list_call_match_entrace_bg = 2097479967;

    public static int room_list_call_match_entry_bg = 2097479968;

    public static int room_list_call_match_go_ic = 2097479969;

    public static int room_list_chat_match_cover = 2097479970;

    public static int room_list_cover_default = 2097479971;

    public static int room_list_create_room_entry = 2097479972;

    public static int room_list_family_bg = 2097479973;

    public static int room_list_family_topleft_ic = 2097479974;

    public static int room_list_game_ralsatra_ic = 2097479975;

    public static int room_list_game_ludo_ic = 2097479976;

    public static int room_list_game_ludo_team_ic = 2097479977;

    public static int room_list_game_uno_ic = 2097479978;

    public static int room_list_honor_ic = 2097479979;

    public static int room_list_intro_gradient_bg = 2097479980;

    public static int room_list_item_new_bg = 2097479981;

    public static int room_list_lady_priviledge_entry = 2097479982;

    public static int room_list_message_ic = 2097479983;

    public static int room_list_mic_grab_entrance_bg = 2097479984;

    public static int room_list_party_activity_go_ic = 2097479985;

    public static int room_list_party_entry_bg = 2097479986;

    public static int room_list_party_entry_ic = 2097479987;

    public static int room_list_pk_ic = 2097479988;

    public static int room_list_quick_ludo_bg = 2097479989;

    public static int room_list_rank_entry_bg = 2097479990;

    public static int room_list_rank_entry_ic = 2097479991;

    public static int room_list_roulette_ic = 2097479992;

    public static int room_list_tab_bg = 2097479993;

    public static int room_list_tab_text_color_sel = 2097479994;

    public static int room_live_over_content = 2097479995;

    public static int room_lock_ic = 2097479996;

    public static int room_lock_result_ic = 2097479997;

    public static int room_luck_number_switch_off_ic = 2097479998;

    public static int room_luck_number_switch_on_ic = 2097479999;

    public static int room_lucky_game_level_entry_ic = 2097480000;

    public static int room_lucky_game_new_tag = 2097480001;

    public static int room_lucky_game_result_ic = 2097480002;

    public static int room_lucky_game_room_lock_ic = 2097480003;

    public static int room_lucky_game_room_rank_bg = 2097480004;

    public static int room_lucky_game_room_rank_title = 2097480005;

    public static int room_lucky_game_switch_item_tag = 2097480006;

    public static int room_lucky_gift_reward_bg = 2097480007;

    public static int room_lucky_gift_small_ic = 2097480008;

    public static int room_ludo_administrator_permission_setting_ic = 2097480009;

    public static int room_ludo_ic = 2097480010;

    public static int room_ludo_match_bg = 2097480011;

    public static int room_ludo_team_ic = 2097480012;

    public static int room_member_info_load_data_bg = 2097480013;

    public static int room_member_label_ic = 2097480014;

    public static int room_member_tab_indicator = 2097480015;

    public static int room_mic_13_ic = 2097480016;

    public static int room_mic_16_ic = 2097480017;

    public static int room_mic_21_ic = 2097480018;

    public static int room_mic_9_ic = 2097480019;

    public static int room_mic_charm_pk_bg = 2097480020;

    public static int room_mic_charm_pk_ic = 2097480021;

    public static int room_mic_deluxe_bg = 2097480022;

    public static int room_mic_deluxe_chair_bg = 2097480023;

    public static int room_mic_deluxe_fg = 2097480024;

    public static int room_mic_grab_btn_bg = 2097480025;

    public static int room_mic_grab_button_bg = 2097480026;

    public static int room_mic_grab_button_click_selector = 2097480027;

    public static int room_mic_grab_button_pressed_bg = 2097480028;

    public static int room_mic_grab_prepare_status_bg = 2097480029;

    public static int room_mic_grab_prepare_status_ic = 2097480030;

    public static int room_mic_grab_rank_top_1_ic = 2097480031;

    public static int room_mic_grab_rank_top_2_ic = 2097480032;

    public static int room_mic_grab_rank_top_3_ic = 2097480033;

    public static int room_mic_heart_bg = 2097480034;

    public static int room_mic_layout_heart_bg = 2097480035;

    public static int room_mic_layout_lock = 2097480036;

    public static int room_mic_layout_star_bg = 2097480037;

    public static int room_mic_seat_heart_bg = 2097480038;

    public static int room_mic_seat_heart_bg_lock = 2097480039;

    public static int room_mic_seat_star_bg = 2097480040;

    public static int room_mic_seat_star_bg_lock = 2097480041;

    public static int room_mic_select_bg = 2097480042;

    public static int room_mic_star_bg = 2097480043;

    public static int room_mic_wedding_bg = 2097480044;

    public static int room_jaldevik_diamond_ic = 2097480045;

    public static int room_jaldevik_seat_lock_ic = 2097480046;

    public static int room_jaldevik_seat_mute_ic = 2097480047;

    public static int room_jaldevik_seat_unlock_ic = 2097480048;

    public static int room_jaldevik_seat_user_mute_ic = 2097480049;

    public static int room_jaldevik_simple_unlock_ic = 2097480050;

    public static int room_mini_slot_task_progress_bar = 2097480051;

    public static int room_minimize_ic = 2097480052;

    public static int room_minimized_float_bg = 2097480053;

    public static int room_music_add_ic = 2097480054;

    public static int room_music_bg = 2097480055;

    public static int room_music_entrance_ic = 2097480056;

    public static int room_music_ic = 2097480057;

    public static int room_my_activity_cover_mask_bg = 2097480058;

    public static int room_my_activity_enter = 2097480059;

    public static int room_name_edit_text_bg = 2097480060;

    public static int room_new_user_mic_gift_guide_arrow_ic = 2097480061;

    public static int room_new_user_mic_gift_guide_bg = 2097480062;

    public static int room_newer_label_bg = 2097480063;

    public static int room_next_invited_bell_exit_bg_ic = 2097480064;

    public static int room_notice_edit_text_bg = 2097480065;

    public static int room_on_luck_number_check_bg = 2097480066;

    public static int room_on_mic_accept_ic = 2097480067;

    public static int room_on_mic_mode_check_bg = 2097480068;

    public static int room_on_mic_reject_ic = 2097480069;

    public static int room_operate_emoji_white_36_ic = 2097480070;

    public static int room_operate_gift_gray_44_ic = 2097480071;

    public static int room_operate_gift_green_36_ic = 2097480072;

    public static int room_operate_gift_green_44_ic = 2097480073;

    public static int room_operate_input_message_ic = 2097480074;

    public static int room_operate_lucky_game_top3_ic = 2097480075;

    public static int room_operate_mic_closed_white_36_ic = 2097480076;

    public static int room_operate_mic_opened_white_36_ic = 2097480077;

    public static int room_operate_msg_and_mic_ic = 2097480078;

    public static int room_operate_speaker_closed_white_36_ic = 2097480079;

    public static int room_operate_speaker_opened_white_36_ic = 2097480080;

    public static int room_operation_game_ic = 2097480081;

    public static int room_operation_play_center_ic = 2097480082;

    public static int room_owner_label_ic = 2097480083;

    public static int room_party_activity_entry_bg = 2097480084;

    public static int room_pk_blue_halo_ic = 2097480085;

    public static int room_pk_guide_bg = 2097480086;

    public static int room_pk_mvp_guide_arrow_down = 2097480087;

    public static int room_pk_mvp_halo = 2097480088;

    public static int room_pk_mvp_label = 2097480089;

    public static int room_pk_open_guide_bubble_ic = 2097480090;

    public static int room_pk_red_halo_ic = 2097480091;

    public static int room_play_center_backpack_ic = 2097480092;

    public static int room_play_center_betting_pk_ic = 2097480093;

    public static int room_play_center_chat_match_ic = 2097480094;

    public static int room_play_center_global_broadcast = 2097480095;

    public static int room_play_center_guard_treasure_ic = 2097480096;

    public static int room_play_center_help_list_ic = 2097480097;

    public static int room_play_center_love_store_ic = 2097480098;

    public static int room_play_center_lucky_number_bg = 2097480099;

    public static int room_play_center_lucky_number_close_ic = 2097480100;

    public static int room_play_center_lucky_number_emotion_bg = 2097480101;

    public static int room_play_center_lucky_number_ic = 2097480102;

    public static int room_play_center_mic_pk_ic = 2097480103;

    public static int room_play_center_music_ic = 2097480104;

    public static int room_play_center_pk_ic = 2097480105;

    public static int room_play_center_red_packet_ic = 2097480106;

    public static int room_play_center_roulette_ic = 2097480107;

    public static int room_play_center_sound_effect_ic = 2097480108;

    public static int room_play_center_store_ic = 2097480109;

    public static int room_play_center_super_gift_ic = 2097480110;

    public static int room_play_center_title_mini_slot_key_num_bg = 2097480111;

    public static int room_play_center_wedding_privilege_ic = 2097480112;

    public static int room_rank_af_1 = 2097480113;

    public static int room_rank_af_2 = 2097480114;

    public static int room_rank_af_3 = 2097480115;

    public static int room_rank_crown_ic = 2097480116;

    public static int room_rank_dialog_top_bg = 2097480117;

    public static int room_rank_dialog_top_left_btn_bg = 2097480118;

    public static int room_rank_dialog_top_right_btn_bg = 2097480119;

    public static int room_rank_entrance_arrow_ic = 2097480120;

    public static int room_rank_entrance_bg = 2097480121;

    public static int room_rank_entrance_cup_ic = 2097480122;

    public static int room_rank_switch_date_backward_ic = 2097480123;

    public static int room_rank_switch_date_forward_ic = 2097480124;

    public static int room_ranking_bg = 2097480125;

    public static int room_report_ic = 2097480126;

    public static int room_role_game_owner_decor_ic = 2097480127;

    public static int room_role_owner_decor_ic = 2097480128;

    public static int room_room_create_bg = 2097480129;

    public static int room_roulette_tip = 2097480130;

    public static int room_rules_icon = 2097480131;

    public static int room_seat_avatar_mask = 2097480132;

    public static int room_seat_bg = 2097480133;

    public static int room_seat_mic_grab_mic_index_bg = 2097480134;

    public static int room_seat_mic_grab_mic_index_out_bg = 2097480135;

    public static int room_select_country_bg = 2097480136;

    public static int room_send_gift_from_chat_bg = 2097480137;

    public static int room_send_gift_from_chat_btn_bg = 2097480138;

    public static int room_send_gift_from_chat_content_bg = 2097480139;

    public static int room_send_gift_from_chat_gift_value_bg = 2097480140;

    public static int room_setting_camera_green_27_ic = 2097480141;

    public static int room_setting_item_content_bg = 2097480142;

    public static int room_setting_white_24_ic = 2097480143;

    public static int room_settings_ic = 2097480144;

    public static int room_share_ic = 2097480145;

    public static int room_slot_entry_ic = 2097480146;

    public static int room_slot_pro_entry_ic = 2097480147;

    public static int room_star_cp_hear_ic = 2097480148;

    public static int room_start_cp_icon_ic = 2097480149;

    public static int room_task_small_entrance_ic = 2097480150;

    public static int room_task_super_small_entrance_ic = 2097480151;

    public static int room_theme_add_detail_bg = 2097480152;

    public static int room_theme_add_level_limit_ic = 2097480153;

    public static int room_theme_audit_not_passed_bg = 2097480154;

    public static int room_theme_expand_ic = 2097480155;

    public static int room_theme_ic = 2097480156;

    public static int room_theme_remain_time_ic = 2097480157;

    public static int room_theme_under_review_bg = 2097480158;

    public static int room_timer_view_bg = 2097480159;

    public static int room_top_5_8_coin_ic = 2097480160;

    public static int room_top_rank_bg = 2097480161;

    public static int room_type_chat_btn = 2097480162;

    public static int room_type_switch_ic = 2097480163;

    public static int room_type_video_btn = 2097480164;

    public static int room_type_video_btn_locked = 2097480165;

    public static int room_unjoin_ic = 2097480166;

    public static int room_unlock_ic = 2097480167;

    public static int room_unlock_result_ic = 2097480168;

    public static int room_uno_ic = 2097480169;

    public static int room_video_bg_ic = 2097480170;

    public static int room_video_mic_decor_ic = 2097480171;

    public static int room_video_mic_sofa = 2097480172;

    public static int room_video_room_ic = 2097480173;

    public static int room_warn_global_broadcast_ic = 2097480174;

    public static int room_wedding_bg = 2097480175;

    public static int room_wedding_cp_love_ic = 2097480176;

    public static int room_wedding_identity_main_bg = 2097480177;

    public static int room_wedding_identity_mc_bg = 2097480178;

    public static int room_wedding_identity_partner_bg = 2097480179;

    public static int room_wedding_red_packet_result_dialog_bg = 2097480180;

    public static int room_wedding_red_packet_result_dialog_close_ic = 2097480181;

    public static int room_wedding_red_packet_result_dialog_crown_bronze = 2097480182;

    public static int room_wedding_red_packet_result_dialog_crown_gold = 2097480183;

    public static int room_wedding_red_packet_result_dialog_crown_silver = 2097480184;

    public static int room_wedding_red_packet_result_dialog_divider = 2097480185;

    public static int room_wedding_red_packet_result_dialog_heart_broken_ic = 2097480186;

    public static int room_wedding_red_packet_result_dialog_heart_left = 2097480187;

    public static int room_wedding_red_packet_result_dialog_heart_right = 2097480188;

    public static int room_wedding_red_packet_result_dialog_heartic = 2097480189;

    public static int room_wedding_red_packet_reward_bg = 2097480190;

    public static int room_wedding_room_ic = 2097480191;

    public static int room_wedding_seats_bg = 2097480192;

    public static int room_wedding_stage_bg = 2097480193;

    public static int room_widget_enlarge_ic = 2097480194;

    public static int room_widget_shrink_ic = 2097480195;

    public static int room_world_cup_expert_ic = 2097480196;

    public static int room_world_cup_go_btn_bg = 2097480197;

    public static int room_world_cup_pick_ic = 2097480198;

    public static int room_world_cup_quiz_bg = 2097480199;

    public static int room_world_cup_star_ic = 2097480200;

    public static int room_world_cup_support_team_bg = 2097480201;

    public static int room_world_cup_to_support_team_bg = 2097480202;

    public static int room_world_cup_vs_ic = 2097480203;

    public static int uno_close_ic = 2097480204;

    public static int uno_match_coins_ic = 2097480205;

    public static int uno_match_player_avatar_cover_ic = 2097480206;

    public static int uno_match_player_unknown_ic = 2097480207;

    public static int uno_match_tips_bg = 2097480208;

    public static int uno_match_title_bg = 2097480209;

    public static int uno_single_match_player_radar_ic = 2097480210;

    public static int uno_single_match_status_bg = 2097480211;

    public static int world_broadcast_detail_dialog_bg = 2097480212;

    public static int world_broadcast_notify_bg = 2097480213;

    private drawable() {
    }
  }

  public static final class id {
    public static int activity_layout = 2097545216;

    public static int add_icon = 2097545217;

    public static int add_iv = 2097545218;

    public static int admin_permission_setting_rv = 2097545219;

    public static int all_seats_container = 2097545220;

    public static int anchor_center_btn = 2097545221;

    public static int anchor_dot_view = 2097545222;

    public static int anim = 2097545223;

    public static int anim_view = 2097545224;

    public static int apply_btn = 2097545225;

    public static int approved_tv = 2097545226;

    public static int arrow_iv = 2097545227;

    public static int at_iv = 2097545228;

    public static int av_cp_start = 2097545229;

    public static int avatar = 2097545230;

    public static int avatar_frame = 2097545231;

    public static int avatar_frame_start = 2097545232;

    public static int avatar_iv = 2097545233;

    public static int avatar_start_space = 2097545234;

    public static int ban_btn = 2097545235;

    public static int banner = 2097545236;

    public static int barrier = 2097545237;

    public static int barrier_mic_bottom = 2097545238;

    public static int barrier_mic_owner = 2097545239;

    public static int barrier_title_bottom = 2097545240;

    public static int barrier_top_container_bottom = 2097545241;

    public static int best_received_gift_avatar_iv = 2097545242;

    public static int best_received_gift_cl = 2097545243;

    public static int best_received_gift_tv = 2097545244;

    public static int best_send_gift_avatar_iv = 2097545245;

    public static int best_send_gift_cl = 2097545246;

    public static int best_send_gift_tv = 2097545247;

    public static int bg_iv = 2097545248;

    public static int bottom_chat_message_fragment = 2097545249;

    public static int bottom_cl = 2097545250;

    public static int bottom_left_cl = 2097545251;

    public static int bottom_operate_fragment = 2097545252;

    public static int bottom_right_container = 2097545253;

    public static int bt_del_member = 2097545254;

    public static int btn_add = 2097545255;

    public static int btn_admin_permission_setting = 2097545256;

    public static int btn_cancel = 2097545257;

    public static int btn_check = 2097545258;

    public static int btn_choose_img = 2097545259;

    public static int btn_clear = 2097545260;

    public static int btn_close = 2097545261;

    public static int btn_confirm = 2097545262;

    public static int btn_follow = 2097545263;

    public static int btn_game_4 = 2097545264;

    public static int btn_hide_test = 2097545265;

    public static int btn_invite = 2097545266;

    public static int btn_keyboard = 2097545267;

    public static int btn_mic_grab = 2097545268;

    public static int btn_minimize = 2097545269;

    public static int btn_more = 2097545270;

    public static int btn_receive = 2097545271;

    public static int btn_remove_admin = 2097545272;

    public static int camera_icon = 2097545273;

    public static int cancel_btn = 2097545274;

    public static int car_effect_view = 2097545275;

    public static int card1_arrow = 2097545276;

    public static int card1_content_tv = 2097545277;

    public static int card1_flag_iv = 2097545278;

    public static int card1_invite_bell_dialog_bg1_iv = 2097545279;

    public static int card1_star = 2097545280;

    public static int card1_step_tv = 2097545281;

    public static int card1_title_tv = 2097545282;

    public static int card2_content_tv = 2097545283;

    public static int card2_invite_bell_dialog_bg2_iv = 2097545284;

    public static int card2_invited_bell_guide_tip_layout = 2097545285;

    public static int card2_star = 2097545286;

    public static int card2_step2_tv = 2097545287;

    public static int card2_title_tv = 2097545288;

    public static int card3_content_tv = 2097545289;

    public static int card3_invite_bell_dialog_bg3_iv = 2097545290;

    public static int card3_invite_bell_iv1 = 2097545291;

    public static int card3_invite_bell_iv2 = 2097545292;

    public static int card3_invite_bell_iv3 = 2097545293;

    public static int card3_invite_bell_iv4 = 2097545294;

    public static int card3_star = 2097545295;

    public static int card3_title_tv = 2097545296;

    public static int center_auxiliary_line = 2097545297;

    public static int champion_tv = 2097545298;

    public static int chat_btn = 2097545299;

    public static int chat_iv = 2097545300;

    public static int chat_message_fragment = 2097545301;

    public static int chat_room_cl = 2097545302;

    public static int chat_switch_layout = 2097545303;

    public static int chat_switch_right_arrow = 2097545304;

    public static int chat_switch_title = 2097545305;

    public static int chat_tv = 2097545306;

    public static int cheer_tv = 2097545307;

    public static int choice_switch = 2097545308;

    public static int cl_avatar = 2097545309;

    public static int cl_avatar_border = 2097545310;

    public static int cl_bg = 2097545311;

    public static int cl_btn_container = 2097545312;

    public static int cl_btn_green = 2097545313;

    public static int cl_btn_white = 2097545314;

    public static int cl_call_match = 2097545315;

    public static int cl_call_match_fixed_entry = 2097545316;

    public static int cl_center = 2097545317;

    public static int cl_chat_img = 2097545318;

    public static int cl_coin = 2097545319;

    public static int cl_container = 2097545320;

    public static int cl_content = 2097545321;

    public static int cl_couple = 2097545322;

    public static int cl_emotion_area = 2097545323;

    public static int cl_emotion_result = 2097545324;

    public static int cl_exit = 2097545325;

    public static int cl_family_room_label = 2097545326;

    public static int cl_follow = 2097545327;

    public static int cl_frame = 2097545328;

    public static int cl_friend = 2097545329;

    public static int cl_game_room = 2097545330;

    public static int cl_game_view_bottom = 2097545331;

    public static int cl_gift = 2097545332;

    public static int cl_global_broad_cast = 2097545333;

    public static int cl_honor_1 = 2097545334;

    public static int cl_honor_2 = 2097545335;

    public static int cl_input = 2097545336;

    public static int cl_label = 2097545337;

    public static int cl_label_bg = 2097545338;

    public static int cl_left = 2097545339;

    public static int cl_left_btn = 2097545340;

    public static int cl_left_game_area = 2097545341;

    public static int cl_main = 2097545342;

    public static int cl_medal = 2097545343;

    public static int cl_mic_grab_entrance = 2097545344;

    public static int cl_mic_seats = 2097545345;

    public static int cl_more = 2097545346;

    public static int cl_msg = 2097545347;

    public static int cl_name = 2097545348;

    public static int cl_name_sex = 2097545349;

    public static int cl_party = 2097545350;

    public static int cl_party_square = 2097545351;

    public static int cl_party_square_fixed_entry = 2097545352;

    public static int cl_play_switch = 2097545353;

    public static int cl_rank = 2097545354;

    public static int cl_rank_for_region = 2097545355;

    public static int cl_rank_list = 2097545356;

    public static int cl_rank_user = 2097545357;

    public static int cl_reward = 2097545358;

    public static int cl_right = 2097545359;

    public static int cl_right_mic_area = 2097545360;

    public static int cl_room = 2097545361;

    public static int cl_room_level_info = 2097545362;

    public static int cl_room_members = 2097545363;

    public static int cl_room_rank = 2097545364;

    public static int cl_root = 2097545365;

    public static int cl_rule = 2097545366;

    public static int cl_search = 2097545367;

    public static int cl_slot_machine_result = 2097545368;

    public static int cl_sound = 2097545369;

    public static int cl_star = 2097545370;

    public static int cl_test = 2097545371;

    public static int cl_ticket_price = 2097545372;

    public static int cl_tip = 2097545373;

    public static int cl_top = 2097545374;

    public static int cl_top1 = 2097545375;

    public static int cl_top2 = 2097545376;

    public static int cl_top_bar = 2097545377;

    public static int cl_unread = 2097545378;

    public static int cl_use_status = 2097545379;

    public static int cl_user_label = 2097545380;

    public static int cl_vibration = 2097545381;

    public static int clear_screen_item = 2097545382;

    public static int close_btn = 2097545383;

    public static int close_iv = 2097545384;

    public static int club_music = 2097545385;

    public static int coins_iv = 2097545386;

    public static int coins_tv = 2097545387;

    public static int common_tab_layout = 2097545388;

    public static int confirm_btn = 2097545389;

    public static int content = 2097545390;

    public static int content_cl = 2097545391;

    public static int content_layout = 2097545392;

    public static int country_tab_group = 2097545393;

    public static int country_tab_layout = 2097545394;

    public static int couple_avatar = 2097545395;

    public static int couple_avatar_frame = 2097545396;

    public static int couple_avatar_frame_svga = 2097545397;

    public static int couple_in_fragment = 2097545398;

    public static int cp_end_avatar = 2097545399;

    public static int cp_start_avatar = 2097545400;

    public static int crown_iv = 2097545401;

    public static int cup_iv = 2097545402;

    public static int cv_room_tags = 2097545403;

    public static int date_switch_iv = 2097545404;

    public static int date_tv = 2097545405;

    public static int decoration_subscript = 2097545406;

    public static int desc = 2097545407;

    public static int desc_tv = 2097545408;

    public static int dialog_title = 2097545409;

    public static int divide_line = 2097545410;

    public static int edge_flash_effect_view_image = 2097545411;

    public static int edge_flash_effect_view_svga = 2097545412;

    public static int edge_flash_effect_view_vap = 2097545413;

    public static int edit_text = 2097545414;

    public static int effect_rocket = 2097545415;

    public static int effect_switch_layout = 2097545416;

    public static int effect_switch_right_arrow = 2097545417;

    public static int effect_switch_title = 2097545418;

    public static int emotion_effect_view = 2097545419;

    public static int emotion_loading_view = 2097545420;

    public static int empty_error_view = 2097545421;

    public static int empty_view = 2097545422;

    public static int enlarge_iv = 2097545423;

    public static int et_password = 2097545424;

    public static int et_search = 2097545425;

    public static int et_test_custom_link = 2097545426;

    public static int et_ticket_price = 2097545427;

    public static int exit_btn = 2097545428;

    public static int expand_chat_btn = 2097545429;

    public static int expert_iv = 2097545430;

    public static int family_cover_fl = 2097545431;

    public static int family_cover_iv = 2097545432;

    public static int family_info_view = 2097545433;

    public static int family_logo_view = 2097545434;

    public static int family_master_avatar_iv = 2097545435;

    public static int family_master_cl = 2097545436;

    public static int family_master_tv = 2097545437;

    public static int family_star_title_tv = 2097545438;

    public static int fcv_gift_header_content = 2097545439;

    public static int fl_aladdin_effect = 2097545440;

    public static int fl_bet_anim = 2097545441;

    public static int fl_bottom_chat_message = 2097545442;

    public static int fl_bottom_operate_fragment = 2097545443;

    public static int fl_bottom_share = 2097545444;

    public static int fl_chat_room = 2097545445;

    public static int fl_content = 2097545446;

    public static int fl_game = 2097545447;

    public static int fl_game_top = 2097545448;

    public static int fl_game_webview = 2097545449;

    public static int fl_mic_grab = 2097545450;

    public static int fl_page = 2097545451;

    public static int fl_review_mask = 2097545452;

    public static int fl_room = 2097545453;

    public static int fl_room_chat_message = 2097545454;

    public static int fl_theme = 2097545455;

    public static int fl_video = 2097545456;

    public static int flag_iv = 2097545457;

    public static int follow_ban_gift_cl = 2097545458;

    public static int follow_btn = 2097545459;

    public static int follow_tv = 2097545460;

    public static int fragment_container_seats = 2097545461;

    public static int fv_bottom = 2097545462;

    public static int game_layout = 2097545463;

    public static int game_state_layout = 2097545464;

    public static int game_top5_bettors_view = 2097545465;

    public static int game_total_bet_view = 2097545466;

    public static int gender = 2097545467;

    public static int gender_iv = 2097545468;

    public static int gift_btn = 2097545469;

    public static int gift_instruction_roll_rv = 2097545470;

    public static int gift_panel_container = 2097545471;

    public static int global_broadcast_rv = 2097545472;

    public static int go_btn = 2097545473;

    public static int go_iv = 2097545474;

    public static int gp_member_count = 2097545475;

    public static int guard_treasure_timer = 2097545476;

    public static int guide_line = 2097545477;

    public static int guideline1 = 2097545478;

    public static int guideline2 = 2097545479;

    public static int guideline3 = 2097545480;

    public static int guideline_center = 2097545481;

    public static int h_divide_line = 2097545482;

    public static int header_panel = 2097545483;

    public static int hs_top_left_container = 2097545484;

    public static int hsv_madel = 2097545485;

    public static int hsv_markviews = 2097545486;

    public static int ic_lock = 2097545487;

    public static int icon = 2097545488;

    public static int id_betting_pk_entrance_view = 2097545489;

    public static int id_chat_room_activity_timer_view = 2097545490;

    public static int id_chat_room_activity_view = 2097545491;

    public static int id_chat_room_aladdin_mini_view = 2097545492;

    public static int id_chat_room_aladdin_super_mini_view = 2097545493;

    public static int id_chat_room_betting_pk_view = 2097545494;

    public static int id_chat_room_car_edge_flash_effect_view = 2097545495;

    public static int id_chat_room_car_effect_view = 2097545496;

    public static int id_chat_room_danmaku_view = 2097545497;

    public static int id_chat_room_enter_effect_view = 2097545498;

    public static int id_chat_room_game_state_view = 2097545499;

    public static int id_chat_room_game_view = 2097545500;

    public static int id_chat_room_gift_banner_view = 2097545501;

    public static int id_chat_room_gift_combo_view = 2097545502;

    public static int id_chat_room_gift_effect_view = 2097545503;

    public static int id_chat_room_gift_falling_down_view = 2097545504;

    public static int id_chat_room_gift_flow_light_effect_view = 2097545505;

    public static int id_chat_room_gift_notice_view = 2097545506;

    public static int id_chat_room_gift_static_effect_view = 2097545507;

    public static int id_chat_room_headline_view = 2097545508;

    public static int id_chat_room_mic_charm_pk_view = 2097545509;

    public static int id_chat_room_music_view = 2097545510;

    public static int id_chat_room_rank_entrance_view = 2097545511;

    public static int id_chat_room_red_packet_view = 2097545512;

    public static int id_chat_room_reward_view = 2097545513;

    public static int id_chat_room_room_pk_anim_view = 2097545514;

    public static int id_chat_room_room_pk_view = 2097545515;

    public static int id_chat_room_task_aladdin_view = 2097545516;

    public static int id_chat_room_task_view = 2097545517;

    public static int id_chat_room_treasure_gift_view = 2097545518;

    public static int id_chat_room_world_broadcast_view = 2097545519;

    public static int id_game_state_banner_view = 2097545520;

    public static int id_gift_fruit_reward_notify_view = 2097545521;

    public static int id_lucky_game_room_result_entrance_view = 2097545522;

    public static int id_lucky_game_room_result_panel_view = 2097545523;

    public static int id_mic_seat_avatar_decor = 2097545524;

    public static int id_mic_seat_avatar_decoration_decor = 2097545525;

    public static int id_mic_seat_avatar_frame_decor = 2097545526;

    public static int id_mic_seat_bg_decor = 2097545527;

    public static int id_mic_seat_cp_effect_decor = 2097545528;

    public static int id_mic_seat_decoration_decor = 2097545529;

    public static int id_mic_seat_diamonds_decor = 2097545530;

    public static int id_mic_seat_emotion = 2097545531;

    public static int id_mic_seat_fruit_gift_win_decor = 2097545532;

    public static int id_mic_seat_game_avatar_frame_decor = 2097545533;

    public static int id_mic_seat_game_cloak_decor = 2097545534;

    public static int id_mic_seat_game_remove_user_decor = 2097545535;

    public static int id_mic_seat_game_role_decor = 2097545536;

    public static int id_mic_seat_gift_wish_decor = 2097545537;

    public static int id_mic_seat_index_decor = 2097545538;

    public static int id_mic_seat_intimacy_effect_decor = 2097545539;

    public static int id_mic_seat_mic_grab_avatar = 2097545540;

    public static int id_mic_seat_mic_grab_index = 2097545541;

    public static int id_mic_seat_mic_grab_prepare = 2097545542;

    public static int id_mic_seat_mic_grab_rank = 2097545543;

    public static int id_mic_seat_mic_sofa_decor = 2097545544;

    public static int id_mic_seat_mute_decor = 2097545545;

    public static int id_mic_seat_name_decor = 2097545546;

    public static int id_mic_seat_pk_halo_decor = 2097545547;

    public static int id_mic_seat_pk_mvp_halo_decor = 2097545548;

    public static int id_mic_seat_pk_mvp_label_decor = 2097545549;

    public static int id_mic_seat_speaking_normal_ripple_view = 2097545550;

    public static int id_mic_seat_speaking_ripple_decor = 2097545551;

    public static int id_mic_seat_speaking_svip_ripple_view = 2097545552;

    public static int id_mic_seat_trick_gift = 2097545553;

    public static int id_mic_seat_wedding_identity_decor = 2097545554;

    public static int id_room_bg_type_anim = 2097545555;

    public static int id_room_bg_type_img = 2097545556;

    public static int id_room_bg_type_mp4 = 2097545557;

    public static int id_room_bg_type_svga = 2097545558;

    public static int id_room_change_password = 2097545559;

    public static int id_room_unlock = 2097545560;

    public static int id_tv = 2097545561;

    public static int id_unjoin = 2097545562;

    public static int id_unjoin_and_unfollow = 2097545563;

    public static int imageAvatar = 2097545564;

    public static int image_invitation_button = 2097545565;

    public static int image_view = 2097545566;

    public static int img_svip_level = 2097545567;

    public static int indicator = 2097545568;

    public static int input_cl = 2097545569;

    public static int invite_btn = 2097545570;

    public static int invite_check_iv = 2097545571;

    public static int invite_mode_cl = 2097545572;

    public static int invite_mode_desc = 2097545573;

    public static int invite_mode_tv = 2097545574;

    public static int invited_bell_next_tip_layout = 2097545575;

    public static int invited_bell_next_tip_root_layout = 2097545576;

    public static int iv_add_coin = 2097545577;

    public static int iv_admin = 2097545578;

    public static int iv_admin_rule = 2097545579;

    public static int iv_aladdin_idle = 2097545580;

    public static int iv_arrow = 2097545581;

    public static int iv_avatar = 2097545582;

    public static int iv_avatar_frame = 2097545583;

    public static int iv_avatar_top_1 = 2097545584;

    public static int iv_avatar_top_2 = 2097545585;

    public static int iv_avatar_top_3 = 2097545586;

    public static int iv_banner_cover = 2097545587;

    public static int iv_banner_hot = 2097545588;

    public static int iv_bet_coin = 2097545589;

    public static int iv_bg = 2097545590;

    public static int iv_bg_selected = 2097545591;

    public static int iv_btn_add = 2097545592;

    public static int iv_btn_coin = 2097545593;

    public static int iv_btn_white = 2097545594;

    public static int iv_bubble = 2097545595;

    public static int iv_chat_img = 2097545596;

    public static int iv_chat_message_collapse = 2097545597;

    public static int iv_chat_message_expand = 2097545598;

    public static int iv_chest = 2097545599;

    public static int iv_chest_cover_bottom = 2097545600;

    public static int iv_chest_cover_top = 2097545601;

    public static int iv_clear = 2097545602;

    public static int iv_close = 2097545603;

    public static int iv_coin = 2097545604;

    public static int iv_coin_ic = 2097545605;

    public static int iv_coins = 2097545606;

    public static int iv_congrat = 2097545607;

    public static int iv_countdown_bg = 2097545608;

    public static int iv_couple = 2097545609;

    public static int iv_cover = 2097545610;

    public static int iv_cp_love = 2097545611;

    public static int iv_cp_star = 2097545612;

    public static int iv_create_room = 2097545613;

    public static int iv_delete = 2097545614;

    public static int iv_download_finish = 2097545615;

    public static int iv_emotion = 2097545616;

    public static int iv_empty = 2097545617;

    public static int iv_enter = 2097545618;

    public static int iv_entrance = 2097545619;

    public static int iv_exit = 2097545620;

    public static int iv_expand_btn = 2097545621;

    public static int iv_family_avatar = 2097545622;

    public static int iv_family_frame = 2097545623;

    public static int iv_family_label = 2097545624;

    public static int iv_friend = 2097545625;

    public static int iv_game = 2097545626;

    public static int iv_game_bg = 2097545627;

    public static int iv_game_coin = 2097545628;

    public static int iv_game_room_tag = 2097545629;

    public static int iv_gift = 2097545630;

    public static int iv_go = 2097545631;

    public static int iv_hand = 2097545632;

    public static int iv_heart = 2097545633;

    public static int iv_heart_broken = 2097545634;

    public static int iv_help = 2097545635;

    public static int iv_high_potential = 2097545636;

    public static int iv_high_potential_avatar_bg = 2097545637;

    public static int iv_honor_entry = 2097545638;

    public static int iv_hot = 2097545639;

    public static int iv_icon = 2097545640;

    public static int iv_input_box = 2097545641;

    public static int iv_lady_privilege_entry = 2097545642;

    public static int iv_lock = 2097545643;

    public static int iv_lock_icon = 2097545644;

    public static int iv_lucky_result_1 = 2097545645;

    public static int iv_lucky_result_2 = 2097545646;

    public static int iv_lucky_result_3 = 2097545647;

    public static int iv_member = 2097545648;

    public static int iv_member_rule = 2097545649;

    public static int iv_message = 2097545650;

    public static int iv_mic_people = 2097545651;

    public static int iv_minus = 2097545652;

    public static int iv_minus_bg = 2097545653;

    public static int iv_msg_type = 2097545654;

    public static int iv_nation = 2097545655;

    public static int iv_new_tag = 2097545656;

    public static int iv_normal_emotion_result = 2097545657;

    public static int iv_official = 2097545658;

    public static int iv_online = 2097545659;

    public static int iv_operator = 2097545660;

    public static int iv_owner_gender = 2097545661;

    public static int iv_pinned = 2097545662;

    public static int iv_play_switch = 2097545663;

    public static int iv_plus = 2097545664;

    public static int iv_plus_bg = 2097545665;

    public static int iv_preview = 2097545666;

    public static int iv_progress_top = 2097545667;

    public static int iv_quick_ludo = 2097545668;

    public static int iv_radar = 2097545669;

    public static int iv_rank = 2097545670;

    public static int iv_rank_list = 2097545671;

    public static int iv_remain_time = 2097545672;

    public static int iv_result_1 = 2097545673;

    public static int iv_result_2 = 2097545674;

    public static int iv_result_3 = 2097545675;

    public static int iv_reward = 2097545676;

    public static int iv_reward_bg = 2097545677;

    public static int iv_reward_icon = 2097545678;

    public static int iv_rocket = 2097545679;

    public static int iv_room = 2097545680;

    public static int iv_room_admin = 2097545681;

    public static int iv_room_cover = 2097545682;

    public static int iv_room_level_more = 2097545683;

    public static int iv_room_ranking_more = 2097545684;

    public static int iv_room_wave = 2097545685;

    public static int iv_roulette = 2097545686;

    public static int iv_rule = 2097545687;

    public static int iv_say_hi = 2097545688;

    public static int iv_search = 2097545689;

    public static int iv_send = 2097545690;

    public static int iv_send_back = 2097545691;

    public static int iv_send_gift = 2097545692;

    public static int iv_setting = 2097545693;

    public static int iv_sex = 2097545694;

    public static int iv_singer_light = 2097545695;

    public static int iv_slot_icon = 2097545696;

    public static int iv_sound = 2097545697;

    public static int iv_star_1 = 2097545698;

    public static int iv_star_2 = 2097545699;

    public static int iv_star_3 = 2097545700;

    public static int iv_status = 2097545701;

    public static int iv_status_desc = 2097545702;

    public static int iv_svip = 2097545703;

    public static int iv_task_icon = 2097545704;

    public static int iv_task_is_finish = 2097545705;

    public static int iv_theme = 2097545706;

    public static int iv_tip_ic = 2097545707;

    public static int iv_title = 2097545708;

    public static int iv_title_bg = 2097545709;

    public static int iv_top = 2097545710;

    public static int iv_top_1 = 2097545711;

    public static int iv_top_2 = 2097545712;

    public static int iv_top_3 = 2097545713;

    public static int iv_top_arrow = 2097545714;

    public static int iv_top_bg = 2097545715;

    public static int iv_trophy = 2097545716;

    public static int iv_type = 2097545717;

    public static int iv_unread = 2097545718;

    public static int iv_user_avatar = 2097545719;

    public static int iv_user_avatar_frame = 2097545720;

    public static int iv_vibration = 2097545721;

    public static int iv_vip_medal = 2097545722;

    public static int iv_vs = 2097545723;

    public static int iv_waiting = 2097545724;

    public static int iv_web_bg = 2097545725;

    public static int kick_out = 2097545726;

    public static int l_emotions = 2097545727;

    public static int label = 2097545728;

    public static int label_official = 2097545729;

    public static int layer1 = 2097545730;

    public static int layer2 = 2097545731;

    public static int layer3 = 2097545732;

    public static int layout_background = 2097545733;

    public static int layout_bets_count_coins = 2097545734;

    public static int layout_border = 2097545735;

    public static int layout_broadcast = 2097545736;

    public static int layout_coins_collect_anim = 2097545737;

    public static int layout_content = 2097545738;

    public static int layout_danmu = 2097545739;

    public static int layout_fruit_gift_effect = 2097545740;

    public static int layout_gift_fruit_panel = 2097545741;

    public static int layout_guard_treasure = 2097545742;

    public static int layout_invite_bell = 2097545743;

    public static int layout_mic_grab_button = 2097545744;

    public static int layout_msg = 2097545745;

    public static int layout_web_container = 2097545746;

    public static int layout_world_cup_quiz = 2097545747;

    public static int layout_world_cup_support_team = 2097545748;

    public static int layout_world_cup_to_support_team = 2097545749;

    public static int left_auxiliary_line = 2097545750;

    public static int left_party_iv = 2097545751;

    public static int left_rank_iv = 2097545752;

    public static int level_view = 2097545753;

    public static int line1 = 2097545754;

    public static int line2 = 2097545755;

    public static int line_center = 2097545756;

    public static int line_horizontal = 2097545757;

    public static int line_view = 2097545758;

    public static int ll_bet_amount = 2097545759;

    public static int ll_bottom_right_container = 2097545760;

    public static int ll_operator_container = 2097545761;

    public static int ll_room_users_avatars = 2097545762;

    public static int ll_test = 2097545763;

    public static int ll_top5_bettors = 2097545764;

    public static int lock_room_item = 2097545765;

    public static int luck_number_ic = 2097545766;

    public static int lucky_number_cl = 2097545767;

    public static int mask_view = 2097545768;

    public static int matching_mic_seat_fragment = 2097545769;

    public static int matching_view_1 = 2097545770;

    public static int matching_view_2 = 2097545771;

    public static int matching_view_3 = 2097545772;

    public static int matching_view_4 = 2097545773;

    public static int mc_auxiliary_line = 2097545774;

    public static int member_count = 2097545775;

    public static int member_info_view = 2097545776;

    public static int member_list = 2097545777;

    public static int merchant_label = 2097545778;

    public static int mes_tv = 2097545779;

    public static int message_dot_view = 2097545780;

    public static int message_list_fl = 2097545781;

    public static int message_rv = 2097545782;

    public static int mic_1 = 2097545783;

    public static int mic_10 = 2097545784;

    public static int mic_11 = 2097545785;

    public static int mic_12 = 2097545786;

    public static int mic_13 = 2097545787;

    public static int mic_14 = 2097545788;

    public static int mic_15 = 2097545789;

    public static int mic_16 = 2097545790;

    public static int mic_17 = 2097545791;

    public static int mic_18 = 2097545792;

    public static int mic_19 = 2097545793;

    public static int mic_2 = 2097545794;

    public static int mic_20 = 2097545795;

    public static int mic_3 = 2097545796;

    public static int mic_4 = 2097545797;

    public static int mic_5 = 2097545798;

    public static int mic_6 = 2097545799;

    public static int mic_7 = 2097545800;

    public static int mic_8 = 2097545801;

    public static int mic_9 = 2097545802;

    public static int mic_anim_bg = 2097545803;

    public static int mic_layout = 2097545804;

    public static int mic_layout_right_arrow = 2097545805;

    public static int mic_layout_select_rv = 2097545806;

    public static int mic_layout_switch_layout = 2097545807;

    public static int mic_layout_switch_title = 2097545808;

    public static int mic_mode_desc = 2097545809;

    public static int mic_mode_dot = 2097545810;

    public static int mic_mode_right_arrow = 2097545811;

    public static int mic_mode_switch_layout = 2097545812;

    public static int mic_mode_title = 2097545813;

    public static int mic_off_btn = 2097545814;

    public static int mic_on_members = 2097545815;

    public static int mic_on_members_selector = 2097545816;

    public static int mic_owner = 2097545817;

    public static int mic_seat_cl = 2097545818;

    public static int mic_seat_fragment = 2097545819;

    public static int mic_seat_ll = 2097545820;

    public static int mic_static_bg = 2097545821;

    public static int mic_super = 2097545822;

    public static int mpv_mark = 2097545823;

    public static int msg = 2097545824;

    public static int music_entrance = 2097545825;

    public static int music_entrance_icon = 2097545826;

    public static int music_entrance_text = 2097545827;

    public static int music_icon = 2097545828;

    public static int music_name = 2097545829;

    public static int name = 2097545830;

    public static int name_tv = 2097545831;

    public static int nested_scroll_layout = 2097545832;

    public static int new_room_support_title_tv = 2097545833;

    public static int nsv_mic_seats = 2097545834;

    public static int on_mic_mode_desc = 2097545835;

    public static int on_mic_mode_layout = 2097545836;

    public static int on_mic_mode_right_arrow = 2097545837;

    public static int on_mic_mode_title = 2097545838;

    public static int op_btn = 2097545839;

    public static int op_cl = 2097545840;

    public static int op_kick_out = 2097545841;

    public static int op_listen = 2097545842;

    public static int op_listen_layout = 2097545843;

    public static int op_lock = 2097545844;

    public static int op_lock_layout = 2097545845;

    public static int op_mute = 2097545846;

    public static int op_mute_layout = 2097545847;

    public static int op_remove_game = 2097545848;

    public static int op_remove_game_layout = 2097545849;

    public static int open_check_iv = 2097545850;

    public static int open_mode_cl = 2097545851;

    public static int open_mode_desc = 2097545852;

    public static int open_mode_tv = 2097545853;

    public static int operate_box = 2097545854;

    public static int operate_layout = 2097545855;

    public static int operate_list = 2097545856;

    public static int operator_ic = 2097545857;

    public static int operator_text = 2097545858;

    public static int party_iv = 2097545859;

    public static int pb_room_level = 2097545860;

    public static int pick_iv = 2097545861;

    public static int pk_iv = 2097545862;

    public static int plus_iv = 2097545863;

    public static int progress_bar = 2097545864;

    public static int quit_game_btn = 2097545865;

    public static int rank_avatar_frame = 2097545866;

    public static int rank_list = 2097545867;

    public static int rank_num_tv = 2097545868;

    public static int rank_tv = 2097545869;

    public static int recycler_view = 2097545870;

    public static int refresh_layout = 2097545871;

    public static int reject_btn = 2097545872;

    public static int remain_times = 2097545873;

    public static int report = 2097545874;

    public static int report_iv = 2097545875;

    public static int reward_list = 2097545876;

    public static int reward_tv = 2097545877;

    public static int right_auxiliary_line = 2097545878;

    public static int room_admin_item = 2097545879;

    public static int room_bg = 2097545880;

    public static int room_club_ticket_arrow = 2097545881;

    public static int room_club_ticket_layout = 2097545882;

    public static int room_club_ticket_title = 2097545883;

    public static int room_cover = 2097545884;

    public static int room_cover_camera_ic = 2097545885;

    public static int room_cover_layout = 2097545886;

    public static int room_create_btn = 2097545887;

    public static int room_id_view = 2097545888;

    public static int room_info_fragment = 2097545889;

    public static int room_level_btn_bg = 2097545890;

    public static int room_level_label_view = 2097545891;

    public static int room_level_rank_btn_bg = 2097545892;

    public static int room_list = 2097545893;

    public static int room_list_view_page = 2097545894;

    public static int room_member_level_label_view = 2097545895;

    public static int room_member_level_medal = 2097545896;

    public static int room_member_level_medal_view = 2097545897;

    public static int room_member_num = 2097545898;

    public static int room_mic_layout_select_title = 2097545899;

    public static int room_name = 2097545900;

    public static int room_name_edit = 2097545901;

    public static int room_name_edit_bottom_line = 2097545902;

    public static int room_name_edit_num = 2097545903;

    public static int room_name_edit_pen_icon = 2097545904;

    public static int room_name_layout = 2097545905;

    public static int room_name_tip = 2097545906;

    public static int room_notice = 2097545907;

    public static int room_notice_layout = 2097545908;

    public static int room_online_users_view = 2097545909;

    public static int room_setting_title = 2097545910;

    public static int room_svga_bg = 2097545911;

    public static int room_video_bg = 2097545912;

    public static int room_wedding_privilege_entry = 2097545913;

    public static int root = 2097545914;

    public static int root_view = 2097545915;

    public static int rule_btn = 2097545916;

    public static int rv_admin = 2097545917;

    public static int rv_admin_rule = 2097545918;

    public static int rv_country = 2097545919;

    public static int rv_emotion = 2097545920;

    public static int rv_emotions = 2097545921;

    public static int rv_game_center = 2097545922;

    public static int rv_games = 2097545923;

    public static int rv_gift = 2097545924;

    public static int rv_item = 2097545925;

    public static int rv_operator = 2097545926;

    public static int rv_rank_list = 2097545927;

    public static int rv_rewards = 2097545928;

    public static int rv_room_game = 2097545929;

    public static int rv_room_list = 2097545930;

    public static int rv_themes = 2097545931;

    public static int rv_user_list = 2097545932;

    public static int save_btn = 2097545933;

    public static int search_cancel = 2097545934;

    public static int search_edit_text = 2097545935;

    public static int search_icon = 2097545936;

    public static int search_layout = 2097545937;

    public static int seat_bride = 2097545938;

    public static int seat_groom = 2097545939;

    public static int seat_mc = 2097545940;

    public static int seat_partner_01 = 2097545941;

    public static int seat_partner_02 = 2097545942;

    public static int seat_partner_03 = 2097545943;

    public static int seat_partner_04 = 2097545944;

    public static int seat_partner_05 = 2097545945;

    public static int seat_partner_06 = 2097545946;

    public static int seat_partner_07 = 2097545947;

    public static int seat_partner_08 = 2097545948;

    public static int seat_partner_09 = 2097545949;

    public static int seat_partner_10 = 2097545950;

    public static int seat_partner_11 = 2097545951;

    public static int seat_partner_12 = 2097545952;

    public static int select_all_btn = 2097545953;

    public static int selector_and_gifts_container = 2097545954;

    public static int send_btn = 2097545955;

    public static int send_gift_combo_view = 2097545956;

    public static int send_gift_notice_view = 2097545957;

    public static int send_gift_panel_fcv = 2097545958;

    public static int sensitive_word_dot = 2097545959;

    public static int sensitive_word_layout = 2097545960;

    public static int sensitive_word_right_arrow = 2097545961;

    public static int sensitive_word_title = 2097545962;

    public static int set_pwd_btn = 2097545963;

    public static int setting_btn = 2097545964;

    public static int sex = 2097545965;

    public static int share_btn = 2097545966;

    public static int short_id = 2097545967;

    public static int shrink_iv = 2097545968;

    public static int sign_in_fragment = 2097545969;

    public static int simple_mic_seat_fragment = 2097545970;

    public static int slot_1 = 2097545971;

    public static int slot_2 = 2097545972;

    public static int slot_3 = 2097545973;

    public static int slot_4 = 2097545974;

    public static int slot_5 = 2097545975;

    public static int slot_6 = 2097545976;

    public static int solt_number_cl = 2097545977;

    public static int space_coin_end = 2097545978;

    public static int space_coin_start = 2097545979;

    public static int space_guard_treasure_bottom = 2097545980;

    public static int space_seat_bottom = 2097545981;

    public static int space_status_bar = 2097545982;

    public static int space_top = 2097545983;

    public static int space_view = 2097545984;

    public static int step3_tv = 2097545985;

    public static int super_mic = 2097545986;

    public static int super_mic_right_arrow = 2097545987;

    public static int super_mic_switch_layout = 2097545988;

    public static int super_mic_switch_title = 2097545989;

    public static int support_new_room_layout = 2097545990;

    public static int sv_content = 2097545991;

    public static int svgaBell = 2097545992;

    public static int svga_add_coin = 2097545993;

    public static int svga_bg = 2097545994;

    public static int svga_download = 2097545995;

    public static int svga_evaluate_result = 2097545996;

    public static int svga_fixed_entry = 2097545997;

    public static int svga_iv = 2097545998;

    public static int svga_iv_mic_grab_entrance = 2097545999;

    public static int svga_reward = 2097546000;

    public static int switch_btn = 2097546001;

    public static int switch_rv = 2097546002;

    public static int switch_title = 2097546003;

    public static int tab_layout = 2097546004;

    public static int tab_package = 2097546005;

    public static int tab_tv = 2097546006;

    public static int tag_msg_bubble_bg = 2097546007;

    public static int tb_mine_room = 2097546008;

    public static int team1_flag = 2097546009;

    public static int team2_flag = 2097546010;

    public static int team_tv = 2097546011;

    public static int test_container = 2097546012;

    public static int text = 2097546013;

    public static int textGo = 2097546014;

    public static int textInviteRemainTime = 2097546015;

    public static int textMsg = 2097546016;

    public static int textStartInvite = 2097546017;

    public static int theme_decoration = 2097546018;

    public static int theme_item = 2097546019;

    public static int theme_subscript = 2097546020;

    public static int theme_title = 2097546021;

    public static int timer_tv = 2097546022;

    public static int tip_title_tv = 2097546023;

    public static int tip_tv = 2097546024;

    public static int title = 2097546025;

    public static int title_back_btn = 2097546026;

    public static int title_layout = 2097546027;

    public static int title_name = 2097546028;

    public static int title_tv = 2097546029;

    public static int to_room_btn = 2097546030;

    public static int to_text = 2097546031;

    public static int top1_cover_frame = 2097546032;

    public static int top1_cover_view = 2097546033;

    public static int top1_layout = 2097546034;

    public static int top1_name = 2097546035;

    public static int top2_cover_frame = 2097546036;

    public static int top2_cover_view = 2097546037;

    public static int top2_layout = 2097546038;

    public static int top2_name = 2097546039;

    public static int top3_cover_frame = 2097546040;

    public static int top3_cover_view = 2097546041;

    public static int top3_layout = 2097546042;

    public static int top3_name = 2097546043;

    public static int top_1_bg = 2097546044;

    public static int top_bar = 2097546045;

    public static int top_bar_layout = 2097546046;

    public static int top_left_container = 2097546047;

    public static int top_right_container = 2097546048;

    public static int top_transparent_click_area = 2097546049;

    public static int tvCancel = 2097546050;

    public static int tvConfirm = 2097546051;

    public static int tv_action = 2097546052;

    public static int tv_add_game_coin = 2097546053;

    public static int tv_admin = 2097546054;

    public static int tv_admin_right = 2097546055;

    public static int tv_aladdin_coin = 2097546056;

    public static int tv_amount_shadow = 2097546057;

    public static int tv_attack_timer = 2097546058;

    public static int tv_auto_match = 2097546059;

    public static int tv_banner_name = 2097546060;

    public static int tv_bet_amount = 2097546061;

    public static int tv_bet_coin = 2097546062;

    public static int tv_bet_count = 2097546063;

    public static int tv_bet_input = 2097546064;

    public static int tv_bet_label = 2097546065;

    public static int tv_btn_green = 2097546066;

    public static int tv_btn_white = 2097546067;

    public static int tv_chest_status = 2097546068;

    public static int tv_coin = 2097546069;

    public static int tv_confirm = 2097546070;

    public static int tv_confirm_button = 2097546071;

    public static int tv_content = 2097546072;

    public static int tv_cost = 2097546073;

    public static int tv_count = 2097546074;

    public static int tv_countdown = 2097546075;

    public static int tv_country = 2097546076;

    public static int tv_couple = 2097546077;

    public static int tv_cp = 2097546078;

    public static int tv_cp_start_name = 2097546079;

    public static int tv_cp_tips = 2097546080;

    public static int tv_desc = 2097546081;

    public static int tv_detail = 2097546082;

    public static int tv_download = 2097546083;

    public static int tv_emotion = 2097546084;

    public static int tv_empty = 2097546085;

    public static int tv_enter_room = 2097546086;

    public static int tv_entrance = 2097546087;

    public static int tv_exit = 2097546088;

    public static int tv_exp = 2097546089;

    public static int tv_explanation = 2097546090;

    public static int tv_fans = 2097546091;

    public static int tv_follow = 2097546092;

    public static int tv_friend = 2097546093;

    public static int tv_game_coin = 2097546094;

    public static int tv_game_name = 2097546095;

    public static int tv_game_state = 2097546096;

    public static int tv_game_title = 2097546097;

    public static int tv_gift_count = 2097546098;

    public static int tv_grab_red_packet = 2097546099;

    public static int tv_guide = 2097546100;

    public static int tv_guide_detail = 2097546101;

    public static int tv_guide_title = 2097546102;

    public static int tv_input_box = 2097546103;

    public static int tv_input_count = 2097546104;

    public static int tv_key_num = 2097546105;

    public static int tv_live_over = 2097546106;

    public static int tv_lock = 2097546107;

    public static int tv_member = 2097546108;

    public static int tv_member_count = 2097546109;

    public static int tv_message = 2097546110;

    public static int tv_mic_grab_entrance = 2097546111;

    public static int tv_mic_mode = 2097546112;

    public static int tv_msg = 2097546113;

    public static int tv_mvp = 2097546114;

    public static int tv_my_activity = 2097546115;

    public static int tv_my_activity_theme = 2097546116;

    public static int tv_name = 2097546117;

    public static int tv_new = 2097546118;

    public static int tv_next_level = 2097546119;

    public static int tv_nick = 2097546120;

    public static int tv_nick_top_1 = 2097546121;

    public static int tv_nick_top_2 = 2097546122;

    public static int tv_nick_top_3 = 2097546123;

    public static int tv_nickname = 2097546124;

    public static int tv_no_user_tips = 2097546125;

    public static int tv_number = 2097546126;

    public static int tv_online = 2097546127;

    public static int tv_online_user = 2097546128;

    public static int tv_people = 2097546129;

    public static int tv_quick_ludo = 2097546130;

    public static int tv_rank1_coin = 2097546131;

    public static int tv_rank2_coin = 2097546132;

    public static int tv_rank_gift = 2097546133;

    public static int tv_rank_list = 2097546134;

    public static int tv_rank_party = 2097546135;

    public static int tv_rank_star = 2097546136;

    public static int tv_receiver = 2097546137;

    public static int tv_red_packet_value = 2097546138;

    public static int tv_remain_time = 2097546139;

    public static int tv_review_status = 2097546140;

    public static int tv_reward_name = 2097546141;

    public static int tv_reward_title = 2097546142;

    public static int tv_reward_value = 2097546143;

    public static int tv_room = 2097546144;

    public static int tv_room_club_ticket = 2097546145;

    public static int tv_room_club_ticket_price_range = 2097546146;

    public static int tv_room_club_ticket_price_settings = 2097546147;

    public static int tv_room_id = 2097546148;

    public static int tv_room_level = 2097546149;

    public static int tv_room_members = 2097546150;

    public static int tv_room_name = 2097546151;

    public static int tv_room_owner_name = 2097546152;

    public static int tv_room_rank_title = 2097546153;

    public static int tv_room_ranking = 2097546154;

    public static int tv_room_ranking_value = 2097546155;

    public static int tv_room_user_count = 2097546156;

    public static int tv_rule = 2097546157;

    public static int tv_scene = 2097546158;

    public static int tv_search = 2097546159;

    public static int tv_send = 2097546160;

    public static int tv_send_title = 2097546161;

    public static int tv_send_to = 2097546162;

    public static int tv_sound = 2097546163;

    public static int tv_status_desc = 2097546164;

    public static int tv_sub_sub_title = 2097546165;

    public static int tv_sub_title = 2097546166;

    public static int tv_tab = 2097546167;

    public static int tv_task_name = 2097546168;

    public static int tv_test = 2097546169;

    public static int tv_test_2 = 2097546170;

    public static int tv_test_toggle = 2097546171;

    public static int tv_text = 2097546172;

    public static int tv_ticket_price = 2097546173;

    public static int tv_time = 2097546174;

    public static int tv_timer_desc = 2097546175;

    public static int tv_timer_title = 2097546176;

    public static int tv_tip = 2097546177;

    public static int tv_tips = 2097546178;

    public static int tv_title = 2097546179;

    public static int tv_top_1 = 2097546180;

    public static int tv_top_1_reward = 2097546181;

    public static int tv_top_2 = 2097546182;

    public static int tv_top_2_reward = 2097546183;

    public static int tv_total_amount = 2097546184;

    public static int tv_unread = 2097546185;

    public static int tv_use_status = 2097546186;

    public static int tv_username = 2097546187;

    public static int tv_value = 2097546188;

    public static int tv_vibration = 2097546189;

    public static int tv_who_need_help = 2097546190;

    public static int user_id_view = 2097546191;

    public static int user_level_view = 2097546192;

    public static int user_rv = 2097546193;

    public static int user_view = 2097546194;

    public static int v_anim_end = 2097546195;

    public static int v_avatar = 2097546196;

    public static int v_bg = 2097546197;

    public static int v_bg_baseline = 2097546198;

    public static int v_bottom_mask = 2097546199;

    public static int v_btn_divide = 2097546200;

    public static int v_coin_space = 2097546201;

    public static int v_coins_collect = 2097546202;

    public static int v_data_bg = 2097546203;

    public static int v_default = 2097546204;

    public static int v_download = 2097546205;

    public static int v_download_bg = 2097546206;

    public static int v_emotion_divide = 2097546207;

    public static int v_empty = 2097546208;

    public static int v_expand_bg = 2097546209;

    public static int v_filling = 2097546210;

    public static int v_fluid = 2097546211;

    public static int v_guide_line = 2097546212;

    public static int v_indicator = 2097546213;

    public static int v_input_bg = 2097546214;

    public static int v_line = 2097546215;

    public static int v_line_1 = 2097546216;

    public static int v_line_2 = 2097546217;

    public static int v_mask = 2097546218;

    public static int v_matching_title = 2097546219;

    public static int v_medal_profile = 2097546220;

    public static int v_member = 2097546221;

    public static int v_more_left_mask = 2097546222;

    public static int v_official = 2097546223;

    public static int v_online = 2097546224;

    public static int v_progress = 2097546225;

    public static int v_rank_gift = 2097546226;

    public static int v_rank_party = 2097546227;

    public static int v_rank_star = 2097546228;

    public static int v_reward_list = 2097546229;

    public static int v_right = 2097546230;

    public static int v_room = 2097546231;

    public static int v_s_vip_level = 2097546232;

    public static int v_space = 2097546233;

    public static int v_svga_guide = 2097546234;

    public static int v_title_top = 2097546235;

    public static int v_top = 2097546236;

    public static int v_top1 = 2097546237;

    public static int v_top2 = 2097546238;

    public static int v_top3 = 2097546239;

    public static int v_top_bar = 2097546240;

    public static int v_top_bg = 2097546241;

    public static int v_top_mask = 2097546242;

    public static int v_top_space = 2097546243;

    public static int v_wedding_seats = 2097546244;

    public static int v_wedding_stage = 2097546245;

    public static int video_iv = 2097546246;

    public static int video_room_cl = 2097546247;

    public static int video_tv = 2097546248;

    public static int view_bg = 2097546249;

    public static int view_dot = 2097546250;

    public static int view_line = 2097546251;

    public static int view_line_1 = 2097546252;

    public static int view_line_2 = 2097546253;

    public static int view_operator_dot = 2097546254;

    public static int view_pager = 2097546255;

    public static int view_reward_value_bg = 2097546256;

    public static int voice_matching_tv = 2097546257;

    public static int vp_contents = 2097546258;

    public static int vp_country_host = 2097546259;

    public static int vp_country_list = 2097546260;

    public static int vp_emotion_package = 2097546261;

    public static int vp_host = 2097546262;

    public static int vp_mine_room = 2097546263;

    public static int vs_iv = 2097546264;

    public static int wav_room_cover_frame = 2097546265;

    public static int wav_room_level_medal = 2097546266;

    public static int welcome_msg_dot = 2097546267;

    public static int welcome_msg_layout = 2097546268;

    public static int welcome_msg_right_arrow = 2097546269;

    public static int welcome_msg_title = 2097546270;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_admin_permission_setting = 2097610752;

    public static int activity_live_over = 2097610753;

    public static int activity_room = 2097610754;

    public static int activity_room_create = 2097610755;

    public static int activity_room_send_gift_list = 2097610756;

    public static int activity_select_room_list_country = 2097610757;

    public static int activity_welcome_msg_setting = 2097610758;

    public static int ralsatra_single_matching_seats_temple = 2097610759;

    public static int dialog_chat_message_input = 2097610760;

    public static int dialog_enter_room_input_password = 2097610761;

    public static int dialog_free_gift_feedback = 2097610762;

    public static int dialog_guard_treasure_invite_member = 2097610763;

    public static int dialog_high_potential_tip_dialog = 2097610764;

    public static int dialog_luck_number = 2097610765;

    public static int dialog_message_operator_layout = 2097610766;

    public static int dialog_new_room_invite_guide = 2097610767;

    public static int dialog_new_user_reward = 2097610768;

    public static int dialog_on_mic_application = 2097610769;

    public static int dialog_on_mic_setting = 2097610770;

    public static int dialog_play_game_reward = 2097610771;

    public static int dialog_pop_msg_input_type_item = 2097610772;

    public static int dialog_pop_msg_input_type_switch = 2097610773;

    public static int dialog_room_close_tip = 2097610774;

    public static int dialog_room_club_ticket_setting = 2097610775;

    public static int dialog_room_effect_switch = 2097610776;

    public static int dialog_send_gift_from_chat = 2097610777;

    public static int dialog_set_room_password = 2097610778;

    public static int dialog_wedding_red_packet_result = 2097610779;

    public static int dialog_world_broadcast_detail = 2097610780;

    public static int fragment_base_mine_sub_room_list = 2097610781;

    public static int fragment_chat_message = 2097610782;

    public static int fragment_chat_room = 2097610783;

    public static int fragment_chat_room_ralsatra = 2097610784;

    public static int fragment_chat_room_chat = 2097610785;

    public static int fragment_chat_room_domino = 2097610786;

    public static int fragment_chat_room_lucky_game = 2097610787;

    public static int fragment_chat_room_ludo = 2097610788;

    public static int fragment_chat_room_uno = 2097610789;

    public static int fragment_club_mic_seat = 2097610790;

    public static int fragment_club_room = 2097610791;

    public static int fragment_club_room_info = 2097610792;

    public static int fragment_country_room_list = 2097610793;

    public static int fragment_family_room_list = 2097610794;

    public static int fragment_lucky_game_mic_seat = 2097610795;

    public static int fragment_mic_grab_mic_seat = 2097610796;

    public static int fragment_mic_grab_room = 2097610797;

    public static int fragment_mic_grab_seats_template_default = 2097610798;

    public static int fragment_mic_layout_select = 2097610799;

    public static int fragment_mic_seat = 2097610800;

    public static int fragment_my_room_list = 2097610801;

    public static int fragment_popular_room_list = 2097610802;

    public static int fragment_recent_room_list = 2097610803;

    public static int fragment_room_admin_list = 2097610804;

    public static int fragment_room_admin_rule = 2097610805;

    public static int fragment_room_bottom_operate = 2097610806;

    public static int fragment_room_chat_switch = 2097610807;

    public static int fragment_room_detail_info = 2097610808;

    public static int fragment_room_emotion_package = 2097610809;

    public static int fragment_room_emotion_panel = 2097610810;

    public static int fragment_room_game_ralsatra_single_match = 2097610811;

    public static int fragment_room_game_ralsatra_topbar = 2097610812;

    public static int fragment_room_game_center_panel = 2097610813;

    public static int fragment_room_game_chat_message = 2097610814;

    public static int fragment_room_game_emotion_package = 2097610815;

    public static int fragment_room_game_emotion_panel = 2097610816;

    public static int fragment_room_game_invite = 2097610817;

    public static int fragment_room_game_ludo_single_match = 2097610818;

    public static int fragment_room_game_ludo_topbar = 2097610819;

    public static int fragment_room_game_uno_match = 2097610820;

    public static int fragment_room_game_uno_topbar = 2097610821;

    public static int fragment_room_gift_panel = 2097610822;

    public static int fragment_room_global_broadcast_panel = 2097610823;

    public static int fragment_room_info = 2097610824;

    public static int fragment_room_list = 2097610825;

    public static int fragment_room_lucky_game_switch = 2097610826;

    public static int fragment_room_member_info = 2097610827;

    public static int fragment_room_member_list = 2097610828;

    public static int fragment_room_message_panel = 2097610829;

    public static int fragment_room_mic_message_panel = 2097610830;

    public static int fragment_room_mic_mode_switch = 2097610831;

    public static int fragment_room_name_edit = 2097610832;

    public static int fragment_room_notice_edit = 2097610833;

    public static int fragment_room_online_user = 2097610834;

    public static int fragment_room_play_center_panel = 2097610835;

    public static int fragment_room_rank = 2097610836;

    public static int fragment_room_rank_page = 2097610837;

    public static int fragment_room_setting = 2097610838;

    public static int fragment_room_theme_add_tips = 2097610839;

    public static int fragment_room_theme_panel = 2097610840;

    public static int fragment_room_theme_pay_to_add = 2097610841;

    public static int fragment_room_type_switch = 2097610842;

    public static int fragment_seat_empty_admin_operation = 2097610843;

    public static int fragment_seat_empty_owner_operate = 2097610844;

    public static int fragment_seat_invite = 2097610845;

    public static int fragment_seats_template_club = 2097610846;

    public static int fragment_seats_template_column5 = 2097610847;

    public static int fragment_seats_template_default = 2097610848;

    public static int fragment_seats_template_heart = 2097610849;

    public static int fragment_seats_template_lucky_game = 2097610850;

    public static int fragment_seats_template_pk = 2097610851;

    public static int fragment_seats_template_star = 2097610852;

    public static int fragment_seats_template_video_room = 2097610853;

    public static int fragment_seats_template_wedding_room = 2097610854;

    public static int item_add_theme = 2097610855;

    public static int item_ban_user_by_report = 2097610856;

    public static int item_chat_emotion = 2097610857;

    public static int item_chat_image = 2097610858;

    public static int item_cocos_game_state_entrance = 2097610859;

    public static int item_country_room_list = 2097610860;

    public static int item_emotion = 2097610861;

    public static int item_emotion_result = 2097610862;

    public static int item_enter_notification = 2097610863;

    public static int item_game_center_entrance = 2097610864;

    public static int item_game_center_game_section = 2097610865;

    public static int item_game_entrance = 2097610866;

    public static int item_game_money_tree_entrance = 2097610867;

    public static int item_game_reward = 2097610868;

    public static int item_game_rocket_entrance = 2097610869;

    public static int item_gift_greasure_send = 2097610870;

    public static int item_global_broadcast = 2097610871;

    public static int item_grab_red_packet_result = 2097610872;

    public static int item_guard_treasure_activity_banner = 2097610873;

    public static int item_guard_treasure_invite_empty = 2097610874;

    public static int item_guard_treasure_invite_member = 2097610875;

    public static int item_invite_bell_message = 2097610876;

    public static int item_luck_number_emotion = 2097610877;

    public static int item_lucky_game_room_rank = 2097610878;

    public static int item_lucky_game_state_entrance = 2097610879;

    public static int item_lucky_game_type = 2097610880;

    public static int item_member_detail_info = 2097610881;

    public static int item_member_simple_info = 2097610882;

    public static int item_message_grab_gift_treasure = 2097610883;

    public static int item_message_guard_treasure_guard_result = 2097610884;

    public static int item_message_guard_treasure_status = 2097610885;

    public static int item_message_lucky_game_room_init = 2097610886;

    public static int item_message_lucky_game_room_top_winner = 2097610887;

    public static int item_message_new_user_gift = 2097610888;

    public static int item_message_operator = 2097610889;

    public static int item_message_quick_text = 2097610890;

    public static int item_message_send_gift = 2097610891;

    public static int item_message_system = 2097610892;

    public static int item_message_text = 2097610893;

    public static int item_message_unknown = 2097610894;

    public static int item_mic_mode_select = 2097610895;

    public static int item_my_activity = 2097610896;

    public static int item_on_mic_application_user = 2097610897;

    public static int item_op_on_mic_application_user = 2097610898;

    public static int item_operate = 2097610899;

    public static int item_other_room_rank = 2097610900;

    public static int item_play_center_entrance = 2097610901;

    public static int item_play_center_global_broadcast = 2097610902;

    public static int item_play_center_setting_title = 2097610903;

    public static int item_play_center_title = 2097610904;

    public static int item_play_center_title_operator = 2097610905;

    public static int item_room_activity = 2097610906;

    public static int item_room_activity_tool_entrance = 2097610907;

    public static int item_room_admin = 2097610908;

    public static int item_room_chat_op = 2097610909;

    public static int item_room_effect_switch = 2097610910;

    public static int item_room_family_list = 2097610911;

    public static int item_room_game_invite_user = 2097610912;

    public static int item_room_list = 2097610913;

    public static int item_room_list_banner = 2097610914;

    public static int item_room_list_call_match = 2097610915;

    public static int item_room_list_chat_match = 2097610916;

    public static int item_room_list_cp = 2097610917;

    public static int item_room_list_error_empty = 2097610918;

    public static int item_room_list_family = 2097610919;

    public static int item_room_list_footer = 2097610920;

    public static int item_room_list_party_square = 2097610921;

    public static int item_room_list_quick_ludo = 2097610922;

    public static int item_room_list_rank = 2097610923;

    public static int item_room_list_social_star = 2097610924;

    public static int item_room_list_top_banner = 2097610925;

    public static int item_room_setting = 2097610926;

    public static int item_room_theme = 2097610927;

    public static int item_roulette_message = 2097610928;

    public static int item_select_country = 2097610929;

    public static int item_send_gift_info_roll = 2097610930;

    public static int item_top5_bettor = 2097610931;

    public static int item_top_1_room_rank = 2097610932;

    public static int item_top_rank_user = 2097610933;

    public static int item_wedding_red_packet_reward = 2097610934;

    public static int item_wedding_red_packet_user = 2097610935;

    public static int item_world_cup_activity_banner = 2097610936;

    public static int layout_apply_on_mic_guide = 2097610937;

    public static int layout_big_support_share_guide = 2097610938;

    public static int layout_bottom_right_expand_view = 2097610939;

    public static int layout_chat_user_info = 2097610940;

    public static int layout_chat_user_simple_info = 2097610941;

    public static int layout_club_music = 2097610942;

    public static int layout_emotion_item_operation = 2097610943;

    public static int layout_emotion_package_tab = 2097610944;

    public static int layout_family_avatar = 2097610945;

    public static int layout_game_download = 2097610946;

    public static int layout_game_entrance_state = 2097610947;

    public static int layout_game_open_guide = 2097610948;

    public static int layout_game_state_banner = 2097610949;

    public static int layout_gift_falling_view = 2097610950;

    public static int layout_gift_fruit_game_panel = 2097610951;

    public static int layout_guard_treasure = 2097610952;

    public static int layout_guard_treasure_timer = 2097610953;

    public static int layout_high_potential_conversion_reward = 2097610954;

    public static int layout_invited_bell_common_headline_view = 2097610955;

    public static int layout_invited_bell_guide_headline_view = 2097610956;

    public static int layout_invited_bell_headline_view = 2097610957;

    public static int layout_label_official = 2097610958;

    public static int layout_lucky_game_entrance_state = 2097610959;

    public static int layout_lucky_game_room_rank_panel = 2097610960;

    public static int layout_lucky_game_room_result = 2097610961;

    public static int layout_lucky_gift_reward = 2097610962;

    public static int layout_member_follow_and_gift_operate = 2097610963;

    public static int layout_member_search_empty = 2097610964;

    public static int layout_mic_grab_button = 2097610965;

    public static int layout_mic_grab_seat_avatar = 2097610966;

    public static int layout_mic_grab_seat_grab_rank = 2097610967;

    public static int layout_mic_grab_seat_prepare = 2097610968;

    public static int layout_mic_seat_operate = 2097610969;

    public static int layout_minimized_room_float_view = 2097610970;

    public static int layout_new_room_invite_button = 2097610971;

    public static int layout_new_room_invite_time = 2097610972;

    public static int layout_new_room_support_item = 2097610973;

    public static int layout_new_user_mic_gift_guide = 2097610974;

    public static int layout_pk_mvp_guide = 2097610975;

    public static int layout_pk_open_guide = 2097610976;

    public static int layout_room_activity = 2097610977;

    public static int layout_room_activity_banner = 2097610978;

    public static int layout_room_activity_timer = 2097610979;

    public static int layout_room_aladdin = 2097610980;

    public static int layout_room_aladdin_mini = 2097610981;

    public static int layout_room_aladdin_super_mini = 2097610982;

    public static int layout_room_anchor_center_entry = 2097610983;

    public static int layout_room_betting_pk = 2097610984;

    public static int layout_room_betting_pk_drag_guide = 2097610985;

    public static int layout_room_center_lucky_game_type_tab = 2097610986;

    public static int layout_room_detail_level = 2097610987;

    public static int layout_room_family_tag = 2097610988;

    public static int layout_room_game = 2097610989;

    public static int layout_room_game_banner = 2097610990;

    public static int layout_room_game_ralsatra_bets_count_coins = 2097610991;

    public static int layout_room_game_ralsatra_choose_bet = 2097610992;

    public static int layout_room_game_ralsatra_single_matching = 2097610993;

    public static int layout_room_game_emotion_package_tab = 2097610994;

    public static int layout_room_game_invite_page = 2097610995;

    public static int layout_room_game_ludo_bets_count_coins = 2097610996;

    public static int layout_room_game_on_mic_guide = 2097610997;

    public static int layout_room_game_setting = 2097610998;

    public static int layout_room_game_to_room = 2097610999;

    public static int layout_room_game_top_bar = 2097611000;

    public static int layout_room_game_trophy = 2097611001;

    public static int layout_room_game_uno_bets_count_coins = 2097611002;

    public static int layout_room_game_uno_match = 2097611003;

    public static int layout_room_game_uno_single_match_title = 2097611004;

    public static int layout_room_game_uno_single_matching = 2097611005;

    public static int layout_room_gift_panel_header = 2097611006;

    public static int layout_room_list_tab = 2097611007;

    public static int layout_room_member_info_background = 2097611008;

    public static int layout_room_member_info_border = 2097611009;

    public static int layout_room_mic_charm_pk = 2097611010;

    public static int layout_room_mic_mode_switch_view = 2097611011;

    public static int layout_room_mic_on_members_selector = 2097611012;

    public static int layout_room_music = 2097611013;

    public static int layout_room_owner_roulette_tip = 2097611014;

    public static int layout_room_rank_entrance = 2097611015;

    public static int layout_room_rocket_entrance = 2097611016;

    public static int layout_room_task = 2097611017;

    public static int layout_room_theme = 2097611018;

    public static int layout_room_type_tab = 2097611019;

    public static int layout_room_wedding_privilege = 2097611020;

    public static int layout_simple_seats_template = 2097611021;

    public static int layout_slotmachine_result = 2097611022;

    public static int layout_top3_list = 2097611023;

    public static int layout_top_family_room_effect = 2097611024;

    public static int layout_user_req_help = 2097611025;

    public static int layout_world_cup_quiz = 2097611026;

    public static int layout_world_cup_support_team = 2097611027;

    public static int layout_world_cup_to_support_team = 2097611028;

    public static int ludo_single_matching_seats_template = 2097611029;

    public static int ludo_team_matching_seats_template = 2097611030;

    public static int room_item_admin_rule = 2097611031;

    public static int tab_room_rank = 2097611032;

    public static int uno_matching_seats_temple = 2097611033;

    public static int view_danmaku_item_common = 2097611034;

    public static int view_danmaku_item_svip = 2097611035;

    public static int view_game_top5_bettors = 2097611036;

    public static int view_game_total_bet = 2097611037;

    public static int view_gift_fruit_game_reward_notify_effect = 2097611038;

    public static int view_gift_fruit_game_win_effect = 2097611039;

    public static int view_mic_grab_button = 2097611040;

    public static int view_room_list_tags = 2097611041;

    public static int view_room_member_gift_effect = 2097611042;

    public static int view_room_online_users = 2097611043;

    public static int view_star_cp_avatar = 2097611044;

    public static int world_broadcast_view = 2097611045;

    private layout() {
    }
  }

  public static final class string {
    public static int ralsatra_choose_bet_title = 2097676291;

    public static int ralsatra_match_failed = 2097676292;

    public static int club_chat_official_notice_msg = 2097676293;

    public static int club_guard_treasure_add_defense = 2097676294;

    public static int club_guard_treasure_attack_damage = 2097676295;

    public static int club_guard_treasure_attack_prepare = 2097676296;

    public static int club_guard_treasure_attack_prepare_timer_title = 2097676297;

    public static int club_guard_treasure_fail = 2097676298;

    public static int club_guard_treasure_guarding = 2097676299;

    public static int club_guard_treasure_partner_leave = 2097676300;

    public static int club_guard_treasure_success_msg = 2097676301;

    public static int club_guard_treasure_success_room_close_time = 2097676302;

    public static int club_guard_treasure_you_are_not_partner = 2097676303;

    public static int club_room_exit_confirm_message = 2097676304;

    public static int club_room_name = 2097676305;

    public static int common_try_again = 2097676306;

    public static int guard_treasure_add_cp_friends = 2097676307;

    public static int guard_treasure_invite = 2097676308;

    public static int guard_treasure_invite_empty = 2097676309;

    public static int guard_treasure_invite_member_cp = 2097676310;

    public static int guard_treasure_invite_member_friend = 2097676311;

    public static int guard_treasure_invite_tips = 2097676312;

    public static int guard_treasure_invite_title = 2097676313;

    public static int ludo_choose_bets = 2097676314;

    public static int ludo_invitor = 2097676315;

    public static int room_13_people = 2097676316;

    public static int room_16_people = 2097676317;

    public static int room_9_people = 2097676318;

    public static int room_activity_timer = 2097676319;

    public static int room_activity_tool = 2097676320;

    public static int room_add_admin_limit_tip = 2097676321;

    public static int room_add_admin_tip = 2097676322;

    public static int room_admin = 2097676323;

    public static int room_admin_empty = 2097676324;

    public static int room_admin_grant = 2097676325;

    public static int room_admin_num = 2097676326;

    public static int room_admin_permission_banned_wheat = 2097676327;

    public static int room_admin_permission_initiate_1v1_pk = 2097676328;

    public static int room_admin_permission_initiate_mic_pk = 2097676329;

    public static int room_admin_permission_initiate_team_pk = 2097676330;

    public static int room_admin_permission_initiate_team_pk_faile_toast = 2097676331;

    public static int room_admin_permission_invite_users_to_the_mic = 2097676332;

    public static int room_admin_permission_kick_the_user_off_the_mic = 2097676333;

    public static int room_admin_permission_kick_the_user_out_of_the_room = 2097676334;

    public static int room_admin_permission_play_music = 2097676335;

    public static int room_admin_permission_setting = 2097676336;

    public static int room_admin_revoke = 2097676337;

    public static int room_admin_rights = 2097676338;

    public static int room_admin_rule_explanation = 2097676339;

    public static int room_aladdin_coin_bonus = 2097676340;

    public static int room_aladdin_exchange_fail_no_permission = 2097676341;

    public static int room_aladdin_exchange_fail_not_enough_coin = 2097676342;

    public static int room_aladdin_exchange_fail_retry = 2097676343;

    public static int room_application_current_rank = 2097676344;

    public static int room_application_list = 2097676345;

    public static int room_application_user = 2097676346;

    public static int room_apply_now = 2097676347;

    public static int room_apply_on_mic = 2097676348;

    public static int room_apply_on_mic_reject_too_much = 2097676349;

    public static int room_apply_on_mic_success_tip = 2097676350;

    public static int room_approved = 2097676351;

    public static int room_attr_room_id = 2097676352;

    public static int room_auto_match = 2097676353;

    public static int room_backpack = 2097676354;

    public static int room_be_locked = 2097676355;

    public static int room_betting_pk = 2097676356;

    public static int room_betting_pk_drag_guide = 2097676357;

    public static int room_betting_pk_start_tips = 2097676358;

    public static int room_big_support_share_guide = 2097676359;

    public static int room_bluetooth_connect_permission_tip = 2097676360;

    public static int room_call_matching = 2097676361;

    public static int room_cancel_apply = 2097676362;

    public static int room_cant_kick_vip_tip = 2097676363;

    public static int room_car_effect = 2097676364;

    public static int room_car_effect_close = 2097676365;

    public static int room_card1_invite_bell_content_tip = 2097676366;

    public static int room_card2_invite_bell_content = 2097676367;

    public static int room_card3_user_join_room = 2097676368;

    public static int room_card3_user_join_room_content = 2097676369;

    public static int room_change_password = 2097676370;

    public static int room_channel_name = 2097676371;

    public static int room_chat = 2097676372;

    public static int room_chat_announcement_msg = 2097676373;

    public static int room_chat_close = 2097676374;

    public static int room_chat_danmaku_count = 2097676375;

    public static int room_chat_danmaku_svip_tip = 2097676376;

    public static int room_chat_img_limit = 2097676377;

    public static int room_chat_match = 2097676378;

    public static int room_chat_message_at_me = 2097676379;

    public static int room_chat_message_say_hi = 2097676380;

    public static int room_chat_message_say_hi_gift_tips = 2097676381;

    public static int room_chat_message_say_hi_gift_title = 2097676382;

    public static int room_chat_message_say_hi_gift_welcome = 2097676383;

    public static int room_chat_message_unread = 2097676384;

    public static int room_chat_official_notice_msg = 2097676385;

    public static int room_chat_open = 2097676386;

    public static int room_chat_say_hi = 2097676387;

    public static int room_chat_setting = 2097676388;

    public static int room_clean_screen_empty_tip = 2097676389;

    public static int room_clean_screen_success_tip = 2097676390;

    public static int room_close_chat = 2097676391;

    public static int room_close_game_tip = 2097676392;

    public static int room_club_custom_ticket_price = 2097676393;

    public static int room_club_remove_member = 2097676394;

    public static int room_club_remove_member_tip = 2097676395;

    public static int room_club_remove_success = 2097676396;

    public static int room_club_ticket_desc = 2097676397;

    public static int room_club_ticket_price = 2097676398;

    public static int room_club_ticket_price_range = 2097676399;

    public static int room_club_ticket_price_settings = 2097676400;

    public static int room_coins_accumulated_in_the_room = 2097676401;

    public static int room_common_broadcast = 2097676402;

    public static int room_country = 2097676403;

    public static int room_cover_edit_gif_avatar_tip = 2097676404;

    public static int room_cover_edit_gif_avatar_update_tip = 2097676405;

    public static int room_cover_gif_had_review_tip = 2097676406;

    public static int room_create_cover_empty = 2097676407;

    public static int room_create_name_empty = 2097676408;

    public static int room_create_title = 2097676409;

    public static int room_cur_cp_rank = 2097676410;

    public static int room_custom_gift_approve_reject = 2097676411;

    public static int room_custom_gift_approving = 2097676412;

    public static int room_custom_gift_expire_time = 2097676413;

    public static int room_custom_gift_expired = 2097676414;

    public static int room_decoration = 2097676415;

    public static int room_deluxe_super_mic = 2097676416;

    public static int room_detail = 2097676417;

    public static int room_disable_check = 2097676418;

    public static int room_effect_switch = 2097676419;

    public static int room_emotion_cp = 2097676420;

    public static int room_emotion_cp_lock_click_tips = 2097676421;

    public static int room_emotion_cp_lock_tips = 2097676422;

    public static int room_enter_fail_for_get_game_info_fail = 2097676423;

    public static int room_enter_fail_for_not_support_game_type = 2097676424;

    public static int room_enter_room_password = 2097676425;

    public static int room_enter_vip_service_not_enough = 2097676426;

    public static int room_enter_welcome_message = 2097676427;

    public static int room_entering_room = 2097676428;

    public static int room_exit_tip = 2097676429;

    public static int room_free_gift_feedback_send_title = 2097676430;

    public static int room_game_admin_invite_tip = 2097676431;

    public static int room_game_bet = 2097676432;

    public static int room_game_bets_coins_count = 2097676433;

    public static int room_game_center = 2097676434;

    public static int room_game_close_game_tip = 2097676435;

    public static int room_game_exit_game_tip = 2097676436;

    public static int room_game_hosting_tip = 2097676437;

    public static int room_game_invite_friend_on_mic_tip = 2097676438;

    public static int room_game_invite_success = 2097676439;

    public static int room_game_invite_tip = 2097676440;

    public static int room_game_mini_slot_task_progress = 2097676441;

    public static int room_game_on_mic_tip = 2097676442;

    public static int room_game_open_guide_detail = 2097676443;

    public static int room_game_open_guide_title = 2097676444;

    public static int room_game_pk = 2097676445;

    public static int room_game_rank_coins_count = 2097676446;

    public static int room_game_shock_off = 2097676447;

    public static int room_game_shock_on = 2097676448;

    public static int room_game_sound_off = 2097676449;

    public static int room_game_sound_on = 2097676450;

    public static int room_game_top_1 = 2097676451;

    public static int room_game_top_2 = 2097676452;

    public static int room_gift_effect = 2097676453;

    public static int room_gift_effect_close = 2097676454;

    public static int room_gift_send = 2097676455;

    public static int room_gift_send_to = 2097676456;

    public static int room_gift_treasure_send = 2097676457;

    public static int room_gift_treasure_sent_msg = 2097676458;

    public static int room_global_broadcast = 2097676459;

    public static int room_global_broadcast_setting = 2097676460;

    public static int room_global_broadcast_tip = 2097676461;

    public static int room_grab_gift_treasure = 2097676462;

    public static int room_grab_gift_treasure_and_thank = 2097676463;

    public static int room_grab_red_packet = 2097676464;

    public static int room_greedy_box_global_broadcast = 2097676465;

    public static int room_greedy_pro_global_broadcast = 2097676466;

    public static int room_guard_treasure = 2097676467;

    public static int room_guide_invite_bell_bottom_tip = 2097676468;

    public static int room_guide_invite_bell_title = 2097676469;

    public static int room_has_apply_on_mic_exit_room_tip = 2097676470;

    public static int room_help_list = 2097676471;

    public static int room_high_level_user_tip = 2097676472;

    public static int room_high_potential_conversion_reward = 2097676473;

    public static int room_high_potential_user_tip = 2097676474;

    public static int room_high_potential_user_tip_dialog_title = 2097676475;

    public static int room_input_broadcast_desc = 2097676476;

    public static int room_input_broadcast_num_desc = 2097676477;

    public static int room_input_danmu_desc = 2097676478;

    public static int room_input_danmu_num_desc = 2097676479;

    public static int room_input_msg_desc = 2097676480;

    public static int room_invite_bell_card2_title = 2097676481;

    public static int room_invite_bell_dialog_tip = 2097676482;

    public static int room_invite_bell_enter_room_via_link = 2097676483;

    public static int room_invite_bell_guide_first = 2097676484;

    public static int room_invite_bell_guide_second = 2097676485;

    public static int room_invite_bell_guide_third = 2097676486;

    public static int room_invite_bell_inviting_you = 2097676487;

    public static int room_invite_bell_open_invitation = 2097676488;

    public static int room_invite_bell_opened_invitation = 2097676489;

    public static int room_invite_bell_social_rattle = 2097676490;

    public static int room_join_fail = 2097676491;

    public static int room_join_game_level_unreach = 2097676492;

    public static int room_join_plan = 2097676493;

    public static int room_join_room_club_dialog_chat_bubble = 2097676494;

    public static int room_join_room_club_dialog_member_tag = 2097676495;

    public static int room_join_room_club_dialog_privileges = 2097676496;

    public static int room_join_room_club_dialog_welcome_notification = 2097676497;

    public static int room_join_the_club = 2097676498;

    public static int room_joined_invited_bell_tip = 2097676499;

    public static int room_joined_new_room_plan = 2097676500;

    public static int room_kick_out_tip = 2097676501;

    public static int room_kick_out_user_tip = 2097676502;

    public static int room_leave = 2097676503;

    public static int room_level1_rocket_global_broadcast = 2097676504;

    public static int room_level1_treasure_global_broadcast = 2097676505;

    public static int room_level2_global_broadcast = 2097676506;

    public static int room_level2_treasure_global_broadcast = 2097676507;

    public static int room_level_acceleration = 2097676508;

    public static int room_level_acceleration_desc = 2097676509;

    public static int room_level_to_unlock = 2097676510;

    public static int room_list_brightest_social_star = 2097676511;

    public static int room_list_famile_label = 2097676512;

    public static int room_list_mic_grab_entrance = 2097676513;

    public static int room_list_tab_followed = 2097676514;

    public static int room_list_tab_friends = 2097676515;

    public static int room_list_tab_joined = 2097676516;

    public static int room_list_tab_my = 2097676517;

    public static int room_list_tab_popular = 2097676518;

    public static int room_list_tab_recent = 2097676519;

    public static int room_live_over = 2097676520;

    public static int room_lock = 2097676521;

    public static int room_lock_room_kick_tip = 2097676522;

    public static int room_love_store = 2097676523;

    public static int room_luck_fruit = 2097676524;

    public static int room_luck_number = 2097676525;

    public static int room_luck_number_play_tips = 2097676526;

    public static int room_lucky77_global_broadcast = 2097676527;

    public static int room_lucky_fruit_global_broadcast = 2097676528;

    public static int room_lucky_game_choose_bet = 2097676529;

    public static int room_lucky_game_init_message = 2097676530;

    public static int room_lucky_game_init_message_for_admin = 2097676531;

    public static int room_lucky_game_room_change_game_message = 2097676532;

    public static int room_lucky_game_room_change_message = 2097676533;

    public static int room_lucky_game_room_change_message_for_admin = 2097676534;

    public static int room_lucky_game_room_change_to_chat_room_message = 2097676535;

    public static int room_lucky_game_room_change_to_video_room_message = 2097676536;

    public static int room_lucky_game_room_rank_desc = 2097676537;

    public static int room_lucky_game_room_rank_result = 2097676538;

    public static int room_lucky_game_top_winner_message = 2097676539;

    public static int room_lucky_game_total_win = 2097676540;

    public static int room_lucky_pro_global_broadcast = 2097676541;

    public static int room_ludo_invitation = 2097676542;

    public static int room_market = 2097676543;

    public static int room_member_num = 2097676544;

    public static int room_member_privilege = 2097676545;

    public static int room_member_short_id = 2097676546;

    public static int room_message_tab = 2097676547;

    public static int room_mic_full = 2097676548;

    public static int room_mic_grab_button_finish = 2097676549;

    public static int room_mic_grab_button_grab = 2097676550;

    public static int room_mic_grab_can_not_switch_seat = 2097676551;

    public static int room_mic_grab_enter_conflict_tips = 2097676552;

    public static int room_mic_grab_exit_game_tips = 2097676553;

    public static int room_mic_grab_must_grant_permission_tips = 2097676554;

    public static int room_mic_grab_seat_empty_name = 2097676555;

    public static int room_mic_invite_title = 2097676556;

    public static int room_mic_layout_hearts = 2097676557;

    public static int room_mic_layout_star = 2097676558;

    public static int room_mic_leave = 2097676559;

    public static int room_mic_only_permit_invite = 2097676560;

    public static int room_mic_open_fail_for_user_mute = 2097676561;

    public static int room_mic_pk = 2097676562;

    public static int room_mic_seat_index_unsupport = 2097676563;

    public static int room_mic_seat_invite_tip = 2097676564;

    public static int room_mic_seat_kicked_by_not_preapre = 2097676565;

    public static int room_mic_seat_kicked_by_room_game_restart = 2097676566;

    public static int room_mic_seat_listened_by_scale_change = 2097676567;

    public static int room_mic_seat_listened_tip = 2097676568;

    public static int room_mic_seat_op_failed = 2097676569;

    public static int room_mic_seat_op_success = 2097676570;

    public static int room_mic_tab = 2097676571;

    public static int room_microphone_invite_mode = 2097676572;

    public static int room_microphone_invite_mode_desc = 2097676573;

    public static int room_microphone_mode = 2097676574;

    public static int room_microphone_open_mode = 2097676575;

    public static int room_microphone_open_mode_desc = 2097676576;

    public static int room_mode_can_not_change_theme = 2097676577;

    public static int room_modify_success = 2097676578;

    public static int room_multi_people = 2097676579;

    public static int room_music = 2097676580;

    public static int room_music_add = 2097676581;

    public static int room_my_activity = 2097676582;

    public static int room_name = 2097676583;

    public static int room_name_edit_hint = 2097676584;

    public static int room_name_edit_num = 2097676585;

    public static int room_new_user_mic_gift_guide = 2097676586;

    public static int room_new_user_reward_title = 2097676587;

    public static int room_newer_first_send_gift = 2097676588;

    public static int room_next_invite_bell_tip_title = 2097676589;

    public static int room_notice = 2097676590;

    public static int room_notice_edit_hint = 2097676591;

    public static int room_notification_back = 2097676592;

    public static int room_notification_running = 2097676593;

    public static int room_number_of_administrators = 2097676594;

    public static int room_number_of_room_nattendants = 2097676595;

    public static int room_online_member_count = 2097676596;

    public static int room_online_num = 2097676597;

    public static int room_online_user = 2097676598;

    public static int room_only_admin_can_start = 2097676599;

    public static int room_op_failed_should_refresh_list = 2097676600;

    public static int room_open_chat_for_all = 2097676601;

    public static int room_open_chat_for_mic_and_admin = 2097676602;

    public static int room_owner_mic_name = 2097676603;

    public static int room_owner_roulette_tip = 2097676604;

    public static int room_panel_game_tips = 2097676605;

    public static int room_panel_party_tips = 2097676606;

    public static int room_pk = 2097676607;

    public static int room_pk_kick_mic_tip = 2097676608;

    public static int room_pk_leave_mic_tip = 2097676609;

    public static int room_pk_leave_room_tip = 2097676610;

    public static int room_pk_mvp_guide = 2097676611;

    public static int room_pk_open_guide = 2097676612;

    public static int room_play_casual_game = 2097676613;

    public static int room_play_lucky_game = 2097676614;

    public static int room_play_lucky_game_daily_reward = 2097676615;

    public static int room_play_lucky_game_tips = 2097676616;

    public static int room_public_screen_clear = 2097676617;

    public static int room_pwd_no_change = 2097676618;

    public static int room_quit_game = 2097676619;

    public static int room_quit_room = 2097676620;

    public static int room_rank_contribution_list = 2097676621;

    public static int room_rank_daily_list = 2097676622;

    public static int room_rank_list_empty = 2097676623;

    public static int room_rank_list_no_rank_title = 2097676624;

    public static int room_rank_list_title = 2097676625;

    public static int room_rank_no = 2097676626;

    public static int room_rank_weekly_list = 2097676627;

    public static int room_receive_new_user_gift_message = 2097676628;

    public static int room_received_ludo_invite = 2097676629;

    public static int room_record_audio_permission_tip = 2097676630;

    public static int room_red_package = 2097676631;

    public static int room_rejoin = 2097676632;

    public static int room_rejoin_tip = 2097676633;

    public static int room_repacket_dialog = 2097676634;

    public static int room_report_user_is_ban = 2097676635;

    public static int room_report_user_is_ban_no_reason = 2097676636;

    public static int room_rocket_crush_global_broadcast = 2097676637;

    public static int room_roulette = 2097676638;

    public static int room_roulette_money_back = 2097676639;

    public static int room_roulette_new_join = 2097676640;

    public static int room_roulette_owner_rebat = 2097676641;

    public static int room_roulette_winner_result = 2097676642;

    public static int room_russian_turntable_global_broadcast = 2097676643;

    public static int room_send_emotion_failed = 2097676644;

    public static int room_send_gift_global_broadcast = 2097676645;

    public static int room_send_gift_roll_msg = 2097676646;

    public static int room_send_single_cp_gift_limit_tip = 2097676647;

    public static int room_sensitive_word_setting = 2097676648;

    public static int room_set_password = 2097676649;

    public static int room_setting = 2097676650;

    public static int room_setting_deluxe_mic_tip = 2097676651;

    public static int room_share_desc = 2097676652;

    public static int room_share_reward_desc = 2097676653;

    public static int room_slot = 2097676654;

    public static int room_slot_global_broadcast = 2097676655;

    public static int room_slot_new_global_broadcast = 2097676656;

    public static int room_slot_pro_global_broadcast = 2097676657;

    public static int room_someone_apply_on_mic = 2097676658;

    public static int room_sound_effect = 2097676659;

    public static int room_sound_effect_tip = 2097676660;

    public static int room_speaker_closed_tip = 2097676661;

    public static int room_store = 2097676662;

    public static int room_super_gift = 2097676663;

    public static int room_super_mic = 2097676664;

    public static int room_super_mic_name = 2097676665;

    public static int room_support_lucky_game_room_panel_tip = 2097676666;

    public static int room_svip_lock_tips = 2097676667;

    public static int room_switch_mic_mode_when_game = 2097676668;

    public static int room_switch_mic_mode_when_pk = 2097676669;

    public static int room_switch_to_chat_room_confirm = 2097676670;

    public static int room_switch_to_video_room_confirm = 2097676671;

    public static int room_switch_to_video_room_guide = 2097676672;

    public static int room_task_reward_desc_for_item_count = 2097676673;

    public static int room_task_reward_desc_for_time_expired = 2097676674;

    public static int room_teen_patti_global_broadcast = 2097676675;

    public static int room_texas_cowboy_global_broadcast = 2097676676;

    public static int room_theme = 2097676677;

    public static int room_theme_days = 2097676678;

    public static int room_theme_item = 2097676679;

    public static int room_title = 2097676680;

    public static int room_type = 2097676681;

    public static int room_type_admin_change_to_video_fail_level_limit = 2097676682;

    public static int room_type_change_to_chat_fail = 2097676683;

    public static int room_type_change_to_game_fail_in_wedding = 2097676684;

    public static int room_type_change_to_video_fail = 2097676685;

    public static int room_type_change_to_video_fail_in_room_game = 2097676686;

    public static int room_type_change_to_video_fail_level_limit = 2097676687;

    public static int room_type_change_to_video_fail_team_pk = 2097676688;

    public static int room_type_chat = 2097676689;

    public static int room_type_chat_short = 2097676690;

    public static int room_type_lucky_game = 2097676691;

    public static int room_type_normal = 2097676692;

    public static int room_type_video = 2097676693;

    public static int room_type_video_short = 2097676694;

    public static int room_unjoin = 2097676695;

    public static int room_unjoin_and_unfollow = 2097676696;

    public static int room_unlock = 2097676697;

    public static int room_unlocked = 2097676698;

    public static int room_up_mic_right = 2097676699;

    public static int room_up_mic_right_now_msg = 2097676700;

    public static int room_user_req_help_action = 2097676701;

    public static int room_user_req_help_scene = 2097676702;

    public static int room_user_req_help_title = 2097676703;

    public static int room_user_req_help_who_need_help = 2097676704;

    public static int room_vehicle_effect_broadcast = 2097676705;

    public static int room_vehicle_effect_set = 2097676706;

    public static int room_waitting = 2097676707;

    public static int room_wedding_bless_tip_content = 2097676708;

    public static int room_wedding_bless_tip_content_extra = 2097676709;

    public static int room_wedding_identity_bride = 2097676710;

    public static int room_wedding_identity_bridesmaid = 2097676711;

    public static int room_wedding_identity_groom = 2097676712;

    public static int room_wedding_identity_groomsmen = 2097676713;

    public static int room_wedding_identity_mc = 2097676714;

    public static int room_wedding_mic_room = 2097676715;

    public static int room_wedding_privilege = 2097676716;

    public static int room_wedding_red_packet_no_user_win = 2097676717;

    public static int room_wedding_reward_congratulations_tips = 2097676718;

    public static int room_wedding_reward_pity = 2097676719;

    public static int room_wedding_reward_pity_tips = 2097676720;

    public static int room_wedding_reward_top_user_title = 2097676721;

    public static int room_wedding_reward_user_title = 2097676722;

    public static int room_wedding_room_can_not_change_theme = 2097676723;

    public static int room_welcome_msg_setting = 2097676724;

    public static int room_welcome_msg_setting_desc = 2097676725;

    public static int room_welcome_msg_setting_hint = 2097676726;

    public static int room_welcome_msg_setting_tips = 2097676727;

    public static int room_welcome_msg_setting_title = 2097676728;

    public static int room_wheat_mode = 2097676729;

    public static int room_world_broadcast_switch_title = 2097676730;

    public static int room_world_broadcast_title = 2097676731;

    public static int room_world_cup_champion = 2097676732;

    public static int room_world_cup_cheer = 2097676733;

    public static int room_world_cup_go_cheer = 2097676734;

    public static int room_world_cup_go_quiz = 2097676735;

    public static int room_wrong_pwd = 2097676736;

    public static int tag_room_apply_on_mic = 2097676737;

    public static int tag_room_bottom_bar = 2097676738;

    public static int tag_room_bottom_sheet_chat_message = 2097676739;

    public static int tag_room_chat_message = 2097676740;

    public static int tag_room_float_view_activity = 2097676741;

    public static int tag_room_float_view_game = 2097676742;

    public static int tag_room_game = 2097676743;

    public static int tag_room_game_on_mic = 2097676744;

    public static int tag_room_mic_and_msg = 2097676745;

    public static int tag_room_mic_seat = 2097676746;

    public static int tag_room_new_user_mic_gift = 2097676747;

    public static int tag_room_pk_mvp_mic = 2097676748;

    public static int tag_room_play_center = 2097676749;

    public static int tag_room_share_btn = 2097676750;

    public static int tag_room_top_bar = 2097676751;

    public static int tag_room_top_bar_info = 2097676752;

    public static int toast_club_room_can_not_minimize = 2097676753;

    public static int toast_guard_treasure_invite_interval_limit = 2097676754;

    public static int toast_room_auto_match_fail = 2097676755;

    public static int uno_choose_bet_title = 2097676756;

    public static int uno_match_failed = 2097676757;

    public static int uno_match_tips_1 = 2097676758;

    public static int uno_match_tips_2 = 2097676759;

    public static int uno_match_tips_3 = 2097676760;

    public static int uno_match_tips_4 = 2097676761;

    public static int uno_match_tips_5 = 2097676762;

    public static int user_help_desc_with_reason = 2097676763;

    private string() {
    }
  }

  public static final class style {
    public static int CpAdjacentMicEffect = 2097741824;

    public static int CpAdjacentMicEffectColumn5 = 2097741825;

    public static int GameMatchingMic = 2097741826;

    public static int HeartJaldeVikStyle = 2097741827;

    public static int LuckyGameMemberJaldeVikStyle = 2097741828;

    public static int MemberJaldeVikColumn5Style = 2097741829;

    public static int MemberJaldeVikStyle = 2097741830;

    public static int MicOperateTextStyle = 2097741831;

    public static int RoomCloseTipDialogAnim = 2097741832;

    public static int RoomFamilyAvatarStyle = 2097741833;

    public static int RoomRouletteOwnerTipAnim = 2097741834;

    public static int RoomWeddingMainStyle = 2097741835;

    public static int RoomWeddingPartnerStyle = 2097741836;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] BaseSeatView = new int[] {
        2097283072
    };

    public static int BaseSeatView_scale;

    public static int[] EldeViaButton = new int[] {
        2097283073
    };

    public static int EldeViaButton_textSize;

    private styleable() {
    }
  }
}
