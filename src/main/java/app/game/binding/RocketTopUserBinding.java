/*
 * Binds one top-user row of a rocket record: avatar with frame overlay, coin icon, name, top-rank
 * image and rank number text under a constraint layout root. inflate builds the row layout
 * detached, optionally adds it to the parent, and hands it to bind. bind checks the six children
 * in a fixed order and throws, naming the first absent one, so a returned binding always has every
 * field set.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RocketTopUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView avatarFrameIv;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView topRankIv;

  @NonNull
  public final AppCompatTextView rankNumTv;

  public RocketTopUserBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView avatarFrameIv, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView topRankIv, @NonNull AppCompatTextView rankNumTv) {
    this.root = root;
    this.avatarFrameIv = avatarFrameIv;
    this.avatar = avatar;
    this.coinIcon = coinIcon;
    this.nameTv = nameTv;
    this.topRankIv = topRankIv;
    this.rankNumTv = rankNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RocketTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result as the row root even when a parent is given, since inflating
    // with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_rocket_record_top_user, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketTopUserBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatar_frame_iv;
      AppCompatImageView avatarFrameIv = ViewFinder.findView(view, id);
      if (avatarFrameIv == null) {
        break missingId;
      }

      // The charm result row binding also looks up avatar_iv and name_tv. Renaming either id in R
      // breaks both binds, while changing one layout affects only that layout's binding.
      id = R.id.avatar_iv;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_coin_ic;
      AppCompatImageView coinIcon = ViewFinder.findView(view, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewFinder.findView(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.top_rank_iv;
      AppCompatImageView topRankIv = ViewFinder.findView(view, id);
      if (topRankIv == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView rankNumTv = ViewFinder.findView(view, id);
      if (rankNumTv == null) {
        break missingId;
      }

      return new RocketTopUserBinding((ConstraintLayout) view, avatarFrameIv, avatar, coinIcon,
          nameTv, topRankIv, rankNumTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
