/*
 * Gathers the rank page's date switch icon, date label, rank list, refresh layout and top
 * background from an inflated ConstraintLayout root. bind checks them in that order and builds the
 * binding only after all five are found. A missing one ends in a NullPointerException naming its
 * id. getView returns that same root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of a room contribution rank page: the date switch, the list in its refresh layout and the top background.
 */
public final class FragmentRoomRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView dateSwitchIv;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View vTopBg;

  private FragmentRoomRankBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView dateSwitchIv, @NonNull AppCompatTextView dateTv, @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout, @NonNull View vTopBg) {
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
  public static FragmentRoomRankBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null. With date_tv and rank_list both
    // missing, for example, id is left at date_tv and only that name appears in the message.
    missingId: {
      id = R.id.date_switch_iv;
      AppCompatImageView dateSwitchIv = ViewFinder.findView(rootView, id);
      if (dateSwitchIv == null) {
        break missingId;
      }
      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewFinder.findView(rootView, id);
      if (dateTv == null) {
        break missingId;
      }
      id = R.id.rank_list;
      RecyclerView rankList = ViewFinder.findView(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.v_top_bg;
      // vTopBg is typed as a plain View, so any view class with the id v_top_bg satisfies the
      // lookup; only its presence is checked.
      View vTopBg = ViewFinder.findView(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }
      // The root cast comes after the five lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-view message.
      return new FragmentRoomRankBinding((ConstraintLayout) rootView, dateSwitchIv, dateTv, rankList, refreshLayout, vTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
