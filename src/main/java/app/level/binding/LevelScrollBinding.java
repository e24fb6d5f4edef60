/*
 * Binds an already inflated scrolling level section: title images, a video background with its
 * image, a gift list, several text labels and a top view. There is no inflate method; a caller
 * inflates the layout and passes its root to bind. bind resolves ten required ids in field order
 * and constructs the holder only when every one is found. A missing id aborts with a
 * NullPointerException that names it. getView returns the scroll view root.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.weparty.level.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LevelScrollBinding implements ViewProvider {
  /**
   * Unlike the other holders here, the root is a NestedScrollView, so getView and the cast in bind
   * use that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatImageView ivTitleRight;

  @NonNull
  public final AppCompatImageView ivVideoBg;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final AppCompatTextView tvBlessing;

  @NonNull
  public final AppCompatTextView tvGet;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vTop;

  @NonNull
  public final WPVideoView videoBg;

  public LevelScrollBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivTitleLeft,
      @NonNull AppCompatImageView ivTitleRight,
      @NonNull AppCompatImageView ivVideoBg,
      @NonNull RecyclerView rvGifts,
      @NonNull AppCompatTextView tvBlessing,
      @NonNull AppCompatTextView tvGet,
      @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle,
      @NonNull View vTop,
      @NonNull WPVideoView videoBg) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.ivVideoBg = ivVideoBg;
    this.rvGifts = rvGifts;
    this.tvBlessing = tvBlessing;
    this.tvGet = tvGet;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public NestedScrollView getView() {
    return rootView;
  }

  /**
   * Bind the specified view hierarchy into a new view binding instance.
   */
  @NonNull
  public static LevelScrollBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so the message after this block names the first absent
    // view. For example, if tv_blessing is found but tv_get is not, the exception names tv_get and
    // the remaining lookups never run.
    missingId: {
      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = ViewFinder.findView(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      AppCompatImageView ivTitleRight = ViewFinder.findView(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      AppCompatImageView ivVideoBg = ViewFinder.findView(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewFinder.findView(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_blessing;
      AppCompatTextView tvBlessing = ViewFinder.findView(rootView, id);
      if (tvBlessing == null) {
        break missingId;
      }

      id = R.id.tv_get;
      AppCompatTextView tvGet = ViewFinder.findView(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewFinder.findView(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.video_bg;
      WPVideoView videoBg = ViewFinder.findView(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The cast requires the passed view to be the scroll view itself, not a parent containing
      // it. It is reached only after every child lookup succeeded.
      return new LevelScrollBinding((NestedScrollView) rootView, ivTitleLeft, ivTitleRight,
          ivVideoBg, rvGifts, tvBlessing, tvGet, tvSubTitle, tvTitle, vTop, videoBg);
    }
    // getResourceName yields the package-qualified entry name, so the message reads like "Missing
    // required view with ID: <package>:id/video_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
