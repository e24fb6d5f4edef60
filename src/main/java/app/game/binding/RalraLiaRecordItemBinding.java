/*
 * Inflates or wraps a record row whose ConstraintLayout root holds three text views, a Banner and
 * a RoundLinesIndicator, and exposes them as final fields. inflate builds the tree from
 * layout_money_tree_record_item and hands it to bind. bind resolves each child by id in field
 * order. The first child not found aborts the bind with a NullPointerException naming that id, so
 * a binding with some children missing is never returned.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RalraLiaRecordItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final Banner rewardBanner;

  @NonNull
  public final RoundLinesIndicator rewardIndicator;

  @NonNull
  public final AppCompatTextView roomIdTv;

  public RalraLiaRecordItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView rankTv,
      @NonNull Banner rewardBanner, @NonNull RoundLinesIndicator rewardIndicator,
      @NonNull AppCompatTextView roomIdTv) {
    this.root = root;
    this.dateTv = dateTv;
    this.rankTv = rankTv;
    this.rewardBanner = rewardBanner;
    this.rewardIndicator = rewardIndicator;
    this.roomIdTv = roomIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The root is inflated with attachToRoot false, so the parent only supplies layout params and
   * the row itself is returned rather than the parent. The row is then added by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static RalraLiaRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_money_tree_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalraLiaRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out jumps to the throw with the id of the
    // absent child. For example, a row missing rank_tv reports rank_tv even though date_tv was
    // found.
    missingId: {
    id = R.id.date_tv;
    AppCompatTextView dateTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (dateTv == null)
        break missingId;

    id = R.id.rank_tv;
    AppCompatTextView rankTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (rankTv == null)
        break missingId;

    id = R.id.reward_banner;
    Banner rewardBanner = (Banner) ViewFinder.findView(rootView, id);
    if (rewardBanner == null)
        break missingId;

    id = R.id.reward_indicator;
    RoundLinesIndicator rewardIndicator = (RoundLinesIndicator) ViewFinder.findView(rootView, id);
    if (rewardIndicator == null)
        break missingId;

    id = R.id.room_id_tv;
    AppCompatTextView roomIdTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (roomIdTv == null)
        break missingId;

    // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
    // ClassCastException here after every child was found.
    return new RalraLiaRecordItemBinding((ConstraintLayout) rootView, dateTv, rankTv, rewardBanner,
      rewardIndicator, roomIdTv);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
