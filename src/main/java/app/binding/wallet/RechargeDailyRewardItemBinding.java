/*
 * Binds the reward item layout, a ConstraintLayout holding a network image, a reward text and a
 * light view, into one object whose fields are all non-null. inflate builds the layout and
 * delegates to bind, which looks up the three children in a fixed order and throws on the first
 * one that is missing.
 */
package app.binding.wallet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.wallet.R;

public final class RechargeDailyRewardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final View viewLight;

  public RechargeDailyRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvReward,
      @NonNull View viewLight) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvReward = tvReward;
    this.viewLight = viewLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDailyRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recharge_daily_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDailyRewardItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      id = R.id.iv_reward;
      // A view found under iv_reward but of another class fails this cast with ClassCastException
      // rather than the missing-view message; only an absent view is reported by its id.
      NetworkImageView ivReward = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView tvReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.view_light;
      View viewLight = ViewBindings.findChildViewById(rootView, id);
      if (viewLight == null) {
        break missingId;
      }

      return new RechargeDailyRewardItemBinding((ConstraintLayout) rootView, ivReward, tvReward,
          viewLight);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry. The
    // message therefore points at the view the layout lacks, for example view_light when only the
    // image and the text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
