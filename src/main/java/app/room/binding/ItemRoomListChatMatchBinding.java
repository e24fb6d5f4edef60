/*
 * Keeps references to the cover image, hot badge and two text views of the
 * item_room_list_chat_match layout. inflate creates the layout and delegates to bind, which looks
 * up the four child ids in order. It returns an instance only if every one resolves; a missing
 * view ends in a NullPointerException carrying its resource name.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListChatMatchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final AppCompatImageView ivHot;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * remainTimes and tvName are both AppCompatTextView, so the compiler cannot catch those two
   * arguments being swapped.
   */
  public ItemRoomListChatMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivCover, @NonNull AppCompatImageView ivHot,
      @NonNull AppCompatTextView remainTimes, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.remainTimes = remainTimes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListChatMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list_chat_match, parent, false);
    // With attachToParent true the view is added here by hand, so a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListChatMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewFinder.findView(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      AppCompatImageView ivHot = ViewFinder.findView(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = ViewFinder.findView(rootView, id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind also requires the passed view to be
      // a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemRoomListChatMatchBinding((ConstraintLayout) rootView, ivCover, ivHot,
          remainTimes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
