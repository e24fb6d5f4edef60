/*
 * Binds the contribution rank dialog's header and pager: two containers with their text labels,
 * the rules icon, the tab strip and a ViewPager2. bind looks up seven views in a fixed order and
 * returns a binding only when all of them exist; the root itself must be a ConstraintLayout. All
 * fields are final, so the binding stays tied to the one view tree it was built from.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room contribution rank dialog: the coins and rank buttons, the rules icon, the daily and weekly tabs and their pager.
 */
public final class FragmentRoomRankPageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This container is found by cl_coin, while its label is the separate coinText field found by
   * tv_coin. The rank list button is split the same way into rankListLayout and tvRankList.
   */
  @NonNull
  public final ConstraintLayout coinLayout;

  @NonNull
  public final ConstraintLayout rankListLayout;

  @NonNull
  public final AppCompatImageView adminRuleIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final AppCompatTextView tvRankList;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRoomRankPageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout coinLayout, @NonNull ConstraintLayout rankListLayout, @NonNull AppCompatImageView adminRuleIcon, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView tvRankList, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.coinLayout = coinLayout;
    this.rankListLayout = rankListLayout;
    this.adminRuleIcon = adminRuleIcon;
    this.tabLayout = tabLayout;
    this.coinText = coinText;
    this.tvRankList = tvRankList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomRankPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup so that the shared error path below can name whichever
    // view was missing. A break from the tab_layout check, for example, reports tab_layout even
    // though the three earlier views were found.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout coinLayout = ViewFinder.findView(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }
      id = R.id.cl_rank_list;
      ConstraintLayout rankListLayout = ViewFinder.findView(rootView, id);
      if (rankListLayout == null) {
        break missingId;
      }
      id = R.id.iv_admin_rule;
      AppCompatImageView adminRuleIcon = ViewFinder.findView(rootView, id);
      if (adminRuleIcon == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tv_coin;
      AppCompatTextView coinText = ViewFinder.findView(rootView, id);
      if (coinText == null) {
        break missingId;
      }
      id = R.id.tv_rank_list;
      AppCompatTextView tvRankList = ViewFinder.findView(rootView, id);
      if (tvRankList == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentRoomRankPageBinding((ConstraintLayout) rootView, coinLayout, rankListLayout, adminRuleIcon, tabLayout, coinText, tvRankList, viewPager);
    }
    // Reached only by a break from the block above. A normal run returns from inside that block,
    // so this message is never built when all seven views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
