/*
 * Binds a rocket background layout containing an animation view, a background image and its
 * container, a network-loaded title image, two spacer views, a ViewPager2 and a nested
 * round-countdown sub-layout. bind walks eight IDs in order. For layout_rocket_round it wraps the
 * found view in its own RoundCountdownBinding, so that nested bind runs in the middle of this
 * sequence. A null lookup at this level ends in an exception naming that ID.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketBgBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AnimView effectView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final NetworkImageView rocketTitle;

  /**
   * Holds a nested binding rather than a view; its own fields cover the views inside the
   * layout_rocket_round sub-tree.
   */
  @NonNull
  public final RoundCountdownBinding roundLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final View topSpaceView;

  @NonNull
  public final ViewPager2 viewPager;

  public RocketBgBinding(@NonNull ConstraintLayout getRoot, @NonNull AnimView effectView,
      @NonNull AppCompatImageView bgImage, @NonNull ConstraintLayout bgLayout,
      @NonNull NetworkImageView rocketTitle, @NonNull RoundCountdownBinding roundLayout,
      @NonNull View topView, @NonNull View topSpaceView, @NonNull ViewPager2 viewPager) {
    this.getRoot = getRoot;
    this.effectView = effectView;
    this.bgImage = bgImage;
    this.bgLayout = bgLayout;
    this.rocketTitle = rocketTitle;
    this.roundLayout = roundLayout;
    this.topView = topView;
    this.topSpaceView = topSpaceView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static RocketBgBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.bg_effect;
      AnimView effectView = ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      AppCompatImageView bgImage = ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout bgLayout = ViewFinder.findView(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.iv_rocket_title;
      NetworkImageView rocketTitle = ViewFinder.findView(rootView, id);
      if (rocketTitle == null) {
        break missingId;
      }

      id = R.id.layout_rocket_round;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by RoundCountdownBinding.bind on the next line.
      View layoutRocketRoundView = ViewFinder.findView(rootView, id);
      if (layoutRocketRoundView == null) {
        break missingId;
      }
      // Runs before v_top and the later IDs are checked. Anything thrown inside it propagates
      // straight out of this bind, since the labeled block only handles the null checks written
      // here.
      RoundCountdownBinding roundLayout = RoundCountdownBinding.bind(layoutRocketRoundView);

      id = R.id.v_top;
      View topView = ViewFinder.findView(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View topSpaceView = ViewFinder.findView(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the nested binding, not the raw sub-layout
      // view.
      return new RocketBgBinding((ConstraintLayout) rootView, effectView, bgImage, bgLayout,
          rocketTitle, roundLayout, topView, topSpaceView, viewPager);
    }
    // Converts the failed ID to its resource name; this is reached only by a break from one of the
    // null checks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
