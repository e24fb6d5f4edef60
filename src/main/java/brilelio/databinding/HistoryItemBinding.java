/*
 * Binds the views of layout_treasure_history_item: four inner ConstraintLayouts, two Guidelines,
 * an avatar, three image views and seven text views. inflate builds the layout with the parent's
 * layout params and passes its root to bind. bind looks each child up by id in a fixed sequence
 * and stops at the first one that is absent. It then throws a NullPointerException whose message
 * carries that id's resource name, so a holder that is returned has every field set. getView hands
 * back the root for the caller to place or reuse.
 */
package brilelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class HistoryItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * Bound to the view with id guard_result_top, looked up in bind like any other child.
   */
  @NonNull
  public final Guideline resultTopGuideline;

  /**
   * Bound to the view with id guide_bottom.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final NetworkImageView rewardIcon;

  @NonNull
  public final AppCompatImageView robIcon;

  @NonNull
  public final NetworkImageView treasureIcon;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView guardResultText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rewardText;

  @NonNull
  public final AppCompatTextView rewardDescText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView treasureTypeText;

  /**
   * Parameters are positional, and several share a type: five ConstraintLayouts, two Guidelines,
   * two NetworkImageViews and seven AppCompatTextViews. Swapping two arguments of the same type
   * still compiles but binds the wrong views.
   */
  public HistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout nameLayout,
      @NonNull ConstraintLayout rewardLayout, @NonNull ConstraintLayout userLayout,
      @NonNull Guideline resultTopGuideline, @NonNull Guideline bottomGuideline,
      @NonNull AvatarView avatarView, @NonNull NetworkImageView rewardIcon,
      @NonNull AppCompatImageView robIcon, @NonNull NetworkImageView treasureIcon,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView guardResultText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rewardText,
      @NonNull AppCompatTextView rewardDescText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView treasureTypeText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.nameLayout = nameLayout;
    this.rewardLayout = rewardLayout;
    this.userLayout = userLayout;
    this.resultTopGuideline = resultTopGuideline;
    this.bottomGuideline = bottomGuideline;
    this.avatarView = avatarView;
    this.rewardIcon = rewardIcon;
    this.robIcon = robIcon;
    this.treasureIcon = treasureIcon;
    this.descText = descText;
    this.guardResultText = guardResultText;
    this.nameText = nameText;
    this.rewardText = rewardText;
    this.rewardDescText = rewardDescText;
    this.timeText = timeText;
    this.treasureTypeText = treasureTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root given to bind, the same object for the holder's whole life.
    return root;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than the parent; adding
    // to the parent happens on the next lines only when requested.
    View root = inflater.inflate(R.layout.layout_treasure_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and identifies the failing
    // lookup.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If several views are absent, only
      // the earliest in this sequence is reported, so reordering these steps changes which id a
      // broken layout names.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout rewardLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout userLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Guidelines are fetched like ordinary views, so the layout must include them as children
      // carrying these ids, or binding fails even though they never display content.
      id = R.id.guard_result_top;
      Guideline resultTopGuideline = (Guideline) ViewFinder.findView(rootView, id);
      if (resultTopGuideline == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline bottomGuideline = (Guideline) ViewFinder.findView(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The cast demands that iv_avatar be declared as an AvatarView or a subclass; another class
      // fails with ClassCastException rather than the missing-view message.
      AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView rewardIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_rob;
      AppCompatImageView robIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (robIcon == null) {
        break missingId;
      }

      id = R.id.iv_treasure;
      NetworkImageView treasureIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (treasureIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_guard_result;
      AppCompatTextView guardResultText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (guardResultText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView rewardText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      AppCompatTextView rewardDescText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rewardDescText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_treasure_type;
      AppCompatTextView treasureTypeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (treasureTypeText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root itself is not looked up, only
      // cast, so it must be a ConstraintLayout.
      return new HistoryItemBinding((ConstraintLayout) rootView, contentLayout, nameLayout,
          rewardLayout, userLayout, resultTopGuideline, bottomGuideline, avatarView, rewardIcon,
          robIcon, treasureIcon, descText, guardResultText, nameText, rewardText, rewardDescText,
          timeText, treasureTypeText);
    }
    // getResourceName converts the stored numeric id to package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
