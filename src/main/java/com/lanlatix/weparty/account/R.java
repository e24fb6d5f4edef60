package com.lanlatix.weparty.account;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int background = 2113994752;

    public static int buttonText = 2113994753;

    public static int fontFamily = 2113994754;

    public static int hintTextColor = 2113994755;

    public static int passwordHint = 2113994756;

    public static int showKeyBoard = 2113994757;

    public static int textSize = 2113994758;
  }

  public static final class drawable {
    private drawable() {}

    public static int account_apple_ic = 2114125824;

    public static int account_area_code_arrow_ic = 2114125825;

    public static int account_checked_green_ic = 2114125826;

    public static int account_country_search_bg = 2114125827;

    public static int account_country_search_ic = 2114125828;

    public static int account_email_bind_next_ic = 2114125829;

    public static int account_email_btn_bg = 2114125830;

    public static int account_email_content_clear_ic = 2114125831;

    public static int account_email_forget_help_ic = 2114125832;

    public static int account_email_hight_risk_ic = 2114125833;

    public static int account_email_ic = 2114125834;

    public static int account_email_input_bg = 2114125835;

    public static int account_email_list_close_ic = 2114125836;

    public static int account_email_list_open_ic = 2114125837;

    public static int account_email_low_risk = 2114125838;

    public static int account_email_pwd_see = 2114125839;

    public static int account_email_pwd_see_no = 2114125840;

    public static int account_email_state_bind_bg = 2114125841;

    public static int account_email_state_unbind_bg = 2114125842;

    public static int account_eye_close_ic = 2114125843;

    public static int account_eye_open_ic = 2114125844;

    public static int account_fb_ic = 2114125845;

    public static int account_fb_icon = 2114125846;

    public static int account_fb_login_ic = 2114125847;

    public static int account_fb_select_bg = 2114125848;

    public static int account_female_selected_ic = 2114125849;

    public static int account_female_unselected_ic = 2114125850;

    public static int account_gender_checked_ic = 2114125851;

    public static int account_google_ic = 2114125852;

    public static int account_google_login_ic = 2114125853;

    public static int account_last_login_ic = 2114125854;

    public static int account_login_apple = 2114125855;

    public static int account_login_default_bg = 2114125856;

    public static int account_login_email = 2114125857;

    public static int account_male_selected_ic = 2114125858;

    public static int account_male_unselected_ic = 2114125859;

    public static int account_phone_ic = 2114125860;

    public static int account_register_profile_bg = 2114125861;

    public static int account_register_step_indicator_normal = 2114125862;

    public static int account_register_step_indicator_selected = 2114125863;

    public static int account_select_account_bg = 2114125864;

    public static int account_select_account_last_ic_bg = 2114125865;

    public static int account_vk_login_ic = 2114125866;
  }

  public static final class id {
    private id() {}

    public static int ail_code = 2114191360;

    public static int ail_layout = 2114191361;

    public static int app_icon_iv = 2114191362;

    public static int area_code = 2114191363;

    public static int area_code_layout = 2114191364;

    public static int back_ic = 2114191365;

    public static int bg_iv = 2114191366;

    public static int bottom_line = 2114191367;

    public static int btn_login = 2114191368;

    public static int btn_unbind = 2114191369;

    public static int choose_country = 2114191370;

    public static int choose_gender_title = 2114191371;

    public static int cl_bg = 2114191372;

    public static int cl_email_state = 2114191373;

    public static int cn_test_login_btn = 2114191374;

    public static int confirm_button = 2114191375;

    public static int country_list = 2114191376;

    public static int divide_line = 2114191377;

    public static int email_code = 2114191378;

    public static int end_line = 2114191379;

    public static int english_country = 2114191380;

    public static int enter_password_tip = 2114191381;

    public static int enter_verify_code = 2114191382;

    public static int et_account = 2114191383;

    public static int ev_email_input = 2114191384;

    public static int eye_ic = 2114191385;

    public static int fb_login_btn = 2114191386;

    public static int fc_container = 2114191387;

    public static int feedback = 2114191388;

    public static int female_checked_iv = 2114191389;

    public static int female_click_area = 2114191390;

    public static int female_iv = 2114191391;

    public static int finish_btn = 2114191392;

    public static int fl_content = 2114191393;

    public static int forget_password = 2114191394;

    public static int fragment_container = 2114191395;

    public static int gender_modify_tip = 2114191396;

    public static int google_login_btn = 2114191397;

    public static int indicator_one = 2114191398;

    public static int indicator_three = 2114191399;

    public static int indicator_two = 2114191400;

    public static int iv_apple_login = 2114191401;

    public static int iv_avatar = 2114191402;

    public static int iv_checked = 2114191403;

    public static int iv_clear = 2114191404;

    public static int iv_close = 2114191405;

    public static int iv_email = 2114191406;

    public static int iv_email_close_expand = 2114191407;

    public static int iv_email_login = 2114191408;

    public static int iv_email_state = 2114191409;

    public static int iv_fb_login = 2114191410;

    public static int iv_google_login = 2114191411;

    public static int iv_icon = 2114191412;

    public static int iv_last = 2114191413;

    public static int iv_level = 2114191414;

    public static int iv_phone_login = 2114191415;

    public static int lama_icon = 2114191416;

    public static int last = 2114191417;

    public static int layout_login_way = 2114191418;

    public static int layout_or = 2114191419;

    public static int layout_password_input = 2114191420;

    public static int locale_country = 2114191421;

    public static int login_barrier = 2114191422;

    public static int login_button = 2114191423;

    public static int login_title = 2114191424;

    public static int login_tv = 2114191425;

    public static int male_checked_iv = 2114191426;

    public static int male_click_area = 2114191427;

    public static int male_iv = 2114191428;

    public static int national_flag = 2114191429;

    public static int next_button = 2114191430;

    public static int or = 2114191431;

    public static int password_edit = 2114191432;

    public static int password_input_tip = 2114191433;

    public static int phone = 2114191434;

    public static int phone_edit = 2114191435;

    public static int phone_layout = 2114191436;

    public static int phone_layout_bottom_line = 2114191437;

    public static int pwd1 = 2114191438;

    public static int pwd2 = 2114191439;

    public static int recommend_follow_title = 2114191440;

    public static int rv_account = 2114191441;

    public static int rv_email_account = 2114191442;

    public static int rv_follow = 2114191443;

    public static int search_edit = 2114191444;

    public static int send_button = 2114191445;

    public static int send_verify_code = 2114191446;

    public static int set_password = 2114191447;

    public static int slide_line = 2114191448;

    public static int start_line = 2114191449;

    public static int top_bar = 2114191450;

    public static int tv_account_prompt = 2114191451;

    public static int tv_account_reminder = 2114191452;

    public static int tv_account_reminder_hint = 2114191453;

    public static int tv_bind_state = 2114191454;

    public static int tv_code_prompt = 2114191455;

    public static int tv_debug = 2114191456;

    public static int tv_email = 2114191457;

    public static int tv_email_account = 2114191458;

    public static int tv_email_str = 2114191459;

    public static int tv_feedback = 2114191460;

    public static int tv_forget_pwd = 2114191461;

    public static int tv_id = 2114191462;

    public static int tv_input_prompt = 2114191463;

    public static int tv_input_tip_1 = 2114191464;

    public static int tv_input_tip_2 = 2114191465;

    public static int tv_last = 2114191466;

    public static int tv_login_prompt = 2114191467;

    public static int tv_login_title = 2114191468;

    public static int tv_message = 2114191469;

    public static int tv_name = 2114191470;

    public static int tv_password_error_prompt = 2114191471;

    public static int tv_password_prompt = 2114191472;

    public static int tv_select_language = 2114191473;

    public static int tv_send = 2114191474;

    public static int tv_set_pwd_point_1 = 2114191475;

    public static int tv_set_pwd_point_2 = 2114191476;

    public static int tv_title = 2114191477;

    public static int user_agreement_tv = 2114191478;

    public static int v_email_bg = 2114191479;

    public static int v_line = 2114191480;

    public static int verify_code_edit = 2114191481;

    public static int video_bg = 2114191482;

    public static int vk_login_btn = 2114191483;
  }

  public static final class layout {
    private layout() {}

    public static int activity_account_select = 2114256896;

    public static int activity_email = 2114256897;

    public static int activity_email_bind_unbind = 2114256898;

    public static int activity_email_google_login = 2114256899;

    public static int activity_email_login = 2114256900;

    public static int activity_login = 2114256901;

    public static int activity_phone_input = 2114256902;

    public static int activity_phone_login = 2114256903;

    public static int activity_register_profile = 2114256904;

    public static int activity_set_password = 2114256905;

    public static int activity_verify_code = 2114256906;

    public static int dialog_email_account = 2114256907;

    public static int fragment_account_select_item = 2114256908;

    public static int fragment_birthday_register = 2114256909;

    public static int fragment_country_select = 2114256910;

    public static int fragment_email_binding = 2114256911;

    public static int fragment_email_code = 2114256912;

    public static int fragment_email_password = 2114256913;

    public static int fragment_gender_select = 2114256914;

    public static int fragment_recommend_follow = 2114256915;

    public static int item_country = 2114256916;

    public static int item_email_account = 2114256917;

    public static int item_recommend_follow = 2114256918;

    public static int layout_account_input = 2114256919;

    public static int layout_email_password_input = 2114256920;

    public static int layout_login_title = 2114256921;

    public static int layout_login_way = 2114256922;

    public static int layout_password_input = 2114256923;
  }

  public static final class string {
    private string() {}

    public static int account_area_code = 2114322432;

    public static int account_auth_error = 2114322433;

    public static int account_auth_no_suitable_browser = 2114322434;

    public static int account_banned = 2114322435;

    public static int account_choose_birthday = 2114322436;

    public static int account_choose_country = 2114322437;

    public static int account_choose_gender = 2114322438;

    public static int account_cn_test = 2114322439;

    public static int account_confirm_phone_right = 2114322440;

    public static int account_copy_device_id_fail = 2114322441;

    public static int account_copy_device_id_success = 2114322442;

    public static int account_country_not_support = 2114322443;

    public static int account_debug = 2114322444;

    public static int account_email_account_bind_hint = 2114322445;

    public static int account_email_account_binding = 2114322446;

    public static int account_email_account_reminder = 2114322447;

    public static int account_email_account_unbind_hint = 2114322448;

    public static int account_email_banned = 2114322449;

    public static int account_email_bind_state_bind = 2114322450;

    public static int account_email_bind_state_no_bind = 2114322451;

    public static int account_email_bind_success = 2114322452;

    public static int account_email_bind_title = 2114322453;

    public static int account_email_bind_unbind = 2114322454;

    public static int account_email_binding = 2114322455;

    public static int account_email_deRegister = 2114322456;

    public static int account_email_device_limit = 2114322457;

    public static int account_email_dialog_unbind_tips = 2114322458;

    public static int account_email_password_title = 2114322459;

    public static int account_email_str = 2114322460;

    public static int account_email_unregister = 2114322461;

    public static int account_email_verify_code_hint = 2114322462;

    public static int account_enter_password = 2114322463;

    public static int account_enter_password_again = 2114322464;

    public static int account_enter_password_tip = 2114322465;

    public static int account_enter_verify_code = 2114322466;

    public static int account_enter_your_phone = 2114322467;

    public static int account_fb = 2114322468;

    public static int account_feedback = 2114322469;

    public static int account_female = 2114322470;

    public static int account_finish = 2114322471;

    public static int account_forget_password = 2114322472;

    public static int account_friend_recommend = 2114322473;

    public static int account_gender_can_not_modify = 2114322474;

    public static int account_google = 2114322475;

    public static int account_invalid_verify_code = 2114322476;

    public static int account_kick_off = 2114322477;

    public static int account_language = 2114322478;

    public static int account_last_used = 2114322479;

    public static int account_login = 2114322480;

    public static int account_login_account_google_code_prompt = 2114322481;

    public static int account_login_account_google_prompt = 2114322482;

    public static int account_login_account_prompt = 2114322483;

    public static int account_login_banned = 2114322484;

    public static int account_login_common_failed = 2114322485;

    public static int account_login_confirm = 2114322486;

    public static int account_login_email = 2114322487;

    public static int account_login_email_account_google_hint = 2114322488;

    public static int account_login_email_account_hint = 2114322489;

    public static int account_login_email_bind = 2114322490;

    public static int account_login_email_code = 2114322491;

    public static int account_login_email_code_count = 2114322492;

    public static int account_login_email_code_prompt = 2114322493;

    public static int account_login_email_froget_account_point = 2114322494;

    public static int account_login_email_hint = 2114322495;

    public static int account_login_email_input = 2114322496;

    public static int account_login_email_input_hint = 2114322497;

    public static int account_login_email_password = 2114322498;

    public static int account_login_email_password_hint = 2114322499;

    public static int account_login_email_prompt = 2114322500;

    public static int account_login_email_set_password = 2114322501;

    public static int account_login_email_set_password_warn = 2114322502;

    public static int account_login_email_title = 2114322503;

    public static int account_login_failed_prompt = 2114322504;

    public static int account_login_forget = 2114322505;

    public static int account_login_net_error = 2114322506;

    public static int account_login_password_prompt = 2114322507;

    public static int account_login_send_code_dialog_prompt = 2114322508;

    public static int account_login_virtual_apk = 2114322509;

    public static int account_login_with_invalid_device_id = 2114322510;

    public static int account_male = 2114322511;

    public static int account_next = 2114322512;

    public static int account_password = 2114322513;

    public static int account_password_error = 2114322514;

    public static int account_password_frequently_error = 2114322515;

    public static int account_password_input_tip = 2114322516;

    public static int account_phone = 2114322517;

    public static int account_phone_password_confirm_password_no_valid = 2114322518;

    public static int account_privacy_policy = 2114322519;

    public static int account_register_limit = 2114322520;

    public static int account_resend = 2114322521;

    public static int account_resend_left_time = 2114322522;

    public static int account_select_account_mes = 2114322523;

    public static int account_select_account_mes_email = 2114322524;

    public static int account_select_account_title = 2114322525;

    public static int account_send = 2114322526;

    public static int account_send_verify_code = 2114322527;

    public static int account_server_auth_failed = 2114322528;

    public static int account_server_exception = 2114322529;

    public static int account_server_op_failed = 2114322530;

    public static int account_service_terms = 2114322531;

    public static int account_set_password = 2114322532;

    public static int account_sign_up_or_login = 2114322533;

    public static int account_token_expire = 2114322534;

    public static int account_user_agreement_tips = 2114322535;

    public static int account_verfiy_code_limit = 2114322536;

    public static int account_vk = 2114322537;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] AccountLoginButton = new int[] {
      2113994753
    };

    public static int AccountLoginButton_buttonText = 0;

    public static int PasswordInputLayout_background = 0;

    public static int PasswordInputLayout_fontFamily = 1;

    public static int PasswordInputLayout_hintTextColor = 2;

    public static int PasswordInputLayout_passwordHint = 3;

    public static int PasswordInputLayout_showKeyBoard = 4;

    public static int PasswordInputLayout_textSize = 5;

    public static int[] PasswordInputLayout = new int[] {
      2113994752,
      2113994754,
      2113994755,
      2113994756,
      2113994757,
      2113994758
    };
  }
}
