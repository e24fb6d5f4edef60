/*
 * Binds a dialog layout that holds two AnimView children, two images, a RecyclerView and a Space.
 * bind looks each one up by ID in order. It stops with a NullPointerException naming the first ID
 * whose lookup returns null, and otherwise builds the binding around the root cast to
 * ConstraintLayout, which getView returns.
 */
package app.norvovo.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.tencent.qgame.animplayer.AnimView;

public final class NorvoVoResultDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * animBg and animTitle share the AnimView type. anim_bg goes to animBg and anim_title to
   * animTitle, and the constructor tells them apart only by argument position.
   */
  @NonNull
  public final AnimView animBg;

  @NonNull
  public final AnimView animTitle;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final Space topSpace;

  public NorvoVoResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animBg, @NonNull AnimView animTitle,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView titleImage,
      @NonNull RecyclerView resultList, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.animTitle = animTitle;
    this.closeImage = closeImage;
    this.titleImage = titleImage;
    this.resultList = resultList;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The order of lookups decides which ID is reported when several are missing. For example, if
   * iv_close and space_top are both absent, the message names iv_close.
   */
  @NonNull
  public static NorvoVoResultDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value on exit from the block is the ID that failed.
    int id;
    missingId: {
      id = R.id.anim_bg;
      AnimView animBg = (AnimView) ViewFinder.findView(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.anim_title;
      AnimView animTitle = (AnimView) ViewFinder.findView(rootView, id);
      if (animTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView resultList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space topSpace = (Space) ViewFinder.findView(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Runs only after all six lookups have succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new NorvoVoResultDialogBinding((ConstraintLayout) rootView, animBg, animTitle,
          closeImage, titleImage, resultList, topSpace);
    }
    // Reached only when a break left the labeled block. Turns the failing ID into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
