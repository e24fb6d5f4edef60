/*
 * Binds the roulette panel layout, rooted in a ConstraintLayout, to typed references for twenty
 * child views and three included sub-layouts. The sub-layouts are kept as their own binding
 * objects rather than as plain views. The static bind method walks the children by resource id in
 * a fixed order. When it reaches an included sub-layout, it first checks that the sub-layout's
 * root was found, then delegates to that binding's own bind before moving on. Only when every
 * lookup succeeds are all the pieces passed to the constructor. The resulting instance is a fixed
 * set of public final references with no other state.
 */
package app.game.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CircleView;
import com.lanlatix.weparty.commonui.widget.roulette.RouletteView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RoulettePanelBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this object, and all the
   * other views live beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding object, not a view. The included layout's root is reached through its getRoot, which
   * every ViewBinding provides, and its children through its own fields.
   */
  @NonNull
  public final BetButtonsBinding betBtnLayout;

  @NonNull
  public final ImageView btnCollapse;

  @NonNull
  public final ImageView btnRules;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final ConstraintLayout clRouletteContent;

  @NonNull
  public final ConstraintLayout clRoulettePanel;

  @NonNull
  public final FrameLayout flRouletteAddBet;

  @NonNull
  public final ImageView ivRouletteIndicator;

  @NonNull
  public final ImageView ivRouletteLight1;

  @NonNull
  public final ImageView ivRouletteLight2;

  @NonNull
  public final ImageView ivRouletteTitle;

  @NonNull
  public final LinearLayoutCompat llJackpot;

  @NonNull
  public final CircleView panelMask;

  @NonNull
  public final RouletteView rouletteView;

  @NonNull
  public final AppCompatTextView tvBetTime;

  @NonNull
  public final AppCompatTextView tvCenterCountDown;

  @NonNull
  public final AppCompatTextView tvChooseBetAmount;

  /**
   * Despite its prefix, this field holds an ImageView, so only image methods can be called on it
   * without a cast.
   */
  @NonNull
  public final ImageView tvDefaultRouletteIndicator;

  @NonNull
  public final AppCompatTextView tvJackpotNum;

  @NonNull
  public final AppCompatTextView tvJoinedPeople;

  @NonNull
  public final AppCompatTextView tvRouletteIndicator;

  /**
   * Like betBtnLayout and winRateLayout, this holds the binding built for an included layout, not
   * the included view itself.
   */
  @NonNull
  public final WeedOutItemBinding weedOutLayout;

  @NonNull
  public final WinRateBinding winRateLayout;

  /**
   * Assigns each argument to the field of the same name with no checks. The three binding
   * arguments must already have been built from their included roots, as bind does.
   */
  public RoulettePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetButtonsBinding betBtnLayout, @NonNull ImageView btnCollapse,
      @NonNull ImageView btnRules, @NonNull ConstraintLayout clIndicator,
      @NonNull ConstraintLayout clRouletteContent, @NonNull ConstraintLayout clRoulettePanel,
      @NonNull FrameLayout flRouletteAddBet, @NonNull ImageView ivRouletteIndicator,
      @NonNull ImageView ivRouletteLight1, @NonNull ImageView ivRouletteLight2,
      @NonNull ImageView ivRouletteTitle, @NonNull LinearLayoutCompat llJackpot,
      @NonNull CircleView panelMask, @NonNull RouletteView rouletteView,
      @NonNull AppCompatTextView tvBetTime, @NonNull AppCompatTextView tvCenterCountDown,
      @NonNull AppCompatTextView tvChooseBetAmount, @NonNull ImageView tvDefaultRouletteIndicator,
      @NonNull AppCompatTextView tvJackpotNum, @NonNull AppCompatTextView tvJoinedPeople,
      @NonNull AppCompatTextView tvRouletteIndicator, @NonNull WeedOutItemBinding weedOutLayout,
      @NonNull WinRateBinding winRateLayout) {
    this.rootView = rootView;
    this.betBtnLayout = betBtnLayout;
    this.btnCollapse = btnCollapse;
    this.btnRules = btnRules;
    this.clIndicator = clIndicator;
    this.clRouletteContent = clRouletteContent;
    this.clRoulettePanel = clRoulettePanel;
    this.flRouletteAddBet = flRouletteAddBet;
    this.ivRouletteIndicator = ivRouletteIndicator;
    this.ivRouletteLight1 = ivRouletteLight1;
    this.ivRouletteLight2 = ivRouletteLight2;
    this.ivRouletteTitle = ivRouletteTitle;
    this.llJackpot = llJackpot;
    this.panelMask = panelMask;
    this.rouletteView = rouletteView;
    this.tvBetTime = tvBetTime;
    this.tvCenterCountDown = tvCenterCountDown;
    this.tvChooseBetAmount = tvChooseBetAmount;
    this.tvDefaultRouletteIndicator = tvDefaultRouletteIndicator;
    this.tvJackpotNum = tvJackpotNum;
    this.tvJoinedPeople = tvJoinedPeople;
    this.tvRouletteIndicator = tvRouletteIndicator;
    this.weedOutLayout = weedOutLayout;
    this.winRateLayout = winRateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, from bet_btn_layout to win_rate_layout, and stop at the first
   * null. For example, if roulette_view and tv_bet_time were both absent, the error would name
   * roulette_view, the fourteenth lookup, and tv_bet_time would never be searched for.
   */
  @NonNull
  public static RoulettePanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.bet_btn_layout;
      // Kept as an untyped View, because this id marks the root of an included layout that is
      // handed to that layout's own binding instead of being cast to a widget type.
      View betBtnLayout = ViewFinder.findView(rootView, id);
      if (betBtnLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id is looked up. Anything it throws stops
      // this method there, and the remaining ids of this panel are never checked.
      BetButtonsBinding betBtnLayoutBinding = BetButtonsBinding.bind(betBtnLayout);

      id = R.id.btn_collapse;
      // Each typed lookup casts before its null check. A view found under the id but of another
      // class throws ClassCastException, not the missing-view error.
      ImageView btnCollapse = (ImageView) ViewFinder.findView(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      ImageView btnRules = (ImageView) ViewFinder.findView(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.cl_roulette_content;
      ConstraintLayout clRouletteContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRouletteContent == null) {
        break missingId;
      }

      id = R.id.cl_roulette_panel;
      ConstraintLayout clRoulettePanel = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRoulettePanel == null) {
        break missingId;
      }

      id = R.id.fl_roulette_add_bet;
      FrameLayout flRouletteAddBet = (FrameLayout) ViewFinder.findView(rootView, id);
      if (flRouletteAddBet == null) {
        break missingId;
      }

      id = R.id.iv_roulette_indicator;
      ImageView ivRouletteIndicator = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light1;
      ImageView ivRouletteLight1 = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRouletteLight1 == null) {
        break missingId;
      }

      id = R.id.iv_roulette_light2;
      ImageView ivRouletteLight2 = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRouletteLight2 == null) {
        break missingId;
      }

      id = R.id.iv_roulette_title;
      ImageView ivRouletteTitle = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRouletteTitle == null) {
        break missingId;
      }

      id = R.id.ll_jackpot;
      LinearLayoutCompat llJackpot = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (llJackpot == null) {
        break missingId;
      }

      id = R.id.panel_mask;
      // CircleView and RouletteView, cast on the next lookups, are custom widget classes. The
      // layout must declare those exact classes, or a subclass of them, under these ids for the
      // casts to pass.
      CircleView panelMask = (CircleView) ViewFinder.findView(rootView, id);
      if (panelMask == null) {
        break missingId;
      }

      id = R.id.roulette_view;
      RouletteView rouletteView = (RouletteView) ViewFinder.findView(rootView, id);
      if (rouletteView == null) {
        break missingId;
      }

      id = R.id.tv_bet_time;
      AppCompatTextView tvBetTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvBetTime == null) {
        break missingId;
      }

      id = R.id.tv_center_count_down;
      AppCompatTextView tvCenterCountDown = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCenterCountDown == null) {
        break missingId;
      }

      id = R.id.tv_choose_bet_amount;
      AppCompatTextView tvChooseBetAmount = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvChooseBetAmount == null) {
        break missingId;
      }

      id = R.id.tv_default_roulette_indicator;
      // Cast to ImageView to match the field type, so the layout must declare an image view, not a
      // text view, under this id.
      ImageView tvDefaultRouletteIndicator = (ImageView) ViewFinder.findView(rootView, id);
      if (tvDefaultRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.tv_jackpot_num;
      AppCompatTextView tvJackpotNum = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvJackpotNum == null) {
        break missingId;
      }

      id = R.id.tv_joined_people;
      AppCompatTextView tvJoinedPeople = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvJoinedPeople == null) {
        break missingId;
      }

      id = R.id.tv_roulette_indicator;
      AppCompatTextView tvRouletteIndicator = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRouletteIndicator == null) {
        break missingId;
      }

      id = R.id.weed_out_layout;
      View weedOutLayout = ViewFinder.findView(rootView, id);
      if (weedOutLayout == null) {
        break missingId;
      }
      // Delegated in the same way as the bet buttons: the included root was null-checked above,
      // and its own children are resolved inside WeedOutItemBinding.bind.
      WeedOutItemBinding weedOutLayoutBinding = WeedOutItemBinding.bind(weedOutLayout);

      id = R.id.win_rate_layout;
      View winRateLayout = ViewFinder.findView(rootView, id);
      if (winRateLayout == null) {
        break missingId;
      }
      // This is the last lookup. Reaching the next line means all twenty-three children, including
      // the three nested bindings, were resolved.
      WinRateBinding winRateLayoutBinding = WinRateBinding.bind(winRateLayout);

      // The cast of rootView happens only here, so a root that is not a ConstraintLayout fails
      // after every child lookup has already run.
      return new RoulettePanelBinding((ConstraintLayout) rootView, betBtnLayoutBinding, btnCollapse,
          btnRules, clIndicator, clRouletteContent, clRoulettePanel, flRouletteAddBet,
          ivRouletteIndicator, ivRouletteLight1, ivRouletteLight2, ivRouletteTitle, llJackpot,
          panelMask, rouletteView, tvBetTime, tvCenterCountDown, tvChooseBetAmount,
          tvDefaultRouletteIndicator, tvJackpotNum, tvJoinedPeople, tvRouletteIndicator,
          weedOutLayoutBinding, winRateLayoutBinding);
    }
    // Reached only through a break, when id still holds the value of the lookup that failed. The
    // resource name then gives a readable message in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
