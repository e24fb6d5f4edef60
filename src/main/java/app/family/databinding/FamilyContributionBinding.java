/*
 * Wraps one inflated contribution row and holds typed references to its ConstraintLayout root and
 * seven child views, so callers can fill in avatar, name, rank and score without repeated lookups.
 * inflate creates the view tree from item_family_contribution and hands it to bind, which finds
 * every child by id and builds the instance. The constructor only stores references, so bind is
 * where the layout is checked. Every field is therefore non-null once an instance exists, and
 * getView returns the same root that bind received.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

public final class FamilyContributionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView moreIc;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * This field is filled from the view with id rank_cl, not from an id matching the field's name.
   */
  @NonNull
  public final ConstraintLayout rankContainer;

  @NonNull
  public final AppCompatImageView rankIc;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatTextView scoreTv;

  public FamilyContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull AppCompatImageView moreIc,
      @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout rankContainer,
      @NonNull AppCompatImageView rankIc, @NonNull AppCompatTextView rankTv,
      @NonNull AppCompatTextView scoreTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.moreIc = moreIc;
    this.nameTv = nameTv;
    this.rankContainer = rankContainer;
    this.rankIc = rankIc;
    this.rankTv = rankTv;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets the inflater build the root's layout
    // params from parent. Attachment, when asked for, is the explicit addView below, which adds
    // the root as parent's last child.
    View root = inflater.inflate(R.layout.item_family_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyContributionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so when a lookup returns null and the break leaves
    // the block, id still names that first missing view. For example, with avatar_iv present and
    // more_ic absent, the message names more_ic and later views are never looked up.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.more_ic;
      AppCompatImageView moreIc = ViewFinder.findView(rootView, id);
      if (moreIc == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankContainer = ViewFinder.findView(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.rank_ic;
      AppCompatImageView rankIc = ViewFinder.findView(rootView, id);
      if (rankIc == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewFinder.findView(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewFinder.findView(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the missing-view message.
      return new FamilyContributionBinding((ConstraintLayout) rootView, avatarIv, moreIc, nameTv,
          rankContainer, rankIc, rankTv, scoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
