/*
 * Binds a two-tab title header: back and rule images, left and right title texts, and an indicator
 * view for each side. bind looks these children up by id in order and throws on the first one
 * missing. The title layout is not looked up but taken from the root, so rootView and titleLayout
 * refer to the same ConstraintLayout. getView returns that root.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.level.R;

public final class TitleTabsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView rule;

  /**
   * When built by bind, this is the same object as rootView, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleLeft;

  @NonNull
  public final AppCompatTextView titleRight;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  public TitleTabsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView rule, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleLeft, @NonNull AppCompatTextView titleRight,
      @NonNull View leftIndicator, @NonNull View rightIndicator) {
    this.rootView = rootView;
    this.back = back;
    this.rule = rule;
    this.titleLayout = titleLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TitleTabsBinding bind(@NonNull View rootView) {
    int i;
    AppCompatImageView back = ViewFinder.findView(rootView, R.id.iv_back);
    if (back != null) {
      i = R.id.iv_rule;
      AppCompatImageView rule = ViewFinder.findView(rootView, R.id.iv_rule);
      if (rule != null) {
        // The title layout is the root view itself
        ConstraintLayout titleLayout = (ConstraintLayout) rootView;
        i = R.id.tv_title_left;
        AppCompatTextView titleLeft = ViewFinder.findView(rootView, R.id.tv_title_left);
        if (titleLeft != null) {
          i = R.id.tv_title_right;
          AppCompatTextView titleRight = ViewFinder.findView(rootView, R.id.tv_title_right);
          if (titleRight != null) {
            i = R.id.view_left_title_indicator;
            View leftIndicator = ViewFinder.findView(rootView, R.id.view_left_title_indicator);
            if (leftIndicator != null) {
              i = R.id.view_right_title_indicator;
              View rightIndicator = ViewFinder.findView(rootView, R.id.view_right_title_indicator);
              if (rightIndicator != null) {
                // titleLayout is passed for both the root and the title layout parameters, so
                // rootView is not cast a second time.
                return new TitleTabsBinding(titleLayout, back, rule, titleLayout, titleLeft, titleRight, leftIndicator, rightIndicator);
              }
            }
          }
        }
      }
    } else {
      // Reached only when the back image is missing, because i is unassigned before that first
      // lookup.
      i = R.id.iv_back;
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
