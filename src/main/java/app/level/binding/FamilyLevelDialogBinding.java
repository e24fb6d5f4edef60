package app.level.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.o00O0O_2;
import app.binding.base.o00Oo0_2;

/**
 * 家族等级弹窗
 */
public final class FamilyLevelDialogBinding implements o00O0O_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final EffectPreviewView ivFamilyMedal;

  /**
   * panel is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView tvFamilyLevel;

  @NonNull
  public final AppCompatTextView tvFamilyLevelTips;

  @NonNull
  public final WenextSvgaView wsvFamilyLevelState;

  @NonNull
  public final WenextSvgaView wsvLightBg;

  public FamilyLevelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogClose, @NonNull EffectPreviewView ivFamilyMedal,
      @NonNull ConstraintLayout panel, @NonNull TextView tvFamilyLevel,
      @NonNull AppCompatTextView tvFamilyLevelTips, @NonNull WenextSvgaView wsvFamilyLevelState,
      @NonNull WenextSvgaView wsvLightBg) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivFamilyMedal = ivFamilyMedal;
    this.panel = panel;
    this.tvFamilyLevel = tvFamilyLevel;
    this.tvFamilyLevelTips = tvFamilyLevelTips;
    this.wsvFamilyLevelState = wsvFamilyLevelState;
    this.wsvLightBg = wsvLightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout OooO00o() {
    return rootView;
  }

  /**
   * Every looked-up child must exist and have its cast type; a wrong type fails with
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public static FamilyLevelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first absent view ends the block and only its ID is
    // reported.
    missingId: {
      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = (AppCompatImageView) o00Oo0_2.OooO00o(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_family_medal;
      EffectPreviewView ivFamilyMedal = (EffectPreviewView) o00Oo0_2.OooO00o(rootView, id);
      if (ivFamilyMedal == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check, so id still holds the previous ID and
      // panel can never be the one reported missing.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.tv_family_level;
      TextView tvFamilyLevel = (TextView) o00Oo0_2.OooO00o(rootView, id);
      if (tvFamilyLevel == null) {
        break missingId;
      }

      id = R.id.tv_family_level_tips;
      AppCompatTextView tvFamilyLevelTips = (AppCompatTextView) o00Oo0_2.OooO00o(rootView, id);
      if (tvFamilyLevelTips == null) {
        break missingId;
      }

      id = R.id.wsv_family_level_state;
      WenextSvgaView wsvFamilyLevelState = (WenextSvgaView) o00Oo0_2.OooO00o(rootView, id);
      if (wsvFamilyLevelState == null) {
        break missingId;
      }

      id = R.id.wsv_light_bg;
      WenextSvgaView wsvLightBg = (WenextSvgaView) o00Oo0_2.OooO00o(rootView, id);
      if (wsvLightBg == null) {
        break missingId;
      }

      return new FamilyLevelDialogBinding((ConstraintLayout) rootView, ivDialogClose, ivFamilyMedal,
          panel, tvFamilyLevel, tvFamilyLevelTips, wsvFamilyLevelState, wsvLightBg);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the entry, not
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
