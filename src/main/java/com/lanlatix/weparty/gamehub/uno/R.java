package com.lanlatix.weparty.gamehub.uno;

public final class R {

    public static final class drawable {
        public static int uno_bet_bg = 1409351680;
        public static int uno_bet_input_bg = 1409351681;
        public static int uno_bet_minus_disable_ic = 1409351682;
        public static int uno_bet_minus_ic = 1409351683;
        public static int uno_bet_minus_pressed_ic = 1409351684;
        public static int uno_bet_plus_disable_ic = 1409351685;
        public static int uno_bet_plus_ic = 1409351686;
        public static int uno_bet_plus_pressed_ic = 1409351687;
        public static int uno_close_ic = 1409351688;
        public static int uno_confirm_btn_bg = 1409351689;
        public static int uno_create_dialog_section_bg = 1409351690;
        public static int uno_game_dialog_bg = 1409351691;
        public static int uno_game_dialog_close_ic = 1409351692;
        public static int uno_game_dialog_content_bg = 1409351693;
        public static int uno_game_result_dialog_close_ic = 1409351694;
        public static int uno_game_result_dialog_help_ic = 1409351695;
        public static int uno_game_result_lose_bg = 1409351696;
        public static int uno_game_result_lose_tag_ic = 1409351697;
        public static int uno_game_result_rank1_tag_ic = 1409351698;
        public static int uno_game_result_rank2_tag_ic = 1409351699;
        public static int uno_game_result_reward_item_bg = 1409351700;
        public static int uno_game_result_reward_item_lose_bg = 1409351701;
        public static int uno_game_result_win_bg = 1409351702;
        public static int uno_game_result_win_tag_ic = 1409351703;
        public static int uno_help_ic = 1409351704;
        public static int uno_match_bet_btn_bg = 1409351705;
        public static int uno_match_bets_coin_count_bg = 1409351706;
        public static int uno_match_coins_minus_disable_ic = 1409351707;
        public static int uno_match_coins_minus_normal_ic = 1409351708;
        public static int uno_match_coins_minus_pressed_ic = 1409351709;
        public static int uno_match_coins_minus_sel = 1409351710;
        public static int uno_match_coins_plus_disable_ic = 1409351711;
        public static int uno_match_coins_plus_normal_ic = 1409351712;
        public static int uno_match_coins_plus_pressed_ic = 1409351713;
        public static int uno_match_coins_plus_sel = 1409351714;
        public static int uno_match_player_avatar_cover_ic = 1409351715;
        public static int uno_normal_btn_bg = 1409351716;
        public static int uno_result_dialog_bg = 1409351717;
        public static int uno_vip_send_gift_roll_bg = 1409351718;

        private drawable() {
        }
    }

    public static final class id {
        public static int av_header = 1409417216;
        public static int barrier_right = 1409417217;
        public static int btn_back = 1409417218;
        public static int btn_cancel = 1409417219;
        public static int btn_confirm = 1409417220;
        public static int btn_end = 1409417221;
        public static int btn_follow = 1409417222;
        public static int cl_bottom = 1409417223;
        public static int cl_button = 1409417224;
        public static int cl_coins = 1409417225;
        public static int cl_content = 1409417226;
        public static int cl_reward = 1409417227;
        public static int close_btn = 1409417228;
        public static int confirm_btn = 1409417229;
        public static int current_coin_tv = 1409417230;
        public static int dialog_bg = 1409417231;
        public static int dot_view_message = 1409417232;
        public static int fcv = 1409417233;
        public static int fcv_emotion_quick_text = 1409417234;
        public static int fl_web_container = 1409417235;
        public static int game_title_tv = 1409417236;
        public static int iv_aperture = 1409417237;
        public static int iv_bg = 1409417238;
        public static int iv_close = 1409417239;
        public static int iv_emotion = 1409417240;
        public static int iv_help = 1409417241;
        public static int iv_message = 1409417242;
        public static int iv_minus = 1409417243;
        public static int iv_plus = 1409417244;
        public static int iv_win_tag = 1409417245;
        public static int l_container = 1409417246;
        public static int l_count = 1409417247;
        public static int layout_bets_choose = 1409417248;
        public static int rule_btn = 1409417249;
        public static int rv_rank = 1409417250;
        public static int title_tv = 1409417251;
        public static int top_bar_cl = 1409417252;
        public static int tv_choose_bets = 1409417253;
        public static int tv_coins_count = 1409417254;
        public static int tv_message = 1409417255;
        public static int tv_name = 1409417256;
        public static int tv_point = 1409417257;
        public static int tv_result = 1409417258;
        public static int v_avatar = 1409417259;
        public static int v_avatar_cover = 1409417260;
        public static int v_avatar_frame = 1409417261;
        public static int v_loading = 1409417262;
        public static int v_safe = 1409417263;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_room_game_uno_create = 1409482752;
        public static int dialog_uno_game = 1409482753;
        public static int dialog_uno_game_result = 1409482754;
        public static int fragment_uno = 1409482755;
        public static int fragment_uno_game_start = 1409482756;
        public static int layout_room_game_uno_bets_choose = 1409482757;
        public static int layout_uno_game_result_1 = 1409482758;
        public static int layout_uno_game_result_2 = 1409482759;
        public static int layout_uno_game_result_3 = 1409482760;
        public static int layout_uno_game_result_4 = 1409482761;

        private layout() {
        }
    }

    public static final class string {
        public static int uno_bets_coins_count = 1409548288;
        public static int uno_choose_bet_title = 1409548289;
        public static int uno_choose_bets = 1409548290;
        public static int uno_match_failed = 1409548291;
        public static int uno_match_tips_1 = 1409548292;
        public static int uno_match_tips_2 = 1409548293;
        public static int uno_match_tips_3 = 1409548294;
        public static int uno_match_tips_4 = 1409548295;
        public static int uno_match_tips_5 = 1409548296;
        public static int uno_rank_coins_count = 1409548297;

        private string() {
        }
    }

    private R() {
    }
}
