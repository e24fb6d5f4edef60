package com.lanlatix.weparty.gamehub.ludo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int player_count_text = 1375797248;

        private attr() {
        }
    }

    public static final class drawable {
        public static int ludo_create_dialog_magic_bg = 1375862784;

        public static int ludo_create_dialog_section_bg = 1375862785;

        public static int ludo_game_result_crown_ic = 1375862786;

        public static int ludo_game_result_fighter_ic = 1375862787;

        public static int ludo_game_result_first_blood_ic = 1375862788;

        public static int ludo_game_result_killer_bg = 1375862789;

        public static int ludo_game_result_lose_bg = 1375862790;

        public static int ludo_game_result_lost_ic = 1375862791;

        public static int ludo_game_result_minus_bg = 1375862792;

        public static int ludo_game_result_rank1_coins_bg = 1375862793;

        public static int ludo_game_result_rank1_ic = 1375862794;

        public static int ludo_game_result_rank2_coins_bg = 1375862795;

        public static int ludo_game_result_rank2_ic = 1375862796;

        public static int ludo_game_result_reward_item_bg = 1375862797;

        public static int ludo_game_result_reward_item_lose_bg = 1375862798;

        public static int ludo_game_result_reward_item_lose_survival_bg = 1375862799;

        public static int ludo_game_result_survival_ic = 1375862800;

        public static int ludo_game_result_survival_lost_bg = 1375862801;

        public static int ludo_game_result_survival_win_bg = 1375862802;

        public static int ludo_game_result_win_bg = 1375862803;

        public static int ludo_gift_box_ic = 1375862804;

        public static int ludo_match_bets_coin_count_bg = 1375862805;

        public static int ludo_match_bg = 1375862806;

        public static int ludo_match_check_sel = 1375862807;

        public static int ludo_match_checked_bg = 1375862808;

        public static int ludo_match_coins_minus_disable_ic = 1375862809;

        public static int ludo_match_coins_minus_normal_ic = 1375862810;

        public static int ludo_match_coins_minus_pressed_ic = 1375862811;

        public static int ludo_match_coins_minus_sel = 1375862812;

        public static int ludo_match_coins_plus_disable_ic = 1375862813;

        public static int ludo_match_coins_plus_normal_ic = 1375862814;

        public static int ludo_match_coins_plus_pressed_ic = 1375862815;

        public static int ludo_match_coins_plus_sel = 1375862816;

        public static int ludo_match_help_ic = 1375862817;

        public static int ludo_match_magic_dice_ic = 1375862818;

        public static int ludo_match_player_avatar_cover_ic = 1375862819;

        public static int ludo_match_power_dice_ic = 1375862820;

        public static int ludo_match_unchecked_bg = 1375862821;

        public static int ludo_mode_normal_ic = 1375862822;

        public static int ludo_mode_selected_ic = 1375862823;

        public static int ludo_page_close_ic = 1375862824;

        public static int ludo_page_help_ic = 1375862825;

        public static int ludo_result_dialog_bg = 1375862826;

        public static int ludo_vip_send_gift_roll_bg = 1375862827;

        private drawable() {
        }
    }

    public static final class id {
        public static int av_header = 1375928320;

        public static int barrier_right = 1375928321;

        public static int btn_back = 1375928322;

        public static int btn_end = 1375928323;

        public static int btn_follow = 1375928324;

        public static int cl_bottom = 1375928325;

        public static int cl_button = 1375928326;

        public static int cl_coins = 1375928327;

        public static int cl_content = 1375928328;

        public static int cl_mode_classic = 1375928329;

        public static int cl_mode_magic = 1375928330;

        public static int cl_mode_power = 1375928331;

        public static int cl_mode_quick = 1375928332;

        public static int cl_model = 1375928333;

        public static int cl_reward = 1375928334;

        public static int cl_survive_model = 1375928335;

        public static int cl_top = 1375928336;

        public static int close_btn = 1375928337;

        public static int confirm_btn = 1375928338;

        public static int current_coin_tv = 1375928339;

        public static int dialog_bg = 1375928340;

        public static int dot_view_message = 1375928341;

        public static int fcv = 1375928342;

        public static int fcv_emotion_quick_text = 1375928343;

        public static int fl_web_container = 1375928344;

        public static int game_title_tv = 1375928345;

        public static int iv_aperture = 1375928346;

        public static int iv_avatar = 1375928347;

        public static int iv_avatar_cover = 1375928348;

        public static int iv_bg = 1375928349;

        public static int iv_close = 1375928350;

        public static int iv_crown = 1375928351;

        public static int iv_emotion = 1375928352;

        public static int iv_fighter = 1375928353;

        public static int iv_first_blood = 1375928354;

        public static int iv_help = 1375928355;

        public static int iv_message = 1375928356;

        public static int iv_minus = 1375928357;

        public static int iv_plus = 1375928358;

        public static int iv_survival = 1375928359;

        public static int iv_win_tag = 1375928360;

        public static int l_check = 1375928361;

        public static int l_container = 1375928362;

        public static int l_count = 1375928363;

        public static int layout_bets_choose = 1375928364;

        public static int layout_magic = 1375928365;

        public static int layout_mode_select = 1375928366;

        public static int rule_btn = 1375928367;

        public static int rv_rank = 1375928368;

        public static int top_bar_cl = 1375928369;

        public static int tv_choose_bets = 1375928370;

        public static int tv_coins_count = 1375928371;

        public static int tv_killer = 1375928372;

        public static int tv_magic = 1375928373;

        public static int tv_mode = 1375928374;

        public static int tv_name = 1375928375;

        public static int tv_result = 1375928376;

        public static int tv_select_mode = 1375928377;

        public static int v_avatar = 1375928378;

        public static int v_avatar_cover = 1375928379;

        public static int v_avatar_frame = 1375928380;

        public static int v_loading = 1375928381;

        public static int v_safe = 1375928382;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_ludo_game_result = 1375993856;

        public static int dialog_room_game_ludo_create = 1375993857;

        public static int fragment_game_start = 1375993858;

        public static int fragment_ludo = 1375993859;

        public static int item_room_game_ludo_magic_mode = 1375993860;

        public static int item_room_game_ludo_mode_select = 1375993861;

        public static int layout_ludo_game_result_1 = 1375993862;

        public static int layout_ludo_game_result_2 = 1375993863;

        public static int layout_ludo_game_result_3 = 1375993864;

        public static int layout_ludo_game_result_4 = 1375993865;

        public static int layout_ludo_game_result_survival_1 = 1375993866;

        public static int layout_ludo_game_result_survival_2 = 1375993867;

        public static int layout_ludo_game_result_survival_3 = 1375993868;

        public static int layout_ludo_game_result_survival_4 = 1375993869;

        public static int layout_room_game_ludo_bets_choose = 1375993870;

        public static int layout_room_game_ludo_magic = 1375993871;

        public static int layout_room_game_ludo_mode_select = 1375993872;

        public static int layout_room_game_ludo_select_mode = 1375993873;

        private layout() {
        }
    }

    public static final class string {
        public static int ludo_choose_bets = 1376059395;

        public static int ludo_classic_mode = 1376059396;

        public static int ludo_magic = 1376059416;

        public static int ludo_power = 1376059421;

        public static int ludo_quick_mode = 1376059422;

        public static int ludo_select_mode = 1376059427;

        public static int ludo_survive_mode = 1376059428;

        public static int ludo_team = 1376059429;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] LocalPlayerCountSelectView = new int[] {
            1375797248
        };

        public static int LocalPlayerCountSelectView_player_count_text = 0;

        private styleable() {
        }
    }
}
