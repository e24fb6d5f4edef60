/*
 * Binds ten views of the room member level layout to typed fields over a ConstraintLayout root.
 * They are the header controls and title, a NestedScrollView with a LinearLayout, two plain views
 * named as scroll masks, a second ConstraintLayout, a coin icon and a price text. Either inflate
 * overload inflates the layout and then calls bind. bind resolves the ids one by one and throws a
 * NullPointerException naming the first absent view. The same root is returned by getRoot and
 * getView.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_room_member_level that its screen looks up.
 */
public final class DialogRoomMemberLevelBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Looked up from the root like every other field, not from nsvContent, so it is found wherever
   * it sits in the tree under the root.
   */
  @NonNull
  public final LinearLayout llScrollContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup and nothing
   * narrower is assumed.
   */
  @NonNull
  public final View vScrollMaskTop;

  @NonNull
  public final View vScrollMaskBottom;

  /**
   * A ConstraintLayout distinct from the root, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvTicketPrice;

  private DialogRoomMemberLevelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvTitle, @NonNull NestedScrollView nsvContent, @NonNull LinearLayout llScrollContainer, @NonNull View vScrollMaskTop, @NonNull View vScrollMaskBottom, @NonNull ConstraintLayout clJoin, @NonNull AppCompatImageView ivCoin, @NonNull AppCompatTextView tvTicketPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.nsvContent = nsvContent;
    this.llScrollContainer = llScrollContainer;
    this.vScrollMaskTop = vScrollMaskTop;
    this.vScrollMaskBottom = vScrollMaskBottom;
    this.clJoin = clJoin;
    this.ivCoin = ivCoin;
    this.tvTicketPrice = tvTicketPrice;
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

  /**
   * Shorthand for inflate(inflater, null, false): the root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static DialogRoomMemberLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens through addView after
    // inflation, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_member_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberLevelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with id still set
    // to that view, so one error path serves all ten lookups.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }
      id = R.id.ll_scroll_container;
      LinearLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScrollContainer == null) {
        break missingId;
      }
      id = R.id.v_scroll_mask_top;
      View vScrollMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (vScrollMaskTop == null) {
        break missingId;
      }
      id = R.id.v_scroll_mask_bottom;
      View vScrollMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (vScrollMaskBottom == null) {
        break missingId;
      }
      id = R.id.cl_join;
      ConstraintLayout clJoin = ViewBindings.findChildViewById(rootView, id);
      if (clJoin == null) {
        break missingId;
      }
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }
      id = R.id.tv_ticket_price;
      AppCompatTextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }
      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // here, after all the children were found.
      return new DialogRoomMemberLevelBinding((ConstraintLayout) rootView, ivBack, ivMore, tvTitle, nsvContent, llScrollContainer, vScrollMaskTop, vScrollMaskBottom, clJoin, ivCoin, tvTicketPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
