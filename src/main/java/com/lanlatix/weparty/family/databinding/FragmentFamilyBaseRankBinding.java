/*
 * Binds the ranking page by looking up its five views in turn and keeping them as final fields.
 * The own-family row is passed on to MyFamilyRankBinding.bind, so that binding's own needs apply
 * as well.
 */
package com.lanlatix.weparty.family.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.family.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import app.family.databinding.MyFamilyRankBinding;

/**
 * Binding of a family ranking page (fragment_family_base_rank): the period switch (previous,
 * time, next), the rank list and the user's own family row.
 */
public final class FragmentFamilyBaseRankBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView startSwitchIv;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatImageView endSwitchIv;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final MyFamilyRankBinding itemMyFamilyRank;

  private FragmentFamilyBaseRankBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView startSwitchIv, @NonNull AppCompatTextView tvTime, @NonNull AppCompatImageView endSwitchIv, @NonNull RecyclerView rankList, @NonNull MyFamilyRankBinding itemMyFamilyRank) {
    this.root = root;
    this.startSwitchIv = startSwitchIv;
    this.tvTime = tvTime;
    this.endSwitchIv = endSwitchIv;
    this.rankList = rankList;
    this.itemMyFamilyRank = itemMyFamilyRank;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentFamilyBaseRankBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left untouched on failure, so after a break it still holds
    // the id that was missing.
    int id;
    // Each break leaves the labelled block, skips the return and reaches the throw; the views
    // found so far are discarded. If tv_time is absent, the start switch is found, id becomes
    // R.id.tv_time, the lookup gives null, and the message names tv_time.
    missingId: {
      id = R.id.start_switch_iv;
      AppCompatImageView startSwitchIv = ViewFinder.findView(rootView, id);
      if (startSwitchIv == null) {
        break missingId;
      }
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.end_switch_iv;
      AppCompatImageView endSwitchIv = ViewFinder.findView(rootView, id);
      if (endSwitchIv == null) {
        break missingId;
      }
      id = R.id.rank_list;
      RecyclerView rankList = ViewFinder.findView(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      id = R.id.item_my_family_rank;
      // This row is looked up as a plain View. Its nested binding is built from it only after all
      // five lookups have succeeded.
      View itemMyFamilyRank = ViewFinder.findView(rootView, id);
      if (itemMyFamilyRank == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a different root type fails here with a
      // ClassCastException rather than with the missing-view message.
      return new FragmentFamilyBaseRankBinding((LinearLayout) rootView, startSwitchIv, tvTime, endSwitchIv, rankList, MyFamilyRankBinding.bind(itemMyFamilyRank));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
