/*
 * Binds the two children of layout_intimacy_exp, a heart image and an exp text, under a
 * ConstraintLayout root; inflate builds the tree and bind checks both ids in order before
 * constructing.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;

public final class IntimacyExpBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivIntimacyHeart;

  @NonNull
  public final AppCompatTextView tvExp;

  /**
   * Takes references as given; bind is the path that checks them.
   */
  public IntimacyExpBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivIntimacyHeart, @NonNull AppCompatTextView tvExp) {
    this.rootView = rootView;
    this.ivIntimacyHeart = ivIntimacyHeart;
    this.tvExp = tvExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static IntimacyExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets parent's layout params and is added by hand below.
    View root = inflater.inflate(R.layout.layout_intimacy_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimacyExpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_intimacy_heart;
      NetworkImageView ivIntimacyHeart = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivIntimacyHeart == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException after both
      // lookups succeed.
      return new IntimacyExpBinding((ConstraintLayout) rootView, ivIntimacyHeart, tvExp);
    }
    // If iv_intimacy_heart is absent, id still holds it and tv_exp is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
