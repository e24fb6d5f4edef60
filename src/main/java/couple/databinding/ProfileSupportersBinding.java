/*
 * Binds the profile supporters item layout: a RecyclerView, a more image and a text view inside a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind checks
 * content_rv, iv_more and tv in that order, stops at the first absent view, and throws a
 * NullPointerException with that view's resource name. getRoot and getView return the same root,
 * and callers use contentRv to attach their own adapter.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.couple.R;

public final class ProfileSupportersBinding implements ViewBinding, app.binding.base.ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the view reference is held here. No adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tv;

  public ProfileSupportersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRv, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.ivMore = ivMore;
    this.tv = tv;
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
  public static ProfileSupportersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_profile_mine_supporters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSupportersBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a null result leaves the block with id naming
    // the view that was not found.
    missingId: {
      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown even though all three children exist.
      return new ProfileSupportersBinding((ConstraintLayout) rootView, contentRv, ivMore, tv);
    }
    // For example, if content_rv exists but iv_more does not, id holds R.id.iv_more here, and tv
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
