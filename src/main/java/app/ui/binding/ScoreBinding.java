/*
 * Gives typed, non-null access to a score layout's root, its rolling number counter and an inner
 * background view. bind finds the two children in order and throws, naming the id, on the first
 * that is missing. Otherwise the constructor stores them and getView returns the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.RollingNumberCounterView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * 积分
 */
public final class ScoreBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RollingNumberCounterView curScoreCounter;

  @NonNull
  public final android.view.View innerBg;

  public ScoreBinding(@NonNull ConstraintLayout root,
      @NonNull RollingNumberCounterView curScoreCounter, @NonNull android.view.View innerBg) {
    this.root = root;
    this.curScoreCounter = curScoreCounter;
    this.innerBg = innerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ScoreBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cur_score;
      RollingNumberCounterView curScoreCounter = (RollingNumberCounterView) ViewFinder.findView(rootView, id);
      if (curScoreCounter == null) {
        break missingId;
      }

      id = R.id.v_inner_bg;
      // No cast is applied, so any View class satisfies this lookup; only a null result fails.
      android.view.View innerBg = ViewFinder.findView(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ScoreBinding((ConstraintLayout) rootView, curScoreCounter, innerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
