/*
 * Binds the item_message_marriage_proposal_out layout, which has an animated heart, three avatars,
 * a background view and three text views. inflate builds the tree without letting the inflater
 * attach it, adds it to the parent if asked, then defers to bind. bind resolves all nine views in
 * a fixed order, stops at the first missing one, and only then builds the object whose final
 * fields and getView give callers the row's views.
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

public final class MarriageProposalOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final View messageBg;

  /**
   * This is a separate view from ivAvatar and rightAvatar: the three avatar fields come from the
   * distinct ids iv_avatar, message_left_avatar and message_right_avatar.
   */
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
   * The parameter order matches the field order and the order of the lookups in bind, which calls
   * this with views it has already checked for null.
   */
  public MarriageProposalOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animHeart, @NonNull AvatarView ivAvatar,
      @NonNull ConstraintLayout msgContentLayout, @NonNull View messageBg,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView proposalText, @NonNull AppCompatTextView timeLine,
      @NonNull AppCompatTextView weddingTime) {
    this.rootView = rootView;
    this.animHeart = animHeart;
    this.ivAvatar = ivAvatar;
    this.msgContentLayout = msgContentLayout;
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
  public static MarriageProposalOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, and bind needs that root;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_message_marriage_proposal_out, parent, false);
    // parent is dereferenced here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarriageProposalOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in this order and break at the first null, so if several views are missing,
    // only the earliest is reported; for example, a missing anim_heart hides any later gaps.
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewFinder.findView(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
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

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTime = ViewFinder.findView(rootView, id);
      if (weddingTime == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new MarriageProposalOutBinding((ConstraintLayout) rootView, animHeart, ivAvatar,
          msgContentLayout, messageBg, leftAvatar, rightAvatar, proposalText, timeLine, weddingTime);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
