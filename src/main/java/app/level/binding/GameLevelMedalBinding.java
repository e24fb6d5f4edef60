/*
 * Gives typed access to the views of the game medal layout, filled in by the static bind method
 * from an already inflated root. bind looks up six child IDs one after another, leaving a labeled
 * block at the first miss and then throwing a NullPointerException that carries the missing view's
 * resource name. If none is missing, the found views and the root go to the constructor. The root
 * is stored twice, as rootView and as container.
 */
package app.level.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * 游戏勋章
 */
public final class GameLevelMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as an SVGA view despite its name, so bind fails with ClassCastException if the layout
   * puts a plain image view under iv_game_medal.
   */
  @NonNull
  public final WenextSvgaView ivGameMedal;

  /**
   * A NetworkImageView, unlike the SVGA views held in the other medal fields.
   */
  @NonNull
  public final NetworkImageView ivGameZeroMedal;

  /**
   * bind fills this with the root view itself rather than a child found by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final AppCompatTextView tvGameLevelTips;

  @NonNull
  public final WenextSvgaView wsvGameLevelState;

  @NonNull
  public final WenextSvgaView wsvLightBg;

  public GameLevelMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView ivGameMedal, @NonNull NetworkImageView ivGameZeroMedal,
      @NonNull ConstraintLayout container, @NonNull TextView tvGameLevel,
      @NonNull AppCompatTextView tvGameLevelTips, @NonNull WenextSvgaView wsvGameLevelState,
      @NonNull WenextSvgaView wsvLightBg) {
    this.rootView = rootView;
    this.ivGameMedal = ivGameMedal;
    this.ivGameZeroMedal = ivGameZeroMedal;
    this.container = container;
    this.tvGameLevel = tvGameLevel;
    this.tvGameLevelTips = tvGameLevelTips;
    this.wsvGameLevelState = wsvGameLevelState;
    this.wsvLightBg = wsvLightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLevelMedalBinding bind(@NonNull View rootView) {
    // Last ID tried; the error path reads it to report which view was absent.
    int id;
    // Breaking out of this block is the only route to the exception; a full run returns from
    // inside it.
    missingId: {
      id = R.id.iv_game_medal;
      WenextSvgaView ivGameMedal = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameMedal == null) {
        break missingId;
      }

      id = R.id.iv_game_zero_medal;
      NetworkImageView ivGameZeroMedal = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameZeroMedal == null) {
        break missingId;
      }

      // Casting the root cannot break the block; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_game_level;
      TextView tvGameLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
        break missingId;
      }

      id = R.id.tv_game_level_tips;
      AppCompatTextView tvGameLevelTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevelTips == null) {
        break missingId;
      }

      id = R.id.wsv_game_level_state;
      WenextSvgaView wsvGameLevelState = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
      if (wsvGameLevelState == null) {
        break missingId;
      }

      id = R.id.wsv_light_bg;
      WenextSvgaView wsvLightBg = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
      if (wsvLightBg == null) {
        break missingId;
      }

      return new GameLevelMedalBinding((ConstraintLayout) rootView, ivGameMedal, ivGameZeroMedal,
          container, tvGameLevel, tvGameLevelTips, wsvGameLevelState, wsvLightBg);
    }
    // Example: with tv_game_level absent, the first two lookups pass and id is left at
    // R.id.tv_game_level, which getResourceName turns into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
