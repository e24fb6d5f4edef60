/*
 * Binds one ranking row holding an avatar, a flag image, a marquee name, a rank text and a value
 * text. inflate builds the row from its layout, optionally adds it to the parent, and passes it to
 * bind. bind fetches the five children in order, throws at the first one missing with its resource
 * name, and otherwise casts the root and builds the binding, whose root getView returns.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RocketKingItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivFlag;

  @NonNull
  public final AutoMarqueeTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvTopValue;

  public RocketKingItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView ivAvatar,
      @NonNull NetworkImageView ivFlag, @NonNull AutoMarqueeTextView tvName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvTopValue) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RocketKingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root gets layout params from it; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_rocket_king_item, parent, false);
    // A true flag needs a non-null parent, as addView is called on it without a check; bind runs
    // after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketKingItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a break leaves the failing one available to the error
    // path.
    int id;
    missingId: {
      // Five lookups in constructor order; the first null ends the search, so only one missing ID
      // is ever reported even if several are absent.
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      NetworkImageView ivFlag = ViewFinder.findView(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoMarqueeTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewFinder.findView(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      AppCompatTextView tvTopValue = ViewFinder.findView(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      // The cast runs only after all five children were found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new RocketKingItemBinding((ConstraintLayout) rootView, ivAvatar, ivFlag, tvName, tvRank,
          tvTopValue);
    }
    // Converts the failing ID to its resource name so the message identifies the view, then throws
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
