/*
 * Binds an already inflated notification view with a ConstraintLayout root. It collects an open
 * button, an inner notification container, an icon, a chat RecyclerView and a prompt text. bind,
 * the sole factory, looks up the five children by id in a fixed order. It returns the binding only
 * when every lookup succeeds and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class NotificationBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView openButton;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final AppCompatTextView openNotificationText;

  /**
   * Takes the views as given without validation; callers outside bind must make sure none is null
   * themselves.
   */
  public NotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView openButton, @NonNull ConstraintLayout notificationLayout,
      @NonNull AppCompatImageView notificationIcon, @NonNull RecyclerView chatList,
      @NonNull AppCompatTextView openNotificationText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.notificationLayout = notificationLayout;
    this.notificationIcon = notificationIcon;
    this.chatList = chatList;
    this.openNotificationText = openNotificationText;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label block lets each null check jump straight to the error path with id already set to
    // the failing view. Lookups stop at the first miss, so if both btn_open and rv_chat_list are
    // missing, only btn_open is reported.
    missingId: {
      id = R.id.btn_open;
      AppCompatTextView openButton = ViewFinder.findView(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.cl_notification;
      ConstraintLayout notificationLayout = ViewFinder.findView(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.iv_notification_ic;
      AppCompatImageView notificationIcon = ViewFinder.findView(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.rv_chat_list;
      RecyclerView chatList = ViewFinder.findView(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      AppCompatTextView openNotificationText = ViewFinder.findView(rootView, id);
      if (openNotificationText == null) {
        break missingId;
      }

      // Returned only when all five lookups found a view; the cast requires the root passed in to
      // be a ConstraintLayout.
      return new NotificationBinding((ConstraintLayout) rootView, openButton, notificationLayout,
          notificationIcon, chatList, openNotificationText);
    }
    // The exception message carries the full resource name, for example
    // package:id/tv_open_notification, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
