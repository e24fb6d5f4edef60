/*
 * Holds direct references to the views of the item_emotion_result layout so callers reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands the
 * new root to bind, or call bind on a root they already hold. bind looks up eight child views by
 * ID in a fixed order and builds the instance only when all eight are found. The fields are final
 * and set once in the constructor, so a binding keeps pointing at the tree it was bound to.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class EmotionResultBinding implements ViewBinding, ViewProvider {
  /**
   * Top-level view of the layout; getRoot and getView both return this same object, and bind
   * obtains it by casting the view passed in.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout emotionResult;

  @NonNull
  public final ConstraintLayout slotMachineResult;

  @NonNull
  public final QMUILoadingView emotionLoadingView;

  @NonNull
  public final ImageView ivNormalEmotionResult;

  @NonNull
  public final ImageView ivResult1;

  @NonNull
  public final ImageView ivResult2;

  @NonNull
  public final ImageView ivResult3;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  /**
   * Stores the views as given without checking them; only bind checks that each one was actually
   * found.
   */
  public EmotionResultBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout emotionResult,
      @NonNull ConstraintLayout slotMachineResult, @NonNull QMUILoadingView emotionLoadingView,
      @NonNull ImageView ivNormalEmotionResult, @NonNull ImageView ivResult1,
      @NonNull ImageView ivResult2, @NonNull ImageView ivResult3,
      @NonNull ChatMemberInfoView memberInfoView) {
    this.root = root;
    this.emotionResult = emotionResult;
    this.slotMachineResult = slotMachineResult;
    this.emotionLoadingView = emotionLoadingView;
    this.ivNormalEmotionResult = ivNormalEmotionResult;
    this.ivResult1 = ivResult1;
    this.ivResult2 = ivResult2;
    this.ivResult3 = ivResult3;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static EmotionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false keeps parent for layout parameters only; attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_emotion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing child ID throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EmotionResultBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a failed lookup breaks out with id still set to that ID, and
    // the code after the block turns it into the exception message.
    int id;
    // Each lookup breaks at the first missing view, so only the first absent ID in this order is
    // reported: if iv_result_1 and member_info_view are both missing, the message names
    // iv_result_1.
    missingId: {
      id = R.id.cl_emotion_result;
      ConstraintLayout emotionResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emotionResult == null) {
        break missingId;
      }

      id = R.id.cl_slot_machine_result;
      ConstraintLayout slotMachineResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (slotMachineResult == null) {
        break missingId;
      }

      id = R.id.emotion_loading_view;
      QMUILoadingView emotionLoadingView = (QMUILoadingView) ViewBindings.findChildViewById(rootView, id);
      if (emotionLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_normal_emotion_result;
      ImageView ivNormalEmotionResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormalEmotionResult == null) {
        break missingId;
      }

      id = R.id.iv_result_1;
      ImageView ivResult1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult1 == null) {
        break missingId;
      }

      id = R.id.iv_result_2;
      ImageView ivResult2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.iv_result_3;
      ImageView ivResult3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult3 == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = (ChatMemberInfoView) ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast here, so a root that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new EmotionResultBinding((ConstraintLayout) rootView, emotionResult,
          slotMachineResult, emotionLoadingView, ivNormalEmotionResult, ivResult1, ivResult2,
          ivResult3, memberInfoView);
    }
    // Converts the numeric ID into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
