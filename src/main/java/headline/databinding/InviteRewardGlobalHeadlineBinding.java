/*
 * Binds the global invite reward headline layout: the root ConstraintLayout and eight children,
 * including left and right content containers, an animated head background and a plain ImageView
 * icon. inflate creates the tree from its layout resource and may attach it, then calls bind. bind
 * finds each child by id in one fixed order and builds the binding only when every child is there.
 * A missing child ends the call with a NullPointerException giving that child's resource name.
 * getView returns the root for ViewProvider users.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteRewardGlobalHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Fields are set straight from the arguments; nothing here verifies them, so build instances
   * through bind.
   */
  public InviteRewardGlobalHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteRewardGlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout parameters while leaving
    // attachment to the addView call, which would fail on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_invite_reward_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRewardGlobalHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups run from btn_play to tv_name. Because id is set just before each search, a
        // null result breaks out with id naming that view; e.g. if head_bg is missing, the message
        // names head_bg, and iv_avatar onward is not checked.
        missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      // iv_right_icon only needs to be an ImageView, so any ImageView subclass in the layout
      // satisfies this cast.
      ImageView ivRightIcon = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must be a ConstraintLayout or the cast
      // throws.
      return new InviteRewardGlobalHeadlineBinding((ConstraintLayout) rootView, btnPlay,
          clLeftContent, clRightContent, headBg, ivAvatar, ivRightIcon, tvDesc, tvName);
    }
    // Converts the missing view's numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
