/*
 * Binds the item_message_mine layout. inflate creates the view tree, and bind resolves eight
 * required children, from the angle icon to the time text, under a ConstraintLayout root. The
 * result exposes those views as final public fields, so callers can set text, avatar and progress
 * without repeated lookups. A missing child makes bind throw rather than return a partial holder.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ItemMessageMineBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ImageView angleIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * ProgressBar found under pb_msg_state. The field name differs from the ID, so searching the
   * layout for sendProgress will not find it.
   */
  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as TextView, not AppCompatTextView like the other texts, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps the root and eight children as given. Nothing here checks them, so only instances built
   * by bind are known to hold non-null views.
   */
  public ItemMessageMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView angleIcon,
      @NonNull AvatarView avatar, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar sendProgress, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView titleText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.angleIcon = angleIcon;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.sendProgress = sendProgress;
    this.contentText = contentText;
    this.linkText = linkText;
    this.titleText = titleText;
    this.timeText = timeText;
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
  public static ItemMessageMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the same tree as attaching during
    // inflation. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_message_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, so the eight checks act as one short-circuit
    // chain. The ID reported is the first absent one in this order.
    missingId: {
      id = R.id.iv_angle;
      ImageView angleIcon = ViewBindings.findChildViewById(rootView, id);
      if (angleIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All eight views have been found at this point. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemMessageMineBinding((ConstraintLayout) rootView, angleIcon, avatar,
          contentLayout, sendProgress, contentText, linkText, titleText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
