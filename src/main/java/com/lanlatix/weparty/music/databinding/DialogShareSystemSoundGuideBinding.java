/*
 * Holds the guide dialog's six child views and its FrameLayout root, found once by bind so the
 * dialog can reach them through fields. bind checks the ids in a fixed order, content_layout first
 * and title_tv last, and stops at the first one missing. title_tv is the only lookup given a
 * narrower type; a view of another class there fails on the assignment rather than at the null
 * check.
 */
package com.lanlatix.weparty.music.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the share-system-sound guide dialog: the tappable content, the go button, the three
 * layers that fade in one after another and the marquee title.
 */
public final class DialogShareSystemSoundGuideBinding implements ViewProvider {
  /**
   * The view passed to bind, cast; it is what getView returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View goButton;

  @NonNull
  public final View layer1;

  @NonNull
  public final View layer2;

  @NonNull
  public final View layer3;

  /**
   * Needs AppCompatTextView, as typed, because the lookup result is assigned to that type.
   */
  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private DialogShareSystemSoundGuideBinding(@NonNull FrameLayout root, @NonNull View contentLayout,
      @NonNull View goButton, @NonNull View layer1, @NonNull View layer2, @NonNull View layer3,
      @NonNull AppCompatTextView titleTv) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.goButton = goButton;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.layer3 = layer3;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  @NonNull
  public static DialogShareSystemSoundGuideBinding bind(@NonNull View rootView) {
    // Outside the block so the failed id is still set after a break.
    int id;
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.go_button;
      View goButton = ViewFinder.findView(rootView, id);
      if (goButton == null) {
        break missingId;
      }
      id = R.id.layer1;
      View layer1 = ViewFinder.findView(rootView, id);
      if (layer1 == null) {
        break missingId;
      }
      id = R.id.layer2;
      View layer2 = ViewFinder.findView(rootView, id);
      if (layer2 == null) {
        break missingId;
      }
      id = R.id.layer3;
      View layer3 = ViewFinder.findView(rootView, id);
      if (layer3 == null) {
        break missingId;
      }
      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The root's cast is checked last, after all six children are found.
      return new DialogShareSystemSoundGuideBinding((FrameLayout) rootView, contentLayout, goButton,
          layer1, layer2, layer3, titleTv);
    }
    // getResourceName gives the full package-qualified name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
