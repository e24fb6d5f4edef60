/*
 * Holds direct references to the views of the add-friend item layout, so callers reach its image
 * and text views without repeated lookups. inflate builds the layout and passes its root to bind.
 * bind finds each required child by ID and throws a NullPointerException naming the first ID it
 * cannot find. getRoot and getView both return the same ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.couple.R;

public final class AddFriendItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddTo;

  @NonNull
  public final AppCompatTextView tvAdd;

  public AddFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddTo, @NonNull AppCompatTextView tvAdd) {
    this.rootView = rootView;
    this.ivAddTo = ivAddTo;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters. The view is
    // added below only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the ID of the view that was not found.
    missingId: {
      id = R.id.iv_add_to;
      AppCompatImageView ivAddTo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTo == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even when both children were found.
      return new AddFriendItemBinding((ConstraintLayout) rootView, ivAddTo, tvAdd);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. If only
    // tv_add is absent, the message ends in id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
