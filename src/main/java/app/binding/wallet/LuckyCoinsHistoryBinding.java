/*
 * Binds a refresh layout, a list and a tip text from an already inflated view into final fields.
 * bind uses a labeled block: each null lookup breaks to the code after it, which turns the last
 * assigned id into a resource name for a NullPointerException. Finding all three returns the
 * binding.
 */
package app.binding.wallet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class LuckyCoinsHistoryBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView luckyCoinsList;

  @NonNull
  public final AppCompatTextView historyTipText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The three child parameters have distinct types, so a swapped argument in bind's call fails to
   * compile.
   */
  public LuckyCoinsHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView luckyCoinsList, @NonNull AppCompatTextView historyTipText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.luckyCoinsList = luckyCoinsList;
    this.historyTipText = historyTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LuckyCoinsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. Example: if refresh_layout is found but rv_lucky_coins is
      // not, tv_history_tip is never looked up and rv_lucky_coins is reported.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lucky_coins;
      RecyclerView luckyCoinsList = ViewFinder.findView(rootView, id);
      if (luckyCoinsList == null) {
        break missingId;
      }

      id = R.id.tv_history_tip;
      AppCompatTextView historyTipText = ViewFinder.findView(rootView, id);
      if (historyTipText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LuckyCoinsHistoryBinding((ConstraintLayout) rootView, refreshLayout, luckyCoinsList, historyTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
