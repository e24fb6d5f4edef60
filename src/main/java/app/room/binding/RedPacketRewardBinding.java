/*
 * Wraps one red-packet reward item: a ConstraintLayout root with a network reward image, a count
 * text view and a background view. inflate creates the item, optionally adds it to a parent, and
 * passes the root to bind. bind finds the three children in a fixed order and throws as soon as
 * one is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RedPacketRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vBg;

  public RedPacketRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvCount, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RedPacketRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The attachToParent branch adds
    // the view afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_wedding_red_packet_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketRewardBinding bind(@NonNull View rootView) {
    // Lookups run iv_reward, then tv_count, then v_bg. The first null breaks out with id still on
    // that view's ID, so later children are not checked.
    int id;
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Built only when all three lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new RedPacketRewardBinding((ConstraintLayout) rootView, ivReward, tvCount, vBg);
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
