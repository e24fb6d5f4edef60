package com.lanlatix.weparty.headline;

public final class R {

    private R() {}

    public static final class color {

        public static int color_CCBC2D00 = 1828782080;

        public static int color_FBE6BD = 1828782081;

        public static int color_FFFFE34E = 1828782082;

        private color() {}
    }

    public static final class drawable {

        public static int headline_betting_pk_btn_bg = 1828847616;

        public static int headline_coin_ic = 1828847617;

        public static int headline_gift_fruit_global = 1828847618;

        public static int headline_gift_wish_go_btn_bg = 1828847619;

        public static int headline_gift_wish_ic = 1828847620;

        public static int headline_go_btn_bg = 1828847621;

        public static int headline_greedy_personal_play_btn_bg = 1828847622;

        public static int headline_greedy_pro_ic = 1828847623;

        public static int headline_guard_treasure_success_bg = 1828847624;

        public static int headline_invite_btn_bg = 1828847625;

        public static int headline_jackpot_slot_bg = 1828847626;

        public static int headline_new_go_btn_bg = 1828847627;

        public static int headline_open_btn_bg = 1828847628;

        public static int headline_play_btn_bg = 1828847629;

        public static int headline_red_packet_ic = 1828847630;

        public static int headline_rocket_crush_coin_ic = 1828847631;

        public static int headline_rocket_crush_go_btn = 1828847632;

        public static int headline_room_up_bg = 1828847633;

        public static int headline_send_gift_global_svip_bg = 1828847634;

        public static int headline_slot_pro_go_btn_bg = 1828847635;

        public static int headline_teen_patti_ic = 1828847636;

        private drawable() {}
    }

    public static final class font {

        public static int roboto_medium_italic = 1828913152;

        private font() {}
    }

    public static final class id {

        public static int anim_vs = 1828978688;

        public static int avatar_iv = 1828978689;

        public static int btn_go = 1828978690;

        public static int btn_play = 1828978691;

        public static int cl_left_content = 1828978692;

        public static int cl_right_content = 1828978693;

        public static int cl_user_content = 1828978694;

        public static int desc_tv = 1828978695;

        public static int effect_bg = 1828978696;

        public static int guideline_end = 1828978697;

        public static int guideline_start = 1828978698;

        public static int headBg = 1828978699;

        public static int head_bg = 1828978700;

        public static int headline_effect_view_1 = 1828978701;

        public static int headline_effect_view_2 = 1828978702;

        public static int iv_avatar = 1828978703;

        public static int iv_avatar_1 = 1828978704;

        public static int iv_avatar_2 = 1828978705;

        public static int iv_fruit = 1828978706;

        public static int iv_gift = 1828978707;

        public static int iv_national_flag = 1828978708;

        public static int iv_partner_avatar = 1828978709;

        public static int iv_right_icon = 1828978710;

        public static int iv_sender_avatar = 1828978711;

        public static int iv_uid_avatar = 1828978712;

        public static int packet_iv = 1828978713;

        public static int shimmer_layout = 1828978714;

        public static int swipe_layout = 1828978715;

        public static int tv_content = 1828978716;

        public static int tv_countdown = 1828978717;

        public static int tv_desc = 1828978718;

        public static int tv_gift_count = 1828978719;

        public static int tv_multi_receiver_name = 1828978720;

        public static int tv_name = 1828978721;

        public static int tv_nickname = 1828978722;

        public static int tv_num = 1828978723;

        public static int tv_receiver_name = 1828978724;

        public static int tv_room_name = 1828978725;

        public static int tv_send = 1828978726;

        public static int tv_sender_name = 1828978727;

        public static int tv_title = 1828978728;

        public static int tv_upgrades = 1828978729;

        public static int tv_x = 1828978730;

        public static int v_chest = 1828978731;

        public static int v_right = 1828978732;

        private id() {}
    }

    public static final class layout {

        public static int fragment_healine = 1829044224;

        public static int layout_betting_pk_headline = 1829044225;

        public static int layout_common_global_headline = 1829044226;

        public static int layout_daily_recharge_reward_headline = 1829044227;

        public static int layout_gift_fruit_global_headline = 1829044228;

        public static int layout_gift_treasure_headline = 1829044229;

        public static int layout_guard_treasure_success_headline = 1829044230;

        public static int layout_invite_reward_global_headline = 1829044231;

        public static int layout_level_up_other_headline = 1829044232;

        public static int layout_lottery_activity_global_headline = 1829044233;

        public static int layout_lottery_common_global_headline = 1829044234;

        public static int layout_lottery_common_new_global_headline = 1829044235;

        public static int layout_lottery_greedy_personal_global_headline = 1829044236;

        public static int layout_lottery_lucky_pro_global_headline = 1829044237;

        public static int layout_rocket_crush_global_headline = 1829044238;

        public static int layout_room_level_up_global_headline = 1829044239;

        public static int layout_send_backpack_global_headline = 1829044240;

        public static int layout_send_gift_global_headline = 1829044241;

        public static int layout_slot_pro_global_headline = 1829044242;

        public static int layout_svip_level_up_global_headline = 1829044243;

        private layout() {}
    }

    public static final class string {

        public static int headline_betting_pk_win_desc = 1829109760;

        public static int headline_daily_recharge_reward_desc = 1829109761;

        public static int headline_gift_fruit_win = 1829109762;

        public static int headline_gift_treasure = 1829109763;

        public static int headline_gift_wish_reward = 1829109764;

        public static int headline_go = 1829109765;

        public static int headline_greedy_personal_win = 1829109766;

        public static int headline_greedy_pro = 1829109767;

        public static int headline_guard_treasure_success = 1829109768;

        public static int headline_guard_treasure_title = 1829109769;

        public static int headline_invite = 1829109770;

        public static int headline_invite_reward = 1829109771;

        public static int headline_lucky_fruit_win = 1829109772;

        public static int headline_lucky_pro_win = 1829109773;

        public static int headline_new_slot_win = 1829109774;

        public static int headline_open = 1829109775;

        public static int headline_play = 1829109776;

        public static int headline_rocket_crush_win = 1829109777;

        public static int headline_russian_roulette = 1829109778;

        public static int headline_send = 1829109779;

        public static int headline_send_gift_multi = 1829109780;

        public static int headline_send_lucky_bag = 1829109781;

        public static int headline_slot_win = 1829109782;

        public static int headline_super_gift_level_limit = 1829109783;

        public static int headline_super_gift_reward = 1829109784;

        public static int headline_svip_level_up_tips = 1829109785;

        public static int headline_teen_patti_win = 1829109786;

        public static int headline_uefa_coins_tips = 1829109787;

        public static int headline_uefa_coins_title = 1829109788;

        public static int headline_uefa_luck_bonus_tips = 1829109789;

        public static int headline_uefa_luck_bonus_title = 1829109790;

        public static int headline_win = 1829109791;

        public static int headline_world_cup_points_reach_threshold = 1829109792;

        private string() {}
    }
}
