/*
 * Wraps an already inflated rule layout, holding its root and two text views as typed fields. bind
 * finds both text views by ID and throws a NullPointerException naming the first one missing. This
 * binding has no inflate, so the caller supplies the view tree.
 */
package app.rank.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;

public final class RankRuleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the tv_rule ID, and titleText from tv_title.
   */
  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final WenextTextView titleText;

  public RankRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ruleText, @NonNull WenextTextView titleText) {
    this.rootView = rootView;
    this.ruleText = ruleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankRuleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewFinder.findView(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WenextTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both text views were found.
      return new RankRuleBinding((ConstraintLayout) rootView, ruleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
