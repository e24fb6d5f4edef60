/*
 * Binds a ConstraintLayout item that pairs left and right sets of avatar, id text, name text and
 * bet-item RecyclerView. Shared pieces include a countdown group, a progress view, a background
 * image, a Barrier and a Guideline. inflate inflates the layout unattached, adds it to parent on
 * request and passes the root to bind. bind resolves sixteen children in a fixed order and returns
 * a holder whose fields all reference views in that one tree, or throws naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class NorvoVoItemPkingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopBottom;

  /**
   * Nested ConstraintLayout bound by id from the root. The countdown image and text are looked up
   * from the root too, not from this group, so their place in the hierarchy does not matter to
   * bind.
   */
  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCountDown;

  @NonNull
  public final AvatarView ivLeft;

  @NonNull
  public final AvatarView ivRight;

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

  @NonNull
  public final View vBetItemsBottom;

  @NonNull
  public final Guideline vCenterLine;

  @NonNull
  public final NorvoVoProgressView vProgress;

  /**
   * Takes all sixteen children in the same order bind resolves them. The argument list must stay
   * in step with the field order, because several neighbouring parameters share a type and a swap
   * would still compile.
   */
  public NorvoVoItemPkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopBottom, @NonNull ConstraintLayout clCountDown,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCountDown,
      @NonNull AvatarView ivLeft, @NonNull AvatarView ivRight,
      @NonNull RecyclerView rvBetItemsLeft, @NonNull RecyclerView rvBetItemsRight,
      @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvIdLeft,
      @NonNull AppCompatTextView tvIdRight, @NonNull AppCompatTextView tvNameLeft,
      @NonNull AppCompatTextView tvNameRight, @NonNull View vBetItemsBottom,
      @NonNull Guideline vCenterLine, @NonNull NorvoVoProgressView vProgress) {
    this.rootView = rootView;
    this.barrierTopBottom = barrierTopBottom;
    this.clCountDown = clCountDown;
    this.ivBg = ivBg;
    this.ivCountDown = ivCountDown;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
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
  public static NorvoVoItemPkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself rather than parent, which
    // the cast in bind relies on. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_betting_pk_item_pking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoItemPkingBinding bind(@NonNull View rootView) {
    int id;
    // Every step overwrites id before its lookup, so when the block is left through a break, id
    // names the first absent child in this order. For example, a layout lacking both tv_id_right
    // and v_progress reports tv_id_right.
    missingId: {
      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      AppCompatImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_left;
      // The generic lookup result is cast to AvatarView on assignment, so a layout using another
      // view type under iv_left or iv_right would throw ClassCastException here rather than
      // NullPointerException.
      AvatarView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AvatarView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rv_bet_items_left;
      RecyclerView rvBetItemsLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvBetItemsLeft == null) {
        break missingId;
      }

      id = R.id.rv_bet_items_right;
      RecyclerView rvBetItemsRight = ViewBindings.findChildViewById(rootView, id);
      if (rvBetItemsRight == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_id_left;
      AppCompatTextView tvIdLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvIdLeft == null) {
        break missingId;
      }

      id = R.id.tv_id_right;
      AppCompatTextView tvIdRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIdRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      AppCompatTextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      AppCompatTextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.v_bet_items_bottom;
      View vBetItemsBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBetItemsBottom == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      Guideline vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.v_progress;
      NorvoVoProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast, not checked, so a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new NorvoVoItemPkingBinding((ConstraintLayout) rootView, barrierTopBottom,
          clCountDown, ivBg, ivCountDown, ivLeft, ivRight, rvBetItemsLeft, rvBetItemsRight,
          tvCountDown, tvIdLeft, tvIdRight, tvNameLeft, tvNameRight, vBetItemsBottom, vCenterLine,
          vProgress);
    }
    // The label and this local share the name missingId but live in separate namespaces; the
    // string is the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
