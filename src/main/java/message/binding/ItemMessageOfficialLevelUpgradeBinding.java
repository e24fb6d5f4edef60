/*
 * Binds the official level-upgrade message item, which embeds the profile layout as a nested
 * binding. bind finds the avatar, content containers and texts under a ConstraintLayout root. It
 * hands the included profile root to ItemMessageProfileBinding.bind and stores the resulting
 * binding instead of the bare view. A missing view at either level ends in a NullPointerException
 * naming the absent ID.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ItemMessageOfficialLevelUpgradeBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout contentWrapper;

  /**
   * Holds the nested binding. The included view itself is reached through profileLayout.getRoot().
   */
  @NonNull
  public final ItemMessageProfileBinding profileLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout rootView;

  public ItemMessageOfficialLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout contentWrapper, @NonNull ItemMessageProfileBinding profileLayout,
      @NonNull AppCompatTextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.contentWrapper = contentWrapper;
    this.profileLayout = profileLayout;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOfficialLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_message_official_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOfficialLevelUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.message_profile_layout;
      // Found as a plain View because only its presence is checked here. Its children are resolved
      // by the nested bind call next.
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      // The included profile layout is bound with its own binding class.
      ItemMessageProfileBinding binding_profileLayout = ItemMessageProfileBinding.bind(profileLayout);

      // Reached only if the nested bind returned. A missing profile child throws from that call
      // with its own ID, so tv_msg_content and tv_time_line are not checked in that case.
      id = R.id.tv_msg_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Passes the nested binding, not the profileLayout View, to the constructor. The root cast
      // requires a ConstraintLayout.
      return new ItemMessageOfficialLevelUpgradeBinding((ConstraintLayout) rootView, avatar,
          contentLayout, contentWrapper, binding_profileLayout, contentText, timeText);
    }
    // id still holds the last ID tried in this method. Missing views inside the profile layout
    // never reach here, because the nested bind throws its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
