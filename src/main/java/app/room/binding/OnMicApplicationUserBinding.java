/*
 * Gives typed access to the avatar, gender icon, id, name and rank views of an inflated user row
 * layout. inflate creates it from item_on_mic_application_user and calls bind, which walks five
 * required child ids in a fixed order. The first absent one stops the walk and is reported by name
 * in a NullPointerException, while success yields a holder whose getView returns the root
 * ConstraintLayout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class OnMicApplicationUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the ids: avatar, genderIcon, idText, nameText and rankText come from
   * avatar_iv, gender_iv, id_tv, name_tv and rank_tv.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final UserIdView idText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankText;

  public OnMicApplicationUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView genderIcon,
      @NonNull UserIdView idText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView rankText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.idText = idText;
    this.nameText = nameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OnMicApplicationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so addView below is the only attach step; with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_on_mic_application_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnMicApplicationUserBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      AppCompatImageView genderIcon = ViewFinder.findView(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.id_tv;
      UserIdView idText = ViewFinder.findView(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankText = ViewFinder.findView(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      return new OnMicApplicationUserBinding((ConstraintLayout) rootView, avatar, genderIcon,
          idText, nameText, rankText);
    }
    // id still holds the value assigned just before the failed lookup; for example, if name_tv is
    // absent the message ends with a full name of the form package:id/name_tv. getResourceName
    // itself throws Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
