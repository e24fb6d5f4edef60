/*
 * Binds the back button, photo view, skip text, bottom bar and cancel and confirm buttons of the
 * picked image preview layout. The one-argument inflate delegates with no parent. The
 * three-argument inflate builds the layout and hands the root to bind. bind returns a binding only
 * when all six children are found; otherwise it throws at the first absent id, naming its
 * resource. Fields are final and set only through the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.imageview.FusionPreviewImageView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.activity_select_preview: the preview of a picked image (confirm or cancel).
 */
public final class SelectPreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FusionPreviewImageView ivPhoto;

  @NonNull
  public final TextView clSvipSkip;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  public SelectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull FusionPreviewImageView ivPhoto, @NonNull TextView clSvipSkip, @NonNull ConstraintLayout clBottom, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPhoto = ivPhoto;
    this.clSvipSkip = clSvipSkip;
    this.clBottom = clBottom;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SelectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params come from nowhere and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is given to the inflater for layout params only; attach stays false here so the
    // flag below alone decides.
    View root = inflater.inflate(R.layout.activity_select_preview, parent, false);
    // A true attachToRoot needs a non-null parent, or addView throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the exact view that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewFinder.findView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.iv_photo;
      FusionPreviewImageView ivPhoto = ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      // cl_svip_skip is bound as a TextView, so a layout that declares it as another view type
      // must still give a TextView subclass here.
      id = R.id.cl_svip_skip;
      TextView clSvipSkip = ViewFinder.findView(rootView, id);
      if (clSvipSkip == null) {
        break missingId;
      }
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewFinder.findView(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      TextView btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      // This lookup runs last, so the confirm button is reported only when every earlier view was
      // found.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Requires the layout root to be a ConstraintLayout; clBottom is a separate ConstraintLayout
      // child.
      return new SelectPreviewBinding((ConstraintLayout) rootView, btnBack, ivPhoto, clSvipSkip, clBottom, btnCancel, btnConfirm);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
