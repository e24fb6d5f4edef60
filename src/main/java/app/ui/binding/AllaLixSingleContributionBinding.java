/*
 * Binds a single-contribution row made of an avatar, a coin image and a contribution text inside a
 * root ConstraintLayout. inflate builds the layout from its resource, attaches it if asked, and
 * delegates to bind. bind looks up the three children in the order avatar, coin, contribution, and
 * throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AllaLixSingleContributionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView coin;

  @NonNull
  public final AppCompatTextView contribution;

  public AllaLixSingleContributionBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView coin,
      @NonNull AppCompatTextView contribution) {
    this.root = root;
    this.avatar = avatar;
    this.coin = coin;
    this.contribution = contribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AllaLixSingleContributionBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // A break jumps past the return to the error lines, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.iv_avatar;
      // The cast runs before the null check, so a view of another class under this ID throws
      // ClassCastException, not the missing-view error.
      AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coin = (AppCompatImageView) ViewFinder.findView(view, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      AppCompatTextView contribution = (AppCompatTextView) ViewFinder.findView(view, id);
      if (contribution == null) {
        break missingId;
      }
      // The root is cast rather than looked up, so the view given to bind must be a
      // ConstraintLayout.
      return new AllaLixSingleContributionBinding((ConstraintLayout) view, avatar, coin,
          contribution);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, since it is used directly for addView
   * otherwise.
   */
  @NonNull
  public static AllaLixSingleContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to parent
    // while returning the inflated root itself.
    View view = inflater.inflate(R.layout.layout_super_rocket_single_contribution, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Any missing-view exception from bind comes after the optional addView, so the view may
    // already sit in parent.
    return bind(view);
  }
}
