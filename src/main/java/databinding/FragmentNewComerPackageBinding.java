/*
 * Resolves the close button, goods list and chat button under a ConstraintLayout root, and exposes
 * that root through both getView and getRoot. bind tries btn_close, rv_package and
 * btn_come_to_chat in that order and throws naming the first one absent. It is the only factory,
 * so the caller inflates the layout itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.weparty.R;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the new-guest gift package dialog (fragment_new_comer_package): its close button, the
 * grid of goods and the come-to-chat button.
 */
public final class FragmentNewComerPackageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final AppCompatTextView btnComeToChat;

  private FragmentNewComerPackageBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull RecyclerView rvPackage, @NonNull AppCompatTextView btnComeToChat) {
    this.root = root;
    this.btnClose = btnClose;
    this.rvPackage = rvPackage;
    this.btnComeToChat = btnComeToChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * This is not an override; it returns the same root as getView.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewComerPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if rv_package is absent, btn_close resolves and the break leaves id at
      // R.id.rv_package. btn_come_to_chat is then never looked up.
      id = R.id.btn_close;
      ImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewFinder.findView(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.btn_come_to_chat;
      AppCompatTextView btnComeToChat = ViewFinder.findView(rootView, id);
      if (btnComeToChat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentNewComerPackageBinding((ConstraintLayout) rootView, btnClose, rvPackage, btnComeToChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
