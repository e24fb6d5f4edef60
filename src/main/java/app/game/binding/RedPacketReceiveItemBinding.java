/*
 * Binds one receive row: an AvatarView, an ImageView, four AppCompatTextViews and a
 * UserNameTextView under a ConstraintLayout root. inflate creates the row from
 * layout_red_packet_receive_item and passes it to bind. bind fetches the six children in a fixed
 * order and constructs the binding only once every lookup has succeeded. A missing child stops the
 * lookups at once, and its resource name goes into the NullPointerException message.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;

public final class RedPacketReceiveItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as AvatarView, so bind casts the lookup result. A view with id iv_avatar of another
   * class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvBestLucky;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  public RedPacketReceiveItemBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivCoin,
      @NonNull AppCompatTextView tvBestLucky, @NonNull AppCompatTextView tvCoin,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.tvBestLucky = tvBestLucky;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RedPacketReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the row even when a parent is given. Adding
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_red_packet_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketReceiveItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides what is reported. With both tv_coin and tv_time absent, the
    // block exits at tv_coin and the message names only that id.
    missingId: {
    id = R.id.iv_avatar;
    AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
    if (ivAvatar == null)
        break missingId;

    id = R.id.iv_coin;
    ImageView ivCoin = (ImageView) ViewFinder.findView(rootView, id);
    if (ivCoin == null)
        break missingId;

    id = R.id.tv_best_lucky;
    AppCompatTextView tvBestLucky = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvBestLucky == null)
        break missingId;

    id = R.id.tv_coin;
    AppCompatTextView tvCoin = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvCoin == null)
        break missingId;

    id = R.id.tv_name;
    UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(rootView, id);
    if (tvName == null)
        break missingId;

    id = R.id.tv_time;
    AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvTime == null)
        break missingId;

    // rootView is cast directly, so a root of another class throws ClassCastException here instead
    // of the missing-view error.
    return new RedPacketReceiveItemBinding((ConstraintLayout) rootView, ivAvatar, ivCoin,
      tvBestLucky, tvCoin, tvName, tvTime);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
