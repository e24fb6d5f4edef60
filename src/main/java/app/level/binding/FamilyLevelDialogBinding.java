/*
 * Holds typed references to every view of the family level dialog layout, so callers reach them
 * without repeated lookups. The static bind method builds an instance from a view that is already
 * inflated. It searches the root's children for each required ID in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. When all are found, it hands
 * the views to the constructor. The root view itself fills both rootView and panel.
 */
package app.level.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * 家族等级弹窗
 */
public final class FamilyLevelDialogBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the passed view to ConstraintLayout, so a root of any other type
   * ends bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final EffectPreviewView ivFamilyMedal;

  /**
   * In a binding made by bind this is not looked up by ID: it is the root view itself, so panel
   * and rootView are the same object.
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyLevelDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the error
    // below; the lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.iv_dialog_close;
      // The cast throws ClassCastException instead of breaking if the ID exists but belongs to a
      // view of another class.
      AppCompatImageView ivDialogClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_family_medal;
      EffectPreviewView ivFamilyMedal = (EffectPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMedal == null) {
        break missingId;
      }

      // No search happens here; only the root's type can make this step fail.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.tv_family_level;
      TextView tvFamilyLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyLevel == null) {
        break missingId;
      }

      id = R.id.tv_family_level_tips;
      AppCompatTextView tvFamilyLevelTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyLevelTips == null) {
        break missingId;
      }

      id = R.id.wsv_family_level_state;
      WenextSvgaView wsvFamilyLevelState = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
      if (wsvFamilyLevelState == null) {
        break missingId;
      }

      id = R.id.wsv_light_bg;
      WenextSvgaView wsvLightBg = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
      if (wsvLightBg == null) {
        break missingId;
      }

      return new FamilyLevelDialogBinding((ConstraintLayout) rootView, ivDialogClose, ivFamilyMedal,
          panel, tvFamilyLevel, tvFamilyLevelTips, wsvFamilyLevelState, wsvLightBg);
    }
    // Example: if iv_dialog_close is found but iv_family_medal is not, id still equals
    // R.id.iv_family_medal, so the message ends with a name like id/iv_family_medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
