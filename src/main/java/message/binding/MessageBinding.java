/*
 * Binds a message row: inflate builds the item_message layout and passes its root to bind, which
 * looks up seven child views by id in a fixed order and stops at the first one that is absent.
 * When all seven are present they go to the constructor as final fields, and getView hands the
 * root back to callers through ViewProvider. A binding keeps the references it was built with, so
 * it matches the view tree as it stood when bind ran.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class MessageBinding implements ViewProvider {
  /**
   * The layout root; bind casts the given view to this type and getView returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView msgLink;

  @NonNull
  public final AppCompatTextView msgTitle;

  @NonNull
  public final TextView timeLine;

  /**
   * Only stores its arguments and does no lookup or null check, so bind is what ensures each view
   * was found.
   */
  public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAngle,
      @NonNull AvatarView avatar, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull AppCompatTextView msgContent, @NonNull AppCompatTextView msgLink,
      @NonNull AppCompatTextView msgTitle, @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.avatar = avatar;
    this.layoutMsgContent = layoutMsgContent;
    this.msgContent = msgContent;
    this.msgLink = msgLink;
    this.msgTitle = msgTitle;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view, leaving that choice to the next step.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_angle;
      ImageView ivAngle = (ImageView) ViewFinder.findView(rootView, id);
      if (ivAngle == null) {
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

      id = R.id.tv_msg_content;
      AppCompatTextView msgContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView msgLink = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (msgLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = (TextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MessageBinding((ConstraintLayout) rootView, ivAngle, avatar, layoutMsgContent,
          msgContent, msgLink, msgTitle, timeLine);
    }
    // id still holds the failed lookup: if tv_msg_link is absent, the break leaves id at
    // R.id.tv_msg_link and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
