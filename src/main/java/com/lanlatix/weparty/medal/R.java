package com.lanlatix.weparty.medal;

public final class R {

    public static final class drawable {
        public static int bg_all_medal_equip = 1526792192;
        public static int bg_all_medal_equip_btn = 1526792193;
        public static int bg_all_medal_not_obtained = 1526792194;
        public static int bg_all_medal_not_obtained_btn = 1526792195;
        public static int bg_all_medal_un_equip = 1526792196;
        public static int bg_all_medal_un_equip_btn = 1526792197;
        public static int bg_medal_achieve_equip = 1526792198;
        public static int bg_medal_activity = 1526792199;
        public static int bg_medal_activity_top = 1526792200;
        public static int bg_medal_detail = 1526792201;
        public static int bg_medal_detail_desc = 1526792202;
        public static int bg_medal_detail_name = 1526792203;
        public static int bg_medal_detail_selected = 1526792204;
        public static int bg_medal_detail_unselected = 1526792205;
        public static int bg_medal_head = 1526792206;
        public static int bg_medal_rule = 1526792207;
        public static int bg_medal_rule_rtl = 1526792208;
        public static int bg_medal_share = 1526792209;
        public static int bg_medal_share_content = 1526792210;
        public static int bg_medal_share_content_outline = 1526792211;
        public static int bg_medal_share_save_img_btn = 1526792212;
        public static int bg_medal_share_to_btn = 1526792213;
        public static int bg_medal_type_selected = 1526792214;
        public static int bg_medal_type_unselected = 1526792215;
        public static int bg_my_empty_medal = 1526792216;
        public static int bg_my_medal_equipped = 1526792217;
        public static int bg_my_medal_tips = 1526792218;
        public static int btn_medal_detail_action = 1526792219;
        public static int ic_empty_medal_list = 1526792220;
        public static int ic_medal_achieve_flash = 1526792221;
        public static int ic_medal_achieve_title_arrow = 1526792222;
        public static int ic_medal_achieve_title_arrow_right = 1526792223;
        public static int ic_medal_adjust_position = 1526792224;
        public static int ic_medal_expire_time = 1526792225;
        public static int ic_medal_title = 1526792226;
        public static int ic_medel_achieve_close = 1526792227;
        public static int medal_type_selected_ic = 1526792228;
        public static int medal_type_tab_frame_bg = 1526792229;
        public static int v_gray_mantle = 1526792230;

        private drawable() {
        }
    }

    public static final class id {
        public static int barrier_share_content_bottom = 1526857728;
        public static int cl_content = 1526857729;
        public static int cl_my_equipped_medal = 1526857730;
        public static int cl_share_content = 1526857731;
        public static int ic_title_arrow_left = 1526857732;
        public static int ic_title_arrow_right = 1526857733;
        public static int iv_avatar = 1526857734;
        public static int iv_banner = 1526857735;
        public static int iv_bg = 1526857736;
        public static int iv_close = 1526857737;
        public static int iv_drag = 1526857738;
        public static int iv_flash_bg = 1526857739;
        public static int iv_medal = 1526857740;
        public static int iv_medal_bg = 1526857741;
        public static int iv_selected = 1526857742;
        public static int medal_view_image = 1526857743;
        public static int medal_view_svga = 1526857744;
        public static int medal_view_vap = 1526857745;
        public static int rv_content = 1526857746;
        public static int rv_equipped_medal = 1526857747;
        public static int rv_medal_level = 1526857748;
        public static int tab_medal_type = 1526857749;
        public static int top_bar = 1526857750;
        public static int tv_equip_medal = 1526857751;
        public static int tv_medal_action = 1526857752;
        public static int tv_medal_desc = 1526857753;
        public static int tv_medal_detail_action = 1526857754;
        public static int tv_medal_exp = 1526857755;
        public static int tv_medal_expired_time = 1526857756;
        public static int tv_medal_level_desc = 1526857757;
        public static int tv_medal_name = 1526857758;
        public static int tv_medal_rule = 1526857759;
        public static int tv_my_medal_tips = 1526857760;
        public static int tv_position = 1526857761;
        public static int tv_save_img = 1526857762;
        public static int tv_share_to = 1526857763;
        public static int tv_title = 1526857764;
        public static int tv_type = 1526857765;
        public static int tv_user_id = 1526857766;
        public static int tv_user_name = 1526857767;
        public static int v_mantle = 1526857768;
        public static int v_medal_view = 1526857769;
        public static int v_share_content_bg = 1526857770;
        public static int v_share_content_bottom = 1526857771;
        public static int v_top_bar_bg = 1526857772;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_medal = 1526923264;
        public static int activity_medal_detail = 1526923265;
        public static int activity_medal_share = 1526923266;
        public static int dialog_medal_achieve = 1526923267;
        public static int dialog_medal_preview = 1526923268;
        public static int layout_equipped_medal_item = 1526923269;
        public static int layout_medal_list_header_item = 1526923270;
        public static int layout_medal_list_is_empty = 1526923271;
        public static int layout_medal_list_item = 1526923272;
        public static int layout_medal_type_detail_item = 1526923273;
        public static int layout_medal_type_item_tab = 1526923274;
        public static int layout_none_equipped_medal_item = 1526923275;

        private layout() {
        }
    }

    public static final class string {
        public static int activity_medal_is_empty = 1526988800;
        public static int cancel_equip_medal = 1526988801;
        public static int equip_medal = 1526988802;
        public static int medal_achieve_equip = 1526988803;
        public static int medal_achieve_title = 1526988804;
        public static int medal_detail_not_achieve = 1526988805;
        public static int medal_detail_share = 1526988806;
        public static int medal_detail_title = 1526988807;
        public static int medal_exp_progress = 1526988808;
        public static int medal_rule = 1526988809;
        public static int medal_share_page_save_img = 1526988810;
        public static int medal_share_page_share_to = 1526988811;
        public static int medal_share_page_title = 1526988812;
        public static int medal_status_un_equipped = 1526988813;
        public static int medal_title = 1526988814;
        public static int my_medal_drag_tips = 1526988815;
        public static int my_medal_not_equipped = 1526988816;
        public static int not_obtained_medal = 1526988817;
        public static int toast_equip_too_many_medal = 1526988818;
        public static int toast_medal_share_fail_retry_again = 1526988819;
        public static int toast_medal_share_page_save_img_success = 1526988820;
        public static int toast_storage_permission_no_granted = 1526988821;

        private string() {
        }
    }

    private R() {
    }
}
