/*
 * Binds the dialog_uno_game layout using ids from the imported uno module R class. Each lookup
 * goes through ViewFinder.findView, and the root is exposed through ViewProvider.getView. bind is
 * the only factory, so callers inflate the layout themselves and pass its root. bind checks seven
 * ids in field order and builds the holder only when every one resolves. The first null result
 * ends binding with an exception naming that id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.game.GameTextView;

import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Views of the UNO confirm dialog (dialog_uno_game): the close mark, the title and message, and
 * the cancel and confirm buttons in their bottom row.
 */
public final class DialogUnoGameBinding implements ViewProvider {
  /**
   * This is the same object getView returns; it is public, so callers may also read it directly.
   */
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

  /**
   * The constructor is public and unchecked; only bind ensures that every view was found under the
   * same root.
   */
  public DialogUnoGameBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView btnCancel, @NonNull GameTextView btnConfirm, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView closeBtn, @NonNull GameTextView titleTv, @NonNull GameTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
    this.tvMessage = tvMessage;
  }

  /**
   * Narrows the ViewProvider return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /** Binds the dialog's inflated root, a ConstraintLayout; a missing view throws naming it. */
  @NonNull
  public static DialogUnoGameBinding bind(@NonNull View rootView) {
    int id;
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

      // If only tv_message is absent, the six earlier lookups succeed. The exception still names
      // tv_message because id was reassigned just above.
      id = R.id.tv_message;
      GameTextView tvMessage = ViewFinder.findView(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogUnoGameBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, clBottom, clContent, closeBtn, titleTv, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
