/*
 * Builds a notification layout's binding, with the root ConstraintLayout and six typed children:
 * two AppCompatTextView, an AvatarView, an AppCompatImageView and two NetworkImageView. Either
 * inflate overload builds the tree from layout_couple_online_notify and passes it to bind. bind
 * looks up the children in order and throws naming the first missing id. Only when all six are
 * found does it cast the root and construct the binding.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class OnlineNotifyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final NetworkImageView deco;

  @NonNull
  public final NetworkImageView level;

  @NonNull
  public final AppCompatTextView desc;

  public OnlineNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnGo,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView bg, @NonNull NetworkImageView deco,
      @NonNull NetworkImageView level, @NonNull AppCompatTextView desc) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.avatar = avatar;
    this.bg = bg;
    this.deco = deco;
    this.level = level;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OnlineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching lets the inflater take layout params from it; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_couple_online_notify, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineNotifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in the order btn_go, iv_avatar, iv_bg, iv_deco, iv_level, tv_desc. For
      // example, if iv_bg comes back null after the first two succeed, id is R.id.iv_bg when
      // control leaves the block, and the message names it.
      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bg = ViewFinder.findView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_deco;
      NetworkImageView deco = ViewFinder.findView(rootView, id);
      if (deco == null) {
        break missingId;
      }

      id = R.id.iv_level;
      NetworkImageView level = ViewFinder.findView(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView desc = ViewFinder.findView(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after all lookups
      // passed.
      return new OnlineNotifyBinding((ConstraintLayout) rootView, btnGo, avatar, bg, deco, level,
          desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
