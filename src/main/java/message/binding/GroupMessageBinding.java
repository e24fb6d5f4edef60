/*
 * Binds the item_group_message layout, giving typed access to its ConstraintLayout root and eleven
 * children. These include the avatar, two family role icons, a gender icon, a UserLevelView,
 * title, content and link texts, a UserNameTextView and a time text. inflate creates the layout
 * and calls bind, which finds every child by id and passes them, with the root, to the
 * constructor. The first child that cannot be found stops bind with a NullPointerException naming
 * its id, so instances from bind or inflate have no null fields.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GroupMessageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView familyLeaderIcon;

  @NonNull
  public final AppCompatImageView familyManagerIcon;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView msgContentText;

  @NonNull
  public final AppCompatTextView msgLinkText;

  @NonNull
  public final AppCompatTextView msgTitleText;

  @NonNull
  public final UserNameTextView nickNameText;

  @NonNull
  public final TextView timeLineText;

  /**
   * Stores the twelve views positionally and unchecked. Several parameters share a type, such as
   * the three AppCompatImageView icons and the three AppCompatTextView texts, so swapping two of
   * them compiles but binds the wrong view.
   */
  public GroupMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView familyLeaderIcon,
      @NonNull AppCompatImageView familyManagerIcon, @NonNull AppCompatImageView genderIcon,
      @NonNull ConstraintLayout msgContentLayout, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView msgContentText, @NonNull AppCompatTextView msgLinkText,
      @NonNull AppCompatTextView msgTitleText, @NonNull UserNameTextView nickNameText,
      @NonNull TextView timeLineText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.familyLeaderIcon = familyLeaderIcon;
    this.familyManagerIcon = familyManagerIcon;
    this.genderIcon = genderIcon;
    this.msgContentLayout = msgContentLayout;
    this.levelView = levelView;
    this.msgContentText = msgContentText;
    this.msgLinkText = msgLinkText;
    this.msgTitleText = msgTitleText;
    this.nickNameText = nickNameText;
    this.timeLineText = timeLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Looks up the children in alphabetical id order, from iv_avatar to tv_time_line. id is
   * reassigned before each lookup, so after a break it names the first missing child, and later
   * children are not searched.
   */
  @NonNull
  public static GroupMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_family_leader;
      AppCompatImageView familyLeaderIcon = ViewFinder.findView(rootView, id);
      if (familyLeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_family_manager;
      AppCompatImageView familyManagerIcon = ViewFinder.findView(rootView, id);
      if (familyManagerIcon == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView genderIcon = ViewFinder.findView(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView msgContentText = ViewFinder.findView(rootView, id);
      if (msgContentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView msgLinkText = ViewFinder.findView(rootView, id);
      if (msgLinkText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitleText = ViewFinder.findView(rootView, id);
      if (msgTitleText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      UserNameTextView nickNameText = ViewFinder.findView(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      // timeLineText is declared as TextView rather than AppCompatTextView, so its field exposes
      // only TextView methods without a cast.
      TextView timeLineText = ViewFinder.findView(rootView, id);
      if (timeLineText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, and the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new GroupMessageBinding((ConstraintLayout) rootView, avatar, familyLeaderIcon,
          familyManagerIcon, genderIcon, msgContentLayout, levelView, msgContentText, msgLinkText,
          msgTitleText, nickNameText, timeLineText);
    }
    // Reached only by a break; getResourceName converts the failed id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root is returned and parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_group_message, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so on a missing child the exception leaves the root already
    // inside parent.
    return bind(root);
  }
}
