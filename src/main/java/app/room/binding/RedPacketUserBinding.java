/*
 * Binds a red-packet user row: a ConstraintLayout root with an avatar, a network reward image, a
 * count text and a nickname text. inflate builds the row from its layout, attaches it to the
 * parent only when asked, and calls bind. bind checks the four children in order and stops at the
 * first one absent, reporting its ID.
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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RedPacketUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvNick;

  public RedPacketUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvNick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RedPacketUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the row is added by the explicit addView call below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wedding_red_packet_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar field comes from ID iv_avatar. An error for this view names iv_avatar, not the
      // field name.
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewFinder.findView(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only when avatar, ivReward, tvCount and tvNick are all non-null. The root is cast
      // to ConstraintLayout.
      return new RedPacketUserBinding((ConstraintLayout) rootView, avatar, ivReward, tvCount,
          tvNick);
    }
    // Only the break path reaches here. For example, if tv_count is missing, id is R.id.tv_count
    // and tv_nick was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
