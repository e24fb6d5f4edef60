/*
 * Binds the rank record screen: a header row with data, rank, reward and room id labels, a refresh
 * layout, and the record list. bind resolves the seven children in constructor order under one
 * constraint layout root and builds the binding only when all are found. The first absent id stops
 * the search and is reported by resource name.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankDataBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView dataTitleTv;

  @NonNull
  public final AppCompatTextView rankTitleTv;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView rewardTitleTv;

  @NonNull
  public final AppCompatTextView roomIdTitleTv;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Parameters follow the same order as the lookups in bind, with the root first and the header
   * container last.
   */
  public RankDataBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView dataTitleTv,
      @NonNull AppCompatTextView rankTitleTv, @NonNull RecyclerView recordRv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView rewardTitleTv,
      @NonNull AppCompatTextView roomIdTitleTv, @NonNull ConstraintLayout titleCl) {
    this.root = root;
    this.dataTitleTv = dataTitleTv;
    this.rankTitleTv = rankTitleTv;
    this.recordRv = recordRv;
    this.refreshLayout = refreshLayout;
    this.rewardTitleTv = rewardTitleTv;
    this.roomIdTitleTv = roomIdTitleTv;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RankDataBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the throw id names the one view that
      // failed. For example, with six views found and title_cl absent, the message names title_cl.
      id = R.id.data_title_tv;
      AppCompatTextView dataTitleTv = ViewFinder.findView(view, id);
      if (dataTitleTv == null) {
        break missingId;
      }

      id = R.id.rank_title_tv;
      AppCompatTextView rankTitleTv = ViewFinder.findView(view, id);
      if (rankTitleTv == null) {
        break missingId;
      }

      id = R.id.record_rv;
      RecyclerView recordRv = ViewFinder.findView(view, id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reward_title_tv;
      AppCompatTextView rewardTitleTv = ViewFinder.findView(view, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.room_id_title_tv;
      AppCompatTextView roomIdTitleTv = ViewFinder.findView(view, id);
      if (roomIdTitleTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewFinder.findView(view, id);
      if (titleCl == null) {
        break missingId;
      }

      // One binding object is built per call; calling bind twice on the same root yields two
      // bindings that refer to the same child views.
      return new RankDataBinding((ConstraintLayout) view, dataTitleTv, rankTitleTv, recordRv,
          refreshLayout, rewardTitleTv, roomIdTitleTv, titleCl);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
