package com.lanlatix.weparty.moment;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int colorNor = 0x57010000;

    public static int colorPre = 0x57010001;

    public static int gradientColors = 0x57010002;

    public static int gradientOrientation = 0x57010003;

    public static int gradientPosition = 0x57010004;

    public static int resIdNor = 0x57010005;

    public static int resIdPre = 0x57010006;

    public static int shadowColor = 0x57010007;

    public static int shadowDx = 0x57010008;

    public static int shadowDy = 0x57010009;

    public static int shadowRadius = 0x5701000a;

    public static int strokeColor = 0x5701000b;

    public static int strokeWidth = 0x5701000c;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int moment_add_photo_bg = 0x57020000;

    public static int moment_gift_iv = 0x57020001;

    public static int moment_item_gift_nor = 0x57020002;

    public static int moment_item_gift_pre = 0x57020003;

    public static int moment_item_like_comment_ic = 0x57020004;

    public static int moment_item_like_comment_pre = 0x57020005;

    public static int moment_item_like_nor_ic = 0x57020006;

    public static int moment_item_like_pre = 0x57020007;

    public static int moment_item_like_pre_ic = 0x57020008;

    public static int moment_item_more_operation_bg = 0x57020009;

    public static int moment_item_photo_cancel = 0x5702000a;

    public static int moment_iv_back = 0x5702000b;

    public static int moment_like_avatar_more_bg = 0x5702000c;

    public static int moment_like_name_ic = 0x5702000d;

    public static int moment_more_operation_ic = 0x5702000e;

    public static int moment_msg_delete_bg = 0x5702000f;

    public static int moment_msg_ic = 0x57020010;

    public static int moment_msg_item_bg = 0x57020011;

    public static int moment_msg_press_bg = 0x57020012;

    public static int moment_pic_default_ic = 0x57020013;

    public static int moment_pub_btn_bg = 0x57020014;

    public static int moment_pub_cancel_ic = 0x57020015;

    public static int moment_pub_ic = 0x57020016;

    public static int moment_pub_visible_range_ic = 0x57020017;

    public static int moment_pub_visible_range_select_ic = 0x57020018;

    public static int moment_reply_operation_bg_content = 0x57020019;

    public static int moment_reply_operation_bg_triangle = 0x5702001a;

    public static int moment_user_follow_bg_nor = 0x5702001b;

    public static int moment_user_follow_bg_pre = 0x5702001c;

    public static int moment_visible_range_ic = 0x5702001d;
  }

  public static final class font {
    private font() {
    }

    public static int gift_medium_italic = 0x57030000;
  }

  public static final class id {
    private id() {
    }

    public static int announcement_tv = 0x57040000;

    public static int appbarlayout = 0x57040001;

    public static int btn_cancel = 0x57040002;

    public static int btn_confirm = 0x57040003;

    public static int cl_add = 0x57040004;

    public static int cl_avatar = 0x57040005;

    public static int cl_bar_top = 0x57040006;

    public static int cl_bottom = 0x57040007;

    public static int cl_comment = 0x57040008;

    public static int cl_comment_forbid = 0x57040009;

    public static int cl_comment_open = 0x5704000a;

    public static int cl_gift = 0x5704000b;

    public static int cl_group = 0x5704000c;

    public static int cl_info = 0x5704000d;

    public static int cl_like = 0x5704000e;

    public static int cl_photo = 0x5704000f;

    public static int cl_pub_comment_state = 0x57040010;

    public static int cl_pub_visible_rang = 0x57040011;

    public static int cl_reply = 0x57040012;

    public static int cl_top = 0x57040013;

    public static int cl_visible_range_all = 0x57040014;

    public static int cl_visible_range_friends = 0x57040015;

    public static int coordinator = 0x57040016;

    public static int cv_bot = 0x57040017;

    public static int dot_view = 0x57040018;

    public static int edit_text = 0x57040019;

    public static int el_content = 0x5704001a;

    public static int empty_error_view = 0x5704001b;

    public static int et_content = 0x5704001c;

    public static int expand_content_tv = 0x5704001d;

    public static int expand_helper_tv = 0x5704001e;

    public static int expand_iv = 0x5704001f;

    public static int expand_ll = 0x57040020;

    public static int expand_root_fl = 0x57040021;

    public static int expand_tv = 0x57040022;

    public static int fcv_content = 0x57040023;

    public static int fl_root = 0x57040024;

    public static int fv_bottom = 0x57040025;

    public static int gift_effect_view = 0x57040026;

    public static int horizontal = 0x57040027;

    public static int il_like_comment = 0x57040028;

    public static int il_user = 0x57040029;

    public static int il_user_info = 0x5704002a;

    public static int input_cl = 0x5704002b;

    public static int iv_avatar = 0x5704002c;

    public static int iv_cancel = 0x5704002d;

    public static int iv_comment = 0x5704002e;

    public static int iv_gift = 0x5704002f;

    public static int iv_indicator = 0x57040030;

    public static int iv_like = 0x57040031;

    public static int iv_message = 0x57040032;

    public static int iv_moment_bg = 0x57040033;

    public static int iv_moment_photo = 0x57040034;

    public static int iv_more_operation = 0x57040035;

    public static int iv_msg_delete = 0x57040036;

    public static int iv_offical = 0x57040037;

    public static int iv_official = 0x57040038;

    public static int iv_photo = 0x57040039;

    public static int iv_pub_moment = 0x5704003a;

    public static int iv_see = 0x5704003b;

    public static int iv_selec_1 = 0x5704003c;

    public static int iv_selec_2 = 0x5704003d;

    public static int iv_single = 0x5704003e;

    public static int iv_single_official = 0x5704003f;

    public static int iv_tab_icon = 0x57040040;

    public static int iv_top_bg = 0x57040041;

    public static int ll_info = 0x57040042;

    public static int message_dot_view = 0x57040043;

    public static int mltv_like = 0x57040044;

    public static int momentTab = 0x57040045;

    public static int moment_detail = 0x57040046;

    public static int moment_list_view_page = 0x57040047;

    public static int mv_comment = 0x57040048;

    public static int mv_gift = 0x57040049;

    public static int mv_like = 0x5704004a;

    public static int niv_photo = 0x5704004b;

    public static int refresh_layout = 0x5704004c;

    public static int rv_comment = 0x5704004d;

    public static int rv_detail = 0x5704004e;

    public static int rv_like_avatar = 0x5704004f;

    public static int rv_like_list = 0x57040050;

    public static int rv_likes = 0x57040051;

    public static int rv_moment = 0x57040052;

    public static int rv_moment_photo = 0x57040053;

    public static int rv_photo = 0x57040054;

    public static int s_line = 0x57040055;

    public static int s_space = 0x57040056;

    public static int send_btn = 0x57040057;

    public static int send_gift_combo_view = 0x57040058;

    public static int send_gift_notice_view = 0x57040059;

    public static int siv_avatar_frame = 0x5704005a;

    public static int space_message_center = 0x5704005b;

    public static int space_status_bar = 0x5704005c;

    public static int static_gift_effect_view = 0x5704005d;

    public static int svip_medal = 0x5704005e;

    public static int tab_layout = 0x5704005f;

    public static int top_bar = 0x57040060;

    public static int top_view = 0x57040061;

    public static int tv_age_sex = 0x57040062;

    public static int tv_cancel = 0x57040063;

    public static int tv_comment_num = 0x57040064;

    public static int tv_count_comment = 0x57040065;

    public static int tv_count_like = 0x57040066;

    public static int tv_delete = 0x57040067;

    public static int tv_follow = 0x57040068;

    public static int tv_gift_num = 0x57040069;

    public static int tv_gift_send_num = 0x5704006a;

    public static int tv_inspect = 0x5704006b;

    public static int tv_like_count = 0x5704006c;

    public static int tv_like_more = 0x5704006d;

    public static int tv_like_num = 0x5704006e;

    public static int tv_msg_moment = 0x5704006f;

    public static int tv_msg_time = 0x57040070;

    public static int tv_msg_tips = 0x57040071;

    public static int tv_name = 0x57040072;

    public static int tv_pub_comment_state = 0x57040073;

    public static int tv_pub_visible_range = 0x57040074;

    public static int tv_reply = 0x57040075;

    public static int tv_reply2 = 0x57040076;

    public static int tv_reply_1 = 0x57040077;

    public static int tv_reply_2 = 0x57040078;

    public static int tv_reply_content = 0x57040079;

    public static int tv_reply_no = 0x5704007a;

    public static int tv_reply_time = 0x5704007b;

    public static int tv_report = 0x5704007c;

    public static int tv_send = 0x5704007d;

    public static int tv_sticky = 0x5704007e;

    public static int tv_tab_title = 0x5704007f;

    public static int tv_time = 0x57040080;

    public static int tv_title = 0x57040081;

    public static int tv_visible_all = 0x57040082;

    public static int tv_visible_friends = 0x57040083;

    public static int user_level = 0x57040084;

    public static int v_line = 0x57040085;

    public static int vertical = 0x57040086;

    public static int viewPager = 0x57040087;

    public static int view_pager = 0x57040088;

    public static int vip_level = 0x57040089;

    public static int wav_bg = 0x5704008a;

    public static int wheel_day = 0x5704008b;

    public static int wheel_day2 = 0x5704008c;

    public static int wheel_hour = 0x5704008d;

    public static int wheel_hour2 = 0x5704008e;

    public static int wheel_minute = 0x5704008f;

    public static int wheel_minute2 = 0x57040090;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_moment_comment_type = 0x57050000;

    public static int activity_moment_detail = 0x57050001;

    public static int activity_moment_like_list = 0x57050002;

    public static int activity_moment_message_list = 0x57050003;

    public static int activity_moment_new_detail = 0x57050004;

    public static int activity_moment_personal = 0x57050005;

    public static int activity_moment_publish = 0x57050006;

    public static int activity_moment_publish_range = 0x57050007;

    public static int dialog_moment_comment_input = 0x57050008;

    public static int dialog_moment_operation = 0x57050009;

    public static int dialog_moment_select_top_time = 0x5705000a;

    public static int dialog_reply_operation = 0x5705000b;

    public static int fragment_moment = 0x5705000c;

    public static int fragment_moment_like_list = 0x5705000d;

    public static int fragment_moment_square = 0x5705000e;

    public static int item_moment_comment_count_detail = 0x5705000f;

    public static int item_moment_comment_detail = 0x57050010;

    public static int item_moment_gift = 0x57050011;

    public static int item_moment_info_detail = 0x57050012;

    public static int item_moment_like_avatar = 0x57050013;

    public static int item_moment_like_count_detail = 0x57050014;

    public static int item_moment_like_detail = 0x57050015;

    public static int item_moment_like_user = 0x57050016;

    public static int item_moment_list_error_empty = 0x57050017;

    public static int item_moment_msgs_list = 0x57050018;

    public static int item_moment_photo_image = 0x57050019;

    public static int item_moment_pub_photo = 0x5705001a;

    public static int item_moment_reply_list = 0x5705001b;

    public static int item_moment_square = 0x5705001c;

    public static int item_moment_view_pager = 0x5705001d;

    public static int layout_expand_moment = 0x5705001e;

    public static int layout_expand_moment_topic_content = 0x5705001f;

    public static int layout_moment_content_expand = 0x57050020;

    public static int layout_moment_custom_comment_view = 0x57050021;

    public static int layout_moment_custom_gift_view = 0x57050022;

    public static int layout_moment_custom_like_view = 0x57050023;

    public static int layout_moment_detail = 0x57050024;

    public static int layout_moment_item_like_comment = 0x57050025;

    public static int layout_moment_member = 0x57050026;

    public static int layout_moment_member_info_view = 0x57050027;

    public static int layout_moment_photo_view = 0x57050028;

    public static int layout_moment_tab = 0x57050029;

    public static int tab_moment_list = 0x5705002a;
  }

  public static final class string {
    private string() {
    }

    public static int moment_activity_select_past_time = 0x57060000;

    public static int moment_comment_hint = 0x57060001;

    public static int moment_comment_label = 0x57060002;

    public static int moment_data_empty = 0x57060003;

    public static int moment_data_msg_empty = 0x57060004;

    public static int moment_detail_tab_title = 0x57060005;

    public static int moment_detail_title = 0x57060006;

    public static int moment_error_function_block = 0x57060007;

    public static int moment_item_count_comment = 0x57060008;

    public static int moment_item_count_like = 0x57060009;

    public static int moment_item_name_liked = 0x5706000a;

    public static int moment_item_user_followed = 0x5706000b;

    public static int moment_item_user_unfollow = 0x5706000c;

    public static int moment_like_avatar_more_label = 0x5706000d;

    public static int moment_like_label = 0x5706000e;

    public static int moment_like_list_title = 0x5706000f;

    public static int moment_list_operation_cancel = 0x57060010;

    public static int moment_list_operation_delete = 0x57060011;

    public static int moment_list_operation_inspect = 0x57060012;

    public static int moment_list_operation_report = 0x57060013;

    public static int moment_list_operation_sticky = 0x57060014;

    public static int moment_list_tab_following = 0x57060015;

    public static int moment_list_tab_square = 0x57060016;

    public static int moment_message_list_title = 0x57060017;

    public static int moment_msg_list_title = 0x57060018;

    public static int moment_msg_reply_deleted = 0x57060019;

    public static int moment_reply_more_tips = 0x5706001a;

    public static int moment_reply_operation_delete = 0x5706001b;

    public static int moment_topic_add_reply_ellipse = 0x5706001c;

    public static int moment_topic_comment_command_self_label = 0x5706001d;

    public static int moment_topic_comment_hint_label = 0x5706001e;

    public static int moment_topic_comment_like_self_label = 0x5706001f;

    public static int moment_topic_comment_like_self_more_label = 0x57060020;

    public static int moment_topic_comment_not_allow = 0x57060021;

    public static int moment_topic_comment_reply_label = 0x57060022;

    public static int moment_topic_comment_reply_self_label = 0x57060023;

    public static int moment_topic_comment_time_hour = 0x57060024;

    public static int moment_topic_comment_time_minute = 0x57060025;

    public static int moment_topic_confirm_label = 0x57060026;

    public static int moment_topic_create_status_just = 0x57060027;

    public static int moment_topic_delete_tips = 0x57060028;

    public static int moment_topic_delete_warn_tips = 0x57060029;

    public static int moment_topic_gift_count_add = 0x5706002a;

    public static int moment_topic_no_comment = 0x5706002b;

    public static int moment_topic_no_content = 0x5706002c;

    public static int moment_topic_no_gift = 0x5706002d;

    public static int moment_topic_no_like = 0x5706002e;

    public static int moment_topic_no_like_comment = 0x5706002f;

    public static int moment_topic_pub_comment_allow_tips = 0x57060030;

    public static int moment_topic_pub_comment_forbid = 0x57060031;

    public static int moment_topic_pub_comment_forbid_tips = 0x57060032;

    public static int moment_topic_pub_comment_open = 0x57060033;

    public static int moment_topic_pub_hint_tips = 0x57060034;

    public static int moment_topic_pub_range_ok_label = 0x57060035;

    public static int moment_topic_pub_range_title = 0x57060036;

    public static int moment_topic_pub_title = 0x57060037;

    public static int moment_topic_pub_visible_all_desc = 0x57060038;

    public static int moment_topic_pub_visible_all_tips = 0x57060039;

    public static int moment_topic_pub_visible_friend_desc = 0x5706003a;

    public static int moment_topic_pub_visible_friend_tips = 0x5706003b;

    public static int moment_topic_sticky_choose_label = 0x5706003c;

    public static int moment_topic_sticky_not_pinned_label = 0x5706003d;

    public static int moment_topic_sticky_position_enter_label = 0x5706003e;

    public static int moment_topic_sticky_top_position = 0x5706003f;

    public static int moment_topic_sticky_top_status = 0x57060040;

    public static int moment_topic_sticky_top_time = 0x57060041;

    public static int momnet_comment_more_than_time = 0x57060042;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] GiftTextView = {
      0x57010002, 0x57010003, 0x57010004, 0x57010007,
      0x57010008, 0x57010009, 0x5701000a, 0x5701000b,
      0x5701000c
    };

    public static int GiftTextView_gradientColors = 0;

    public static int GiftTextView_gradientOrientation = 1;

    public static int GiftTextView_gradientPosition = 2;

    public static int GiftTextView_shadowColor = 3;

    public static int GiftTextView_shadowDx = 4;

    public static int GiftTextView_shadowDy = 5;

    public static int GiftTextView_shadowRadius = 6;

    public static int GiftTextView_strokeColor = 7;

    public static int GiftTextView_strokeWidth = 8;

    public static int[] MomentTab = {
      0x57010000, 0x57010001, 0x57010005, 0x57010006
    };

    public static int MomentTab_colorNor = 0;

    public static int MomentTab_colorPre = 1;

    public static int MomentTab_resIdNor = 2;

    public static int MomentTab_resIdPre = 3;
  }
}
