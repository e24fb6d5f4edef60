/*
 * Holds typed references to the views of a ranking screen: a date switcher, a date label, a list
 * inside a refresh layout and a top background view. The static bind method looks up five child
 * views by resource id in a fixed order and casts each one to its widget type. It throws on the
 * first lookup that returns null, naming that id. On success it casts the root to
 * ConstraintLayout, and getView returns that root.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

public final class RankBinding implements ViewProvider {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView dateSwitchIv;

  @NonNull public final AppCompatTextView dateTv;

  @NonNull public final RecyclerView rankList;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final View vTopBg;

  public RankBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView dateSwitchIv,
      @NonNull AppCompatTextView dateTv, @NonNull RecyclerView rankList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View vTopBg) {
    this.root = root;
    this.dateSwitchIv = dateSwitchIv;
    this.dateTv = dateTv;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RankBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the failing lookup; for
    // example, if rank_list is absent, id equals R.id.rank_list when the exception is built.
    int id;
    missingId: {
      id = R.id.date_switch_iv;
      AppCompatImageView dateSwitchIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (dateSwitchIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewFinder.findView(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException only
      // after all five children are found.
      return new RankBinding((ConstraintLayout) rootView, dateSwitchIv, dateTv, rankList,
          refreshLayout, vTopBg);
    }
    // getResourceName gives the readable resource name, and the NullPointerException reports a
    // layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
