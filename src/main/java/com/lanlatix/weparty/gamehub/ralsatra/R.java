package com.lanlatix.weparty.gamehub.ralsatra;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ralsatra_close_ic = 1392574464;

        public static int ralsatra_create_dialog_section_bg = 1392574465;

        public static int ralsatra_game_result_dialog_close_ic = 1392574466;

        public static int ralsatra_game_result_dialog_help_ic = 1392574467;

        public static int ralsatra_game_result_lose_bg = 1392574468;

        public static int ralsatra_game_result_lose_tag_ic = 1392574469;

        public static int ralsatra_game_result_reward_item_bg = 1392574470;

        public static int ralsatra_game_result_reward_item_lose_bg = 1392574471;

        public static int ralsatra_game_result_win_bg = 1392574472;

        public static int ralsatra_game_result_win_tag_ic = 1392574473;

        public static int ralsatra_match_bets_coin_count_bg = 1392574474;

        public static int ralsatra_match_bg = 1392574475;

        public static int ralsatra_match_coins_minus_disable_ic = 1392574476;

        public static int ralsatra_match_coins_minus_normal_ic = 1392574477;

        public static int ralsatra_match_coins_minus_pressed_ic = 1392574478;

        public static int ralsatra_match_coins_minus_sel = 1392574479;

        public static int ralsatra_match_coins_plus_disable_ic = 1392574480;

        public static int ralsatra_match_coins_plus_normal_ic = 1392574481;

        public static int ralsatra_match_coins_plus_pressed_ic = 1392574482;

        public static int ralsatra_match_coins_plus_sel = 1392574483;

        public static int ralsatra_match_player_avatar_cover_ic = 1392574484;

        public static int ralsatra_result_dialog_bg = 1392574485;

        public static int ralsatra_title_ic = 1392574486;

        public static int ralsatra_vip_send_gift_roll_bg = 1392574487;

        private drawable() {
        }
    }

    public static final class id {
        public static int av_header = 1392640000;

        public static int barrier_right = 1392640001;

        public static int btn_back = 1392640002;

        public static int btn_end = 1392640003;

        public static int btn_follow = 1392640004;

        public static int cl_button = 1392640005;

        public static int cl_coins = 1392640006;

        public static int cl_content = 1392640007;

        public static int cl_reward = 1392640008;

        public static int close_btn = 1392640009;

        public static int confirm_btn = 1392640010;

        public static int current_coin_tv = 1392640011;

        public static int dialog_bg = 1392640012;

        public static int dot_view_message = 1392640013;

        public static int fcv = 1392640014;

        public static int fcv_emotion_quick_text = 1392640015;

        public static int fl_web_container = 1392640016;

        public static int game_title_tv = 1392640017;

        public static int iv_aperture = 1392640018;

        public static int iv_bg = 1392640019;

        public static int iv_close = 1392640020;

        public static int iv_emotion = 1392640021;

        public static int iv_help = 1392640022;

        public static int iv_message = 1392640023;

        public static int iv_minus = 1392640024;

        public static int iv_plus = 1392640025;

        public static int iv_win_tag = 1392640026;

        public static int l_container = 1392640027;

        public static int l_count = 1392640028;

        public static int layout_bets_choose = 1392640029;

        public static int rule_btn = 1392640030;

        public static int rv_rank = 1392640031;

        public static int top_bar_cl = 1392640032;

        public static int tv_choose_bets = 1392640033;

        public static int tv_coins_count = 1392640034;

        public static int tv_name = 1392640035;

        public static int tv_result = 1392640036;

        public static int v_avatar = 1392640037;

        public static int v_avatar_cover = 1392640038;

        public static int v_avatar_frame = 1392640039;

        public static int v_loading = 1392640040;

        public static int v_safe = 1392640041;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_ralsatra_game_result = 1392705536;

        public static int dialog_room_game_ralsatra_create = 1392705537;

        public static int fragment_ralsatra = 1392705538;

        public static int fragment_ralsatra_game_start = 1392705539;

        public static int layout_ralsatra_game_result_item = 1392705540;

        public static int layout_room_game_ralsatra_bets_choose = 1392705541;

        private layout() {
        }
    }

    public static final class string {
        public static int ralsatra_bets_coins_count = 1392771072;

        public static int ralsatra_choose_bet_title = 1392771073;

        public static int ralsatra_choose_bets = 1392771074;

        public static int ralsatra_match_failed = 1392771075;

        public static int ralsatra_rank_coins_count = 1392771076;

        private string() {
        }
    }
}
