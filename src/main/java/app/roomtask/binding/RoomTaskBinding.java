/*
 * Binds the activity_room_task layout, whose root is a NestedScrollView, to fourteen final fields.
 * These cover its containers, images, texts, task RecyclerView, top bar, a ViewStub and three
 * plain Views. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or pass an existing view to bind directly. bind resolves thirteen child IDs
 * in a fixed order and throws a NullPointerException naming the first one not found.
 */
package app.roomtask.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.roomtask.R;

public final class RoomTaskBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTaskDiaryTips;

  @NonNull
  public final AppCompatImageView ivDiaryTipsLeft;

  @NonNull
  public final AppCompatImageView ivDiaryTipsRight;

  /**
   * Filled from the iv_task_help ID, not from an ID matching this field's name.
   */
  @NonNull
  public final AppCompatImageView ivZentaRio;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvDiaryTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the ViewStub as found at bind time. Once the stub is inflated it leaves the hierarchy,
   * and the view it produces cannot be reached through this field.
   */
  @NonNull
  public final ViewStub vStubTop;

  @NonNull
  public final View vTaskContentBg;

  @NonNull
  public final View vTaskContentTop;

  @NonNull
  public final View vTaskTitleTop;

  public RoomTaskBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTaskDiaryTips, @NonNull AppCompatImageView ivDiaryTipsLeft,
      @NonNull AppCompatImageView ivDiaryTipsRight, @NonNull AppCompatImageView ivZentaRio,
      @NonNull RecyclerView rvTask, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvDiaryTips, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewStub vStubTop, @NonNull View vTaskContentBg, @NonNull View vTaskContentTop,
      @NonNull View vTaskTitleTop) {
    this.root = rootView;
    this.clContent = clContent;
    this.clTaskDiaryTips = clTaskDiaryTips;
    this.ivDiaryTipsLeft = ivDiaryTipsLeft;
    this.ivDiaryTipsRight = ivDiaryTipsRight;
    this.ivZentaRio = ivZentaRio;
    this.rvTask = rvTask;
    this.topBar = topBar;
    this.tvDiaryTips = tvDiaryTips;
    this.tvTitle = tvTitle;
    this.vStubTop = vStubTop;
    this.vTaskContentBg = vTaskContentBg;
    this.vTaskContentTop = vTaskContentTop;
    this.vTaskTitleTop = vTaskTitleTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RoomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_room_task, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only under root, so binding after it is attached gives the same result as
    // binding before.
    return bind(root);
  }

  @NonNull
  public static RoomTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_task_diary_tips;
      ConstraintLayout clTaskDiaryTips = ViewBindings.findChildViewById(rootView, id);
      if (clTaskDiaryTips == null) {
        break missingId;
      }

      id = R.id.iv_diary_tips_left;
      AppCompatImageView ivDiaryTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryTipsLeft == null) {
        break missingId;
      }

      id = R.id.iv_diary_tips_right;
      AppCompatImageView ivDiaryTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryTipsRight == null) {
        break missingId;
      }

      // This ID differs from the name of the field it fills. In an error message this view appears
      // as iv_task_help.
      id = R.id.iv_task_help;
      AppCompatImageView ivZentaRio = ViewBindings.findChildViewById(rootView, id);
      if (ivZentaRio == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_diary_tips;
      AppCompatTextView tvDiaryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_stub_top;
      ViewStub vStubTop = ViewBindings.findChildViewById(rootView, id);
      if (vStubTop == null) {
        break missingId;
      }

      id = R.id.v_task_content_bg;
      View vTaskContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vTaskContentBg == null) {
        break missingId;
      }

      id = R.id.v_task_content_top;
      View vTaskContentTop = ViewBindings.findChildViewById(rootView, id);
      if (vTaskContentTop == null) {
        break missingId;
      }

      id = R.id.v_task_title_top;
      View vTaskTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (vTaskTitleTop == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all thirteen child lookups. A root of another type
      // fails with ClassCastException, not the missing-ID error.
      return new RoomTaskBinding((NestedScrollView) rootView, clContent, clTaskDiaryTips,
          ivDiaryTipsLeft, ivDiaryTipsRight, ivZentaRio, rvTask, topBar, tvDiaryTips, tvTitle,
          vStubTop, vTaskContentBg, vTaskContentTop, vTaskTitleTop);
    }
    // Example: if rv_task is absent, the five lookups before it succeed, id holds R.id.rv_task,
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
