/*
 * Binds the user_svip_level merge layout, whose image and animation views become direct children
 * of the host parent. inflate puts the merged children into the parent and then binds the parent
 * itself, so rootView is the host view rather than an inflated root. bind looks up the image and
 * then the animation view through ViewFinder, and throws a NullPointerException naming the first
 * id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.user_svip_level (a merge layout) inside UserSvipLevelView: the SVIP label
 * as a picture or as an animation.
 */
public final class UserSvipLevelBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final NetworkImageView ivSvipLevel;

  @NonNull
  public final WeAnimView avSvipLevel;

  public UserSvipLevelBinding(@NonNull View rootView, @NonNull NetworkImageView ivSvipLevel,
      @NonNull WeAnimView avSvipLevel) {
    this.rootView = rootView;
    this.ivSvipLevel = ivSvipLevel;
    this.avSvipLevel = avSvipLevel;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  /**
   * Inflates into parent (the layout is a merge) and binds parent.
   */
  @NonNull
  public static UserSvipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and must be inflated into a parent, which is why
    // parent is non-null here and no attach flag is offered.
    inflater.inflate(R.layout.user_svip_level, parent);
    return bind(parent);
  }

  @NonNull
  public static UserSvipLevelBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      id = R.id.iv_svip_level;
      NetworkImageView ivSvipLevel = ViewFinder.findView(view, id);
      if (ivSvipLevel == null) {
        break missingId;
      }
      id = R.id.av_svip_level;
      WeAnimView avSvipLevel = ViewFinder.findView(view, id);
      if (avSvipLevel == null) {
        break missingId;
      }
      // No cast is made, so any View can serve as the root here.
      return new UserSvipLevelBinding(view, ivSvipLevel, avSvipLevel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
