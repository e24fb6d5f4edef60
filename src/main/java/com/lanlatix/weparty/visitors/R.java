package com.lanlatix.weparty.visitors;

public final class R {
  private R() {}

  public static final class drawable {
    public static int visitors_guide_learn_btn_bg = 0x55020001;

    private drawable() {}
  }

  public static final class id {
    public static int banner = 0x55030000;

    public static int blur_target = 0x55030001;

    public static int blur_view = 0x55030002;

    public static int btn_open = 0x55030003;

    public static int empty_error_view = 0x55030004;

    public static int fl_content = 0x55030005;

    public static int hsv_medal = 0x55030006;

    public static int icon = 0x55030007;

    public static int iv_avatar = 0x55030008;

    public static int iv_back = 0x55030009;

    public static int layout_content = 0x5503000a;

    public static int refresh_layout = 0x5503000b;

    public static int rv_visitors = 0x5503000c;

    public static int svip_iv = 0x5503000d;

    public static int tv_content = 0x5503000e;

    public static int tv_gender_age = 0x5503000f;

    public static int tv_name = 0x55030010;

    public static int tv_timer = 0x55030011;

    public static int tv_title = 0x55030012;

    public static int user_level_view = 0x55030013;

    public static int v_medal_profile = 0x55030014;

    private id() {}
  }

  public static final class layout {
    public static int activity_history_visitors = 0x55040000;

    public static int fragment_visitors_guide = 0x55040001;

    public static int fragment_visitors_list = 0x55040002;

    public static int item_visitors_guide_banner = 0x55040003;

    public static int item_visitors_list_error_empty = 0x55040004;

    public static int item_visitors_list_item = 0x55040005;

    public static int item_visitors_list_item_content_panel = 0x55040006;

    private layout() {}
  }

  public static final class string {
    public static int visitors_guide_msg_content = 0x55050000;

    public static int visitors_guide_open = 0x55050001;

    public static int visitors_guide_title = 0x55050002;

    public static int visitors_list_empty_data = 0x55050003;

    private string() {}
  }
}
