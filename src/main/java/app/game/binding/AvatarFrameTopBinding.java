/*
 * Holds typed references to the views of a three-slot ranking header, each slot with an animated
 * frame, a network avatar, a name, a coin icon and a coin count, plus two coin containers and a
 * guideline. bind is the only factory here: it looks each child up by ID in a fixed order, stops
 * at the first one it cannot find, and otherwise passes them all with the root to the constructor.
 * getView hands back that root to code that sees only ViewProvider. No inflate helper is defined,
 * so the layout must already be inflated before bind is called.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;

public final class AvatarFrameTopBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Fields with the same suffix belong together: 1, 2 and 3 each select one slot across the frame,
   * avatar, name, coin icon and coin text fields.
   */
  @NonNull
  public final WeAnimView avatarFrameTop1;

  @NonNull
  public final WeAnimView avatarFrameTop2;

  @NonNull
  public final WeAnimView avatarFrameTop3;

  @NonNull
  public final NetworkImageView avatarTop1;

  @NonNull
  public final NetworkImageView avatarTop2;

  @NonNull
  public final NetworkImageView avatarTop3;

  /**
   * Only slots 2 and 3 have a coin container field; slot 1's coin icon and text are bound without
   * one.
   */
  @NonNull
  public final ConstraintLayout clCoinTop2;

  @NonNull
  public final ConstraintLayout clCoinTop3;

  @NonNull
  public final AppCompatImageView ivCoinTop1;

  @NonNull
  public final AppCompatImageView ivCoinTop2;

  @NonNull
  public final AppCompatImageView ivCoinTop3;

  @NonNull
  public final UserNameTextView nameTop1;

  @NonNull
  public final UserNameTextView nameTop2;

  @NonNull
  public final UserNameTextView nameTop3;

  /**
   * The guideline has no content of its own, yet bind requires it like every other child, so a
   * layout without it fails too.
   */
  @NonNull
  public final Guideline theTopThreeLineTop;

  @NonNull
  public final AppCompatTextView tvCoinTop1;

  @NonNull
  public final AppCompatTextView tvCoinTop2;

  @NonNull
  public final AppCompatTextView tvCoinTop3;

  public AvatarFrameTopBinding(@NonNull ConstraintLayout root,
      @NonNull WeAnimView avatarFrameTop1, @NonNull WeAnimView avatarFrameTop2,
      @NonNull WeAnimView avatarFrameTop3, @NonNull NetworkImageView avatarTop1,
      @NonNull NetworkImageView avatarTop2, @NonNull NetworkImageView avatarTop3,
      @NonNull ConstraintLayout clCoinTop2, @NonNull ConstraintLayout clCoinTop3,
      @NonNull AppCompatImageView ivCoinTop1, @NonNull AppCompatImageView ivCoinTop2,
      @NonNull AppCompatImageView ivCoinTop3, @NonNull UserNameTextView nameTop1,
      @NonNull UserNameTextView nameTop2, @NonNull UserNameTextView nameTop3,
      @NonNull Guideline theTopThreeLineTop, @NonNull AppCompatTextView tvCoinTop1,
      @NonNull AppCompatTextView tvCoinTop2, @NonNull AppCompatTextView tvCoinTop3) {
    this.root = root;
    this.avatarFrameTop1 = avatarFrameTop1;
    this.avatarFrameTop2 = avatarFrameTop2;
    this.avatarFrameTop3 = avatarFrameTop3;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.clCoinTop2 = clCoinTop2;
    this.clCoinTop3 = clCoinTop3;
    this.ivCoinTop1 = ivCoinTop1;
    this.ivCoinTop2 = ivCoinTop2;
    this.ivCoinTop3 = ivCoinTop3;
    this.nameTop1 = nameTop1;
    this.nameTop2 = nameTop2;
    this.nameTop3 = nameTop3;
    this.theTopThreeLineTop = theTopThreeLineTop;
    this.tvCoinTop1 = tvCoinTop1;
    this.tvCoinTop2 = tvCoinTop2;
    this.tvCoinTop3 = tvCoinTop3;
  }

  /**
   * Returns the same root object on every call, typed as ConstraintLayout rather than a plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AvatarFrameTopBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just returned null.
    int id;
    // A break jumps past the constructor call to the error path below; the block cannot complete
    // normally because it ends in a return.
    missingId: {
      // Lookups run in field order and the first null ends the search; if name_top2 and
      // tv_coin_top1 were both absent, only name_top2 would be reported.
      id = R.id.avatar_frame_top1;
      WeAnimView avatarFrameTop1 = ViewFinder.findView(rootView, id);
      if (avatarFrameTop1 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_top2;
      WeAnimView avatarFrameTop2 = ViewFinder.findView(rootView, id);
      if (avatarFrameTop2 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_top3;
      WeAnimView avatarFrameTop3 = ViewFinder.findView(rootView, id);
      if (avatarFrameTop3 == null) {
        break missingId;
      }

      id = R.id.avatar_top1;
      NetworkImageView avatarTop1 = ViewFinder.findView(rootView, id);
      if (avatarTop1 == null) {
        break missingId;
      }

      id = R.id.avatar_top2;
      NetworkImageView avatarTop2 = ViewFinder.findView(rootView, id);
      if (avatarTop2 == null) {
        break missingId;
      }

      id = R.id.avatar_top3;
      NetworkImageView avatarTop3 = ViewFinder.findView(rootView, id);
      if (avatarTop3 == null) {
        break missingId;
      }

      id = R.id.cl_coin_top2;
      ConstraintLayout clCoinTop2 = ViewFinder.findView(rootView, id);
      if (clCoinTop2 == null) {
        break missingId;
      }

      id = R.id.cl_coin_top3;
      ConstraintLayout clCoinTop3 = ViewFinder.findView(rootView, id);
      if (clCoinTop3 == null) {
        break missingId;
      }

      id = R.id.iv_coin_top1;
      AppCompatImageView ivCoinTop1 = ViewFinder.findView(rootView, id);
      if (ivCoinTop1 == null) {
        break missingId;
      }

      id = R.id.iv_coin_top2;
      AppCompatImageView ivCoinTop2 = ViewFinder.findView(rootView, id);
      if (ivCoinTop2 == null) {
        break missingId;
      }

      id = R.id.iv_coin_top3;
      AppCompatImageView ivCoinTop3 = ViewFinder.findView(rootView, id);
      if (ivCoinTop3 == null) {
        break missingId;
      }

      id = R.id.name_top1;
      UserNameTextView nameTop1 = ViewFinder.findView(rootView, id);
      if (nameTop1 == null) {
        break missingId;
      }

      id = R.id.name_top2;
      UserNameTextView nameTop2 = ViewFinder.findView(rootView, id);
      if (nameTop2 == null) {
        break missingId;
      }

      id = R.id.name_top3;
      UserNameTextView nameTop3 = ViewFinder.findView(rootView, id);
      if (nameTop3 == null) {
        break missingId;
      }

      id = R.id.the_top_three_line_top;
      Guideline theTopThreeLineTop = ViewFinder.findView(rootView, id);
      if (theTopThreeLineTop == null) {
        break missingId;
      }

      id = R.id.tv_coin_top1;
      AppCompatTextView tvCoinTop1 = ViewFinder.findView(rootView, id);
      if (tvCoinTop1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_top2;
      AppCompatTextView tvCoinTop2 = ViewFinder.findView(rootView, id);
      if (tvCoinTop2 == null) {
        break missingId;
      }

      id = R.id.tv_coin_top3;
      AppCompatTextView tvCoinTop3 = ViewFinder.findView(rootView, id);
      if (tvCoinTop3 == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all eighteen children were found.
      return new AvatarFrameTopBinding((ConstraintLayout) rootView, avatarFrameTop1, avatarFrameTop2,
          avatarFrameTop3, avatarTop1, avatarTop2, avatarTop3, clCoinTop2, clCoinTop3, ivCoinTop1,
          ivCoinTop2, ivCoinTop3, nameTop1, nameTop2, nameTop3, theTopThreeLineTop, tvCoinTop1,
          tvCoinTop2, tvCoinTop3);
    }
    // getResourceName turns the failed ID into its full resource name, so the message names the
    // view instead of a bare number; for an ID unknown to these resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, never a null return, so callers of bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
