/*
 * Binds layout_unlock_friend_item, holding its ConstraintLayout root with an add icon image and an
 * add text view. inflate creates the root and delegates to bind. bind finds the two children once
 * and keeps them in final fields for callers.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class UnlockFriendItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatTextView addText;

  public UnlockFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addIcon, @NonNull AppCompatTextView addText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addText = addText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UnlockFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unlock_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockFriendItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: if iv_add_to is absent, id still holds R.id.iv_add_to at the break, tv_add is never
    // searched, and the message names iv_add_to even when tv_add is missing as well.
    missingId: {
      id = R.id.iv_add_to;
      AppCompatImageView addIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView addText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // Reached only with both children found; the cast requires a ConstraintLayout root.
      return new UnlockFriendItemBinding((ConstraintLayout) rootView, addIcon, addText);
    }
    // Converts the absent child's id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
