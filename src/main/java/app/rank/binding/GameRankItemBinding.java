/*
 * Wraps one inflated game-rank row and exposes its avatar, level label, flag, nickname and rank
 * views as final fields, so callers need no per-use lookups. inflate builds the row from
 * item_game_rank and hands it to bind. bind looks up each child by id, stops at the first absent
 * one and throws with that id's resource name; otherwise it constructs the binding. getView
 * returns the row's top view, which is also stored a second time as root.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.rankdialog.view.GameLevelLabelView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameRankItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GameLevelLabelView gameLabel;

  @NonNull
  public final NetworkImageView nationalFlag;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UserNameTextView nickname;

  @NonNull
  public final AppCompatTextView rank;

  /**
   * Arguments are positional, and rootView and root have the same type, so swapping them still
   * compiles; bind passes the same object for both, which keeps them interchangeable.
   */
  public GameRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull GameLevelLabelView gameLabel, @NonNull NetworkImageView nationalFlag,
      @NonNull ConstraintLayout root, @NonNull UserNameTextView nickname,
      @NonNull AppCompatTextView rank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gameLabel = gameLabel;
    this.nationalFlag = nationalFlag;
    this.root = root;
    this.nickname = nickname;
    this.rank = rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent instead
    // of the row, and bind would then cast and search the wrong view; the parent still supplies
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup leaves this labelled block as soon as a view is absent, so control reaches the
    // throw below only with id naming that first missing view; lookup order decides what is
    // reported, e.g. with both tv_nickname and tv_rank absent, only tv_nickname is named.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_game_label;
      GameLevelLabelView gameLabel = ViewFinder.findView(rootView, id);
      if (gameLabel == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView nationalFlag = ViewFinder.findView(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      // No lookup here: the top view itself becomes the root field, so it must be a
      // ConstraintLayout, or the cast fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_nickname;
      UserNameTextView nickname = ViewFinder.findView(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rank = ViewFinder.findView(rootView, id);
      if (rank == null) {
        break missingId;
      }

      return new GameRankItemBinding((ConstraintLayout) rootView, avatar, gameLabel, nationalFlag,
          root, nickname, rank);
    }
    // getResourceName gives the package:type/entry form, so the message reads e.g. "Missing
    // required view with ID: <package>:id/iv_game_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
