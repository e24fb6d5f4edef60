package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of dialog_super_rocket_setting: the views its screen looks up, by id.
 */
public final class DialogAllaLixSettingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llSetting1;

  @NonNull
  public final LinearLayout llSetting2;

  @NonNull
  public final SwitchButton switchRain;

  @NonNull
  public final SwitchButton switchRocketAim;

  @NonNull
  public final WenextTextView tvTitle;

  private DialogAllaLixSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSetting1, @NonNull LinearLayout llSetting2, @NonNull SwitchButton switchRain, @NonNull SwitchButton switchRocketAim, @NonNull WenextTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llSetting1 = llSetting1;
    this.llSetting2 = llSetting2;
    this.switchRain = switchRain;
    this.switchRocketAim = switchRocketAim;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllaLixSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_setting1;
      LinearLayout llSetting1 = ViewFinder.findView(rootView, id);
      if (llSetting1 == null) {
        break missingId;
      }

      id = R.id.ll_setting2;
      LinearLayout llSetting2 = ViewFinder.findView(rootView, id);
      if (llSetting2 == null) {
        break missingId;
      }

      id = R.id.switch_rain;
      SwitchButton switchRain = ViewFinder.findView(rootView, id);
      if (switchRain == null) {
        break missingId;
      }

      id = R.id.switch_rocket_aim;
      SwitchButton switchRocketAim = ViewFinder.findView(rootView, id);
      if (switchRocketAim == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WenextTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAllaLixSettingBinding((ConstraintLayout) rootView, ivBg, ivClose, llSetting1, llSetting2, switchRain, switchRocketAim, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
