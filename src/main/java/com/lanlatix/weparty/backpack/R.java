package com.lanlatix.weparty.backpack;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int backpack_all_tab_bg = 0x63010000;

    public static int backpack_copy_ic = 0x63010001;

    public static int backpack_custom_id_light_ic = 0x63010002;

    public static int backpack_custom_id_user_bg = 0x63010003;

    public static int backpack_id_dialog_header_ic = 0x63010004;

    public static int backpack_item_bg = 0x63010005;

    public static int backpack_letter_dialog_top_bg = 0x63010006;

    public static int backpack_privilege_btn_bg = 0x63010007;

    public static int backpack_privilege_btn_light = 0x63010008;

    public static int backpack_privilege_go_ic = 0x63010009;

    public static int backpack_privilege_goods_item_bg = 0x6301000a;

    public static int backpack_privilege_lock_ic = 0x6301000b;

    public static int backpack_select_add_disable_ic = 0x6301000c;

    public static int backpack_select_add_ic = 0x6301000d;

    public static int backpack_select_add_sel = 0x6301000e;

    public static int backpack_select_delete_ic = 0x6301000f;

    public static int backpack_select_package_btn_bg = 0x63010010;

    public static int backpack_send_button_bg = 0x63010011;

    public static int backpack_show_more_ic = 0x63010012;

    public static int backpack_sid_preview_bg = 0x63010013;

    public static int room_goods_tab_bg = 0x63010014;

    public static int room_goods_tab_text_color_sel = 0x63010015;
  }

  public static final class id {
    private id() {}

    public static int backIv = 0x63020000;

    public static int backpack_view_page = 0x63020001;

    public static int btn_add = 0x63020002;

    public static int btn_send = 0x63020003;

    public static int btn_use = 0x63020004;

    public static int cl_bottom_btn = 0x63020005;

    public static int cl_content = 0x63020006;

    public static int cl_custom_id = 0x63020007;

    public static int cl_give_to_custom_id = 0x63020008;

    public static int cl_give_to_good = 0x63020009;

    public static int cl_give_to_id = 0x6302000a;

    public static int cl_give_to_user = 0x6302000b;

    public static int cl_rid_preview = 0x6302000c;

    public static int cl_sid_preview = 0x6302000d;

    public static int cl_use = 0x6302000e;

    public static int common_tab_layout = 0x6302000f;

    public static int empty_error_view = 0x63020010;

    public static int et_enter_custom_id = 0x63020011;

    public static int et_give_id = 0x63020012;

    public static int et_other_id = 0x63020013;

    public static int iv_add = 0x63020014;

    public static int iv_cover = 0x63020015;

    public static int iv_customized_id = 0x63020016;

    public static int iv_delete = 0x63020017;

    public static int iv_effect = 0x63020018;

    public static int iv_give_to_avatar = 0x63020019;

    public static int iv_give_to_good = 0x6302001a;

    public static int iv_give_to_good_theme = 0x6302001b;

    public static int iv_header = 0x6302001c;

    public static int iv_light = 0x6302001d;

    public static int iv_show_more = 0x6302001e;

    public static int iv_theme_cover = 0x6302001f;

    public static int level_tag_ic = 0x63020020;

    public static int line1 = 0x63020021;

    public static int preview_layout = 0x63020022;

    public static int refresh_layout = 0x63020023;

    public static int rv_backpack = 0x63020024;

    public static int rv_goods_type = 0x63020025;

    public static int sid_bg = 0x63020026;

    public static int store_view_page = 0x63020027;

    public static int svip_tag_ic = 0x63020028;

    public static int tab_layout = 0x63020029;

    public static int tab_title = 0x6302002a;

    public static int tag_group = 0x6302002b;

    public static int tag_ic = 0x6302002c;

    public static int tvCancel = 0x6302002d;

    public static int tvConfirm = 0x6302002e;

    public static int tvReceive = 0x6302002f;

    public static int tvReject = 0x63020030;

    public static int tv_category = 0x63020031;

    public static int tv_confirm = 0x63020032;

    public static int tv_custom_id_title = 0x63020033;

    public static int tv_customized_id = 0x63020034;

    public static int tv_customized_id_days = 0x63020035;

    public static int tv_desc = 0x63020036;

    public static int tv_give_to_id = 0x63020037;

    public static int tv_give_to_name = 0x63020038;

    public static int tv_num = 0x63020039;

    public static int tv_placeholder = 0x6302003a;

    public static int tv_preview_id = 0x6302003b;

    public static int tv_remain_time = 0x6302003c;

    public static int tv_select_num = 0x6302003d;

    public static int tv_sender = 0x6302003e;

    public static int tv_tab = 0x6302003f;

    public static int tv_text_count = 0x63020040;

    public static int tv_tips = 0x63020041;

    public static int tv_title = 0x63020042;

    public static int tv_unlock = 0x63020043;

    public static int tv_use = 0x63020044;

    public static int tv_using = 0x63020045;

    public static int v_line = 0x63020046;

    public static int view_back_click_area = 0x63020047;
  }

  public static final class layout {
    private layout() {}

    public static int activity_backpack = 0x63030000;

    public static int dialog_custom_id_operation = 0x63030001;

    public static int dialog_letter_id_operation = 0x63030002;

    public static int dialog_receive_custom_id = 0x63030003;

    public static int dialog_select_package_good = 0x63030004;

    public static int dialog_send_package_good = 0x63030005;

    public static int dialog_send_package_item_confirm = 0x63030006;

    public static int fragment_backpack = 0x63030007;

    public static int fragment_select_backpack_goods_type = 0x63030008;

    public static int fragment_type_backpack = 0x63030009;

    public static int layout_backpack_error_empty = 0x6303000a;

    public static int layout_backpack_item = 0x6303000b;

    public static int layout_backpack_select_item = 0x6303000c;

    public static int layout_backpack_tab = 0x6303000d;

    public static int layout_goods_tab = 0x6303000e;

    public static int layout_goods_using_item = 0x6303000f;
  }

  public static final class string {
    private string() {}

    public static int backpack_ID = 0x63040000;

    public static int backpack_all = 0x63040001;

    public static int backpack_approach_special_effect = 0x63040002;

    public static int backpack_backpack = 0x63040003;

    public static int backpack_backpack_desc = 0x63040004;

    public static int backpack_backpack_using = 0x63040005;

    public static int backpack_bubble = 0x63040006;

    public static int backpack_cars = 0x63040007;

    public static int backpack_category = 0x63040008;

    public static int backpack_confirm_reject_send_id = 0x63040009;

    public static int backpack_custom_id = 0x6304000a;

    public static int backpack_effect = 0x6304000b;

    public static int backpack_enter_effect = 0x6304000c;

    public static int backpack_enter_id_to_custom = 0x6304000d;

    public static int backpack_enter_send_custom_id = 0x6304000e;

    public static int backpack_finish_receive = 0x6304000f;

    public static int backpack_finish_reject = 0x63040010;

    public static int backpack_frames = 0x63040011;

    public static int backpack_home_dynamic = 0x63040012;

    public static int backpack_information_effect = 0x63040013;

    public static int backpack_other = 0x63040014;

    public static int backpack_profile_card = 0x63040015;

    public static int backpack_receive_new_custom_id_tip = 0x63040016;

    public static int backpack_ring = 0x63040017;

    public static int backpack_room_id_customize = 0x63040018;

    public static int backpack_room_id_customize_current_use = 0x63040019;

    public static int backpack_room_id_customize_tip = 0x6304001a;

    public static int backpack_select_package_title = 0x6304001b;

    public static int backpack_select_package_too_many_type = 0x6304001c;

    public static int backpack_send_good_id_number_limit = 0x6304001d;

    public static int backpack_send_id_success = 0x6304001e;

    public static int backpack_send_success = 0x6304001f;

    public static int backpack_sid_tips = 0x63040020;

    public static int backpack_someone_send_you = 0x63040021;

    public static int backpack_sound_wave = 0x63040022;

    public static int backpack_theme = 0x63040023;

    public static int backpack_unlock = 0x63040024;

    public static int backpack_use_confirm = 0x63040025;
  }
}
