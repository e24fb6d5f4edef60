/*
 * Binds a ConstraintLayout root to six children: a FrameLayout, a NetworkImageView, a
 * RecyclerView, a WenextSvgaView, a text title and an AnimView. bind looks up fl_vap_treasure,
 * iv_treasure, rv_rewards, svga_treasure, tv_title and vap_treasure in that order. The first one
 * not found stops the search and is reported in a NullPointerException built from its resource
 * name. With all six present, the constructor stores them in final fields and getView returns the
 * root.
 */
package brilelio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.brilelio.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定宝箱动画、图片、奖励列表与标题
 */
public final class TreasureDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flVapTreasure;

  @NonNull
  public final NetworkImageView ivTreasure;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final WenextSvgaView svgaTreasure;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AnimView vapTreasure;

  public TreasureDialogBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flVapTreasure,
      @NonNull NetworkImageView ivTreasure, @NonNull RecyclerView rvRewards,
      @NonNull WenextSvgaView svgaTreasure, @NonNull AppCompatTextView tvTitle,
      @NonNull AnimView vapTreasure) {
    this.root = root;
    this.flVapTreasure = flVapTreasure;
    this.ivTreasure = ivTreasure;
    this.rvRewards = rvRewards;
    this.svgaTreasure = svgaTreasure;
    this.tvTitle = tvTitle;
    this.vapTreasure = vapTreasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TreasureDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view being searched for when the block is left
    // by break.
    int id;
    missingId: {
      id = R.id.fl_vap_treasure;
      FrameLayout flVapTreasure = ViewFinder.findView(rootView, id);
      if (flVapTreasure == null) {
        break missingId;
      }

      id = R.id.iv_treasure;
      NetworkImageView ivTreasure = ViewFinder.findView(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.svga_treasure;
      WenextSvgaView svgaTreasure = ViewFinder.findView(rootView, id);
      if (svgaTreasure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vap_treasure is checked last, so a layout lacking both fl_vap_treasure and vap_treasure
      // reports fl_vap_treasure.
      id = R.id.vap_treasure;
      AnimView vapTreasure = ViewFinder.findView(rootView, id);
      if (vapTreasure == null) {
        break missingId;
      }

      return new TreasureDialogBinding((ConstraintLayout) rootView, flVapTreasure, ivTreasure,
          rvRewards, svgaTreasure, tvTitle, vapTreasure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
