/*
 * Binds a two-sided result item layout to typed fields. Each side has an avatar, a name, an id
 * text, a result image and a bet list, and the layout also has a countdown, a progress view and
 * layout helpers. inflate builds the view tree from its layout and then delegates to bind, so both
 * entry points run the same lookups. bind checks eighteen children by id in a fixed order and
 * throws on the first missing one. As a result, any instance returned has every field set.
 */
package app.norvovo.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class NorvoVoItemResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and the Guideline below are ConstraintLayout helpers that position sibling views and
   * draw nothing, yet bind requires them like any other child.
   */
  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AvatarView ivLeft;

  @NonNull
  public final AppCompatImageView ivLeftResult;

  @NonNull
  public final AvatarView ivRight;

  @NonNull
  public final AppCompatImageView ivRightResult;

  @NonNull
  public final RecyclerView rvBetItemsLeft;

  @NonNull
  public final RecyclerView rvBetItemsRight;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvIdLeft;

  @NonNull
  public final AppCompatTextView tvIdRight;

  @NonNull
  public final AppCompatTextView tvNameLeft;

  @NonNull
  public final AppCompatTextView tvNameRight;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this id without a cast.
   */
  @NonNull
  public final View vBetItemsBottom;

  @NonNull
  public final Guideline vCenterLine;

  @NonNull
  public final NorvoVoProgressView vProgress;

  public NorvoVoItemResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clCountDown, @NonNull AppCompatImageView ivBg,
      @NonNull AvatarView ivLeft, @NonNull AppCompatImageView ivLeftResult,
      @NonNull AvatarView ivRight, @NonNull AppCompatImageView ivRightResult,
      @NonNull RecyclerView rvBetItemsLeft, @NonNull RecyclerView rvBetItemsRight,
      @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvIdLeft,
      @NonNull AppCompatTextView tvIdRight, @NonNull AppCompatTextView tvNameLeft,
      @NonNull AppCompatTextView tvNameRight, @NonNull View vBetItemsBottom,
      @NonNull Guideline vCenterLine, @NonNull NorvoVoProgressView vProgress) {
    this.rootView = rootView;
    this.barrierTopBottom = barrierTopBottom;
    this.clContent = clContent;
    this.clCountDown = clCountDown;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.ivLeftResult = ivLeftResult;
    this.ivRight = ivRight;
    this.ivRightResult = ivRightResult;
    this.rvBetItemsLeft = rvBetItemsLeft;
    this.rvBetItemsRight = rvBetItemsRight;
    this.tvCountDown = tvCountDown;
    this.tvIdLeft = tvIdLeft;
    this.tvIdRight = tvIdRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.vBetItemsBottom = vBetItemsBottom;
    this.vCenterLine = vCenterLine;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the inflater
    // returns the new root itself; passing true would make it return the parent instead.
    View root = inflater.inflate(R.layout.layout_betting_pk_item_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same checks as bind, so a layout lacking any required id fails
    // here as well.
    return bind(root);
  }

  @NonNull
  public static NorvoVoItemResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path after the block can report which view was
    // absent.
    int id;
    // Each failed lookup breaks out of this block; falling off its end is impossible because the
    // success path returns inside it.
    missingId: {
      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AvatarView ivLeft = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_result;
      AppCompatImageView ivLeftResult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftResult == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AvatarView ivRight = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_result;
      AppCompatImageView ivRightResult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.rv_bet_items_left;
      RecyclerView rvBetItemsLeft = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBetItemsLeft == null) {
        break missingId;
      }

      id = R.id.rv_bet_items_right;
      RecyclerView rvBetItemsRight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBetItemsRight == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_id_left;
      AppCompatTextView tvIdLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdLeft == null) {
        break missingId;
      }

      id = R.id.tv_id_right;
      AppCompatTextView tvIdRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      AppCompatTextView tvNameLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      AppCompatTextView tvNameRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.v_bet_items_bottom;
      // No cast is applied, so any view type with this id passes.
      View vBetItemsBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBetItemsBottom == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      Guideline vCenterLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.v_progress;
      NorvoVoProgressView vProgress = (NorvoVoProgressView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
      // eighteen lookups succeed.
      return new NorvoVoItemResultBinding((ConstraintLayout) rootView, barrierTopBottom,
          clContent, clCountDown, ivBg, ivLeft, ivLeftResult, ivRight, ivRightResult,
          rvBetItemsLeft, rvBetItemsRight, tvCountDown, tvIdLeft, tvIdRight, tvNameLeft,
          tvNameRight, vBetItemsBottom, vCenterLine, vProgress);
    }
    // Example: if the first fifteen lookups pass and v_bet_items_bottom is absent, id holds
    // R.id.v_bet_items_bottom and the message ends with id/v_bet_items_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
