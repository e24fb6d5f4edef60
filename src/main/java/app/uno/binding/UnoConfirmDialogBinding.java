/*
 * Binds the confirm dialog's views: cancel and confirm text buttons, a bottom and a content
 * container, a close image, and a title and a message text. bind checks the seven child IDs in
 * order against the given root and throws a NullPointerException naming the first one not found.
 * When all resolve, it casts the root to ConstraintLayout and builds the immutable holder that
 * getView exposes.
 */
package app.uno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoConfirmDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView btnCancel;

  @NonNull
  public final GameTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final GameTextView titleTv;

  @NonNull
  public final GameTextView tvMessage;

  public UnoConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView btnCancel,
      @NonNull GameTextView btnConfirm, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView closeBtn,
      @NonNull GameTextView titleTv, @NonNull GameTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UnoConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID just tried, so the throw below names exactly that view. For
    // example, if cl_content is absent, id is R.id.cl_content, and btn_cancel, btn_confirm and
    // cl_bottom have already resolved.
    missingId: {
      id = R.id.btn_cancel;
      GameTextView btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      GameTextView btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewFinder.findView(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewFinder.findView(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      GameTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      GameTextView tvMessage = ViewFinder.findView(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and the child
      // views already found are then not kept anywhere.
      return new UnoConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clBottom, clContent, closeBtn, titleTv, tvMessage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
