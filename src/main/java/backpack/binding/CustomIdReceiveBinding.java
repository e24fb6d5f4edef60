/*
 * Typed holder for a ConstraintLayout root and nine children: a nested ConstraintLayout, two image
 * views, four text views and two CommonButtons. Callers pass an inflated root to bind, which
 * resolves each child by id, one after another. It builds the holder only when all nine are found;
 * otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 * getView returns the root for ViewProvider users.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CustomIdReceiveBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child container located by cl_custom_id inside the root, separate from rootView, which bind
   * takes directly from its argument.
   */
  @NonNull
  public final ConstraintLayout clCustomId;

  @NonNull
  public final AppCompatImageView ivCustomizedId;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatTextView tvCustomIdTitle;

  @NonNull
  public final AppCompatTextView tvCustomizedId;

  @NonNull
  public final AppCompatTextView tvCustomizedIdDays;

  /**
   * Looked up by R.id.tvReceive, and rejectButton by R.id.tvReject; the field names differ from
   * the ids, so search by id when tracing the layout.
   */
  @NonNull
  public final CommonButton receiveButton;

  @NonNull
  public final CommonButton rejectButton;

  @NonNull
  public final AppCompatTextView tvSender;

  public CustomIdReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomId, @NonNull AppCompatImageView ivCustomizedId,
      @NonNull AppCompatImageView ivLight, @NonNull AppCompatTextView tvCustomIdTitle,
      @NonNull AppCompatTextView tvCustomizedId, @NonNull AppCompatTextView tvCustomizedIdDays,
      @NonNull CommonButton receiveButton, @NonNull CommonButton rejectButton,
      @NonNull AppCompatTextView tvSender) {
    this.rootView = rootView;
    this.clCustomId = clCustomId;
    this.ivCustomizedId = ivCustomizedId;
    this.ivLight = ivLight;
    this.tvCustomIdTitle = tvCustomIdTitle;
    this.tvCustomizedId = tvCustomizedId;
    this.tvCustomizedIdDays = tvCustomizedIdDays;
    this.receiveButton = receiveButton;
    this.rejectButton = rejectButton;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CustomIdReceiveBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the child that was absent.
    int id;
    // Order matters for reporting: when several children are absent, only the first in this
    // sequence is named.
    missingId: {
      id = R.id.cl_custom_id;
      ConstraintLayout clCustomId = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clCustomId == null) {
        break missingId;
      }

      id = R.id.iv_customized_id;
      AppCompatImageView ivCustomizedId = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCustomizedId == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView tvCustomIdTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCustomIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_customized_id;
      AppCompatTextView tvCustomizedId = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCustomizedId == null) {
        break missingId;
      }

      id = R.id.tv_customized_id_days;
      AppCompatTextView tvCustomizedIdDays = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCustomizedIdDays == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      CommonButton receiveButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.tvReject;
      CommonButton rejectButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      AppCompatTextView tvSender = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new CustomIdReceiveBinding((ConstraintLayout) rootView, clCustomId, ivCustomizedId,
          ivLight, tvCustomIdTitle, tvCustomizedId, tvCustomizedIdDays, receiveButton, rejectButton,
          tvSender);
    }
    // For example, if the first six children resolve but tvReceive is absent, id is R.id.tvReceive
    // here, and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
