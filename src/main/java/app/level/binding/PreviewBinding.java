/*
 * Binds a ConstraintLayout-rooted tree to seven typed, final child fields. These are a
 * RoundConstraintLayout container, a close image, a NetworkImageView, an AnimView and three text
 * views. The caller inflates the layout and passes its root to bind, which resolves each id in
 * declaration order. bind returns a holder only if all ids are found and fit their casts, and
 * otherwise throws naming the first absent id.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivPreview;

  /**
   * This is typed as AnimView from com.tencent.qgame.animplayer rather than an image view class,
   * so a different view type at iv_video_preview fails the cast in bind.
   */
  @NonNull
  public final AnimView ivVideoPreview;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor only assigns fields; validation that each view exists happens in bind.
   */
  public PreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull NetworkImageView ivPreview, @NonNull AnimView ivVideoPreview,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSubDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.ivVideoPreview = ivVideoPreview;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    // This is updated before each lookup so that, after a break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      // Lookups go in declaration order, so with both cl_content and tv_title absent the message
      // names cl_content.
      id = R.id.cl_content;
      // The cast requires the view at cl_content to be a RoundConstraintLayout; a plain
      // ConstraintLayout there throws ClassCastException.
      RoundConstraintLayout clContent = (RoundConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      NetworkImageView ivPreview = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_video_preview;
      AnimView ivVideoPreview = (AnimView) ViewFinder.findView(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      AppCompatTextView tvSubDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after the seven children are found, so a wrong root type shows up
      // here.
      return new PreviewBinding((ConstraintLayout) rootView, clContent, ivClose, ivPreview,
          ivVideoPreview, tvDesc, tvSubDesc, tvTitle);
    }
    // Reached only by a break. The id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
