/*
 * Gives typed access to the views of the item_chat_cp_party_proposal_choice layout. inflate
 * creates the layout, optionally attaches it, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all nine are found. A
 * missing view aborts with a NullPointerException naming its resource, and the root itself must be
 * a ConstraintLayout.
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

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CpPartyProposalChoiceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final ConstraintLayout msgContent;

  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView weddingTime;

  /**
   * Stores the views exactly as given and checks nothing, so only a binding built through bind is
   * known to have every field found in the layout.
   */
  public CpPartyProposalChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView avatar, @NonNull ImageView choice,
      @NonNull ConstraintLayout msgContent, @NonNull View messageBg, @NonNull AvatarView leftAvatar,
      @NonNull AvatarView rightAvatar, @NonNull AppCompatTextView proposalText,
      @NonNull AppCompatTextView weddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.avatar = avatar;
    this.choice = choice;
    this.msgContent = msgContent;
    this.messageBg = messageBg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.weddingTime = weddingTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CpPartyProposalChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value while parent can still supply its layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_chat_cp_party_proposal_choice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpPartyProposalChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id on the view that was not found.
    // The order here decides which id is reported when several are missing: for example, if
    // anim_heart and tv_wedding_time are both absent, anim_heart is named.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewFinder.findView(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choice = ViewFinder.findView(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewFinder.findView(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView proposalText = ViewFinder.findView(rootView, id);
      if (proposalText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTime = ViewFinder.findView(rootView, id);
      if (weddingTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException for any other root type.
      return new CpPartyProposalChoiceBinding((ConstraintLayout) rootView, animHeart, avatar,
          choice, msgContent, messageBg, leftAvatar, rightAvatar, proposalText, weddingTime);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/tv_wedding_time, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
