/*
 * Gives typed access to a view tree holding a nested top container, two avatar views with numbered
 * second copies of their frame and loading views, a close image, two text views and a button. bind
 * looks up eleven ids in declaration order and leaves its labelled block at the first null result,
 * so later ids are never looked up once one is missing. Reaching the end of the block constructs
 * the binding with the root cast to ConstraintLayout. Leaving it early ends in a
 * NullPointerException whose message carries the resource name of the missing id. getView returns
 * the root given to the constructor.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * Fields are final and public, so callers read views directly; nothing here swaps or clears them
 * after construction.
 */
public final class GoodBuyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnBuy;

  /**
   * A second ConstraintLayout found under the root, separate from rootView itself; it is looked up
   * second, after btn_buy.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AvatarFrameView svgaFrame;

  @NonNull
  public final AvatarFrameView svgaFrame2;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final QMUILoadingView vLoading1;

  @NonNull
  public final QMUILoadingView vLoading2;

  public GoodBuyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnBuy,
      @NonNull ConstraintLayout clTop, @NonNull AvatarView ivAvatar, @NonNull AvatarView ivAvatar2,
      @NonNull AppCompatImageView ivClose, @NonNull AvatarFrameView svgaFrame,
      @NonNull AvatarFrameView svgaFrame2, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvRemainTime, @NonNull QMUILoadingView vLoading1,
      @NonNull QMUILoadingView vLoading2) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivClose = ivClose;
    this.svgaFrame = svgaFrame;
    this.svgaFrame2 = svgaFrame2;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
    this.vLoading1 = vLoading1;
    this.vLoading2 = vLoading2;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed. Lookups run btn_buy first
   * and v_loading2 last, so a tree missing both v_loading1 and cl_top reports cl_top.
   */
  @NonNull
  public static GoodBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_buy;
      CommonButton btnBuy = ViewFinder.findView(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      AvatarView ivAvatar2 = ViewFinder.findView(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.svga_frame;
      AvatarFrameView svgaFrame = ViewFinder.findView(rootView, id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.svga_frame2;
      AvatarFrameView svgaFrame2 = ViewFinder.findView(rootView, id);
      if (svgaFrame2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewFinder.findView(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewFinder.findView(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.v_loading1;
      QMUILoadingView vLoading1 = ViewFinder.findView(rootView, id);
      if (vLoading1 == null) {
        break missingId;
      }

      id = R.id.v_loading2;
      QMUILoadingView vLoading2 = ViewFinder.findView(rootView, id);
      if (vLoading2 == null) {
        break missingId;
      }

      return new GoodBuyBinding((ConstraintLayout) rootView, btnBuy, clTop, ivAvatar, ivAvatar2,
          ivClose, svgaFrame, svgaFrame2, tvPrice, tvRemainTime, vLoading1, vLoading2);
    }
    // id holds the last value assigned before the break, which is always the first id in order
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
