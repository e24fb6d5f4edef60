/*
 * Gives typed access to the item_room_list_rank layout: a ConstraintLayout holding several
 * ConstraintLayout groups, three RankTopUserView widgets, an SVGA animation view and further image
 * and text views. inflate builds the tree from the layout and passes its root to bind. bind looks
 * up seventeen child views in a fixed order and passes them all, with the root, to the constructor
 * only when every one is found. If any lookup yields null, bind stops at that view and throws a
 * NullPointerException carrying its resource name.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.rank.widget.RankTopUserView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class RoomListRankItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  /**
   * Filled from R.id.cl_mic_grab_entrance. The field name and the id differ, so search the layout
   * by the id when tracing this view.
   */
  @NonNull
  public final ConstraintLayout clEldeViaEntrance;

  @NonNull
  public final ConstraintLayout clParty;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clRankForRegion;

  @NonNull
  public final ConstraintLayout clStar;

  @NonNull
  public final AppCompatImageView goIv;

  @NonNull
  public final AppCompatImageView leftRankIv;

  /**
   * Bound from R.id.svga_iv_mic_grab_entrance and cast to WenextSvgaView. The layout must declare
   * that type, or a subclass, under this id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final WenextSvgaView svgaIvEldeViaEntrance;

  /**
   * Bound from R.id.tv_mic_grab_entrance, like the two entrance fields above it.
   */
  @NonNull
  public final AppCompatTextView tvEldeViaEntrance;

  @NonNull
  public final AppCompatTextView tvRankGift;

  @NonNull
  public final AppCompatTextView tvRankParty;

  @NonNull
  public final AppCompatTextView tvRankStar;

  @NonNull
  public final RankTopUserView vRankGift;

  @NonNull
  public final RankTopUserView vRankParty;

  @NonNull
  public final RankTopUserView vRankStar;

  @NonNull
  public final AppCompatTextView voiceMatchingTv;

  /**
   * Takes every view already resolved. bind is the normal caller and guarantees none is null, so
   * code that constructs this directly takes on that rule.
   */
  public RoomListRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clEldeViaEntrance,
      @NonNull ConstraintLayout clParty, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clRankForRegion, @NonNull ConstraintLayout clStar,
      @NonNull AppCompatImageView goIv, @NonNull AppCompatImageView leftRankIv,
      @NonNull WenextSvgaView svgaIvEldeViaEntrance, @NonNull AppCompatTextView tvEldeViaEntrance,
      @NonNull AppCompatTextView tvRankGift, @NonNull AppCompatTextView tvRankParty,
      @NonNull AppCompatTextView tvRankStar, @NonNull RankTopUserView vRankGift,
      @NonNull RankTopUserView vRankParty, @NonNull RankTopUserView vRankStar,
      @NonNull AppCompatTextView voiceMatchingTv) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.clEldeViaEntrance = clEldeViaEntrance;
    this.clParty = clParty;
    this.clRank = clRank;
    this.clRankForRegion = clRankForRegion;
    this.clStar = clStar;
    this.goIv = goIv;
    this.leftRankIv = leftRankIv;
    this.svgaIvEldeViaEntrance = svgaIvEldeViaEntrance;
    this.tvEldeViaEntrance = tvEldeViaEntrance;
    this.tvRankGift = tvRankGift;
    this.tvRankParty = tvRankParty;
    this.tvRankStar = tvRankStar;
    this.vRankGift = vRankGift;
    this.vRankParty = vRankParty;
    this.vRankStar = vRankStar;
    this.voiceMatchingTv = voiceMatchingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Only a three-argument inflate exists here, so callers always choose the parent and whether to
   * attach. With attachToParent true, the parent must be non-null.
   */
  @NonNull
  public static RoomListRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent only supplies layout parameters, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_room_list_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListRankItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each break leaves it at the failing id for the error
    // message after the block.
    int id;
    // Lookups run in the order of the constructor's parameters, and the first missing view ends
    // the block. A layout missing several views reports only the earliest in this order: for
    // example, a layout without both cl_party and go_iv reports cl_party.
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_mic_grab_entrance;
      ConstraintLayout clEldeViaEntrance = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clEldeViaEntrance == null) {
        break missingId;
      }

      id = R.id.cl_party;
      ConstraintLayout clParty = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clParty == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_rank_for_region;
      ConstraintLayout clRankForRegion = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRankForRegion == null) {
        break missingId;
      }

      id = R.id.cl_star;
      ConstraintLayout clStar = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clStar == null) {
        break missingId;
      }

      id = R.id.go_iv;
      AppCompatImageView goIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (goIv == null) {
        break missingId;
      }

      id = R.id.left_rank_iv;
      AppCompatImageView leftRankIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (leftRankIv == null) {
        break missingId;
      }

      id = R.id.svga_iv_mic_grab_entrance;
      WenextSvgaView svgaIvEldeViaEntrance = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (svgaIvEldeViaEntrance == null) {
        break missingId;
      }

      id = R.id.tv_mic_grab_entrance;
      AppCompatTextView tvEldeViaEntrance = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvEldeViaEntrance == null) {
        break missingId;
      }

      id = R.id.tv_rank_gift;
      AppCompatTextView tvRankGift = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRankGift == null) {
        break missingId;
      }

      id = R.id.tv_rank_party;
      AppCompatTextView tvRankParty = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRankParty == null) {
        break missingId;
      }

      id = R.id.tv_rank_star;
      AppCompatTextView tvRankStar = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRankStar == null) {
        break missingId;
      }

      // The three RankTopUserView lookups cast to that custom type. A view of any other type under
      // these ids throws ClassCastException rather than reaching the null check.
      id = R.id.v_rank_gift;
      RankTopUserView vRankGift = (RankTopUserView) ViewFinder.findView(rootView, id);
      if (vRankGift == null) {
        break missingId;
      }

      id = R.id.v_rank_party;
      RankTopUserView vRankParty = (RankTopUserView) ViewFinder.findView(rootView, id);
      if (vRankParty == null) {
        break missingId;
      }

      id = R.id.v_rank_star;
      RankTopUserView vRankStar = (RankTopUserView) ViewFinder.findView(rootView, id);
      if (vRankStar == null) {
        break missingId;
      }

      id = R.id.voice_matching_tv;
      AppCompatTextView voiceMatchingTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (voiceMatchingTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast requires the layout root
      // to be a ConstraintLayout.
      return new RoomListRankItemBinding((ConstraintLayout) rootView, clGift, clEldeViaEntrance,
          clParty, clRank, clRankForRegion, clStar, goIv, leftRankIv, svgaIvEldeViaEntrance,
          tvEldeViaEntrance, tvRankGift, tvRankParty, tvRankStar, vRankGift, vRankParty, vRankStar,
          voiceMatchingTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
