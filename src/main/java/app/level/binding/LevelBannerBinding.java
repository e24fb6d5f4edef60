/*
 * Holds the level reward preview dialog's root with its banner, close icon and two description
 * texts. It offers only bind, so the caller inflates the layout and passes the root in. bind looks
 * up the four children in order and returns the binding, or throws naming the first id it could
 * not find. The private constructor leaves bind as the only way to get one.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.level.R;

import commonui.recycler.base.PreviewAdapter;

/**
 * Binding for dialog_level_reward_banner_preview_layout (LevelRewardBannerPreviewDialog): the
 * banner of preview pictures, the page's name and description, and the close control.
 */
public final class LevelBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner<String, PreviewAdapter> banner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  private LevelBannerBinding(@NonNull View rootView, @NonNull Banner<String, PreviewAdapter> banner,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvSubDesc) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Generic type arguments are erased, so at run time the lookup checks only that the view is a
   * Banner. Its String and PreviewAdapter arguments are not verified here.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static LevelBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner<String, PreviewAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tv_sub_desc;
      AppCompatTextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }
      return new LevelBannerBinding(rootView, banner, ivClose, tvDesc, tvSubDesc);
    }
    // id still holds the lookup that failed. Example: it is R.id.tv_desc when the banner and close
    // icon were found but the description was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
