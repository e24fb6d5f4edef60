/*
 * Binds a ConstraintLayout root to thirteen child views found by resource id through ViewFinder.
 * The children include layout helpers, a Barrier and two Space views, alongside visible widgets
 * such as a TabLayout and a ViewPager2. bind performs the lookups in the same order as the fields
 * and passes the results, plus the cast root, to the constructor. getView hands back that root for
 * ViewProvider callers. A missing child aborts bind with an exception naming its resource, so bind
 * never builds a binding with absent views.
 */
package app.norvovo.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.norvovo.R;
import com.google.android.material.tabs.TabLayout;

public final class PkPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A constraint helper rather than a drawn widget. It still has an id in the layout, so bind
   * requires it like any other child.
   */
  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivResultCalendar;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final Space spaceContentTop;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final AppCompatTextView tvMyPk;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  @NonNull
  public final View vTabBg;

  /**
   * Cast to Space in bind, so changing this element's class in the layout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Space vTop;

  @NonNull
  public final ViewPager2 vpPk;

  /**
   * Assigns the fourteen references without checking them; bind is the path that guarantees none
   * are null.
   */
  public PkPagerBinding(@NonNull ConstraintLayout clRoot, @NonNull Barrier barrierTopBottom,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivResultCalendar, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull Space spaceContentTop, @NonNull TabLayout tab, @NonNull AppCompatTextView tvMyPk,
      @NonNull View vTabBg, @NonNull Space vTop, @NonNull ViewPager2 vpPk) {
    this.clRoot = clRoot;
    this.barrierTopBottom = barrierTopBottom;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivResultCalendar = ivResultCalendar;
    this.ivTitle = ivTitle;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.spaceContentTop = spaceContentTop;
    this.tab = tab;
    this.tvMyPk = tvMyPk;
    this.vTabBg = vTabBg;
    this.vTop = vTop;
    this.vpPk = vpPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return clRoot;
  }

  /**
   * Uses the same early-exit pattern as AcceptChallengeBinding.bind: id is set before each lookup,
   * the first null result breaks out of missingId, and the code after the block reports that id.
   * Example: if everything through tab is found but tv_my_pk is missing, the three later lookups
   * never run and the message names tv_my_pk.
   */
  @NonNull
  public static PkPagerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = (Barrier) ViewFinder.findView(view, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_result_calendar;
      AppCompatImageView ivResultCalendar = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivResultCalendar == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.space_content_top;
      Space spaceContentTop = (Space) ViewFinder.findView(view, id);
      if (spaceContentTop == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = (TabLayout) ViewFinder.findView(view, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_my_pk;
      AppCompatTextView tvMyPk = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvMyPk == null) {
        break missingId;
      }

      id = R.id.v_tab_bg;
      // No cast here because the field is declared as plain View.
      View vTabBg = ViewFinder.findView(view, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      Space vTop = (Space) ViewFinder.findView(view, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vp_pk;
      ViewPager2 vpPk = (ViewPager2) ViewFinder.findView(view, id);
      if (vpPk == null) {
        break missingId;
      }

      // All thirteen children exist at this point. Only the root cast can still fail, with
      // ClassCastException if the view is not a ConstraintLayout.
      return new PkPagerBinding((ConstraintLayout) view, barrierTopBottom, clContent, ivBg,
          ivResultCalendar, ivTitle, ivTopLeft, ivTopRight, spaceContentTop, tab, tvMyPk, vTabBg,
          vTop, vpPk);
    }
    // id still holds the resource whose lookup returned null, because only a break reaches this
    // line.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
