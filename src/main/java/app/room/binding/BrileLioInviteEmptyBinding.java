/*
 * Holds typed references to the add button, the empty-state image and the empty-state text inside
 * the item_guard_treasure_invite_empty layout. inflate creates the views and delegates to bind,
 * which resolves the three children in turn and returns them with the ConstraintLayout root. A
 * missing child aborts with an exception instead of yielding a partial binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BrileLioInviteEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmpty;

  public BrileLioInviteEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BrileLioInviteEmptyBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so a null result breaks out with the first missing child in
    // lookup order; e.g. if btn_add resolves but iv_empty does not, the message names iv_empty
    // even if tv_empty is also absent.
    missingId: {
      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewFinder.findView(view, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewFinder.findView(view, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewFinder.findView(view, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new BrileLioInviteEmptyBinding((ConstraintLayout) view, btnAdd, ivEmpty, tvEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static BrileLioInviteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters; the root is
    // added afterwards only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guard_treasure_invite_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
