/*
 * Binds the debug screen's layout to typed view references: inflate turns R.layout.activity_debug
 * into a view tree, and bind looks up fifty required views by id, casts each to its declared class
 * and passes them to the constructor. Callers reach the views through public final fields and
 * reach the root through getView, the ViewProvider method this class overrides. The lookup stops
 * at the first absent id and throws a NullPointerException naming that resource, so bind only
 * returns a binding once every lookup has succeeded. A view of the wrong class fails its cast with
 * a ClassCastException instead.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * Holds one final reference per required view plus the root, fixed at construction. Nothing here
 * changes after the constructor, so the binding stays valid only as long as the views it points at
 * are the ones in use on screen.
 */
public final class ActivityDebugBinding implements ViewProvider {
    /**
     * Root of the inflated layout, typed ScrollView because bind casts the view it is given to
     * that class; getView returns this same object.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Each field from here on holds the view that bind found under rootView by the id written in
     * snake case form of its name, in the same order as the constructor parameters.
     */
    @NonNull
    public final TextView accountText;

    @NonNull
    public final ConstraintLayout clEnableGhostCheck;

    @NonNull
    public final ConstraintLayout clPerformanceFloat;

    @NonNull
    public final ConstraintLayout clSelectLanguage;

    @NonNull
    public final ConstraintLayout clSvgaChecker;

    @NonNull
    public final ConstraintLayout clSvgaCheckerResult;

    @NonNull
    public final ConstraintLayout clTestGhost;

    @NonNull
    public final ConstraintLayout clTestNetAnti;

    @NonNull
    public final ImageView effectPreviewIv;

    @NonNull
    public final ConstraintLayout effectPreviewTest;

    @NonNull
    public final TextView effectPreviewTv;

    @NonNull
    public final EditText fbAccount;

    @NonNull
    public final EditText httpUrl;

    @NonNull
    public final EditText logUidEt;

    @NonNull
    public final Button reportLogBtn;

    /**
     * Typed AppCompatTextView rather than TextView, so the layout's view for R.id.room_rtc must be
     * that class or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final AppCompatTextView roomRtc;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final ImageView selectLanguageIv;

    @NonNull
    public final TextView selectLanguageTv;

    @NonNull
    public final TextView showEnvironment;

    @NonNull
    public final EditText socketUrl;

    /**
     * Typed SwitchCompat, so bind's cast needs the layout to declare this exact androidx widget or
     * a subclass of it.
     */
    @NonNull
    public final SwitchCompat swEnableGhostCheck;

    @NonNull
    public final SwitchCompat swPerformanceFloatView;

    @NonNull
    public final SwitchCompat swTestGhost;

    @NonNull
    public final SwitchCompat swTestNetAnti;

    @NonNull
    public final ConstraintLayout switchEnableGhostCheck;

    @NonNull
    public final ConstraintLayout switchEnvironment;

    @NonNull
    public final ImageView switchEnvironmentIv;

    @NonNull
    public final TextView switchEnvironmentTv;

    @NonNull
    public final ConstraintLayout switchMemoryChecker;

    @NonNull
    public final ConstraintLayout switchSvgaChecker;

    @NonNull
    public final ConstraintLayout switchTestAccount;

    @NonNull
    public final ImageView switchTestArrow;

    @NonNull
    public final ConstraintLayout switchTestGhost;

    @NonNull
    public final ConstraintLayout switchTestNetAnti;

    /**
     * CommonTopBar comes from the app's commonui widget package; bind's cast for R.id.top_bar
     * fails with a ClassCastException if the layout uses any other class there.
     */
    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final TextView tvSelectLanguage;

    @NonNull
    public final TextView tvSvgaChecker;

    @NonNull
    public final TextView tvSvgaCheckerResult;

    @NonNull
    public final AppCompatTextView userInfo;

    /**
     * Typed LinearLayoutCompat, as are webTestCl and webWhiteHostCl below, even though most other
     * containers here are ConstraintLayout; the layout has to match each declared class.
     */
    @NonNull
    public final LinearLayoutCompat webChangeRegion;

    @NonNull
    public final CommonButton webChangeRegionButton;

    @NonNull
    public final EditText webChangeRegionEd;

    @NonNull
    public final CommonButton webGoBtn;

    @NonNull
    public final EditText webHttpUrl;

    @NonNull
    public final LinearLayoutCompat webTestCl;

    @NonNull
    public final EditText webUrlEd;

    @NonNull
    public final CommonButton webWhiteHostAddBtn;

    @NonNull
    public final LinearLayoutCompat webWhiteHostCl;

    @NonNull
    public final EditText webWhiteHostEd;

    public ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull TextView accountText,
            @NonNull ConstraintLayout clEnableGhostCheck,
            @NonNull ConstraintLayout clPerformanceFloat,
            @NonNull ConstraintLayout clSelectLanguage, @NonNull ConstraintLayout clSvgaChecker,
            @NonNull ConstraintLayout clSvgaCheckerResult,
            @NonNull ConstraintLayout clTestGhost, @NonNull ConstraintLayout clTestNetAnti,
            @NonNull ImageView effectPreviewIv, @NonNull ConstraintLayout effectPreviewTest,
            @NonNull TextView effectPreviewTv,
            @NonNull EditText fbAccount, @NonNull EditText httpUrl,
            @NonNull EditText logUidEt, @NonNull Button reportLogBtn,
            @NonNull AppCompatTextView roomRtc, @NonNull Button saveBtn,
            @NonNull ImageView selectLanguageIv, @NonNull TextView selectLanguageTv,
            @NonNull TextView showEnvironment,
            @NonNull EditText socketUrl, @NonNull SwitchCompat swEnableGhostCheck,
            @NonNull SwitchCompat swPerformanceFloatView, @NonNull SwitchCompat swTestGhost,
            @NonNull SwitchCompat swTestNetAnti,
            @NonNull ConstraintLayout switchEnableGhostCheck,
            @NonNull ConstraintLayout switchEnvironment, @NonNull ImageView switchEnvironmentIv,
            @NonNull TextView switchEnvironmentTv, @NonNull ConstraintLayout switchMemoryChecker,
            @NonNull ConstraintLayout switchSvgaChecker, @NonNull ConstraintLayout switchTestAccount,
            @NonNull ImageView switchTestArrow, @NonNull ConstraintLayout switchTestGhost,
            @NonNull ConstraintLayout switchTestNetAnti, @NonNull CommonTopBar topBar,
            @NonNull TextView tvSelectLanguage, @NonNull TextView tvSvgaChecker,
            @NonNull TextView tvSvgaCheckerResult, @NonNull AppCompatTextView userInfo,
            @NonNull LinearLayoutCompat webChangeRegion,
            @NonNull CommonButton webChangeRegionButton, @NonNull EditText webChangeRegionEd,
            @NonNull CommonButton webGoBtn, @NonNull EditText webHttpUrl,
            @NonNull LinearLayoutCompat webTestCl, @NonNull EditText webUrlEd,
            @NonNull CommonButton webWhiteHostAddBtn,
            @NonNull LinearLayoutCompat webWhiteHostCl, @NonNull EditText webWhiteHostEd) {
        // Plain field stores; their order has no effect, but the parameter order must match the
        // argument order in bind, since many parameters share a type and a swap would still
        // compile.
        this.rootView = rootView;
        this.accountText = accountText;
        this.clEnableGhostCheck = clEnableGhostCheck;
        this.clPerformanceFloat = clPerformanceFloat;
        this.clSelectLanguage = clSelectLanguage;
        this.clSvgaChecker = clSvgaChecker;
        this.clSvgaCheckerResult = clSvgaCheckerResult;
        this.clTestGhost = clTestGhost;
        this.clTestNetAnti = clTestNetAnti;
        this.effectPreviewIv = effectPreviewIv;
        this.effectPreviewTest = effectPreviewTest;
        this.effectPreviewTv = effectPreviewTv;
        this.fbAccount = fbAccount;
        this.httpUrl = httpUrl;
        this.logUidEt = logUidEt;
        this.reportLogBtn = reportLogBtn;
        this.roomRtc = roomRtc;
        this.saveBtn = saveBtn;
        this.selectLanguageIv = selectLanguageIv;
        this.selectLanguageTv = selectLanguageTv;
        this.showEnvironment = showEnvironment;
        this.socketUrl = socketUrl;
        this.swEnableGhostCheck = swEnableGhostCheck;
        this.swPerformanceFloatView = swPerformanceFloatView;
        this.swTestGhost = swTestGhost;
        this.swTestNetAnti = swTestNetAnti;
        this.switchEnableGhostCheck = switchEnableGhostCheck;
        this.switchEnvironment = switchEnvironment;
        this.switchEnvironmentIv = switchEnvironmentIv;
        this.switchEnvironmentTv = switchEnvironmentTv;
        this.switchMemoryChecker = switchMemoryChecker;
        this.switchSvgaChecker = switchSvgaChecker;
        this.switchTestAccount = switchTestAccount;
        this.switchTestArrow = switchTestArrow;
        this.switchTestGhost = switchTestGhost;
        this.switchTestNetAnti = switchTestNetAnti;
        this.topBar = topBar;
        this.tvSelectLanguage = tvSelectLanguage;
        this.tvSvgaChecker = tvSvgaChecker;
        this.tvSvgaCheckerResult = tvSvgaCheckerResult;
        this.userInfo = userInfo;
        this.webChangeRegion = webChangeRegion;
        this.webChangeRegionButton = webChangeRegionButton;
        this.webChangeRegionEd = webChangeRegionEd;
        this.webGoBtn = webGoBtn;
        this.webHttpUrl = webHttpUrl;
        this.webTestCl = webTestCl;
        this.webUrlEd = webUrlEd;
        this.webWhiteHostAddBtn = webWhiteHostAddBtn;
        this.webWhiteHostCl = webWhiteHostCl;
        this.webWhiteHostEd = webWhiteHostEd;
    }

    @Override
    @NonNull
    public ScrollView getView() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent, used where the root is handed over later rather
     * than added to an existing container.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
     * non-null, since addView is called on it directly.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the view, so the add happens once, explicitly, just below.
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            // Adding before bind means the view is already in the parent even if bind then throws
            // for a missing id.
            parent.addView(root);
        }
        // Lookup runs on the new root in both branches, so a binding is returned only if every
        // required id is present.
        return bind(root);
    }

    /**
     * Finds every required view under rootView and builds the binding; rootView must be the root
     * of this layout, or at least a ScrollView containing all fifty ids, or a cast or lookup
     * fails.
     */
    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // Any view that cannot be found leaves the block with its id kept for the error message.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path below with
        // one break, skipping every later lookup and the constructor call.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the view that
            // was not found.
            id = R.id.account_text;
            // A null result from ViewFinder.findView is taken to mean the id is absent; the cast
            // runs before the null check, and casting null never throws.
            TextView accountText = (TextView) ViewFinder.findView(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            // Lookups run one by one in a fixed order, so when several ids are absent only the
            // first in this order is reported; for example, with cl_enable_ghost_check and top_bar
            // both absent, the error names cl_enable_ghost_check.
            id = R.id.cl_enable_ghost_check;
            ConstraintLayout clEnableGhostCheck = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clEnableGhostCheck == null) {
                break missingId;
            }

            id = R.id.cl_performance_float;
            ConstraintLayout clPerformanceFloat = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clPerformanceFloat == null) {
                break missingId;
            }

            id = R.id.cl_select_language;
            ConstraintLayout clSelectLanguage = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSelectLanguage == null) {
                break missingId;
            }

            id = R.id.cl_svga_checker;
            ConstraintLayout clSvgaChecker = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSvgaChecker == null) {
                break missingId;
            }

            id = R.id.cl_svga_checker_result;
            ConstraintLayout clSvgaCheckerResult = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSvgaCheckerResult == null) {
                break missingId;
            }

            id = R.id.cl_test_ghost;
            ConstraintLayout clTestGhost = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clTestGhost == null) {
                break missingId;
            }

            id = R.id.cl_test_net_anti;
            ConstraintLayout clTestNetAnti = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clTestNetAnti == null) {
                break missingId;
            }

            // Resource ids here mix snake case, camel case and both at once; each must match the
            // layout's id exactly, since R.id fields are generated from those names.
            id = R.id.effectPreview_iv;
            ImageView effectPreviewIv = (ImageView) ViewFinder.findView(rootView, id);
            if (effectPreviewIv == null) {
                break missingId;
            }

            id = R.id.effectPreviewTest;
            ConstraintLayout effectPreviewTest = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (effectPreviewTest == null) {
                break missingId;
            }

            id = R.id.effectPreview_tv;
            TextView effectPreviewTv = (TextView) ViewFinder.findView(rootView, id);
            if (effectPreviewTv == null) {
                break missingId;
            }

            id = R.id.fb_account;
            EditText fbAccount = (EditText) ViewFinder.findView(rootView, id);
            if (fbAccount == null) {
                break missingId;
            }

            id = R.id.http_url;
            EditText httpUrl = (EditText) ViewFinder.findView(rootView, id);
            if (httpUrl == null) {
                break missingId;
            }

            id = R.id.log_uid_et;
            EditText logUidEt = (EditText) ViewFinder.findView(rootView, id);
            if (logUidEt == null) {
                break missingId;
            }

            id = R.id.report_log_btn;
            Button reportLogBtn = (Button) ViewFinder.findView(rootView, id);
            if (reportLogBtn == null) {
                break missingId;
            }

            id = R.id.room_rtc;
            AppCompatTextView roomRtc = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (roomRtc == null) {
                break missingId;
            }

            id = R.id.save_btn;
            Button saveBtn = (Button) ViewFinder.findView(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.select_language_iv;
            ImageView selectLanguageIv = (ImageView) ViewFinder.findView(rootView, id);
            if (selectLanguageIv == null) {
                break missingId;
            }

            id = R.id.select_language_tv;
            TextView selectLanguageTv = (TextView) ViewFinder.findView(rootView, id);
            if (selectLanguageTv == null) {
                break missingId;
            }

            // The id and the field share the same camel-case name here, unlike most entries that
            // map snake case to camel case.
            id = R.id.showEnvironment;
            TextView showEnvironment = (TextView) ViewFinder.findView(rootView, id);
            if (showEnvironment == null) {
                break missingId;
            }

            id = R.id.socket_url;
            EditText socketUrl = (EditText) ViewFinder.findView(rootView, id);
            if (socketUrl == null) {
                break missingId;
            }

            id = R.id.sw_enable_ghost_check;
            SwitchCompat swEnableGhostCheck = (SwitchCompat) ViewFinder.findView(rootView, id);
            if (swEnableGhostCheck == null) {
                break missingId;
            }

            id = R.id.sw_performance_float_view;
            SwitchCompat swPerformanceFloatView = (SwitchCompat) ViewFinder.findView(rootView, id);
            if (swPerformanceFloatView == null) {
                break missingId;
            }

            id = R.id.sw_test_ghost;
            SwitchCompat swTestGhost = (SwitchCompat) ViewFinder.findView(rootView, id);
            if (swTestGhost == null) {
                break missingId;
            }

            id = R.id.sw_test_net_anti;
            SwitchCompat swTestNetAnti = (SwitchCompat) ViewFinder.findView(rootView, id);
            if (swTestNetAnti == null) {
                break missingId;
            }

            id = R.id.switch_enable_ghost_check;
            ConstraintLayout switchEnableGhostCheck = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchEnableGhostCheck == null) {
                break missingId;
            }

            id = R.id.switch_environment;
            ConstraintLayout switchEnvironment = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchEnvironment == null) {
                break missingId;
            }

            id = R.id.switch_environment_iv;
            ImageView switchEnvironmentIv = (ImageView) ViewFinder.findView(rootView, id);
            if (switchEnvironmentIv == null) {
                break missingId;
            }

            id = R.id.switch_environment_tv;
            TextView switchEnvironmentTv = (TextView) ViewFinder.findView(rootView, id);
            if (switchEnvironmentTv == null) {
                break missingId;
            }

            id = R.id.switch_memory_checker;
            ConstraintLayout switchMemoryChecker = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchMemoryChecker == null) {
                break missingId;
            }

            id = R.id.switch_svga_checker;
            ConstraintLayout switchSvgaChecker = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchSvgaChecker == null) {
                break missingId;
            }

            id = R.id.switch_test_account;
            ConstraintLayout switchTestAccount = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchTestAccount == null) {
                break missingId;
            }

            id = R.id.switch_test_arrow;
            ImageView switchTestArrow = (ImageView) ViewFinder.findView(rootView, id);
            if (switchTestArrow == null) {
                break missingId;
            }

            id = R.id.switch_test_ghost;
            ConstraintLayout switchTestGhost = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchTestGhost == null) {
                break missingId;
            }

            id = R.id.switch_test_net_anti;
            ConstraintLayout switchTestNetAnti = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (switchTestNetAnti == null) {
                break missingId;
            }

            // Worked trace: if every id up to switch_test_net_anti is found but top_bar is not,
            // the null check breaks out with id still equal to R.id.top_bar, and the message below
            // ends in id/top_bar.
            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_select_language;
            TextView tvSelectLanguage = (TextView) ViewFinder.findView(rootView, id);
            if (tvSelectLanguage == null) {
                break missingId;
            }

            id = R.id.tv_svga_checker;
            TextView tvSvgaChecker = (TextView) ViewFinder.findView(rootView, id);
            if (tvSvgaChecker == null) {
                break missingId;
            }

            id = R.id.tv_svga_checker_result;
            TextView tvSvgaCheckerResult = (TextView) ViewFinder.findView(rootView, id);
            if (tvSvgaCheckerResult == null) {
                break missingId;
            }

            id = R.id.user_info;
            AppCompatTextView userInfo = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.web_change_region;
            LinearLayoutCompat webChangeRegion = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (webChangeRegion == null) {
                break missingId;
            }

            id = R.id.web_change_region_button;
            CommonButton webChangeRegionButton = (CommonButton) ViewFinder.findView(rootView, id);
            if (webChangeRegionButton == null) {
                break missingId;
            }

            id = R.id.web_change_region_ed;
            EditText webChangeRegionEd = (EditText) ViewFinder.findView(rootView, id);
            if (webChangeRegionEd == null) {
                break missingId;
            }

            id = R.id.web_go_btn;
            CommonButton webGoBtn = (CommonButton) ViewFinder.findView(rootView, id);
            if (webGoBtn == null) {
                break missingId;
            }

            id = R.id.web_http_url;
            EditText webHttpUrl = (EditText) ViewFinder.findView(rootView, id);
            if (webHttpUrl == null) {
                break missingId;
            }

            id = R.id.web_test_cl;
            LinearLayoutCompat webTestCl = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (webTestCl == null) {
                break missingId;
            }

            id = R.id.web_url_ed;
            EditText webUrlEd = (EditText) ViewFinder.findView(rootView, id);
            if (webUrlEd == null) {
                break missingId;
            }

            id = R.id.web_white_host_add_btn;
            CommonButton webWhiteHostAddBtn = (CommonButton) ViewFinder.findView(rootView, id);
            if (webWhiteHostAddBtn == null) {
                break missingId;
            }

            id = R.id.web_white_host_cl;
            LinearLayoutCompat webWhiteHostCl = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (webWhiteHostCl == null) {
                break missingId;
            }

            // Last lookup; getting past its check means all fifty views were found and cast, so
            // the constructor receives no null.
            id = R.id.web_white_host_ed;
            EditText webWhiteHostEd = (EditText) ViewFinder.findView(rootView, id);
            if (webWhiteHostEd == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup, so a root that is not a
            // ScrollView fails with a ClassCastException only once all ids were found.
            return new ActivityDebugBinding((ScrollView) rootView, accountText, clEnableGhostCheck,
                    clPerformanceFloat, clSelectLanguage, clSvgaChecker, clSvgaCheckerResult,
                    clTestGhost, clTestNetAnti, effectPreviewIv, effectPreviewTest, effectPreviewTv,
                    fbAccount, httpUrl, logUidEt, reportLogBtn, roomRtc, saveBtn, selectLanguageIv,
                    selectLanguageTv, showEnvironment, socketUrl, swEnableGhostCheck,
                    swPerformanceFloatView, swTestGhost, swTestNetAnti, switchEnableGhostCheck,
                    switchEnvironment, switchEnvironmentIv, switchEnvironmentTv, switchMemoryChecker, switchSvgaChecker, switchTestAccount, switchTestArrow, switchTestGhost,
                    switchTestNetAnti, topBar, tvSelectLanguage, tvSvgaChecker, tvSvgaCheckerResult,
                    userInfo, webChangeRegion, webChangeRegionButton, webChangeRegionEd, webGoBtn,
                    webHttpUrl, webTestCl, webUrlEd, webWhiteHostAddBtn, webWhiteHostCl,
                    webWhiteHostEd);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message; it throws Resources.NotFoundException instead if the id has no such entry in
        // rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, the same error for every absent
        // id, so callers cannot tell cases apart by exception type, only by message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
