/*
 * Binds the custom ID input layout, whose children include an edit field, preview containers,
 * title, placeholder, count and tips texts, and cancel and confirm buttons. bind resolves thirteen
 * child views one by one by resource ID, throws on the first one that is missing, and then builds
 * an instance whose final fields hold every child plus the root. Callers must pass the root of an
 * already-inflated layout, since there is no inflate method, and that root must be a
 * ConstraintLayout. getView returns the root for ViewProvider callers.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.room.view.RoomIdView;

public final class CustomIdInputBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoomIdView ridPreview;

  @NonNull
  public final ConstraintLayout sidPreviewLayout;

  @NonNull
  public final AppCompatEditText customIdEdit;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final AppCompatImageView sidBackground;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView placeholderText;

  @NonNull
  public final AppCompatTextView previewIdText;

  @NonNull
  public final AppCompatTextView textCountText;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * The constructor only assigns its fourteen arguments and does no lookup or null checking. Code
   * that calls it directly instead of through bind must supply non-null views, as the NonNull
   * annotations state.
   */
  public CustomIdInputBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull RoomIdView ridPreview,
      @NonNull ConstraintLayout sidPreviewLayout, @NonNull AppCompatEditText customIdEdit,
      @NonNull ConstraintLayout previewLayout, @NonNull AppCompatImageView sidBackground,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView placeholderText,
      @NonNull AppCompatTextView previewIdText, @NonNull AppCompatTextView textCountText,
      @NonNull AppCompatTextView tipsText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.ridPreview = ridPreview;
    this.sidPreviewLayout = sidPreviewLayout;
    this.customIdEdit = customIdEdit;
    this.previewLayout = previewLayout;
    this.sidBackground = sidBackground;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.placeholderText = placeholderText;
    this.previewIdText = previewIdText;
    this.textCountText = textCountText;
    this.tipsText = tipsText;
  }

  @NonNull
  public static CustomIdInputBinding bind(@NonNull View view) {
    // viewId is reused for every lookup, so the failure branch can pass whichever ID was tried
    // last to getResourceName.
    int viewId;

    viewId = R.id.cl_content;
    // Casting a null lookup result does not throw in Java, so each null test after a cast still
    // detects a missing view. A view of the wrong class instead throws ClassCastException at the
    // cast, before the null test runs.
    ConstraintLayout contentLayout = (ConstraintLayout)ViewFinder.findView(view, viewId);
    if (contentLayout == null) {
      // getResourceName turns the integer ID into its full package:type/entry name, so the message
      // identifies the layout entry rather than a raw number.
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.cl_rid_preview;
    RoomIdView ridPreview = (RoomIdView)ViewFinder.findView(view, viewId);
    if (ridPreview == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.cl_sid_preview;
    ConstraintLayout sidPreviewLayout = (ConstraintLayout)ViewFinder.findView(view, viewId);
    if (sidPreviewLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.et_enter_custom_id;
    // The edit field is exposed as is. Any text limit, or any watcher that updates textCountText,
    // has to be attached by the holder of this binding, because bind adds none.
    AppCompatEditText customIdEdit = (AppCompatEditText)ViewFinder.findView(view, viewId);
    if (customIdEdit == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.preview_layout;
    ConstraintLayout previewLayout = (ConstraintLayout)ViewFinder.findView(view, viewId);
    if (previewLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.sid_bg;
    AppCompatImageView sidBackground = (AppCompatImageView)ViewFinder.findView(view, viewId);
    if (sidBackground == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    // The cancel and confirm buttons are bound here but given no listeners, so their click
    // handling is left to whoever holds this binding.
    viewId = R.id.tvCancel;
    CommonButton cancelButton = (CommonButton)ViewFinder.findView(view, viewId);
    if (cancelButton == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tvConfirm;
    CommonButton confirmButton = (CommonButton)ViewFinder.findView(view, viewId);
    if (confirmButton == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_custom_id_title;
    AppCompatTextView titleText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (titleText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_placeholder;
    AppCompatTextView placeholderText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (placeholderText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_preview_id;
    AppCompatTextView previewIdText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (previewIdText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_text_count;
    AppCompatTextView textCountText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (textCountText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_tips;
    AppCompatTextView tipsText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (tipsText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    // Arguments must match the constructor's parameter order. Five of them are AppCompatTextView
    // and three are ConstraintLayout, so swapping two of the same type would compile yet store the
    // wrong view in a field. The root cast runs last, after every child was found.
    return new CustomIdInputBinding((ConstraintLayout) view, contentLayout, ridPreview,
        sidPreviewLayout, customIdEdit, previewLayout, sidBackground, cancelButton, confirmButton,
        titleText, placeholderText, previewIdText, textCountText, tipsText);
  }

  /**
   * Returns the same root passed to the constructor, typed as ConstraintLayout rather than View.
   */
  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
