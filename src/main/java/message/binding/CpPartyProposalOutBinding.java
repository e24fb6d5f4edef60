/*
 * Collects typed references to the root and nine children of the
 * item_message_cp_party_proposal_out layout, including a WenextSvgaView and three AvatarView
 * fields. inflate builds the layout and calls bind. bind fetches each child by id and passes them,
 * with the root, to the constructor, and getView returns that root. A child that is not found ends
 * bind with a NullPointerException carrying its resource name, so instances from bind or inflate
 * never hold a null field.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CpPartyProposalOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView heartAnimView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final View messageBgView;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView proposalText;

  @NonNull
  public final AppCompatTextView timeLineText;

  @NonNull
  public final AppCompatTextView weddingTimeText;

  /**
   * Takes the views positionally in field order and stores them unchecked. leftAvatar and
   * rightAvatar share a type, so swapping those two arguments still compiles but binds the wrong
   * views.
   */
  public CpPartyProposalOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView heartAnimView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout msgContentLayout, @NonNull View messageBgView,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView proposalText, @NonNull AppCompatTextView timeLineText,
      @NonNull AppCompatTextView weddingTimeText) {
    this.rootView = rootView;
    this.heartAnimView = heartAnimView;
    this.avatar = avatar;
    this.msgContentLayout = msgContentLayout;
    this.messageBgView = messageBgView;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.proposalText = proposalText;
    this.timeLineText = timeLineText;
    this.weddingTimeText = weddingTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Tries the ids in alphabetical order, from anim_heart to tv_wedding_time. On the first null
   * result it breaks out, so later children are never searched and the error names only the first
   * missing id in that order.
   */
  @NonNull
  public static CpPartyProposalOutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.anim_heart;
      WenextSvgaView heartAnimView = ViewFinder.findView(rootView, id);
      if (heartAnimView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.message_bg;
      // messageBgView is declared as plain View, so callers get only View methods on message_bg
      // unless they cast it.
      View messageBgView = ViewFinder.findView(rootView, id);
      if (messageBgView == null) {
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
      AppCompatTextView timeLineText = ViewFinder.findView(rootView, id);
      if (timeLineText == null) {
        break missingId;
      }

      id = R.id.tv_wedding_time;
      AppCompatTextView weddingTimeText = ViewFinder.findView(rootView, id);
      if (weddingTimeText == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout; any other root type throws
      // ClassCastException here after all nine lookups succeeded.
      return new CpPartyProposalOutBinding((ConstraintLayout) rootView, heartAnimView, avatar,
          msgContentLayout, messageBgView, leftAvatar, rightAvatar, proposalText, timeLineText,
          weddingTimeText);
    }
    // Runs only after a break, with id still set to the failed lookup, and builds the message from
    // that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CpPartyProposalOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the returned view is the new root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_message_cp_party_proposal_out, parent, false);
    // Attaching here needs a non-null parent; a null parent with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so on a missing child the root stays added to parent when
    // the exception propagates.
    return bind(root);
  }
}
