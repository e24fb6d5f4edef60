/*
 * Binds a title-bar layout made of a FrameLayout content holder, three images and a title text.
 * bind fetches each child by ID and jumps to the error path on the first null. Otherwise it
 * returns a binding whose getView gives back the root as a ConstraintLayout.
 */
package app.norvovo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoTitleBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under fl_content. The binding only keeps a reference to it and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView titleBgImage;

  @NonNull
  public final AppCompatTextView titleText;

  public NorvoVoTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView titleBgImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.titleBgImage = titleBgImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Checks fl_content, iv_bg, iv_close, iv_title_bg and tv_title in that order. The first missing
   * one is the one reported.
   */
  @NonNull
  public static NorvoVoTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The success path returns inside this block, so code after it runs only for a missing view.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentFrame = (FrameLayout) ViewFinder.findView(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      AppCompatImageView titleBgImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Positional constructor call: bgImage, closeImage and titleBgImage share a type, so their
      // order here decides which field each view lands in.
      return new NorvoVoTitleBarBinding((ConstraintLayout) rootView, contentFrame, bgImage,
          closeImage, titleBgImage, titleText);
    }
    // id still holds the failing lookup's ID at this point, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
