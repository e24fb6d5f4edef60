/*
 * Binds a ranking layout made of a time selector with two switch icons, a RecyclerView, and an
 * embedded item layout that gets its own nested binding. bind checks ids in order. For the
 * embedded item, it first confirms the view exists and then hands it to
 * MyFamilyRankItemBinding.bind, so the outer object holds a ready child binding rather than a raw
 * view. This class has no inflate method, so callers must supply the root view themselves.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

public final class FamilyRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView endSwitchView;

  @NonNull
  public final MyFamilyRankItemBinding rankItem;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final ConstraintLayout selectTimeLayout;

  @NonNull
  public final AppCompatImageView startSwitchView;

  @NonNull
  public final AppCompatTextView timeText;

  public FamilyRankBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView endSwitchView, @NonNull MyFamilyRankItemBinding rankItem,
      @NonNull RecyclerView rankList, @NonNull ConstraintLayout selectTimeLayout,
      @NonNull AppCompatImageView startSwitchView, @NonNull AppCompatTextView timeText) {
    this.root = root;
    this.endSwitchView = endSwitchView;
    this.rankItem = rankItem;
    this.rankList = rankList;
    this.selectTimeLayout = selectTimeLayout;
    this.startSwitchView = startSwitchView;
    this.timeText = timeText;
  }

  @NonNull
  public static FamilyRankBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.end_switch_iv;
      AppCompatImageView endSwitchView = (AppCompatImageView) ViewFinder.findView(view, id);
      if (endSwitchView == null) {
        break missingId;
      }

      id = R.id.item_my_family_rank;
      // Fetched as a plain View, because the typed lookups inside it belong to the nested binding.
      View rankItem = ViewFinder.findView(view, id);
      if (rankItem == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent include is reported here under
      // item_my_family_rank. Any exception thrown by the nested bind passes straight out and skips
      // the remaining lookups below.
      MyFamilyRankItemBinding rankItem1 = MyFamilyRankItemBinding.bind(rankItem);

      id = R.id.rank_list;
      RecyclerView rankList = (RecyclerView) ViewFinder.findView(view, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.select_time_layout;
      ConstraintLayout selectTimeLayout = (ConstraintLayout) ViewFinder.findView(view, id);
      if (selectTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_switch_iv;
      AppCompatImageView startSwitchView = (AppCompatImageView) ViewFinder.findView(view, id);
      if (startSwitchView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (timeText == null) {
        break missingId;
      }

      return new FamilyRankBinding((ConstraintLayout) view, endSwitchView, rankItem1, rankList,
          selectTimeLayout, startSwitchView, timeText);
    }
    // Reached only through a break, with id naming the failed lookup. For example, a missing
    // tv_time is reported only after all five earlier views were found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }
}
