package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

/**
 * Binding of the debug screen (activity_debug): the server and web hosts, the test switches and
 * the entries of its dialogs.
 */
public final class ActivityDebugBinding implements ViewProvider {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ConstraintLayout clSvgaCheckerResult;

  @NonNull
  public final ConstraintLayout effectPreviewTest;

  @NonNull
  public final SwitchCompat enableGhostCheckSwitch;

  @NonNull
  public final EditText fbAccountEdit;

  @NonNull
  public final EditText httpUrlEdit;

  @NonNull
  public final EditText logUidEdit;

  @NonNull
  public final SwitchCompat performanceFloatSwitch;

  @NonNull
  public final Button reportLogButton;

  @NonNull
  public final AppCompatTextView roomRtcText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout selectLanguageTitle;

  @NonNull
  public final EditText socketUrlEdit;

  @NonNull
  public final ConstraintLayout svgaCheckerLayout;

  @NonNull
  public final TextView svgaCheckerResultText;

  @NonNull
  public final TextView svgaCheckerTitle;

  @NonNull
  public final ConstraintLayout switchEnableGhostCheck;

  @NonNull
  public final ConstraintLayout switchEnvironmentLayout;

  @NonNull
  public final TextView switchEnvironmentText;

  @NonNull
  public final ConstraintLayout switchSvgaChecker;

  @NonNull
  public final ConstraintLayout switchTestAccount;

  @NonNull
  public final ConstraintLayout switchTestGhost;

  @NonNull
  public final SwitchCompat testGhostSwitch;

  @NonNull
  public final SwitchCompat testNetAntiSwitch;

  @NonNull
  public final AppCompatTextView userInfoText;

  @NonNull
  public final CommonButton webChangeRegionButton;

  @NonNull
  public final EditText webChangeRegionEdit;

  @NonNull
  public final CommonButton webGoButton;

  @NonNull
  public final EditText webHttpUrlEdit;

  @NonNull
  public final EditText webUrlEdit;

  @NonNull
  public final CommonButton webWhiteHostAddButton;

  @NonNull
  public final EditText webWhiteHostEdit;

  private ActivityDebugBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.accountText = find(rootView, R.id.account_text);
    this.clSvgaCheckerResult = find(rootView, R.id.cl_svga_checker_result);
    this.effectPreviewTest = find(rootView, R.id.effectPreviewTest);
    this.enableGhostCheckSwitch = find(rootView, R.id.sw_enable_ghost_check);
    this.fbAccountEdit = find(rootView, R.id.fb_account);
    this.httpUrlEdit = find(rootView, R.id.http_url);
    this.logUidEdit = find(rootView, R.id.log_uid_et);
    this.performanceFloatSwitch = find(rootView, R.id.sw_performance_float_view);
    this.reportLogButton = find(rootView, R.id.report_log_btn);
    this.roomRtcText = find(rootView, R.id.room_rtc);
    this.saveButton = find(rootView, R.id.save_btn);
    this.selectLanguageTitle = find(rootView, R.id.cl_select_language);
    this.socketUrlEdit = find(rootView, R.id.socket_url);
    this.svgaCheckerLayout = find(rootView, R.id.cl_svga_checker);
    this.svgaCheckerResultText = find(rootView, R.id.tv_svga_checker_result);
    this.svgaCheckerTitle = find(rootView, R.id.tv_svga_checker);
    this.switchEnableGhostCheck = find(rootView, R.id.switch_enable_ghost_check);
    this.switchEnvironmentLayout = find(rootView, R.id.switch_environment);
    this.switchEnvironmentText = find(rootView, R.id.switch_environment_tv);
    this.switchSvgaChecker = find(rootView, R.id.switch_svga_checker);
    this.switchTestAccount = find(rootView, R.id.switch_test_account);
    this.switchTestGhost = find(rootView, R.id.switch_test_ghost);
    this.testGhostSwitch = find(rootView, R.id.sw_test_ghost);
    this.testNetAntiSwitch = find(rootView, R.id.sw_test_net_anti);
    this.userInfoText = find(rootView, R.id.user_info);
    this.webChangeRegionButton = find(rootView, R.id.web_change_region_button);
    this.webChangeRegionEdit = find(rootView, R.id.web_change_region_ed);
    this.webGoButton = find(rootView, R.id.web_go_btn);
    this.webHttpUrlEdit = find(rootView, R.id.web_http_url);
    this.webUrlEdit = find(rootView, R.id.web_url_ed);
    this.webWhiteHostAddButton = find(rootView, R.id.web_white_host_add_btn);
    this.webWhiteHostEdit = find(rootView, R.id.web_white_host_ed);
  }

  @NonNull
  @Override
  public ScrollView getView() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    return new ActivityDebugBinding((ScrollView) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
