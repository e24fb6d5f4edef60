package com.lanlatix.weparty.youtube;

public final class R {
    private R() {
    }

    public static final class id {
        public static int add_btn = 1442971648;
        public static int add_video_button = 1442971649;
        public static int add_video_include = 1442971650;
        public static int back_btn = 1442971651;
        public static int bottom_cl = 1442971652;
        public static int bottom_controls_ll = 1442971653;
        public static int btn_link_img = 1442971654;
        public static int cur_time_tv = 1442971655;
        public static int duration_tv = 1442971656;
        public static int edit_text = 1442971657;
        public static int error_view = 1442971658;
        public static int guide_1_iv = 1442971659;
        public static int guide_1_tv = 1442971660;
        public static int guide_2_iv = 1442971661;
        public static int guide_2_tv = 1442971662;
        public static int guide_3_iv = 1442971663;
        public static int guide_3_tv = 1442971664;
        public static int guide_finger_iv = 1442971665;
        public static int guide_login_cl = 1442971666;
        public static int input_cl = 1442971667;
        public static int iv_selected = 1442971668;
        public static int iv_video = 1442971669;
        public static int loading_cl = 1442971670;
        public static int loading_iv = 1442971671;
        public static int loading_video_tv = 1442971672;
        public static int manual_add_guide = 1442971673;
        public static int paste_line_btn = 1442971674;
        public static int play_controls_cl = 1442971675;
        public static int play_iv = 1442971676;
        public static int play_seekbar = 1442971677;
        public static int player_container = 1442971678;
        public static int player_controls = 1442971679;
        public static int progress_indicator = 1442971680;
        public static int refresh_layout = 1442971681;
        public static int rv_video_list = 1442971682;
        public static int search_cancel = 1442971683;
        public static int search_edit_text = 1442971684;
        public static int search_icon = 1442971685;
        public static int search_layout = 1442971686;
        public static int select_video_cl = 1442971687;
        public static int select_video_small_cl = 1442971688;
        public static int select_video_tv = 1442971689;
        public static int sign_in_btn = 1442971690;
        public static int sign_in_tip_tv = 1442971691;
        public static int sync_ic = 1442971692;
        public static int title = 1442971693;
        public static int top_cl = 1442971694;
        public static int tv_desc = 1442971695;
        public static int tv_duration = 1442971696;
        public static int tv_title = 1442971697;
        public static int v_video_list_error = 1442971698;
        public static int v_video_mask = 1442971699;
        public static int video_iv = 1442971700;
        public static int video_tv = 1442971701;
        public static int visible_group = 1442971702;
        public static int volume_ic = 1442971703;
        public static int volume_seekbar = 1442971704;
        public static int web_view = 1442971705;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_add_youtube_video = 1443037184;
        public static int fragment_manual_add_youtube_video = 1443037185;
        public static int fragment_video_list = 1443037186;
        public static int fragment_video_player = 1443037187;
        public static int layout_manual_add_youtube_guide = 1443037188;
        public static int layout_video_list_item = 1443037189;
        public static int layout_youtube_guide_login = 1443037190;
        public static int layout_youtube_player_controls = 1443037191;

        private layout() {
        }
    }

    public static final class string {
        public static int youtube_add_video = 1443102720;
        public static int youtube_add_video_guide_1 = 1443102721;
        public static int youtube_add_video_guide_2 = 1443102722;
        public static int youtube_add_video_guide_3 = 1443102723;
        public static int youtube_paste_link = 1443102724;
        public static int youtube_paste_video_link = 1443102725;
        public static int youtube_select_a_video = 1443102726;
        public static int youtube_sign_in_tip = 1443102727;
        public static int youtube_video = 1443102728;
        public static int youtube_video_list_search_hint = 1443102729;
        public static int youtube_video_list_title = 1443102730;
        public static int youtube_video_loading = 1443102731;
        public static int youtube_video_loading_owner = 1443102732;
        public static int youtube_video_play_error = 1443102733;
        public static int youtube_video_play_error_owner = 1443102734;
        public static int youtube_wait_to_play_a_video = 1443102735;

        private string() {
        }
    }

    public static final class drawable {
        public static int player_seekbar_style = 1442906112;
        public static int player_seekbar_style_white = 1442906113;
        public static int player_seekbar_thumb = 1442906114;
        public static int rounded_stroke_white = 1442906115;
        public static int youtube_add_video_guide_1 = 1442906116;
        public static int youtube_add_video_guide_2 = 1442906117;
        public static int youtube_add_video_guide_3 = 1442906118;
        public static int youtube_copy_link_ic = 1442906119;
        public static int youtube_guide_finger_ic = 1442906120;
        public static int youtube_player_control_item_bg = 1442906121;
        public static int youtube_player_controls_bottom_bg = 1442906122;
        public static int youtube_player_controls_top_bg = 1442906123;
        public static int youtube_sign_in_btn_bg = 1442906124;
        public static int youtube_video_default_ic = 1442906125;
        public static int youtube_video_is_selected_bg = 1442906126;
        public static int youtube_video_is_selected_ic = 1442906127;
        public static int youtube_video_loading_ic = 1442906128;
        public static int youtube_video_pause_ic = 1442906129;
        public static int youtube_video_play_ic = 1442906130;
        public static int youtube_video_search_cancel_ic = 1442906131;
        public static int youtube_video_select_ic = 1442906132;
        public static int youtube_video_sync_ic = 1442906133;
        public static int youtube_video_volume_mute_ic = 1442906134;
        public static int youtube_video_volume_open_ic = 1442906135;

        private drawable() {
        }
    }
}
