package com.lanlatix.weparty.level;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int birthday_bag_gift_anim=0x71010000;

    public static int item_enter_from_left=0x71010001;

    private anim() {
    }
  }

  public static final class drawable {
    public static int bg_level=0x71020001;

    public static int bg_level_item=0x71020002;

    public static int bg_navbar_top=0x71020003;

    public static int bg_tv_level_sub_title_desc=0x71020004;

    public static int game_award_bg=0x71020005;

    public static int game_award_dialog_bg=0x71020006;

    public static int game_award_dialog_receive_bg=0x71020007;

    public static int ic_dialog_close=0x71020008;

    public static int ic_level_unlock=0x71020009;

    public static int ic_room_member_individuation_setting_preview_level_label=0x7102000a;

    public static int ic_room_member_individuation_setting_preview_text_bubble=0x7102000b;

    public static int ic_room_member_individuation_setting_preview_welcome_broadcast=0x7102000c;

    public static int ic_room_member_level_rule_num_of_chat=0x7102000d;

    public static int ic_room_member_level_rule_num_of_share_room=0x7102000e;

    public static int ic_room_member_level_rule_receive_gift=0x7102000f;

    public static int ic_room_member_level_rule_send_gift=0x71020010;

    public static int ic_room_member_level_rule_time_in_room=0x71020011;

    public static int ic_room_member_level_rule_time_of_on_mic=0x71020012;

    public static int item_level_base_item_bg=0x71020013;

    public static int item_level_car_item_bg=0x71020014;

    public static int item_level_reward_list_item_bg=0x71020015;

    public static int item_level_upgrade_level_notify_item_bg=0x71020016;

    public static int join_room_member_btn_sweep_light=0x71020017;

    public static int join_room_member_chat_bubble_ic=0x71020018;

    public static int join_room_member_dialog_bg=0x71020019;

    public static int join_room_member_member_tag_ic=0x7102001a;

    public static int join_room_member_title_deco_left=0x7102001b;

    public static int join_room_member_welcome_notification_ic=0x7102001c;

    public static int level_activity_bg=0x7102001d;

    public static int level_activity_title_tab_bg=0x7102001e;

    public static int level_activity_title_tab_selected=0x7102001f;

    public static int level_activity_top_bar_bg=0x71020020;

    public static int level_activity_top_bg=0x71020021;

    public static int level_activity_user_info_bg=0x71020022;

    public static int level_birthday_bag_bg=0x71020023;

    public static int level_birthday_bag_dialog_bg=0x71020024;

    public static int level_birthday_bag_video_mask=0x71020025;

    public static int level_bubble_arrow_ic=0x71020026;

    public static int level_confirm_close_btn=0x71020027;

    public static int level_cur_exp_bg=0x71020028;

    public static int level_custom_profile_bg_bottom_bg=0x71020029;

    public static int level_custom_profile_bg_mask=0x7102002a;

    public static int level_custom_profile_bg_preview_ic=0x7102002b;

    public static int level_custom_profile_bg_tab_selected=0x7102002c;

    public static int level_custom_profile_bg_tab_unselected=0x7102002d;

    public static int level_custom_profile_preview_frame=0x7102002e;

    public static int level_custome_profile_bg_1=0x7102002f;

    public static int level_custome_profile_bg_2=0x71020030;

    public static int level_custome_profile_bg_3=0x71020031;

    public static int level_custome_profile_bg_4=0x71020032;

    public static int level_custome_profile_fg_1=0x71020033;

    public static int level_custome_profile_fg_2=0x71020034;

    public static int level_custome_profile_fg_3=0x71020035;

    public static int level_custome_profile_fg_4=0x71020036;

    public static int level_detail_title_bg=0x71020037;

    public static int level_exp_progress_bar_cur_bg=0x71020038;

    public static int level_exp_progress_bar_indicator=0x71020039;

    public static int level_exp_progress_bar_max_bg=0x7102003a;

    public static int level_flag=0x7102003b;

    public static int level_gift_number_border=0x7102003c;

    public static int level_honor_medal_not_obtain_bg=0x7102003d;

    public static int level_ic_help=0x7102003e;

    public static int level_info_bg_lv_0_9=0x7102003f;

    public static int level_info_bg_lv_111_140=0x71020040;

    public static int level_info_bg_lv_11_60=0x71020041;

    public static int level_info_bg_lv_141_150=0x71020042;

    public static int level_info_bg_lv_61_110=0x71020043;

    public static int level_intro_close_btn=0x71020044;

    public static int level_intro_content_bg=0x71020045;

    public static int level_intro_content_item_separator=0x71020046;

    public static int level_intro_content_item_tag=0x71020047;

    public static int level_intro_title_bg=0x71020048;

    public static int level_intro_title_ic=0x71020049;

    public static int level_intro_title_left_ic=0x7102004a;

    public static int level_intro_title_right_ic=0x7102004b;

    public static int level_item_detail_oval_bg=0x7102004c;

    public static int level_item_detail_radial_inner_bg=0x7102004d;

    public static int level_item_detail_rectangle_bg=0x7102004e;

    public static int level_item_detail_rectangle_inner=0x7102004f;

    public static int level_item_num_bg=0x71020050;

    public static int level_item_receive_reward_bg=0x71020051;

    public static int level_item_text_cyan_bg=0x71020052;

    public static int level_join_vip_btn_bg=0x71020053;

    public static int level_medal_list_bg=0x71020054;

    public static int level_medal_list_item_dot_selected=0x71020055;

    public static int level_medal_list_item_dot_unselected=0x71020056;

    public static int level_medal_list_item_line=0x71020057;

    public static int level_mic_decoration_bg_1=0x71020058;

    public static int level_mic_decoration_bg_2=0x71020059;

    public static int level_mic_decoration_fg_1=0x7102005a;

    public static int level_mic_decoration_fg_2=0x7102005b;

    public static int level_package_receive_bg=0x7102005c;

    public static int level_package_receive_ic=0x7102005d;

    public static int level_package_unlock_ic=0x7102005e;

    public static int level_rank_arrow_ic=0x7102005f;

    public static int level_rank_avatar_frame_top1=0x71020060;

    public static int level_rank_avatar_frame_top2=0x71020061;

    public static int level_rank_avatar_frame_top3=0x71020062;

    public static int level_rank_bg=0x71020063;

    public static int level_receive_bg=0x71020064;

    public static int level_receive_reward_bg=0x71020065;

    public static int level_reward_list_mask_left=0x71020066;

    public static int level_reward_list_mask_right=0x71020067;

    public static int level_reward_title_ic=0x71020068;

    public static int level_reward_title_item_bg=0x71020069;

    public static int level_room_decoration_animation_bg=0x7102006a;

    public static int level_room_deluxe_mic_bg=0x7102006b;

    public static int level_room_up_grade_btn_bg=0x7102006c;

    public static int level_rule_content_head=0x7102006d;

    public static int level_section_title_left_ic=0x7102006e;

    public static int level_section_title_right_ic=0x7102006f;

    public static int level_super_mic_ic=0x71020070;

    public static int level_svip_level_upgrade_check_btn_bg=0x71020071;

    public static int level_tab_normal=0x71020072;

    public static int level_tab_selected=0x71020073;

    public static int level_tag_bg=0x71020074;

    public static int level_title_bottom_indicator_bg=0x71020075;

    public static int level_title_right_flag=0x71020076;

    public static int level_title_right_more_ic=0x71020077;

    public static int level_unfold_all_ic=0x71020078;

    public static int level_up_grades_get_it_btn_bg=0x71020079;

    public static int level_upgrade_activity_bg=0x7102007a;

    public static int level_upgrade_activity_ic=0x7102007b;

    public static int level_upgrade_add=0x7102007c;

    public static int level_upgrade_bottom_bg=0x7102007d;

    public static int level_upgrade_center_line_bg=0x7102007e;

    public static int level_upgrade_count_bg=0x7102007f;

    public static int level_upgrade_enter_room_ic=0x71020080;

    public static int level_upgrade_locked=0x71020081;

    public static int level_upgrade_medal_bg=0x71020082;

    public static int level_upgrade_medal_default=0x71020083;

    public static int level_upgrade_open_vip_ic=0x71020084;

    public static int level_upgrade_record_item_bg=0x71020085;

    public static int level_upgrade_reward_item_bg=0x71020086;

    public static int level_upgrade_send_gift_ic=0x71020087;

    public static int level_upgrade_share_room_ic=0x71020088;

    public static int level_upgrade_task_recharge_ic=0x71020089;

    public static int level_upgrade_text_bg=0x7102008a;

    public static int level_upgrade_title_decorate_left=0x7102008b;

    public static int level_upgrade_title_decorate_right=0x7102008c;

    public static int level_upgraded_ic=0x7102008d;

    public static int level_upgraded_label_bg=0x7102008e;

    public static int level_user_info_bg=0x7102008f;

    public static int level_user_info_bottom_ic=0x71020090;

    public static int level_user_info_frames=0x71020091;

    public static int level_user_info_level_icon=0x71020092;

    public static int level_vip_gift_icon=0x71020093;

    public static int level_vip_guide_header_mask_bg=0x71020094;

    public static int room_level_upgrade_de=0x71020095;

    public static int room_level_upgrades_bg=0x71020096;

    public static int room_level_upgrades_item_bg=0x71020097;

    public static int room_level_upgrades_medal_bg=0x71020098;

    public static int room_level_upgrades_title_left=0x71020099;

    public static int room_level_upgrades_title_right=0x7102009a;

    public static int room_level_upgrand_bg=0x7102009b;

    public static int room_level_upgrand_btn=0x7102009c;

    public static int room_level_upgrand_title_bg=0x7102009d;

    public static int room_member_count_ic=0x7102009e;

    public static int room_member_level_active_member_ic=0x7102009f;

    public static int room_member_level_card_bg_bottom=0x710200a0;

    public static int room_member_level_card_bg_bottom_admin=0x710200a1;

    public static int room_member_level_card_bg_top_is_member=0x710200a2;

    public static int room_member_level_card_bg_top_not_member=0x710200a3;

    public static int room_member_level_contrib_ranking_bg=0x710200a4;

    public static int room_member_level_contrib_ranking_ic=0x710200a5;

    public static int room_member_level_contrib_ranking_status_down_ic=0x710200a6;

    public static int room_member_level_contrib_ranking_status_stable_ic=0x710200a7;

    public static int room_member_level_contrib_ranking_status_up_ic=0x710200a8;

    public static int room_member_level_data_card_bg=0x710200a9;

    public static int room_member_level_divider=0x710200aa;

    public static int room_member_level_help_ic=0x710200ab;

    public static int room_member_level_medal_bg=0x710200ac;

    public static int room_member_level_mic_taking_ratio_ic=0x710200ad;

    public static int room_member_level_privilege_item_bg=0x710200ae;

    public static int room_member_level_privilege_item_extra_level_bg=0x710200af;

    public static int room_member_level_privilege_preview_arrow_left_ic=0x710200b0;

    public static int room_member_level_privilege_preview_arrow_right_ic=0x710200b1;

    public static int room_member_level_privilege_preview_bg=0x710200b2;

    public static int room_member_level_privilege_preview_dialog_bg=0x710200b3;

    public static int room_member_level_privilege_preview_indicator_selected_ic=0x710200b4;

    public static int room_member_level_privilege_preview_indicator_unselected_ic=0x710200b5;

    public static int room_member_level_privilege_preview_lock_ic=0x710200b6;

    public static int room_member_level_privilege_range_item_bg=0x710200b7;

    public static int room_member_level_privilege_title_deco=0x710200b8;

    public static int room_member_level_progress_bar=0x710200b9;

    public static int room_member_level_receive_gift_exp_ic=0x710200ba;

    public static int room_member_level_rule_task_progress_bar=0x710200bb;

    public static int room_member_level_scroll_mask_bottom=0x710200bc;

    public static int room_member_level_scroll_mask_top=0x710200bd;

    public static int room_member_level_upgrade_bg=0x710200be;

    public static int room_member_level_upgrade_deco=0x710200bf;

    public static int room_member_level_upgrade_item_bg=0x710200c0;

    public static int room_member_level_upgrade_title_deco_left=0x710200c1;

    public static int room_member_level_upgrade_title_deco_right=0x710200c2;

    public static int svip_upgrade_close_ic=0x710200c3;

    public static int svip_upgrade_medal_bottom_img=0x710200c4;

    public static int svip_upgrade_title_ic_left=0x710200c5;

    public static int svip_upgrade_title_ic_right=0x710200c6;

    public static int svip_upgrade_top_light_img=0x710200c7;

    private drawable() {
    }
  }

  public static final class id {
    public static int anim_light_bg=0x71030000;

    public static int anim_view=0x71030001;

    public static int av_top1=0x71030002;

    public static int av_top2=0x71030003;

    public static int av_top3=0x71030004;

    public static int avatar=0x71030005;

    public static int banner=0x71030006;

    public static int barrier_left=0x71030007;

    public static int barrier_right=0x71030008;

    public static int bg=0x71030009;

    public static int bg_view=0x7103000a;

    public static int bottom_bg=0x7103000b;

    public static int btn_close=0x7103000c;

    public static int btn_join=0x7103000d;

    public static int btn_join_vip=0x7103000e;

    public static int center_line=0x7103000f;

    public static int cl_active_member=0x71030010;

    public static int cl_bg=0x71030011;

    public static int cl_bg_img=0x71030012;

    public static int cl_card_bottom=0x71030013;

    public static int cl_coins_contribution=0x71030014;

    public static int cl_content=0x71030015;

    public static int cl_contrib_ranking=0x71030016;

    public static int cl_contribution=0x71030017;

    public static int cl_join=0x71030018;

    public static int cl_level_view=0x71030019;

    public static int cl_medal=0x7103001a;

    public static int cl_mic_taking_ratio=0x7103001b;

    public static int cl_preview=0x7103001c;

    public static int cl_preview_vp=0x7103001d;

    public static int cl_privilege=0x7103001e;

    public static int cl_public_screen_text_bubble=0x7103001f;

    public static int cl_room_member_level_label=0x71030020;

    public static int cl_room_welcome_broadcast=0x71030021;

    public static int cl_today_member_data=0x71030022;

    public static int count_tv=0x71030023;

    public static int desc_tv=0x71030024;

    public static int effect_bg=0x71030025;

    public static int fcv_info_card=0x71030026;

    public static int fcv_privilege_list=0x71030027;

    public static int fl_medal=0x71030028;

    public static int gif_room_cover=0x71030029;

    public static int giv_room_cover=0x7103002a;

    public static int group_privileges=0x7103002b;

    public static int iv_active_member=0x7103002c;

    public static int iv_alert=0x7103002d;

    public static int iv_anim=0x7103002e;

    public static int iv_arrow=0x7103002f;

    public static int iv_avatar=0x71030030;

    public static int iv_back=0x71030031;

    public static int iv_bg=0x71030032;

    public static int iv_bubble=0x71030033;

    public static int iv_bubble_arrow=0x71030034;

    public static int iv_chat_bubble=0x71030035;

    public static int iv_close=0x71030036;

    public static int iv_coin=0x71030037;

    public static int iv_coins_contribution=0x71030038;

    public static int iv_contrib_ranking=0x71030039;

    public static int iv_contrib_ranking_status=0x7103003a;

    public static int iv_contribution=0x7103003b;

    public static int iv_custom_id=0x7103003c;

    public static int iv_dialog_close=0x7103003d;

    public static int iv_family_medal=0x7103003e;

    public static int iv_frame=0x7103003f;

    public static int iv_game_medal=0x71030040;

    public static int iv_game_zero_medal=0x71030041;

    public static int iv_gift=0x71030042;

    public static int iv_icon=0x71030043;

    public static int iv_img=0x71030044;

    public static int iv_left=0x71030045;

    public static int iv_left_flag=0x71030046;

    public static int iv_level_big_bg=0x71030047;

    public static int iv_level_flag=0x71030048;

    public static int iv_level_icon=0x71030049;

    public static int iv_level_num1=0x7103004a;

    public static int iv_level_num2=0x7103004b;

    public static int iv_level_num3=0x7103004c;

    public static int iv_level_prefix=0x7103004d;

    public static int iv_lock=0x7103004e;

    public static int iv_medal=0x7103004f;

    public static int iv_medal_bottom=0x71030050;

    public static int iv_medal_default=0x71030051;

    public static int iv_member_tag=0x71030052;

    public static int iv_mic_taking_ratio=0x71030053;

    public static int iv_moment=0x71030054;

    public static int iv_more=0x71030055;

    public static int iv_next=0x71030056;

    public static int iv_pic=0x71030057;

    public static int iv_prev=0x71030058;

    public static int iv_preview=0x71030059;

    public static int iv_privilege=0x7103005a;

    public static int iv_public_screen_text_bubble=0x7103005b;

    public static int iv_right=0x7103005c;

    public static int iv_right_flag=0x7103005d;

    public static int iv_room_member_level_label=0x7103005e;

    public static int iv_room_welcome_broadcast=0x7103005f;

    public static int iv_root_bg=0x71030060;

    public static int iv_rule=0x71030061;

    public static int iv_svip_medal=0x71030062;

    public static int iv_svip_zero_medal=0x71030063;

    public static int iv_tab=0x71030064;

    public static int iv_tag=0x71030065;

    public static int iv_ticket=0x71030066;

    public static int iv_title_left=0x71030067;

    public static int iv_title_right=0x71030068;

    public static int iv_top_bg=0x71030069;

    public static int iv_unlock=0x7103006a;

    public static int iv_vehicle=0x7103006b;

    public static int iv_video_bg=0x7103006c;

    public static int iv_video_preview=0x7103006d;

    public static int iv_welcome_notification=0x7103006e;

    public static int layout_current_level=0x7103006f;

    public static int layout_level_status=0x71030070;

    public static int layout_monthly_members_data=0x71030071;

    public static int layout_today_members_data=0x71030072;

    public static int left_avatar=0x71030073;

    public static int level_exp_description=0x71030074;

    public static int level_exp_progress=0x71030075;

    public static int level_exp_progress_svga=0x71030076;

    public static int level_exp_view=0x71030077;

    public static int level_medal_preview_view=0x71030078;

    public static int level_view=0x71030079;

    public static int ll_scroll_container=0x7103007a;

    public static int medal_img=0x7103007b;

    public static int niv_medal=0x7103007c;

    public static int niv_privilege=0x7103007d;

    public static int niv_title_ic=0x7103007e;

    public static int nsv_content=0x7103007f;

    public static int op_iv=0x71030080;

    public static int op_tv=0x71030081;

    public static int privilege_rv=0x71030082;

    public static int progress_bar=0x71030083;

    public static int promotion_desc_tv=0x71030084;

    public static int received_label=0x71030085;

    public static int record_rv=0x71030086;

    public static int refresh_layout=0x71030087;

    public static int reward_name=0x71030088;

    public static int root=0x71030089;

    public static int rv_bags=0x7103008a;

    public static int rv_chat_bubble_list=0x7103008b;

    public static int rv_content=0x7103008c;

    public static int rv_custom_id=0x7103008d;

    public static int rv_frames=0x7103008e;

    public static int rv_gift_review=0x7103008f;

    public static int rv_gifts=0x71030090;

    public static int rv_intro=0x71030091;

    public static int rv_level_avatar_frame=0x71030092;

    public static int rv_level_reward=0x71030093;

    public static int rv_medals=0x71030094;

    public static int rv_privilege=0x71030095;

    public static int rv_privilege_range=0x71030096;

    public static int rv_rule_task=0x71030097;

    public static int rv_upgrade_level=0x71030098;

    public static int rv_vehicles=0x71030099;

    public static int space_first=0x7103009a;

    public static int space_left=0x7103009b;

    public static int space_medal_left=0x7103009c;

    public static int space_right=0x7103009d;

    public static int space_top=0x7103009e;

    public static int split_line=0x7103009f;

    public static int switch_btn_member_level_label=0x710300a0;

    public static int switch_btn_public_screen_text_bubble=0x710300a1;

    public static int switch_btn_room_welcome_broadcast=0x710300a2;

    public static int tab_img=0x710300a3;

    public static int tab_indicator=0x710300a4;

    public static int tab_title=0x710300a5;

    public static int title_upgrade_group=0x710300a6;

    public static int top_bar=0x710300a7;

    public static int top_bar_container=0x710300a8;

    public static int tv_active_member=0x710300a9;

    public static int tv_already_obtain=0x710300aa;

    public static int tv_award=0x710300ab;

    public static int tv_blessing=0x710300ac;

    public static int tv_check_all=0x710300ad;

    public static int tv_coins_contribution=0x710300ae;

    public static int tv_congratulations=0x710300af;

    public static int tv_content=0x710300b0;

    public static int tv_contrib_ranking=0x710300b1;

    public static int tv_contribution=0x710300b2;

    public static int tv_cur_exp=0x710300b3;

    public static int tv_desc=0x710300b4;

    public static int tv_extra=0x710300b5;

    public static int tv_extra_level=0x710300b6;

    public static int tv_family_level=0x710300b7;

    public static int tv_family_level_tips=0x710300b8;

    public static int tv_game_level=0x710300b9;

    public static int tv_game_level_tips=0x710300ba;

    public static int tv_get=0x710300bb;

    public static int tv_get_it=0x710300bc;

    public static int tv_get_reward=0x710300bd;

    public static int tv_gift_count=0x710300be;

    public static int tv_gift_name=0x710300bf;

    public static int tv_go=0x710300c0;

    public static int tv_join=0x710300c1;

    public static int tv_joining_days=0x710300c2;

    public static int tv_level=0x710300c3;

    public static int tv_level_icon=0x710300c4;

    public static int tv_level_range=0x710300c5;

    public static int tv_level_stage_desc=0x710300c6;

    public static int tv_level_sub_title_desc=0x710300c7;

    public static int tv_level_sub_title_desc_bg_1=0x710300c8;

    public static int tv_level_sub_title_desc_bg_2=0x710300c9;

    public static int tv_member_count=0x710300ca;

    public static int tv_mic_taking_ratio=0x710300cb;

    public static int tv_more=0x710300cc;

    public static int tv_name=0x710300cd;

    public static int tv_need_exp=0x710300ce;

    public static int tv_need_to_upgrade=0x710300cf;

    public static int tv_next_level=0x710300d0;

    public static int tv_not_obtain=0x710300d1;

    public static int tv_number=0x710300d2;

    public static int tv_pre_level=0x710300d3;

    public static int tv_preview_content=0x710300d4;

    public static int tv_preview_title=0x710300d5;

    public static int tv_privilege=0x710300d6;

    public static int tv_privilege_name=0x710300d7;

    public static int tv_privileges=0x710300d8;

    public static int tv_progress=0x710300d9;

    public static int tv_public_screen_text_bubble=0x710300da;

    public static int tv_receive=0x710300db;

    public static int tv_reward_tip=0x710300dc;

    public static int tv_room_exp_daily_upper_limit=0x710300dd;

    public static int tv_room_member_level_label=0x710300de;

    public static int tv_room_name=0x710300df;

    public static int tv_room_welcome_broadcast=0x710300e0;

    public static int tv_sub_desc=0x710300e1;

    public static int tv_sub_title=0x710300e2;

    public static int tv_svip_level_tips=0x710300e3;

    public static int tv_ticket_price=0x710300e4;

    public static int tv_time=0x710300e5;

    public static int tv_tip=0x710300e6;

    public static int tv_title=0x710300e7;

    public static int tv_title_dropped=0x710300e8;

    public static int tv_title_left=0x710300e9;

    public static int tv_title_right=0x710300ea;

    public static int tv_today_company_value=0x710300eb;

    public static int tv_total_company_value=0x710300ec;

    public static int tv_upgrade_rewards=0x710300ed;

    public static int tv_upgrade_to=0x710300ee;

    public static int tv_upgrades=0x710300ef;

    public static int tv_user_name=0x710300f0;

    public static int tv_vehicle=0x710300f1;

    public static int tv_welcome_notification=0x710300f2;

    public static int upgrade_desc_tv=0x710300f3;

    public static int upgrade_rv=0x710300f4;

    public static int upgraded_tv=0x710300f5;

    public static int user_name=0x710300f6;

    public static int v_bg=0x710300f7;

    public static int v_bottom=0x710300f8;

    public static int v_card_top_bg=0x710300f9;

    public static int v_cur_progress=0x710300fa;

    public static int v_deco_left=0x710300fb;

    public static int v_deco_right=0x710300fc;

    public static int v_divider=0x710300fd;

    public static int v_frame_top1=0x710300fe;

    public static int v_frame_top2=0x710300ff;

    public static int v_frame_top3=0x71030100;

    public static int v_gift_bg=0x71030101;

    public static int v_indicator=0x71030102;

    public static int v_level_view=0x71030103;

    public static int v_line=0x71030104;

    public static int v_max_progress=0x71030105;

    public static int v_scroll_mask_bottom=0x71030106;

    public static int v_scroll_mask_top=0x71030107;

    public static int v_selected=0x71030108;

    public static int v_separator=0x71030109;

    public static int v_svip_level=0x7103010a;

    public static int v_top=0x7103010b;

    public static int v_top_bar_bg=0x7103010c;

    public static int v_user_level=0x7103010d;

    public static int video_bg=0x7103010e;

    public static int view_left_title_indicator=0x7103010f;

    public static int view_right_title_indicator=0x71030110;

    public static int view_title_bg=0x71030111;

    public static int view_top_bg=0x71030112;

    public static int vp_bg_img=0x71030113;

    public static int vp_medals=0x71030114;

    public static int vp_preview_img=0x71030115;

    public static int vp_privilege_preview=0x71030116;

    public static int wa_medal=0x71030117;

    public static int wav_bg=0x71030118;

    public static int wav_medal=0x71030119;

    public static int wav_room_level_frame=0x7103011a;

    public static int wsv_family_level_state=0x7103011b;

    public static int wsv_game_level_state=0x7103011c;

    public static int wsv_light_bg=0x7103011d;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_level_detail=0x71040000;

    public static int activity_room_member_level_individuation_setting=0x71040001;

    public static int activity_upgrade_level_privilege=0x71040002;

    public static int activity_upgrade_level_record=0x71040003;

    public static int dialog_birthday_bag=0x71040004;

    public static int dialog_family_level_upgrade=0x71040005;

    public static int dialog_game_award_compensate=0x71040006;

    public static int dialog_game_level_upgrade=0x71040007;

    public static int dialog_join_room_member=0x71040008;

    public static int dialog_level_intro=0x71040009;

    public static int dialog_level_medal_preview=0x7104000a;

    public static int dialog_level_receive=0x7104000b;

    public static int dialog_level_reward_banner_preview_layout=0x7104000c;

    public static int dialog_level_reward_preview=0x7104000d;

    public static int dialog_level_reward_privilege_preview_layout=0x7104000e;

    public static int dialog_level_upgrade=0x7104000f;

    public static int dialog_level_upgrade_reward=0x71040010;

    public static int dialog_room_level_upgrade=0x71040011;

    public static int dialog_room_member_individuation_setting_preview=0x71040012;

    public static int dialog_room_member_level=0x71040013;

    public static int dialog_room_member_level_privilege_preview=0x71040014;

    public static int dialog_room_member_level_rule=0x71040015;

    public static int dialog_room_member_level_upgrade=0x71040016;

    public static int dialog_svip_level_upgrade=0x71040017;

    public static int dialog_vip_guide=0x71040018;

    public static int fragment_room_member_level_member_info_card=0x71040019;

    public static int fragment_room_member_level_not_member_info_card=0x7104001a;

    public static int fragment_room_member_level_owner_info_card=0x7104001b;

    public static int fragment_room_member_level_privilege_list=0x7104001c;

    public static int fragment_room_member_level_privilege_preview=0x7104001d;

    public static int item_level_avatar_frame_list=0x7104001e;

    public static int item_level_base_image=0x7104001f;

    public static int item_level_birthday_bag_list=0x71040020;

    public static int item_level_birthday_bag_list_gift_item=0x71040021;

    public static int item_level_birthday_bag_list_item=0x71040022;

    public static int item_level_chat_bubble_list=0x71040023;

    public static int item_level_chat_bubble_list_item=0x71040024;

    public static int item_level_custom_gift=0x71040025;

    public static int item_level_custom_id_list=0x71040026;

    public static int item_level_custom_id_list_item=0x71040027;

    public static int item_level_custom_profile_bg=0x71040028;

    public static int item_level_custom_profile_img_item=0x71040029;

    public static int item_level_custom_profile_tab_item=0x7104002a;

    public static int item_level_custom_theme=0x7104002b;

    public static int item_level_deluxe_mic_view_item=0x7104002c;

    public static int item_level_detail_list_change=0x7104002d;

    public static int item_level_dynamic_avatar=0x7104002e;

    public static int item_level_frame_list_item=0x7104002f;

    public static int item_level_honor_medal_list=0x71040030;

    public static int item_level_honor_medal_list_item=0x71040031;

    public static int item_level_intro_content=0x71040032;

    public static int item_level_label_animation=0x71040033;

    public static int item_level_medal_list=0x71040034;

    public static int item_level_medal_list_item=0x71040035;

    public static int item_level_mic_decoration=0x71040036;

    public static int item_level_moment_item=0x71040037;

    public static int item_level_profile_effect=0x71040038;

    public static int item_level_rank=0x71040039;

    public static int item_level_reward_list=0x7104003a;

    public static int item_level_reward_receive_gift_preview=0x7104003b;

    public static int item_level_room_decoration=0x7104003c;

    public static int item_level_section_title=0x7104003d;

    public static int item_level_star_follow=0x7104003e;

    public static int item_level_title_tab_item=0x7104003f;

    public static int item_level_upgrade_headline=0x71040040;

    public static int item_level_upgrade_level_item=0x71040041;

    public static int item_level_upgrade_privilege=0x71040042;

    public static int item_level_upgrade_reward=0x71040043;

    public static int item_level_user_info=0x71040044;

    public static int item_level_vehicle_list=0x71040045;

    public static int item_level_vehicle_list_item=0x71040046;

    public static int item_room_level_upgrade_reward=0x71040047;

    public static int item_room_member_level_privilege=0x71040048;

    public static int item_room_member_level_privilege_range=0x71040049;

    public static int item_room_member_level_rule=0x7104004a;

    public static int item_room_member_level_upgrade_privilege=0x7104004b;

    public static int item_upgrade_level_list=0x7104004c;

    public static int item_upgrade_level_record=0x7104004d;

    public static int layout_headline_level_upgrade=0x7104004e;

    public static int layout_level_medal_preview=0x7104004f;

    public static int layout_room_member_contrib_rank_entrance=0x71040050;

    public static int layout_room_member_level_data_card=0x71040051;

    public static int layout_top_bar=0x71040052;

    public static int layout_user_level_info=0x71040053;

    private layout() {
    }
  }

  public static final class string {
    public static int cancel_joining=0x71050000;

    public static int family_level_upgrade_tips=0x71050001;

    public static int game_compensate_detail=0x71050002;

    public static int game_compensate_receive=0x71050003;

    public static int game_level_bronze=0x71050004;

    public static int game_level_diamonds=0x71050005;

    public static int game_level_gold=0x71050006;

    public static int game_level_iron=0x71050007;

    public static int game_level_king=0x71050008;

    public static int game_level_platinum=0x71050009;

    public static int game_level_silver=0x7105000a;

    public static int game_level_upgrade_tip=0x7105000b;

    public static int join_room_member_chat_bubble=0x7105000c;

    public static int join_room_member_confirm=0x7105000d;

    public static int join_room_member_confirm_with_follow=0x7105000e;

    public static int join_room_member_entry_effect=0x7105000f;

    public static int join_room_member_member_tag=0x71050010;

    public static int join_room_member_num_s=0x71050011;

    public static int join_room_member_privileges_capital=0x71050012;

    public static int join_room_member_success=0x71050013;

    public static int level_announce_everyone=0x71050014;

    public static int level_avatar_frame=0x71050015;

    public static int level_birthday_bag=0x71050016;

    public static int level_birthday_bag_blessing=0x71050017;

    public static int level_birthday_bag_get=0x71050018;

    public static int level_birthday_bag_go_and_check=0x71050019;

    public static int level_birthday_bag_item_title=0x7105001a;

    public static int level_birthday_bag_receive_gift=0x7105001b;

    public static int level_birthday_bag_tips=0x7105001c;

    public static int level_birthday_bag_title=0x7105001d;

    public static int level_break_invisible_tip=0x7105001e;

    public static int level_chat_bubble=0x7105001f;

    public static int level_chat_image=0x71050020;

    public static int level_confirm_op=0x71050021;

    public static int level_congratulations_to_unlock=0x71050022;

    public static int level_congratulations_to_unlock_level_gift=0x71050023;

    public static int level_continue_invisible=0x71050024;

    public static int level_cost_coin=0x71050025;

    public static int level_current_level=0x71050026;

    public static int level_custom_gift=0x71050027;

    public static int level_custom_gift_desc=0x71050028;

    public static int level_custom_id=0x71050029;

    public static int level_custom_profile_bg=0x7105002a;

    public static int level_custom_profile_bg_desc=0x7105002b;

    public static int level_custom_sid=0x7105002c;

    public static int level_custom_sid_tips=0x7105002d;

    public static int level_custom_theme=0x7105002e;

    public static int level_custom_theme_desc=0x7105002f;

    public static int level_deluxe_mic=0x71050030;

    public static int level_deluxe_mic_tips=0x71050031;

    public static int level_enter_room=0x71050032;

    public static int level_exp_coin=0x71050033;

    public static int level_exp_day=0x71050034;

    public static int level_exp_reward=0x71050035;

    public static int level_get_more_attention=0x71050036;

    public static int level_get_reward_gift=0x71050037;

    public static int level_gift=0x71050038;

    public static int level_gift_bag_title=0x71050039;

    public static int level_grade_avatar_frame=0x7105003a;

    public static int level_grade_vehicle=0x7105003b;

    public static int level_honor_medal=0x7105003c;

    public static int level_honor_medal_already_obtain=0x7105003d;

    public static int level_honor_medal_not_obtain=0x7105003e;

    public static int level_how_upgrade=0x7105003f;

    public static int level_id_skin=0x71050040;

    public static int level_id_skin_tips=0x71050041;

    public static int level_intro_close=0x71050042;

    public static int level_join_activitys=0x71050043;

    public static int level_join_vip=0x71050044;

    public static int level_label_animation=0x71050045;

    public static int level_level=0x71050046;

    public static int level_level_gif_avatar=0x71050047;

    public static int level_level_gif_avatar_mes=0x71050048;

    public static int level_level_go_add=0x71050049;

    public static int level_level_num=0x7105004a;

    public static int level_level_num_2=0x7105004b;

    public static int level_level_reward=0x7105004c;

    public static int level_level_unlocked=0x7105004d;

    public static int level_level_upgrade=0x7105004e;

    public static int level_level_upgrade_confirm_tip=0x7105004f;

    public static int level_level_upgrade_history=0x71050050;

    public static int level_level_upgrade_privilege=0x71050051;

    public static int level_level_upgrade_privilege_detail=0x71050052;

    public static int level_level_upgraded=0x71050053;

    public static int level_max=0x71050054;

    public static int level_max_tips=0x71050055;

    public static int level_medal=0x71050056;

    public static int level_mic_decoration=0x71050057;

    public static int level_moment_bg_card=0x71050058;

    public static int level_moment_bg_card_tips=0x71050059;

    public static int level_more_advanced_signs=0x7105005a;

    public static int level_multi_profile_cover=0x7105005b;

    public static int level_multi_profile_cover_tips=0x7105005c;

    public static int level_note_nick_name=0x7105005d;

    public static int level_note_nick_name_input_tip=0x7105005e;

    public static int level_note_nick_name_tips=0x7105005f;

    public static int level_offical_upgrade_message=0x71050060;

    public static int level_panel_honer=0x71050061;

    public static int level_panel_reward=0x71050062;

    public static int level_panel_unfold_all=0x71050063;

    public static int level_pin_message=0x71050064;

    public static int level_pin_message_tips=0x71050065;

    public static int level_profile_dynamic_theme=0x71050066;

    public static int level_profile_dynamic_theme_tips=0x71050067;

    public static int level_purchase_vip=0x71050068;

    public static int level_ranking=0x71050069;

    public static int level_reward=0x7105006a;

    public static int level_reward_already_sent=0x7105006b;

    public static int level_reward_base_mic_decoration_tip=0x7105006c;

    public static int level_reward_deluxe_mic_tip=0x7105006d;

    public static int level_reward_dexule_mic_decoration_tip=0x7105006e;

    public static int level_reward_id_skin_tip=0x7105006f;

    public static int level_reward_room_decoration_tip=0x71050070;

    public static int level_reward_upgrade_headline=0x71050071;

    public static int level_room_cartain_effect=0x71050072;

    public static int level_room_cartain_effect_tips=0x71050073;

    public static int level_share_room=0x71050074;

    public static int level_specail_follow=0x71050075;

    public static int level_specail_follow_tips=0x71050076;

    public static int level_speed_up_upgrade=0x71050077;

    public static int level_svip_dropped_desc=0x71050078;

    public static int level_svip_keep_desc=0x71050079;

    public static int level_svip_upgrade_desc=0x7105007a;

    public static int level_svip_view_privileges=0x7105007b;

    public static int level_unlock_more=0x7105007c;

    public static int level_update_task_coins_recharge=0x7105007d;

    public static int level_update_task_coins_recharge_exp_desc=0x7105007e;

    public static int level_update_task_coins_recharge_extra_exp_desc=0x7105007f;

    public static int level_upgrade_close=0x71050080;

    public static int level_upgrade_desc=0x71050081;

    public static int level_upgrade_dialog_title=0x71050082;

    public static int level_upgrade_get_it=0x71050083;

    public static int level_upgrade_go_and_check=0x71050084;

    public static int level_upgrade_headline=0x71050085;

    public static int level_upgrade_issue_reward_tips=0x71050086;

    public static int level_upgrade_level_change=0x71050087;

    public static int level_upgrade_other=0x71050088;

    public static int level_upgrade_reward_title=0x71050089;

    public static int level_upgrade_unlocked_reward_desc=0x7105008a;

    public static int level_upgrades_to=0x7105008b;

    public static int level_upgrades_to_level=0x7105008c;

    public static int level_vehicles=0x7105008d;

    public static int room_member_level=0x7105008e;

    public static int room_member_level_active_members=0x7105008f;

    public static int room_member_level_chat_bubble=0x71050090;

    public static int room_member_level_chat_bubble_desc=0x71050091;

    public static int room_member_level_coins_contributed=0x71050092;

    public static int room_member_level_contribution=0x71050093;

    public static int room_member_level_entry_banner=0x71050094;

    public static int room_member_level_entry_banner_desc=0x71050095;

    public static int room_member_level_exclusive_gift=0x71050096;

    public static int room_member_level_exclusive_gift_desc=0x71050097;

    public static int room_member_level_exclusive_privileges=0x71050098;

    public static int room_member_level_individuation_setting=0x71050099;

    public static int room_member_level_individuation_setting_tip=0x7105009a;

    public static int room_member_level_joining_days=0x7105009b;

    public static int room_member_level_label=0x7105009c;

    public static int room_member_level_label_desc=0x7105009d;

    public static int room_member_level_medal=0x7105009e;

    public static int room_member_level_medal_desc=0x7105009f;

    public static int room_member_level_mic_taking_ratio=0x710500a0;

    public static int room_member_level_monthly_member_data=0x710500a1;

    public static int room_member_level_need_s_to_upgrade=0x710500a2;

    public static int room_member_level_not_member_desc=0x710500a3;

    public static int room_member_level_prank_gift=0x710500a4;

    public static int room_member_level_prank_gift_desc=0x710500a5;

    public static int room_member_level_public_screen_text_bubble=0x710500a6;

    public static int room_member_level_public_screen_text_bubble_desc=0x710500a7;

    public static int room_member_level_range=0x710500a8;

    public static int room_member_level_reach_max_level=0x710500a9;

    public static int room_member_level_room_member_level_label=0x710500aa;

    public static int room_member_level_room_member_level_label_desc=0x710500ab;

    public static int room_member_level_room_welcome_broadcast=0x710500ac;

    public static int room_member_level_room_welcome_broadcast_desc=0x710500ad;

    public static int room_member_level_rule=0x710500ae;

    public static int room_member_level_rule_daily_exp_upper_limit=0x710500af;

    public static int room_member_level_rule_num_of_chat=0x710500b0;

    public static int room_member_level_rule_num_of_chat_desc=0x710500b1;

    public static int room_member_level_rule_num_of_chat_extra=0x710500b2;

    public static int room_member_level_rule_num_of_share_room=0x710500b3;

    public static int room_member_level_rule_num_of_share_room_desc=0x710500b4;

    public static int room_member_level_rule_receive_gift=0x710500b5;

    public static int room_member_level_rule_receive_gift_desc=0x710500b6;

    public static int room_member_level_rule_send_gift=0x710500b7;

    public static int room_member_level_rule_send_gift_desc=0x710500b8;

    public static int room_member_level_rule_time_in_room=0x710500b9;

    public static int room_member_level_rule_time_in_room_desc=0x710500ba;

    public static int room_member_level_rule_time_of_on_mic=0x710500bb;

    public static int room_member_level_rule_time_of_on_mic_desc=0x710500bc;

    public static int room_member_level_today_company_value=0x710500bd;

    public static int room_member_level_today_member_data=0x710500be;

    public static int room_member_level_total_company_value=0x710500bf;

    public static int room_member_level_upgrade_rewards=0x710500c0;

    public static int room_member_level_upgrade_text=0x710500c1;

    public static int unjoin_room_member_confirm=0x710500c2;

    private string() {
    }
  }
}
