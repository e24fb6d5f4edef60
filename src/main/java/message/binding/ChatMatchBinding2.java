/*
 * Holds typed references to the views of a chat-matching screen layout whose root is a
 * ConstraintLayout, so callers reach them as fields instead of looking them up by ID. The static
 * bind method resolves each child under a given root in a fixed order, stops at the first one it
 * cannot find, and otherwise passes all of them to the constructor, which stores them in final
 * fields. getView then hands back the root. Instances keep no other state and do nothing after
 * construction.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Fields are public and final and assigned once in the constructor. Several share a class (four
 * AppCompatTextView, two AppCompatImageView, two NetworkImageView), so only the field name tells
 * them apart.
 */
public final class ChatMatchBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final AppCompatTextView matchResult;

  @NonNull
  public final AppCompatTextView matchStatus;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final ConstraintLayout matchFailedLayout;

  @NonNull
  public final AvatarView matchingAvatar;

  @NonNull
  public final WenextSvgaView matchingSvga;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final ConstraintLayout rematchBtn;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Arguments are positional and must follow the order bind passes them. Swapping two views of the
   * same class still compiles, but it wires a field to the wrong view and only shows at runtime.
   */
  public ChatMatchBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView bg, @NonNull AppCompatTextView matchResult,
      @NonNull AppCompatTextView matchStatus, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView icon, @NonNull NetworkImageView matchFailedIc,
      @NonNull ConstraintLayout matchFailedLayout, @NonNull AvatarView matchingAvatar,
      @NonNull WenextSvgaView matchingSvga, @NonNull AppCompatTextView remainTimes,
      @NonNull ConstraintLayout rematchBtn, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.matchResult = matchResult;
    this.matchStatus = matchStatus;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.matchFailedIc = matchFailedIc;
    this.matchFailedLayout = matchFailedLayout;
    this.matchingAvatar = matchingAvatar;
    this.matchingSvga = matchingSvga;
    this.remainTimes = remainTimes;
    this.rematchBtn = rematchBtn;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ChatMatchBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the view that was not
    // found. For example, if avatar_iv resolves but bg does not, the exception names bg.
    missingId: {
      id = R.id.avatar_iv;
      // Each result is cast to its field's class, so a view of another class at this ID throws
      // ClassCastException rather than taking the missing-view path.
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      NetworkImageView bg = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chat_match_result;
      AppCompatTextView matchResult = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (matchResult == null) {
        break missingId;
      }

      id = R.id.chat_match_status;
      AppCompatTextView matchStatus = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.match_failed_layout;
      ConstraintLayout matchFailedLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (matchFailedLayout == null) {
        break missingId;
      }

      id = R.id.matching_avatar_iv;
      AvatarView matchingAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (matchingAvatar == null) {
        break missingId;
      }

      id = R.id.matching_svga;
      WenextSvgaView matchingSvga = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (matchingSvga == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.rematch_btn;
      ConstraintLayout rematchBtn = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rematchBtn == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when every child was found.
      return new ChatMatchBinding2((ConstraintLayout) rootView, avatar, bg, matchResult, matchStatus,
          closeBtn, icon, matchFailedIc, matchFailedLayout, matchingAvatar, matchingSvga,
          remainTimes, rematchBtn, text);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form of the
    // ID, so the message carries the whole resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
