/*
 * Binds the room task layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's contents to parent and then
 * binds against parent itself, so the binding's root, returned by getView, is that parent. bind
 * resolves six child views by id in order. It returns a populated binding or throws with the name
 * of the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.FluidFrameView;
import com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomTaskBinding implements ViewProvider {
  /**
   * Typed as a plain View because it may be any container the caller passed to inflate, not a
   * fixed layout root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final NetworkImageView taskIcon;

  @NonNull
  public final AppCompatImageView taskFinish;

  @NonNull
  public final AppCompatTextView taskName;

  @NonNull
  public final View background;

  @NonNull
  public final FluidFrameView fluidFrame;

  @NonNull
  public final RoomTaskRewardListView rewardList;

  public RoomTaskBinding(@NonNull View rootView, @NonNull NetworkImageView taskIcon,
      @NonNull AppCompatImageView taskFinish, @NonNull AppCompatTextView taskName,
      @NonNull View background, @NonNull FluidFrameView fluidFrame,
      @NonNull RoomTaskRewardListView rewardList) {
    this.rootView = rootView;
    this.taskIcon = taskIcon;
    this.taskFinish = taskFinish;
    this.taskName = taskName;
    this.background = background;
    this.fluidFrame = fluidFrame;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static RoomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException labelled parent before
    // any inflation work, even though the parameter is marked NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent itself, so
    // binding parent covers the inflated children.
    inflater.inflate(R.layout.layout_room_task, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_task_icon;
      NetworkImageView taskIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_is_finish;
      AppCompatImageView taskFinish = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (taskFinish == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView taskName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View background = ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_fluid;
      FluidFrameView fluidFrame = (FluidFrameView) ViewFinder.findView(rootView, id);
      if (fluidFrame == null) {
        break missingId;
      }

      id = R.id.v_reward_list;
      RoomTaskRewardListView rewardList = (RoomTaskRewardListView) ViewFinder.findView(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is applied to rootView, so any View containing the six
      // children is accepted.
      return new RoomTaskBinding(rootView, taskIcon, taskFinish, taskName, background, fluidFrame,
          rewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
