/*
 * Binds the special-follow online notification layout,
 * R.layout.layout_special_follow_online_notify, to its go button, avatar, description text and
 * background view. The one-argument inflate uses no parent; the three-argument form inflates and
 * passes the root to bind. bind resolves btn_go, iv_avatar, tv_desc and v_bg in that order through
 * ViewFinder.findView and throws on the first one absent. getView returns the root
 * ConstraintLayout.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.follow.R;

import app.binding.base.ViewFinder;

public final class SpecialFollowOnlineNotifyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final View bg;

  public SpecialFollowOnlineNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull AvatarView avatar, @NonNull AppCompatTextView desc,
      @NonNull View bg) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.avatar = avatar;
    this.desc = desc;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SpecialFollowOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialFollowOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; a true attachToParent requires it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_special_follow_online_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SpecialFollowOnlineNotifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If btn_go is found but iv_avatar is not, id still holds iv_avatar when the block is left, so
    // the message names it and tv_desc and v_bg are not looked up.
    missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView desc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // bg is kept as a plain View, so no cast is applied and a view of any type with ID v_bg
      // satisfies the lookup.
      View bg = ViewFinder.findView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      return new SpecialFollowOnlineNotifyBinding((ConstraintLayout) rootView, btnGo, avatar, desc,
          bg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
