/*
 * Holds typed references to the views of the lucky gift reward layout, so callers can reach the
 * reward container, avatar and marquee text without repeated lookups. inflate builds the layout
 * detached, adds it to the parent when asked, and hands its root to bind. bind looks up each
 * required child in a fixed order and either returns a filled binding or throws, naming the first
 * child it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BelriLorRewardBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AutoMarqueeTextView rewardTv;

  public BelriLorRewardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rewardLayout, @NonNull AvatarView avatarView,
      @NonNull AutoMarqueeTextView rewardTv) {
    this.root = root;
    this.rewardLayout = rewardLayout;
    this.avatarView = avatarView;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static BelriLorRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // and it makes inflate return the layout's own root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_lucky_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelriLorRewardBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so when a lookup fails and control breaks out of the labeled
    // block, the exception names exactly that view; for example, a missing iv_avatar reports its
    // resource name, not cl_reward.
    int id;
    missingId: {
      id = R.id.cl_reward;
      ConstraintLayout rewardLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.reward_tv;
      AutoMarqueeTextView rewardTv = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }
      return new BelriLorRewardBinding((ConstraintLayout) rootView, rewardLayout, avatarView,
          rewardTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
