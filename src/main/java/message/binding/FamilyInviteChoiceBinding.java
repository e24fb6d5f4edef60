/*
 * Gives typed access to the root and seven children of the item_message_family_invite_choice
 * layout, among them a join text view, two ImageView icons, an AvatarView and a background image.
 * inflate creates the layout and passes its root to bind. bind checks each child by id and either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. getView exposes the root to ViewProvider callers.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class FamilyInviteChoiceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView joinButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final AppCompatImageView inviteBgView;

  @NonNull
  public final AppCompatTextView inviteText;

  /**
   * Assigns all eight views without checks. arrowIcon and choiceIcon share the ImageView type, so
   * passing them in the wrong order still compiles but mixes up the two icons.
   */
  public FamilyInviteChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView joinButton, @NonNull ImageView arrowIcon,
      @NonNull AvatarView avatar, @NonNull ImageView choiceIcon,
      @NonNull ConstraintLayout msgContentLayout, @NonNull AppCompatImageView inviteBgView,
      @NonNull AppCompatTextView inviteText) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.choiceIcon = choiceIcon;
    this.msgContentLayout = msgContentLayout;
    this.inviteBgView = inviteBgView;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Checks ids alphabetically from btn_join to tv_invite_text and leaves the labelled block at the
   * first null. For example, if iv_choice is absent, the avatar and earlier lookups succeed, id
   * holds iv_choice, and layout_msg_content is never searched.
   */
  @NonNull
  public static FamilyInviteChoiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_join;
      AppCompatTextView joinButton = ViewFinder.findView(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewFinder.findView(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choiceIcon = ViewFinder.findView(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.message_family_invite_bg;
      AppCompatImageView inviteBgView = ViewFinder.findView(rootView, id);
      if (inviteBgView == null) {
        break missingId;
      }

      id = R.id.tv_invite_text;
      AppCompatTextView inviteText = ViewFinder.findView(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // Arguments go in constructor order; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FamilyInviteChoiceBinding((ConstraintLayout) rootView, joinButton, arrowIcon,
          avatar, choiceIcon, msgContentLayout, inviteBgView, inviteText);
    }
    // Only a break reaches here. The failed id is turned into its package:type/entry name so the
    // error points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyInviteChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root detached so it is returned directly; parent is used for layout
    // parameters only.
    View root = inflater.inflate(R.layout.item_message_family_invite_choice, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any bind failure surfaces after the optional attach above has already happened.
    return bind(root);
  }
}
