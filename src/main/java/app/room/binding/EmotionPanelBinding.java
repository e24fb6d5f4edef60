/*
 * Binds an emotion panel layout whose root is a ConstraintLayout containing two nested
 * ConstraintLayouts, three image views, a QMUIFloatLayout, a title text view and three plain
 * views. bind fetches the children in a fixed order and throws NullPointerException with the
 * resource name of the first one absent. The root is stored twice, as rootView and rootLayout, so
 * both fields and getRoot refer to one object.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class EmotionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout playSwitchLayout;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView playSwitchIcon;

  @NonNull
  public final AppCompatImageView titleBgIcon;

  @NonNull
  public final QMUIFloatLayout emotionLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The last three fields are typed as plain View, so their lookups need no cast and can only fail
   * by being absent.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View titleTopView;

  @NonNull
  public final View topSpace;

  public EmotionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout playSwitchLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView playSwitchIcon, @NonNull AppCompatImageView titleBgIcon,
      @NonNull QMUIFloatLayout emotionLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull View background, @NonNull View titleTopView, @NonNull View topSpace) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.playSwitchLayout = playSwitchLayout;
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.playSwitchIcon = playSwitchIcon;
    this.titleBgIcon = titleBgIcon;
    this.emotionLayout = emotionLayout;
    this.tvTitle = tvTitle;
    this.background = background;
    this.titleTopView = titleTopView;
    this.topSpace = topSpace;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Ten child lookups run in this block; the first null one breaks out with id still holding its
    // ID for the error message below.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_play_switch;
      ConstraintLayout playSwitchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playSwitchLayout == null) {
        break missingId;
      }

      // Cast partway through rather than at the end: a root that is not a ConstraintLayout throws
      // ClassCastException here, after cl_content and cl_play_switch are found but before close_iv
      // is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.close_iv;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_switch;
      AppCompatImageView playSwitchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playSwitchIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      AppCompatImageView titleBgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBgIcon == null) {
        break missingId;
      }

      id = R.id.rv_emotion;
      // If a view with ID rv_emotion exists but is not a QMUIFloatLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      QMUIFloatLayout emotionLayout = (QMUIFloatLayout) ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_title_top;
      View titleTopView = ViewBindings.findChildViewById(rootView, id);
      if (titleTopView == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root is cast again here, which
      // cannot fail once the earlier cast passed.
      return new EmotionPanelBinding((ConstraintLayout) rootView, contentLayout, playSwitchLayout,
          rootLayout, closeIcon, playSwitchIcon, titleBgIcon, emotionLayout, tvTitle, background,
          titleTopView, topSpace);
    }
    // Example: with v_bg absent, nine lookups succeed, id equals R.id.v_bg, and the message ends
    // with that ID's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
