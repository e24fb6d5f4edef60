/*
 * Holds direct references to the views of one fans-list row built from R.layout.item_fans: an
 * avatar, a new-marker icon, a follow-time text and a name. inflate builds the row and passes its
 * root to bind, which looks up every child by ID and either returns a filled binding or throws.
 * getView hands the root ConstraintLayout to anything that takes a ViewProvider.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.follow.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;

public final class FansItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final AppCompatTextView followTime;

  @NonNull
  public final UserNameTextView name;

  public FansItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView newIcon, @NonNull AppCompatTextView followTime,
      @NonNull UserNameTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.newIcon = newIcon;
    this.followTime = followTime;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets the root pick up layout params
    // from that parent, while attaching stays under this method's control; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FansItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to the ID just tried, so
    // the code below reports exactly that one; if iv_avatar is found but iv_new is not, the
    // message ends with iv_new's full name in package:id/iv_new form.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findChildView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView newIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow_time;
      AppCompatTextView followTime = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (followTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView name = (UserNameTextView) ViewFinder.findChildView(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FansItemBinding((ConstraintLayout) rootView, avatar, newIcon, followTime, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
