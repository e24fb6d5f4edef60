/*
 * Gives typed access to the views of the item_message_official layout: an avatar, a content layout
 * and wrapper, and title, content, link and time texts. inflate makes the tree and passes its root
 * to bind, which resolves seven ids one by one and fails fast with the name of the first one
 * missing. Once built, the fields never change, and getView returns the same root that bind was
 * given.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class OfficialMessageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout msgContentLayout;

  @NonNull
  public final FrameLayout msgContentWrapper;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView msgLink;

  @NonNull
  public final AppCompatTextView msgTitle;

  /**
   * Unlike the other text fields, this one is typed as TextView, so the lookup accepts any
   * TextView at tv_time_line.
   */
  @NonNull
  public final TextView timeLine;

  public OfficialMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout msgContentLayout,
      @NonNull FrameLayout msgContentWrapper, @NonNull AppCompatTextView msgContent,
      @NonNull AppCompatTextView msgLink, @NonNull AppCompatTextView msgTitle,
      @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.msgContentLayout = msgContentLayout;
    this.msgContentWrapper = msgContentWrapper;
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
  public static OfficialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's root and not
    // parent, which is what bind must search.
    View root = inflater.inflate(R.layout.item_message_official, parent, false);
    // Attaching is done by hand after inflating; parent has to be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labeled block is how a null lookup skips the constructor call and
    // reaches the error path, carrying id with it.
    missingId: {
      // The order of the lookups decides which id is named when more than one is missing;
      // iv_avatar is checked first.
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout msgContentWrapper = ViewFinder.findView(rootView, id);
      if (msgContentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView msgContent = ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView msgLink = ViewFinder.findView(rootView, id);
      if (msgLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitle = ViewFinder.findView(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before
      // any cast failure.
      return new OfficialMessageBinding((ConstraintLayout) rootView, avatarView, msgContentLayout,
          msgContentWrapper, msgContent, msgLink, msgTitle, timeLine);
    }
    // Turns the numeric id into its resource name, for example the entry for tv_msg_link if that
    // lookup failed, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
