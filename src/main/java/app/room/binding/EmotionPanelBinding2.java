/*
 * Holds direct references to the views of an emotion panel layout, so callers reach each child
 * through a field instead of looking it up again. The static bind method looks up the four
 * children by id inside the given root and casts that root to ConstraintLayout. It then passes all
 * five views to the constructor, and getView hands back the root. If any child is missing, binding
 * stops with a NullPointerException that names the first absent id.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class EmotionPanelBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton checkButton;

  @NonNull
  public final FixDragLayout emotionsLayout;

  @NonNull
  public final RecyclerView emotionsRecycler;

  @NonNull
  public final MarqueeTextView cpTipsText;

  /**
   * Stores each argument as given without checking it, so non-null fields are assured only when
   * the instance comes from bind.
   */
  public EmotionPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton checkButton, @NonNull FixDragLayout emotionsLayout,
      @NonNull RecyclerView emotionsRecycler, @NonNull MarqueeTextView cpTipsText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.emotionsLayout = emotionsLayout;
    this.emotionsRecycler = emotionsRecycler;
    this.cpTipsText = cpTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmotionPanelBinding2 bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the error can name the missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order (btn_check, l_emotions, rv_emotions, tv_cp_tips). If both
      // l_emotions and tv_cp_tips are absent, the error names l_emotions.
      id = R.id.btn_check;
      CommonButton checkButton = ViewFinder.findView(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.l_emotions;
      FixDragLayout emotionsLayout = ViewFinder.findView(rootView, id);
      if (emotionsLayout == null) {
        break missingId;
      }

      id = R.id.rv_emotions;
      RecyclerView emotionsRecycler = ViewFinder.findView(rootView, id);
      if (emotionsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_cp_tips;
      MarqueeTextView cpTipsText = ViewFinder.findView(rootView, id);
      if (cpTipsText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view error.
      return new EmotionPanelBinding2((ConstraintLayout) rootView, checkButton, emotionsLayout,
          emotionsRecycler, cpTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
