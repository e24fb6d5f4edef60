/*
 * Binds a ConstraintLayout root to seven children: an inner ConstraintLayout, two image views, two
 * Guidelines and two tab labels, one a MarqueeTextView and one an AppCompatTextView. bind resolves
 * cl_top, iv_close, iv_content_empty, tab_end, tab_my_treasure, tab_start and tab_today_treasure
 * in that sequence and throws a NullPointerException naming the first ID that is absent. If every
 * lookup succeeds, the root and children go into final fields through the constructor and getView
 * returns the root.
 */
package brilelio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定顶部的两个宝箱标签
 */
public final class TopTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContentEmpty;

  @NonNull
  public final Guideline tabEnd;

  @NonNull
  public final MarqueeTextView tabMyTreasure;

  @NonNull
  public final Guideline tabStart;

  @NonNull
  public final AppCompatTextView tabTodayTreasure;

  /**
   * Parameters follow the alphabetical-by-ID order that bind uses, which is why the two Guidelines
   * are not adjacent; bind must pass arguments in exactly this order, since two image views and
   * two Guidelines share types and a swap would compile unnoticed.
   */
  public TopTabBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivContentEmpty,
      @NonNull Guideline tabEnd, @NonNull MarqueeTextView tabMyTreasure,
      @NonNull Guideline tabStart, @NonNull AppCompatTextView tabTodayTreasure) {
    this.root = root;
    this.clTop = clTop;
    this.ivClose = ivClose;
    this.ivContentEmpty = ivContentEmpty;
    this.tabEnd = tabEnd;
    this.tabMyTreasure = tabMyTreasure;
    this.tabStart = tabStart;
    this.tabTodayTreasure = tabTodayTreasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TopTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content_empty;
      AppCompatImageView ivContentEmpty = ViewFinder.findView(rootView, id);
      if (ivContentEmpty == null) {
        break missingId;
      }

      id = R.id.tab_end;
      Guideline tabEnd = ViewFinder.findView(rootView, id);
      if (tabEnd == null) {
        break missingId;
      }

      id = R.id.tab_my_treasure;
      MarqueeTextView tabMyTreasure = ViewFinder.findView(rootView, id);
      if (tabMyTreasure == null) {
        break missingId;
      }

      id = R.id.tab_start;
      Guideline tabStart = ViewFinder.findView(rootView, id);
      if (tabStart == null) {
        break missingId;
      }

      id = R.id.tab_today_treasure;
      AppCompatTextView tabTodayTreasure = ViewFinder.findView(rootView, id);
      if (tabTodayTreasure == null) {
        break missingId;
      }

      // Reached only after all seven lookups; rootView is cast to ConstraintLayout here, so a root
      // of another type fails with ClassCastException at this point rather than with the
      // missing-view message.
      return new TopTabBinding((ConstraintLayout) rootView, clTop, ivClose, ivContentEmpty, tabEnd,
          tabMyTreasure, tabStart, tabTodayTreasure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
