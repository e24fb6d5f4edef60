/*
 * Keeps typed references to the views of the activity_signature_edit layout so callers can reach
 * each child without repeated lookups. Both inflate methods inflate that layout and pass the new
 * root to bind, which looks up seventeen child views by resource id and only then calls the
 * constructor. Code that already holds an inflated view can call bind directly. The constructor
 * only stores what it receives, so bind is where each reference is checked. All fields are final
 * and set once.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.frame.signaturepad.view.views.SignaturePad;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.profile.R;

/**
 * Implements ViewProvider so shared code can reach the root through getView without knowing this
 * layout's children.
 */
public final class ActivitySignatureEditBinding implements ViewProvider {
  /**
   * Top view of the layout; bind gets it by casting the view it was given, not by an id lookup
   * like the other fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnPaintBold;

  @NonNull
  public final AppCompatImageView btnPaintMedium;

  @NonNull
  public final AppCompatImageView btnPaintRegular;

  @NonNull
  public final WenextTextView btnSave;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivPreview1;

  @NonNull
  public final AppCompatImageView ivPreview2;

  @NonNull
  public final View ivPreviewBg1;

  @NonNull
  public final NetworkImageView ivPreviewBg2;

  @NonNull
  public final ConstraintLayout layoutPreviewBg1;

  @NonNull
  public final ConstraintLayout layoutPreviewBg2;

  @NonNull
  public final View layoutSignatureAvailable;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final View signaturePadFrame;

  @NonNull
  public final WenextTextView tvTimesDesc;

  public ActivitySignatureEditBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView btnClear, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatImageView btnPaintBold, @NonNull AppCompatImageView btnPaintMedium,
      @NonNull AppCompatImageView btnPaintRegular, @NonNull WenextTextView btnSave,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivPreview1,
      @NonNull AppCompatImageView ivPreview2, @NonNull View ivPreviewBg1,
      @NonNull NetworkImageView ivPreviewBg2, @NonNull ConstraintLayout layoutPreviewBg1,
      @NonNull ConstraintLayout layoutPreviewBg2, @NonNull View layoutSignatureAvailable,
      @NonNull SignaturePad signaturePad, @NonNull View signaturePadFrame,
      @NonNull WenextTextView tvTimesDesc) {
    this.root = root;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnPaintBold = btnPaintBold;
    this.btnPaintMedium = btnPaintMedium;
    this.btnPaintRegular = btnPaintRegular;
    this.btnSave = btnSave;
    this.ivBg = ivBg;
    this.ivPreview1 = ivPreview1;
    this.ivPreview2 = ivPreview2;
    this.ivPreviewBg1 = ivPreviewBg1;
    this.ivPreviewBg2 = ivPreviewBg2;
    this.layoutPreviewBg1 = layoutPreviewBg1;
    this.layoutPreviewBg2 = layoutPreviewBg2;
    this.layoutSignatureAvailable = layoutSignatureAvailable;
    this.signaturePad = signaturePad;
    this.signaturePadFrame = signaturePadFrame;
    this.tvTimesDesc = tvTimesDesc;
  }

  /**
   * Returns the same root with the narrower ConstraintLayout type, so callers in this module need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root get no parent to apply
   * to, and the returned view is not attached; the caller must add it to a hierarchy or set it as
   * content.
   */
  @NonNull
  public static ActivitySignatureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params; attaching by hand below keeps the
    // returned view the root that bind expects.
    View root = inflater.inflate(R.layout.activity_signature_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only when all are found.
   * Example: if btn_close is absent, btn_clear is found, id becomes R.id.btn_close, the null check
   * breaks out, and the exception names btn_close; no later view is looked up.
   */
  @NonNull
  public static ActivitySignatureEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // This block can only be left by a break after a failed lookup, because it otherwise ends in a
    // return.
    missingId: {
      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewFinder.findView(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_paint_bold;
      AppCompatImageView btnPaintBold = ViewFinder.findView(rootView, id);
      if (btnPaintBold == null) {
        break missingId;
      }

      id = R.id.btn_paint_medium;
      AppCompatImageView btnPaintMedium = ViewFinder.findView(rootView, id);
      if (btnPaintMedium == null) {
        break missingId;
      }

      id = R.id.btn_paint_regular;
      AppCompatImageView btnPaintRegular = ViewFinder.findView(rootView, id);
      if (btnPaintRegular == null) {
        break missingId;
      }

      id = R.id.btn_save;
      WenextTextView btnSave = ViewFinder.findView(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_preview_1;
      AppCompatImageView ivPreview1 = ViewFinder.findView(rootView, id);
      if (ivPreview1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_2;
      AppCompatImageView ivPreview2 = ViewFinder.findView(rootView, id);
      if (ivPreview2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_bg_1;
      View ivPreviewBg1 = ViewFinder.findView(rootView, id);
      if (ivPreviewBg1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_bg_2;
      NetworkImageView ivPreviewBg2 = ViewFinder.findView(rootView, id);
      if (ivPreviewBg2 == null) {
        break missingId;
      }

      id = R.id.layout_preview_bg_1;
      ConstraintLayout layoutPreviewBg1 = ViewFinder.findView(rootView, id);
      if (layoutPreviewBg1 == null) {
        break missingId;
      }

      id = R.id.layout_preview_bg_2;
      ConstraintLayout layoutPreviewBg2 = ViewFinder.findView(rootView, id);
      if (layoutPreviewBg2 == null) {
        break missingId;
      }

      id = R.id.layout_signature_available;
      View layoutSignatureAvailable = ViewFinder.findView(rootView, id);
      if (layoutSignatureAvailable == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewFinder.findView(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signature_pad_frame;
      View signaturePadFrame = ViewFinder.findView(rootView, id);
      if (signaturePadFrame == null) {
        break missingId;
      }

      id = R.id.tv_times_desc;
      WenextTextView tvTimesDesc = ViewFinder.findView(rootView, id);
      if (tvTimesDesc == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException, and it
      // does so only after every lookup has succeeded.
      return new ActivitySignatureEditBinding((ConstraintLayout) rootView, btnClear, btnClose,
          btnPaintBold, btnPaintMedium, btnPaintRegular, btnSave, ivBg, ivPreview1, ivPreview2,
          ivPreviewBg1, ivPreviewBg2, layoutPreviewBg1, layoutPreviewBg2, layoutSignatureAvailable,
          signaturePad, signaturePadFrame, tvTimesDesc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
