/*
 * Binds the incoming party proposal row: inflate builds item_message_cp_party_proposal_in and
 * hands the root to bind, which looks up nine child views by id, including a heart animation view,
 * a left and a right avatar, a proposal text and a time text. Lookups follow a fixed order from
 * anim_heart to tv_wedding_time, and the first absent one aborts with a NullPointerException
 * naming it. Found views go into the constructor as final fields, and getView returns the root for
 * ViewProvider callers.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MessageCpPartyProposalInBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.anim_heart, the first id bind checks, so a layout lacking it reports that id
   * before any other.
   */
  @NonNull
  public final WenextSvgaView heartAnim;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Kept as a plain View, so bind stores the lookup result without a cast.
   */
  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView weddingTime;

  /**
   * Parameters follow the lookup order in bind, which passes the views positionally; several share
   * a type, so swapping two AvatarView or AppCompatTextView arguments would still compile.
   */
  public MessageCpPartyProposalInBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView heartAnim, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull View messageBg,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView proposalText, @NonNull AppCompatTextView timeLine,
      @NonNull AppCompatTextView weddingTime) {
    this.rootView = rootView;
    this.heartAnim = heartAnim;
    this.avatar = avatar;
    this.layoutMsgContent = layoutMsgContent;
    this.messageBg = messageBg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.timeLine = timeLine;
    this.weddingTime = weddingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageCpPartyProposalInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; adding to parent happens in
    // the next step when asked.
    View root = inflater.inflate(R.layout.item_message_cp_party_proposal_in, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCpPartyProposalInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView heartAnim = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (heartAnim == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      View messageBg = ViewFinder.findView(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_proposal_text;
      AppCompatTextView proposalText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (proposalText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (weddingTime == null) {
        break missingId;
      }

      // Runs only after nine successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new MessageCpPartyProposalInBinding((ConstraintLayout) rootView, heartAnim, avatar,
          layoutMsgContent, messageBg, leftAvatar, rightAvatar, proposalText, timeLine, weddingTime);
    }
    // id names the lookup that broke out, e.g. a missing message_right_avatar leaves id at
    // R.id.message_right_avatar, whose resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
