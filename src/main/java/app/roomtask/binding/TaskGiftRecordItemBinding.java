/*
 * Holds an avatar, a gift image and three text views from one gift-record row layout, all typed
 * and final under a ConstraintLayout root. inflate creates layout_task_gift_record_item and passes
 * the root to bind, which resolves the five views in a fixed order. A holder is returned only when
 * all five views exist. Otherwise the first missing id is reported in a NullPointerException.
 */
package app.roomtask.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.roomtask.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TaskGiftRecordItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftDesc;

  @NonNull
  public final AppCompatTextView tvSendTime;

  public TaskGiftRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatTextView tvGiftCount, @NonNull AppCompatTextView tvGiftDesc,
      @NonNull AppCompatTextView tvSendTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftDesc = tvGiftDesc;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TaskGiftRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the row root. When attachToParent is true,
    // the row is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_gift_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskGiftRecordItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Order matters only for error reporting. If both iv_gift and tv_send_time are absent, the
    // checks stop at iv_gift, so the message names iv_gift.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      AppCompatTextView tvGiftDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      // This is the last lookup. A null here leaves id at R.id.tv_send_time for the message.
      AppCompatTextView tvSendTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new TaskGiftRecordItemBinding((ConstraintLayout) rootView, ivAvatar, ivGift,
          tvGiftCount, tvGiftDesc, tvSendTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
