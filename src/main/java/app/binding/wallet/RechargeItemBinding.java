/*
 * Binds one recharge item: a ConstraintLayout root and thirteen children, among them a
 * NetworkImageView, a ShimmerFrameLayout, an AutoScrollHorizontalScrollView, a WenextTextView and
 * a CommonButton. inflate builds layout_recharge_item and passes its root to bind. bind looks each
 * child up by id through ViewFinder in a fixed order, stops at the first one it cannot find, and
 * otherwise passes all of them to the constructor. All fields are final and set once per view
 * tree.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.AutoScrollHorizontalScrollView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeItemBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as plain View, so any view class under content_bg satisfies this field.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final AppCompatImageView ivCoinDetailIcon;

  @NonNull
  public final NetworkImageView ivRecharge;

  @NonNull
  public final AppCompatImageView ivRechargePointsIc;

  @NonNull
  public final ShimmerFrameLayout layoutRatioBg;

  @NonNull
  public final AutoScrollHorizontalScrollView rechargePointsGroup;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatTextView tvFirstRecharge;

  @NonNull
  public final WenextTextView tvRatio;

  /**
   * Despite the tv prefix, this field is typed CommonButton, and bind looks it up under that type.
   */
  @NonNull
  public final CommonButton tvRecharge;

  @NonNull
  public final AppCompatTextView tvRechargePoints;

  @NonNull
  public final AppCompatTextView tvRechargePointsTitle;

  /**
   * Stores every reference as given. Only bind checks that each child exists, so direct callers
   * must supply views from the same tree.
   */
  public RechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View contentBg,
      @NonNull AppCompatImageView ivCoinDetailIcon, @NonNull NetworkImageView ivRecharge,
      @NonNull AppCompatImageView ivRechargePointsIc, @NonNull ShimmerFrameLayout layoutRatioBg,
      @NonNull AutoScrollHorizontalScrollView rechargePointsGroup,
      @NonNull AppCompatTextView tvCoinCount, @NonNull AppCompatTextView tvFirstRecharge,
      @NonNull WenextTextView tvRatio, @NonNull CommonButton tvRecharge,
      @NonNull AppCompatTextView tvRechargePoints,
      @NonNull AppCompatTextView tvRechargePointsTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.contentBg = contentBg;
    this.ivCoinDetailIcon = ivCoinDetailIcon;
    this.ivRecharge = ivRecharge;
    this.ivRechargePointsIc = ivRechargePointsIc;
    this.layoutRatioBg = layoutRatioBg;
    this.rechargePointsGroup = rechargePointsGroup;
    this.tvCoinCount = tvCoinCount;
    this.tvFirstRecharge = tvFirstRecharge;
    this.tvRatio = tvRatio;
    this.tvRecharge = tvRecharge;
    this.tvRechargePoints = tvRechargePoints;
    this.tvRechargePointsTitle = tvRechargePointsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the constructor's root, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RechargeItemBinding bind(@NonNull View view) {
    // Sits outside the labeled block so the id of the failed lookup survives the break and reaches
    // the error message.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(view, id);
      if (clContent == null) {
        // Each lookup breaks out on null and skips the remaining ones, so the message names only
        // the first absent view in this sequence. If both cl_content and tv_ratio are absent, it
        // reports cl_content.
        break missingId;
      }

      id = R.id.content_bg;
      // Looked up as View, matching the field type, so no particular view class is required for
      // content_bg.
      View contentBg = ViewFinder.findView(view, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.iv_coin_detail_icon;
      AppCompatImageView ivCoinDetailIcon = ViewFinder.findView(view, id);
      if (ivCoinDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      NetworkImageView ivRecharge = ViewFinder.findView(view, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.iv_recharge_points_ic;
      AppCompatImageView ivRechargePointsIc = ViewFinder.findView(view, id);
      if (ivRechargePointsIc == null) {
        break missingId;
      }

      id = R.id.layout_ratio_bg;
      ShimmerFrameLayout layoutRatioBg = ViewFinder.findView(view, id);
      if (layoutRatioBg == null) {
        break missingId;
      }

      id = R.id.recharge_points_group;
      AutoScrollHorizontalScrollView rechargePointsGroup = ViewFinder.findView(view, id);
      if (rechargePointsGroup == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      AppCompatTextView tvCoinCount = ViewFinder.findView(view, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_first_recharge;
      AppCompatTextView tvFirstRecharge = ViewFinder.findView(view, id);
      if (tvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      WenextTextView tvRatio = ViewFinder.findView(view, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      CommonButton tvRecharge = ViewFinder.findView(view, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_points;
      AppCompatTextView tvRechargePoints = ViewFinder.findView(view, id);
      if (tvRechargePoints == null) {
        break missingId;
      }

      id = R.id.tv_recharge_points_title;
      AppCompatTextView tvRechargePointsTitle = ViewFinder.findView(view, id);
      if (tvRechargePointsTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RechargeItemBinding((ConstraintLayout) view, clContent, contentBg, ivCoinDetailIcon,
          ivRecharge, ivRechargePointsIc, layoutRatioBg, rechargePointsGroup, tvCoinCount,
          tvFirstRecharge, tvRatio, tvRecharge, tvRechargePoints, tvRechargePointsTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // names the view, such as id/tv_recharge_points_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params that fit it, but attach is always false,
    // so this returns the item root that bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }
}
