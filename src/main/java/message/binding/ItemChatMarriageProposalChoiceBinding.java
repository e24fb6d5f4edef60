/*
 * Holds typed references to the child views of the marriage-proposal choice chat item, found once
 * under a ConstraintLayout root so callers read fields instead of repeating view lookups. The
 * static inflate creates the layout and hands it to bind. bind resolves nine child views in a
 * fixed order and either builds the holder or throws, naming the first absent ID. Fields are final
 * and set only by the constructor, so one instance stays tied to one inflated view tree.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ItemChatMarriageProposalChoiceBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final WenextSvgaView heartAnim;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView weddingTimeText;

  /**
   * getRoot and getView both return this view. bind obtains it by casting the root it is given, so
   * it is the top of the inflated layout and not one of the nine children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public ItemChatMarriageProposalChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView heartAnim, @NonNull AvatarView avatar,
      @NonNull ImageView choiceIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull View messageBg, @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView proposalText, @NonNull AppCompatTextView weddingTimeText) {
    this.rootView = rootView;
    this.heartAnim = heartAnim;
    this.avatar = avatar;
    this.choiceIcon = choiceIcon;
    this.contentLayout = contentLayout;
    this.messageBg = messageBg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.weddingTimeText = weddingTimeText;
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
  public static ItemChatMarriageProposalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToRoot false lets the inflater build layout params
    // for that parent. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.item_chat_marriage_proposal_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMarriageProposalChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the ID just looked up. If both iv_avatar and tv_wedding_time were absent, only
    // iv_avatar would be named, because it is checked first.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView heartAnim = ViewBindings.findChildViewById(rootView, id);
      if (heartAnim == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView proposalText = ViewBindings.findChildViewById(rootView, id);
      if (proposalText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (weddingTimeText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException even when all nine children were found.
      return new ItemChatMarriageProposalChoiceBinding((ConstraintLayout) rootView, heartAnim,
          avatar, choiceIcon, contentLayout, messageBg, leftAvatar, rightAvatar, proposalText,
          weddingTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
