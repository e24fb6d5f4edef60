/*
 * Holds typed references to the child views of the item_message_cp_party_invitation_out layout, so
 * a caller can fill them in without repeated lookups. inflate builds that layout and passes its
 * root to bind. bind fetches eight children by id and hands them, with the root, to the
 * constructor. If a child cannot be found, bind throws a NullPointerException naming its id
 * instead of returning, so an instance made by bind or inflate has every field non-null.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CpPartyInvitationOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView timeLineText;

  @NonNull
  public final AppCompatTextView weddingText;

  @NonNull
  public final AppCompatImageView backgroundView;

  public CpPartyInvitationOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull ConstraintLayout msgContentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView timeLineText, @NonNull AppCompatTextView weddingText,
      @NonNull AppCompatImageView backgroundView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.msgContentLayout = msgContentLayout;
    this.titleText = titleText;
    this.timeLineText = timeLineText;
    this.weddingText = weddingText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Looks up the children in the alphabetical order of their id names, from iv_avatar to
   * v_message_bg, and stops at the first null result. Because id is set before each lookup, it
   * holds exactly the id that failed when control leaves the labelled block.
   */
  @NonNull
  public static CpPartyInvitationOutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_message_left_avatar;
      AvatarView leftAvatar = ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_right_avatar;
      AvatarView rightAvatar = ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLineText = ViewFinder.findView(rootView, id);
      if (timeLineText == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView weddingText = ViewFinder.findView(rootView, id);
      if (weddingText == null) {
        break missingId;
      }

      id = R.id.v_message_bg;
      AppCompatImageView backgroundView = ViewFinder.findView(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with a
      // ClassCastException even when all eight children were found.
      return new CpPartyInvitationOutBinding((ConstraintLayout) rootView, avatar, leftAvatar,
          rightAvatar, msgContentLayout, titleText, timeLineText, weddingText, backgroundView);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CpPartyInvitationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself and use parent only for layout
    // parameters; attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_message_cp_party_invitation_out, parent, false);
    // A true flag with a null parent makes addView throw, so parent may be null only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }
}
