/*
 * Wraps the reward-card view tree in typed, non-null handles to its three avatars, reward list,
 * texts and decorative views. A caller either uses inflate, which inflates the layout and passes
 * the root to bind, or calls bind on a view it already has. bind looks up each child by ID in a
 * fixed order and builds the binding only once every lookup has succeeded. The first lookup that
 * yields null ends the search and raises an exception naming that ID. The fields are final, so the
 * handles stay tied to the one root they were found under.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemSolmeDorRewardBinding implements ViewProvider {
  /**
   * The outermost view of the layout, returned by getView so a caller can add or show the whole
   * card through one handle.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarOne;

  @NonNull
  public final AvatarView avatarTwo;

  @NonNull
  public final AvatarView avatarThree;

  @NonNull
  public final ConstraintLayout rewardListLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Only the list view is stored here; nothing in this class sets an adapter or layout manager on
   * it, so the caller has to attach them before items appear.
   */
  @NonNull
  public final RecyclerView rewardRecyclerView;

  @NonNull
  public final AppCompatTextView rechargeOverText;

  @NonNull
  public final AppCompatTextView supporterCountText;

  @NonNull
  public final AppCompatTextView rewardTipText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View border;

  @NonNull
  public final View colorBackground;

  @NonNull
  public final View drawBackground;

  @NonNull
  public final View rechargeOverDecoLeft;

  @NonNull
  public final View rechargeOverDecoRight;

  public ItemSolmeDorRewardBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarOne,
      @NonNull AvatarView avatarTwo, @NonNull AvatarView avatarThree,
      @NonNull ConstraintLayout rewardListLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull RecyclerView rewardRecyclerView, @NonNull AppCompatTextView rechargeOverText,
      @NonNull AppCompatTextView supporterCountText, @NonNull AppCompatTextView rewardTipText,
      @NonNull AppCompatTextView titleText, @NonNull View border, @NonNull View colorBackground,
      @NonNull View drawBackground, @NonNull View rechargeOverDecoLeft,
      @NonNull View rechargeOverDecoRight) {
    this.root = root;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.rewardListLayout = rewardListLayout;
    this.titleLayout = titleLayout;
    this.rewardRecyclerView = rewardRecyclerView;
    this.rechargeOverText = rechargeOverText;
    this.supporterCountText = supporterCountText;
    this.rewardTipText = rewardTipText;
    this.titleText = titleText;
    this.border = border;
    this.colorBackground = colorBackground;
    this.drawBackground = drawBackground;
    this.rechargeOverDecoLeft = rechargeOverDecoLeft;
    this.rechargeOverDecoRight = rechargeOverDecoRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same root that bind passed to the constructor, never a fresh lookup.
    return root;
  }

  @NonNull
  public static ItemSolmeDorRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off lets the inflater use the parent when it builds
    // the root's layout parameters, but keeps the root detached. The explicit addView below
    // decides attachment instead.
    View root = inflater.inflate(R.layout.item_wealth_honor_reward, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in bind, so an inflated layout gets the same completeness check as a
    // view bound directly.
    return bind(root);
  }

  @NonNull
  public static ItemSolmeDorRewardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it still holds the failing ID when the block is left. For
    // example, if av_1 and av_2 exist but av_3 does not, control leaves with id equal to
    // R.id.av_3, and the message names that resource. The later IDs are never looked up.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path.
    // Returning from inside the block is the only way to skip the throw.
    missingId: {
      id = R.id.av_1;
      AvatarView avatarOne = ViewFinder.findView(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.av_2;
      AvatarView avatarTwo = ViewFinder.findView(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.av_3;
      AvatarView avatarThree = ViewFinder.findView(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = R.id.cl_reward_list;
      ConstraintLayout rewardListLayout = ViewFinder.findView(rootView, id);
      if (rewardListLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewFinder.findView(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_reward_list;
      RecyclerView rewardRecyclerView = ViewFinder.findView(rootView, id);
      if (rewardRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_recharge_over;
      AppCompatTextView rechargeOverText = ViewFinder.findView(rootView, id);
      if (rechargeOverText == null) {
        break missingId;
      }

      id = R.id.tv_reward_supporter_list_count;
      AppCompatTextView supporterCountText = ViewFinder.findView(rootView, id);
      if (supporterCountText == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      AppCompatTextView rewardTipText = ViewFinder.findView(rootView, id);
      if (rewardTipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_border;
      View border = ViewFinder.findView(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.v_color_bg;
      View colorBackground = ViewFinder.findView(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.v_draw_bg;
      View drawBackground = ViewFinder.findView(rootView, id);
      if (drawBackground == null) {
        break missingId;
      }

      id = R.id.v_recharge_over_deco_left;
      View rechargeOverDecoLeft = ViewFinder.findView(rootView, id);
      if (rechargeOverDecoLeft == null) {
        break missingId;
      }

      id = R.id.v_recharge_over_deco_right;
      View rechargeOverDecoRight = ViewFinder.findView(rootView, id);
      if (rechargeOverDecoRight == null) {
        break missingId;
      }

      // Reached only after all fifteen child lookups returned non-null. The cast requires the
      // layout's root to be a ConstraintLayout.
      return new ItemSolmeDorRewardBinding((ConstraintLayout) rootView, avatarOne, avatarTwo,
          avatarThree, rewardListLayout, titleLayout, rewardRecyclerView, rechargeOverText,
          supporterCountText, rewardTipText, titleText, border, colorBackground, drawBackground,
          rechargeOverDecoLeft, rechargeOverDecoRight);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by an exception instead of a null return, so a caller never
    // receives a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
