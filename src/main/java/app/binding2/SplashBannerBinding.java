/*
 * Inflates or binds a layout holding an image view, a NetworkImageView, a text view and a
 * WeAnimView under a ConstraintLayout root. inflate creates the tree from fragment_splash_banner,
 * adds it to the parent only when asked, and calls bind. bind looks up the four ids in order and
 * throws an exception naming the first one that is null. The fields are final and assigned once in
 * the constructor.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class SplashBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final NetworkImageView ivSplash;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final WeAnimView weAnimView;

  public SplashBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSound, @NonNull NetworkImageView ivSplash,
      @NonNull AppCompatTextView tvSkip, @NonNull WeAnimView weAnimView) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.ivSplash = ivSplash;
    this.tvSkip = tvSkip;
    this.weAnimView = weAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which is what bind needs;
    // with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_splash_banner, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sound;
      AppCompatImageView ivSound = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      NetworkImageView ivSplash = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.we_anim_view;
      WeAnimView weAnimView = (WeAnimView) ViewFinder.findView(rootView, id);
      if (weAnimView == null) {
        break missingId;
      }

      return new SplashBannerBinding((ConstraintLayout) rootView, ivSound, ivSplash, tvSkip,
          weAnimView);
    }
    // Example: if we_anim_view is missing, the other three views were found, id is
    // R.id.we_anim_view, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
