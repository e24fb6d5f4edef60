/*
 * Holds typed references into a dialog view tree with a FrameLayout root: buttons, title rows,
 * collapse icons, text views, two RecyclerViews, a NestedScrollView and a bottom view. The class
 * offers no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind checks eighteen descendants by id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. When every lookup succeeds, all references
 * go through the constructor into final fields.
 */
package app.zalrirel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.zalrirel.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnReport;

  @NonNull
  public final ConstraintLayout clReportReasonTitle;

  @NonNull
  public final ConstraintLayout clReportSceneTitle;

  /**
   * container is not looked up by id; bind fills it with the root view itself, so container and
   * root refer to one FrameLayout and changes made through either affect the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivReportReasonCollapse;

  @NonNull
  public final AppCompatImageView ivReportSceneCollapse;

  @NonNull
  public final AppCompatImageView ivReqHelpToOfficial;

  @NonNull
  public final RecyclerView rvReportReason;

  @NonNull
  public final RecyclerView rvReportScene;

  @NonNull
  public final NestedScrollView slReportContent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvReportReason;

  @NonNull
  public final AppCompatTextView tvReportReasonDetail;

  @NonNull
  public final AppCompatTextView tvReportScene;

  @NonNull
  public final AppCompatTextView tvReportSceneDetail;

  @NonNull
  public final AppCompatTextView tvReqHelpNum;

  @NonNull
  public final AppCompatTextView tvReqHelpToOfficial;

  /**
   * Typed as plain View, so any view class under v_bottom satisfies the lookup, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View vBottom;

  /**
   * Takes every reference in the order bind passes them and does no checking of its own, so direct
   * callers must supply the non-null views the annotations promise.
   */
  public ReportDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnReport, @NonNull ConstraintLayout clReportReasonTitle,
      @NonNull ConstraintLayout clReportSceneTitle, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivReportReasonCollapse,
      @NonNull AppCompatImageView ivReportSceneCollapse,
      @NonNull AppCompatImageView ivReqHelpToOfficial, @NonNull RecyclerView rvReportReason,
      @NonNull RecyclerView rvReportScene, @NonNull NestedScrollView slReportContent,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvReportReason,
      @NonNull AppCompatTextView tvReportReasonDetail, @NonNull AppCompatTextView tvReportScene,
      @NonNull AppCompatTextView tvReportSceneDetail, @NonNull AppCompatTextView tvReqHelpNum,
      @NonNull AppCompatTextView tvReqHelpToOfficial, @NonNull View vBottom) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnReport = btnReport;
    this.clReportReasonTitle = clReportReasonTitle;
    this.clReportSceneTitle = clReportSceneTitle;
    this.container = container;
    this.ivReportReasonCollapse = ivReportReasonCollapse;
    this.ivReportSceneCollapse = ivReportSceneCollapse;
    this.ivReqHelpToOfficial = ivReqHelpToOfficial;
    this.rvReportReason = rvReportReason;
    this.rvReportScene = rvReportScene;
    this.slReportContent = slReportContent;
    this.title = title;
    this.tvReportReason = tvReportReason;
    this.tvReportReasonDetail = tvReportReasonDetail;
    this.tvReportScene = tvReportScene;
    this.tvReportSceneDetail = tvReportSceneDetail;
    this.tvReqHelpNum = tvReqHelpNum;
    this.tvReqHelpToOfficial = tvReqHelpToOfficial;
    this.vBottom = vBottom;
  }

  /**
   * Returns the FrameLayout passed as rootView, the same object that container holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written; when several views are absent the error names the
    // earliest. For example, with btn_report and title both missing, the break happens at
    // btn_report and id still holds it.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.cl_report_reason_title;
      ConstraintLayout clReportReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportReasonTitle == null) {
        break missingId;
      }

      id = R.id.cl_report_scene_title;
      ConstraintLayout clReportSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportSceneTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, after the first four views have been found and before the rest
      // are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_report_reason_collapse;
      AppCompatImageView ivReportReasonCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivReportReasonCollapse == null) {
        break missingId;
      }

      id = R.id.iv_report_scene_collapse;
      AppCompatImageView ivReportSceneCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivReportSceneCollapse == null) {
        break missingId;
      }

      id = R.id.iv_req_help_to_official;
      AppCompatImageView ivReqHelpToOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivReqHelpToOfficial == null) {
        break missingId;
      }

      id = R.id.rv_report_reason;
      RecyclerView rvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReportReason == null) {
        break missingId;
      }

      id = R.id.rv_report_scene;
      RecyclerView rvReportScene = ViewBindings.findChildViewById(rootView, id);
      if (rvReportScene == null) {
        break missingId;
      }

      id = R.id.sl_report_content;
      NestedScrollView slReportContent = ViewBindings.findChildViewById(rootView, id);
      if (slReportContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_report_reason;
      AppCompatTextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_detail;
      AppCompatTextView tvReportReasonDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonDetail == null) {
        break missingId;
      }

      id = R.id.tv_report_scene;
      AppCompatTextView tvReportScene = ViewBindings.findChildViewById(rootView, id);
      if (tvReportScene == null) {
        break missingId;
      }

      id = R.id.tv_report_scene_detail;
      AppCompatTextView tvReportSceneDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSceneDetail == null) {
        break missingId;
      }

      id = R.id.tv_req_help_num;
      AppCompatTextView tvReqHelpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReqHelpNum == null) {
        break missingId;
      }

      id = R.id.tv_req_help_to_official;
      AppCompatTextView tvReqHelpToOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvReqHelpToOfficial == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the root field; the earlier cast for container
      // has already guaranteed this one succeeds.
      return new ReportDialogBinding((FrameLayout) rootView, btnCancel, btnReport,
          clReportReasonTitle, clReportSceneTitle, container, ivReportReasonCollapse,
          ivReportSceneCollapse, ivReqHelpToOfficial, rvReportReason, rvReportScene,
          slReportContent, title, tvReportReason, tvReportReasonDetail, tvReportScene,
          tvReportSceneDetail, tvReqHelpNum, tvReqHelpToOfficial, vBottom);
    }
    // Reached only through a break, when id still holds the failed lookup's value; getResourceName
    // turns that numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
