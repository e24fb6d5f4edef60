/*
 * Binds the betting PK waiting-item layout. Its top-level view must be a ConstraintLayout holding
 * eleven children: a barrier, a top container, background and owner images, a waiting view, a
 * bet-item RecyclerView, four text views and a plain view. Unlike the other two bindings, inflate
 * creates the layout's own root without attaching it and adds it to parent only when
 * attachToParent is true. bind looks up each child in a fixed order, stops at the first absent one
 * and only then casts the root to ConstraintLayout.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoWaitingView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class NorvoVoWaitingItemBinding implements ViewProvider {
  /**
   * rootView is declared as ConstraintLayout, so getRoot can return that type and callers need no
   * cast to use constraint-specific methods.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AvatarView ivOwner;

  @NonNull
  public final NorvoVoWaitingView ivWaiting;

  @NonNull
  public final RecyclerView rvBetItems;

  @NonNull
  public final AppCompatTextView tvChallenge;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvWaiting;

  @NonNull
  public final View vBetItemsBottom;

  public NorvoVoWaitingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivBg, @NonNull AvatarView ivOwner,
      @NonNull NorvoVoWaitingView ivWaiting, @NonNull RecyclerView rvBetItems,
      @NonNull AppCompatTextView tvChallenge, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvWaiting,
      @NonNull View vBetItemsBottom) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.ivOwner = ivOwner;
    this.ivWaiting = ivWaiting;
    this.rvBetItems = rvBetItems;
    this.tvChallenge = tvChallenge;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvWaiting = tvWaiting;
    this.vBetItemsBottom = vBetItemsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoWaitingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent is used only for layout parameters, and the returned view is the
    // layout's own root. If parent is null, those parent layout parameters are not applied.
    View root = inflater.inflate(R.layout.layout_betting_pk_item_waiting, parent, false);
    // Attaching here rather than through inflate's flag keeps root as the bound view. With the
    // flag set to true, inflate would have returned parent instead of the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoWaitingItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the first view not found
    int id;
    missingId: {
      // barrier_right is a ConstraintLayout Barrier, a helper with no drawing of its own, but bind
      // still requires it like the visible children.
      id = R.id.barrier_right;
      Barrier barrierRight = (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_owner;
      AvatarView ivOwner = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivOwner == null) {
        break missingId;
      }

      id = R.id.iv_waiting;
      NorvoVoWaitingView ivWaiting = (NorvoVoWaitingView) ViewFinder.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      // If rv_bet_items refers to a view that is not a RecyclerView, the cast throws
      // ClassCastException rather than producing the missing-view message.
      id = R.id.rv_bet_items;
      RecyclerView rvBetItems = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvBetItems == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      AppCompatTextView tvChallenge = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      AppCompatTextView tvWaiting = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.v_bet_items_bottom;
      // vBetItemsBottom is typed as plain View, so any view class under v_bet_items_bottom is
      // accepted without a cast.
      View vBetItemsBottom = ViewFinder.findChildViewById(rootView, id);
      if (vBetItemsBottom == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found. A root of another type that has
      // every child present therefore fails here with ClassCastException, not with the
      // missing-view message.
      return new NorvoVoWaitingItemBinding((ConstraintLayout) rootView, barrierRight, clTop, ivBg,
          ivOwner, ivWaiting, rvBetItems, tvChallenge, tvId, tvName, tvWaiting, vBetItemsBottom);
    }
    // Only a break reaches this line, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
