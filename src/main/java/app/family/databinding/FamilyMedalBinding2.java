/*
 * Wraps a medal display whose root is a ConstraintLayout, holding eight child views found by ID:
 * two image views, a view of type WenextSvgaView, a FamilyMedalView, a nested ConstraintLayout and
 * three text views. Only bind is offered, so the caller inflates or otherwise obtains the view
 * tree and passes its root in. bind checks the children one after another in declaration order and
 * stops at the first one that is missing, throwing a NullPointerException that names that ID;
 * otherwise it returns a holder with every field set.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyMedalView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class FamilyMedalBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView decorIv;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final AppCompatImageView headerIv;

  /**
   * A separate ConstraintLayout found under the root by ID, distinct from root itself.
   */
  @NonNull
  public final ConstraintLayout medalCl;

  @NonNull
  public final AppCompatTextView okBtn;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatTextView seasonTv;

  /**
   * Stores the references exactly as passed with no checks; bind is the path that guarantees each
   * argument was found, so code calling this constructor directly must supply non-null views
   * itself.
   */
  public FamilyMedalBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView decorIv,
      @NonNull WenextSvgaView svgaView, @NonNull FamilyMedalView medalView,
      @NonNull AppCompatImageView headerIv, @NonNull ConstraintLayout medalCl,
      @NonNull AppCompatTextView okBtn, @NonNull AppCompatTextView rankTv,
      @NonNull AppCompatTextView seasonTv) {
    this.root = root;
    this.decorIv = decorIv;
    this.svgaView = svgaView;
    this.medalView = medalView;
    this.headerIv = headerIv;
    this.medalCl = medalCl;
    this.okBtn = okBtn;
    this.rankTv = rankTv;
    this.seasonTv = seasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMedalBinding2 bind(@NonNull View rootView) {
    int viewId;
    AppCompatImageView decorIv;
    WenextSvgaView svgaView;
    FamilyMedalView medalView;
    AppCompatImageView headerIv;
    ConstraintLayout medalCl;
    AppCompatTextView okBtn;
    AppCompatTextView rankTv;
    AppCompatTextView seasonTv;
    // Lookups stop at the first miss, so only one missing ID is ever reported. Example: if
    // decor_iv is found but family_medal_iv is not, viewId holds family_medal_iv when the block
    // breaks, the message names family_medal_iv, and the remaining six IDs are never searched.
    show: {
      // 'decorIv' is widget with ID of 'decor_iv'.
      viewId = R.id.decor_iv;
      decorIv = (AppCompatImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (decorIv == null) break show;
      // 'svgaView' is widget with ID of 'family_medal_iv'.
      viewId = R.id.family_medal_iv;
      svgaView = (WenextSvgaView)ViewBindings.findChildViewById(rootView, viewId);
      if (svgaView == null) break show;
      // 'medalView' is widget with ID of 'family_medal_view'.
      viewId = R.id.family_medal_view;
      medalView = (FamilyMedalView)ViewBindings.findChildViewById(rootView, viewId);
      if (medalView == null) break show;
      // 'headerIv' is widget with ID of 'header_iv'.
      viewId = R.id.header_iv;
      headerIv = (AppCompatImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (headerIv == null) break show;
      // 'medalCl' is widget with ID of 'medal_cl'.
      viewId = R.id.medal_cl;
      // This lookup matches by ID only; if the view with medal_cl is not a ConstraintLayout, the
      // cast throws ClassCastException instead of the missing-view error.
      medalCl = (ConstraintLayout)ViewBindings.findChildViewById(rootView, viewId);
      if (medalCl == null) break show;
      // 'okBtn' is widget with ID of 'ok_btn'.
      viewId = R.id.ok_btn;
      okBtn = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (okBtn == null) break show;
      // 'rankTv' is widget with ID of 'rank_tv'.
      viewId = R.id.rank_tv;
      rankTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (rankTv == null) break show;
      // 'seasonTv' is widget with ID of 'season_tv'.
      viewId = R.id.season_tv;
      seasonTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (seasonTv == null) break show;
      // The root is cast only after all eight lookups succeed, so a root of the wrong type is
      // reported only when every child is present.
      return new FamilyMedalBinding2((ConstraintLayout) rootView, decorIv, svgaView, medalView,
          headerIv, medalCl, okBtn, rankTv, seasonTv);
    }
    // getResourceName turns the numeric ID into its full resource name so the message shows which
    // layout child is absent.
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
