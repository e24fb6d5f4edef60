/*
 * Exposes the penalty screen layout's root ConstraintLayout and fifteen of its children as typed
 * final fields, so screen code reaches the input, lists, upload views and button directly. The
 * no-argument inflate delegates with no parent. The three-argument inflate inflates
 * R.layout.activity_user_penalty, optionally attaches it, and passes it to bind. bind looks up the
 * children in alphabetical id order and either builds the binding or throws a NullPointerException
 * naming the first absent id, so a binding from bind never holds a null field.
 */
package app.superadmin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.upload.UploadFileAddView;
import com.lanlatix.weparty.superadmin.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UserPenaltyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton completeBtn;

  @NonNull
  public final View divideSpace1;

  @NonNull
  public final View divideSpace2;

  @NonNull
  public final View divideSpace3;

  @NonNull
  public final UploadFileAddView evidencePictures;

  @NonNull
  public final UploadFileAddView evidenceVideos;

  @NonNull
  public final AppCompatTextView pictureEvidenceTitle;

  @NonNull
  public final RecyclerView punishmentOperationCheckList;

  @NonNull
  public final AppCompatTextView punishmentOperationTitle;

  @NonNull
  public final RecyclerView punishmentReasonGridView;

  @NonNull
  public final AppCompatTextView punishmentReasonTitle;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatEditText userIdEt;

  @NonNull
  public final AppCompatTextView userIdTitle;

  @NonNull
  public final AppCompatTextView videoEvidenceTitle;

  /**
   * Three View parameters and several AppCompatTextView parameters sit in a row, so swapping two
   * arguments still compiles. Direct callers must match the positions exactly.
   */
  public UserPenaltyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton completeBtn,
      @NonNull View divideSpace1, @NonNull View divideSpace2, @NonNull View divideSpace3,
      @NonNull UploadFileAddView evidencePictures, @NonNull UploadFileAddView evidenceVideos,
      @NonNull AppCompatTextView pictureEvidenceTitle,
      @NonNull RecyclerView punishmentOperationCheckList,
      @NonNull AppCompatTextView punishmentOperationTitle,
      @NonNull RecyclerView punishmentReasonGridView,
      @NonNull AppCompatTextView punishmentReasonTitle, @NonNull CommonTopBar topBar,
      @NonNull AppCompatEditText userIdEt, @NonNull AppCompatTextView userIdTitle,
      @NonNull AppCompatTextView videoEvidenceTitle) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.divideSpace1 = divideSpace1;
    this.divideSpace2 = divideSpace2;
    this.divideSpace3 = divideSpace3;
    this.evidencePictures = evidencePictures;
    this.evidenceVideos = evidenceVideos;
    this.pictureEvidenceTitle = pictureEvidenceTitle;
    this.punishmentOperationCheckList = punishmentOperationCheckList;
    this.punishmentOperationTitle = punishmentOperationTitle;
    this.punishmentReasonGridView = punishmentReasonGridView;
    this.punishmentReasonTitle = punishmentReasonTitle;
    this.topBar = topBar;
    this.userIdEt = userIdEt;
    this.userIdTitle = userIdTitle;
    this.videoEvidenceTitle = videoEvidenceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UserPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent-derived layout params and no attachment, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot false
    // leaves attachment to the explicit addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_user_penalty, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked @Nullable, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPenaltyBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    // Only the first failure is reported. If both top_bar and user_id_et are missing, the lookups
    // stop at top_bar and the message names it, so fixing the layout may reveal more missing ids
    // on the next run.
    missingId: {
      id = R.id.complete_btn;
      CommonButton completeBtn = (CommonButton) ViewFinder.findView(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.divide_space_1;
      // The three divider lookups take plain View with no cast, so these ids may be any view type
      // in the layout.
      View divideSpace1 = ViewFinder.findView(rootView, id);
      if (divideSpace1 == null) {
        break missingId;
      }

      id = R.id.divide_space_2;
      View divideSpace2 = ViewFinder.findView(rootView, id);
      if (divideSpace2 == null) {
        break missingId;
      }

      id = R.id.divide_space_3;
      View divideSpace3 = ViewFinder.findView(rootView, id);
      if (divideSpace3 == null) {
        break missingId;
      }

      id = R.id.evidence_pictures;
      // Both upload fields require UploadFileAddView. A view of another class under
      // evidence_pictures or evidence_videos throws ClassCastException here instead of the
      // missing-view error.
      UploadFileAddView evidencePictures = (UploadFileAddView) ViewFinder.findView(rootView, id);
      if (evidencePictures == null) {
        break missingId;
      }

      id = R.id.evidence_videos;
      UploadFileAddView evidenceVideos = (UploadFileAddView) ViewFinder.findView(rootView, id);
      if (evidenceVideos == null) {
        break missingId;
      }

      id = R.id.picture_evidence_title;
      AppCompatTextView pictureEvidenceTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (pictureEvidenceTitle == null) {
        break missingId;
      }

      id = R.id.punishment_operation_check_list;
      // Only the RecyclerView itself is fetched; nothing here sets an adapter or layout manager on
      // either list.
      RecyclerView punishmentOperationCheckList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (punishmentOperationCheckList == null) {
        break missingId;
      }

      id = R.id.punishment_operation_title;
      AppCompatTextView punishmentOperationTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (punishmentOperationTitle == null) {
        break missingId;
      }

      id = R.id.punishment_reason_grid_view;
      RecyclerView punishmentReasonGridView = (RecyclerView) ViewFinder.findView(rootView, id);
      if (punishmentReasonGridView == null) {
        break missingId;
      }

      id = R.id.punishment_reason_title;
      AppCompatTextView punishmentReasonTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (punishmentReasonTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_id_et;
      AppCompatEditText userIdEt = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (userIdEt == null) {
        break missingId;
      }

      id = R.id.user_id_title;
      AppCompatTextView userIdTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (userIdTitle == null) {
        break missingId;
      }

      id = R.id.video_evidence_title;
      AppCompatTextView videoEvidenceTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (videoEvidenceTitle == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all fifteen lookups succeed.
      return new UserPenaltyBinding((ConstraintLayout) rootView, completeBtn, divideSpace1,
          divideSpace2, divideSpace3, evidencePictures, evidenceVideos, pictureEvidenceTitle,
          punishmentOperationCheckList, punishmentOperationTitle, punishmentReasonGridView,
          punishmentReasonTitle, topBar, userIdEt, userIdTitle, videoEvidenceTitle);
    }
    // The message uses the resource name of the last id tried. For example, it names
    // video_evidence_title if every other child was found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
