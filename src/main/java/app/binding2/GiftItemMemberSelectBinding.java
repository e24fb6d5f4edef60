/*
 * Binds the gift_item_member_select layout to an avatar view and a text view named index. inflate
 * creates the root and delegates to bind. bind requires both children and returns a holder with
 * final fields, and otherwise raises a NullPointerException that names the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftItemMemberSelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView index;

  public GiftItemMemberSelectBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView index) {
    this.root = root;
    this.avatar = avatar;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here; the root is added to parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gift_item_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemMemberSelectBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // avatar is tried first, so when both ids are missing the message names avatar.
      id = R.id.avatar;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.index;
      AppCompatTextView index = ViewFinder.findView(view, id);
      if (index == null) {
        break missingId;
      }

      // Binding succeeds only when the root is a ConstraintLayout and both children were found;
      // the root passed in becomes the root field unchanged.
      return new GiftItemMemberSelectBinding((ConstraintLayout) view, avatar, index);
    }
    // getResourceName converts the failing id into a readable resource name for the exception
    // text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
