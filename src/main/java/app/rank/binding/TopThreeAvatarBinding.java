/*
 * Binds a ConstraintLayout holding three numbered entries to eighteen typed fields, one per child
 * view. Each entry has an avatar, an avatar border, a game level label, a national flag image and
 * a name container with a name text view. bind looks the children up kind by kind rather than
 * entry by entry, and stops at the first null to throw a NullPointerException with that id's
 * resource name. When all are found, the constructor stores them with the cast root, which getView
 * returns to ViewProvider callers.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.rankdialog.view.GameLevelLabelView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TopThreeAvatarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  /**
   * Only the first border is a WeAnimView, while borders 2 and 3 are plain image views, so code
   * that treats the three borders alike must handle the first one separately.
   */
  @NonNull
  public final WeAnimView avatarBorder1;

  @NonNull
  public final AppCompatImageView avatarBorder2;

  @NonNull
  public final AppCompatImageView avatarBorder3;

  @NonNull
  public final GameLevelLabelView gameIc1;

  @NonNull
  public final GameLevelLabelView gameIc2;

  @NonNull
  public final GameLevelLabelView gameIc3;

  @NonNull
  public final NetworkImageView nationalFlag1;

  @NonNull
  public final NetworkImageView nationalFlag2;

  @NonNull
  public final NetworkImageView nationalFlag3;

  /**
   * Each name container is a nested ConstraintLayout of its own, yet bind still looks the nickname
   * text views up from the root, not from these containers.
   */
  @NonNull
  public final ConstraintLayout nickLayout1;

  @NonNull
  public final ConstraintLayout nickLayout2;

  @NonNull
  public final ConstraintLayout nickLayout3;

  @NonNull
  public final UserNameTextView tvNickname1;

  @NonNull
  public final UserNameTextView tvNickname2;

  @NonNull
  public final UserNameTextView tvNickname3;

  /**
   * Parameters come in runs of three same-typed views, so swapping, say, avatar2 and avatar3
   * compiles without error and silently exchanges entries 2 and 3.
   */
  public TopThreeAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar1,
      @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
      @NonNull WeAnimView avatarBorder1, @NonNull AppCompatImageView avatarBorder2,
      @NonNull AppCompatImageView avatarBorder3, @NonNull GameLevelLabelView gameIc1,
      @NonNull GameLevelLabelView gameIc2, @NonNull GameLevelLabelView gameIc3,
      @NonNull NetworkImageView nationalFlag1, @NonNull NetworkImageView nationalFlag2,
      @NonNull NetworkImageView nationalFlag3, @NonNull ConstraintLayout nickLayout1,
      @NonNull ConstraintLayout nickLayout2, @NonNull ConstraintLayout nickLayout3,
      @NonNull UserNameTextView tvNickname1, @NonNull UserNameTextView tvNickname2,
      @NonNull UserNameTextView tvNickname3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarBorder1 = avatarBorder1;
    this.avatarBorder2 = avatarBorder2;
    this.avatarBorder3 = avatarBorder3;
    this.gameIc1 = gameIc1;
    this.gameIc2 = gameIc2;
    this.gameIc3 = gameIc3;
    this.nationalFlag1 = nationalFlag1;
    this.nationalFlag2 = nationalFlag2;
    this.nationalFlag3 = nationalFlag3;
    this.nickLayout1 = nickLayout1;
    this.nickLayout2 = nickLayout2;
    this.nickLayout3 = nickLayout3;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TopThreeAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Every lookup starts from the root. Because checks run by kind, a layout missing both the
    // third avatar and the first nickname reports the avatar id, the third check, and the nickname
    // lookup never runs.
    missingId: {
      id = R.id.iv_avatar_1;
      AvatarView avatar1 = ViewFinder.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AvatarView avatar2 = ViewFinder.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      AvatarView avatar3 = ViewFinder.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border_1;
      // A border-1 view of another class fails at this assignment with ClassCastException, since
      // the local's type fixes what the lookup returns; the missing-view message covers only null
      // results.
      WeAnimView avatarBorder1 = ViewFinder.findChildViewById(rootView, id);
      if (avatarBorder1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border_2;
      AppCompatImageView avatarBorder2 = ViewFinder.findChildViewById(rootView, id);
      if (avatarBorder2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border_3;
      AppCompatImageView avatarBorder3 = ViewFinder.findChildViewById(rootView, id);
      if (avatarBorder3 == null) {
        break missingId;
      }

      id = R.id.iv_game_ic_1;
      GameLevelLabelView gameIc1 = ViewFinder.findChildViewById(rootView, id);
      if (gameIc1 == null) {
        break missingId;
      }

      id = R.id.iv_game_ic_2;
      GameLevelLabelView gameIc2 = ViewFinder.findChildViewById(rootView, id);
      if (gameIc2 == null) {
        break missingId;
      }

      id = R.id.iv_game_ic_3;
      GameLevelLabelView gameIc3 = ViewFinder.findChildViewById(rootView, id);
      if (gameIc3 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_1;
      NetworkImageView nationalFlag1 = ViewFinder.findChildViewById(rootView, id);
      if (nationalFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_2;
      NetworkImageView nationalFlag2 = ViewFinder.findChildViewById(rootView, id);
      if (nationalFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_3;
      NetworkImageView nationalFlag3 = ViewFinder.findChildViewById(rootView, id);
      if (nationalFlag3 == null) {
        break missingId;
      }

      // The three name containers are checked before the nicknames, so a layout missing a
      // container reports the container's id even if its nickname is missing too.
      id = R.id.nick_layout_1;
      ConstraintLayout nickLayout1 = ViewFinder.findChildViewById(rootView, id);
      if (nickLayout1 == null) {
        break missingId;
      }

      id = R.id.nick_layout_2;
      ConstraintLayout nickLayout2 = ViewFinder.findChildViewById(rootView, id);
      if (nickLayout2 == null) {
        break missingId;
      }

      id = R.id.nick_layout_3;
      ConstraintLayout nickLayout3 = ViewFinder.findChildViewById(rootView, id);
      if (nickLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      UserNameTextView tvNickname1 = ViewFinder.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      UserNameTextView tvNickname2 = ViewFinder.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      // Last of the eighteen checks; reaching the return below means every child was found.
      id = R.id.tv_nickname_3;
      UserNameTextView tvNickname3 = ViewFinder.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      // The arguments follow the constructor's order of kinds, not the order of entries; the root
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TopThreeAvatarBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          avatarBorder1, avatarBorder2, avatarBorder3, gameIc1, gameIc2, gameIc3, nationalFlag1,
          nationalFlag2, nationalFlag3, nickLayout1, nickLayout2, nickLayout3, tvNickname1,
          tvNickname2, tvNickname3);
    }
    // Runs only after a break; id holds the failed lookup's value, which getResourceName turns
    // into the full name shown after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
