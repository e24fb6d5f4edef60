/*
 * Binds the rocket screen: a ConstraintLayout root holding a ScrollView, a RecyclerView, image and
 * text views, an AnimView, two SinWaveProgressBar instances and several bare Views. The children
 * with ids layout_scroll_panel and rocket_king are found by id and passed to
 * RocketAwardBinding.bind and RocketRankBinding.bind. Their fields keep those nested bindings
 * instead of the raw views. bind is the only factory here, so the tree must be inflated elsewhere.
 * It checks twenty children in declaration order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.progress.SinWaveProgressBar;
import com.lanlatix.weparty.game.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;

public final class RocketLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the child with id bottom_sv, not from an id matching this field name.
   */
  @NonNull
  public final ScrollView bottomScroll;

  @NonNull
  public final View clBg;

  @NonNull
  public final AppCompatImageView curEnergyNumIv;

  @NonNull
  public final AppCompatTextView curEnergyRatioTv;

  @NonNull
  public final AppCompatImageView energyBgIv;

  @NonNull
  public final ConstraintLayout energyCl;

  @NonNull
  public final AppCompatImageView energyLightIv;

  @NonNull
  public final AppCompatImageView helpBtn;

  /**
   * Not a View: holds the RocketAwardBinding built from the layout_scroll_panel child, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final RocketAwardBinding layoutScrollPanel;

  @NonNull
  public final RecyclerView levelRocketTabsRv;

  @NonNull
  public final AppCompatTextView rewardRecordTv;

  @NonNull
  public final AppCompatImageView rocketBottomLightIv;

  @NonNull
  public final AnimView rocketEffectView;

  @NonNull
  public final AppCompatImageView rocketIv;

  /**
   * Likewise a nested RocketRankBinding built from the rocket_king child, not the child view
   * itself.
   */
  @NonNull
  public final RocketRankBinding rocketKing;

  /**
   * The two bars are bound separately from sin_progress_behind and sin_progress_front. bind checks
   * behind first, so a missing behind bar is the one reported even if the front bar is also
   * absent.
   */
  @NonNull
  public final SinWaveProgressBar sinProgressBehind;

  @NonNull
  public final SinWaveProgressBar sinProgressFront;

  @NonNull
  public final View vContentTop;

  @NonNull
  public final View vLaunchBottom;

  @NonNull
  public final View vTop;

  /**
   * Takes every part already resolved and stores it unchanged. bind is the caller shown here, and
   * it passes the two nested bindings rather than views.
   */
  public RocketLayoutBinding(@NonNull ConstraintLayout root, @NonNull ScrollView bottomScroll,
      @NonNull View clBg, @NonNull AppCompatImageView curEnergyNumIv,
      @NonNull AppCompatTextView curEnergyRatioTv, @NonNull AppCompatImageView energyBgIv,
      @NonNull ConstraintLayout energyCl, @NonNull AppCompatImageView energyLightIv,
      @NonNull AppCompatImageView helpBtn, @NonNull RocketAwardBinding layoutScrollPanel,
      @NonNull RecyclerView levelRocketTabsRv, @NonNull AppCompatTextView rewardRecordTv,
      @NonNull AppCompatImageView rocketBottomLightIv, @NonNull AnimView rocketEffectView,
      @NonNull AppCompatImageView rocketIv, @NonNull RocketRankBinding rocketKing,
      @NonNull SinWaveProgressBar sinProgressBehind, @NonNull SinWaveProgressBar sinProgressFront,
      @NonNull View vContentTop, @NonNull View vLaunchBottom, @NonNull View vTop) {
    this.root = root;
    this.bottomScroll = bottomScroll;
    this.clBg = clBg;
    this.curEnergyNumIv = curEnergyNumIv;
    this.curEnergyRatioTv = curEnergyRatioTv;
    this.energyBgIv = energyBgIv;
    this.energyCl = energyCl;
    this.energyLightIv = energyLightIv;
    this.helpBtn = helpBtn;
    this.layoutScrollPanel = layoutScrollPanel;
    this.levelRocketTabsRv = levelRocketTabsRv;
    this.rewardRecordTv = rewardRecordTv;
    this.rocketBottomLightIv = rocketBottomLightIv;
    this.rocketEffectView = rocketEffectView;
    this.rocketIv = rocketIv;
    this.rocketKing = rocketKing;
    this.sinProgressBehind = sinProgressBehind;
    this.sinProgressFront = sinProgressFront;
    this.vContentTop = vContentTop;
    this.vLaunchBottom = vLaunchBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RocketLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break out of this block makes the throw report
    // exactly the id whose lookup failed. For example, a tree without help_btn reports help_btn
    // even though the seven earlier children were found.
    missingId: {
    id = R.id.bottom_sv;
    ScrollView bottomSv = (ScrollView) ViewFinder.findView(rootView, id);
    if (bottomSv == null)
        break missingId;

    id = R.id.cl_bg;
    // Bare Views are taken without a cast, so only their presence is checked, not their class.
    View clBg = ViewFinder.findView(rootView, id);
    if (clBg == null)
        break missingId;

    id = R.id.cur_energy_num_iv;
    AppCompatImageView curEnergyNumIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (curEnergyNumIv == null)
        break missingId;

    id = R.id.cur_energy_ratio_tv;
    AppCompatTextView curEnergyRatioTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (curEnergyRatioTv == null)
        break missingId;

    id = R.id.energy_bg_iv;
    AppCompatImageView energyBgIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (energyBgIv == null)
        break missingId;

    id = R.id.energy_cl;
    ConstraintLayout energyCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
    if (energyCl == null)
        break missingId;

    id = R.id.energy_light_iv;
    AppCompatImageView energyLightIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (energyLightIv == null)
        break missingId;

    id = R.id.help_btn;
    AppCompatImageView helpBtn = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (helpBtn == null)
        break missingId;

    id = R.id.layout_scroll_panel;
    View layoutScrollPanel = ViewFinder.findView(rootView, id);
    if (layoutScrollPanel == null)
        break missingId;
    // The nested bind runs as soon as the panel is found, before level_rocket_tabs_rv and the
    // later ids are looked up, so whatever that call does with its own children happens at this
    // point.
    RocketAwardBinding layoutScrollPanelBinding = RocketAwardBinding.bind(layoutScrollPanel);

    id = R.id.level_rocket_tabs_rv;
    RecyclerView levelRocketTabsRv = (RecyclerView) ViewFinder.findView(rootView, id);
    if (levelRocketTabsRv == null)
        break missingId;

    id = R.id.reward_record_tv;
    AppCompatTextView rewardRecordTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (rewardRecordTv == null)
        break missingId;

    id = R.id.rocket_bottom_light_iv;
    AppCompatImageView rocketBottomLightIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (rocketBottomLightIv == null)
        break missingId;

    id = R.id.rocket_effect_view;
    AnimView rocketEffectView = (AnimView) ViewFinder.findView(rootView, id);
    if (rocketEffectView == null)
        break missingId;

    id = R.id.rocket_iv;
    AppCompatImageView rocketIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (rocketIv == null)
        break missingId;

    id = R.id.rocket_king;
    View rocketKing = ViewFinder.findView(rootView, id);
    if (rocketKing == null)
        break missingId;
    // The rank block follows the same order: it is wrapped immediately, between the rocket_iv and
    // sin_progress_behind lookups.
    RocketRankBinding rocketKingBinding = RocketRankBinding.bind(rocketKing);

    id = R.id.sin_progress_behind;
    SinWaveProgressBar sinProgressBehind = (SinWaveProgressBar) ViewFinder.findView(rootView, id);
    if (sinProgressBehind == null)
        break missingId;

    id = R.id.sin_progress_front;
    SinWaveProgressBar sinProgressFront = (SinWaveProgressBar) ViewFinder.findView(rootView, id);
    if (sinProgressFront == null)
        break missingId;

    id = R.id.v_content_top;
    View vContentTop = ViewFinder.findView(rootView, id);
    if (vContentTop == null)
        break missingId;

    id = R.id.v_launch_bottom;
    View vLaunchBottom = ViewFinder.findView(rootView, id);
    if (vLaunchBottom == null)
        break missingId;

    id = R.id.v_top;
    View vTop = ViewFinder.findView(rootView, id);
    if (vTop == null)
        break missingId;

    // rootView is cast rather than looked up, so a root that is not a ConstraintLayout fails with
    // ClassCastException only after all twenty lookups and both nested binds have run.
    return new RocketLayoutBinding((ConstraintLayout) rootView, bottomSv, clBg, curEnergyNumIv,
      curEnergyRatioTv, energyBgIv, energyCl, energyLightIv, helpBtn, layoutScrollPanelBinding,
      levelRocketTabsRv, rewardRecordTv, rocketBottomLightIv, rocketEffectView, rocketIv,
      rocketKingBinding, sinProgressBehind, sinProgressFront, vContentTop, vLaunchBottom, vTop);
  }
  throw new NullPointerException("Missing required view with ID: "
    .concat(rootView.getResources().getResourceName(id)));
  }
}
