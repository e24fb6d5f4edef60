/*
 * Binds the backpack page layout. bind looks up six child views by resource ID in a fixed order,
 * fails fast on the first one that is missing, and hands them with the root to the constructor,
 * whose final fields then expose them. getView returns that same root, the view a ViewProvider
 * caller works with. There is no inflate method, so the layout must already be inflated and its
 * root must be a ConstraintLayout.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.google.android.material.tabs.TabLayout;

public final class BackpackPageBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView showMoreIcon;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final Guideline valueGuideline;

  public BackpackPageBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatImageView showMoreIcon, @NonNull View dividerLine,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView categoryText,
      @NonNull Guideline valueGuideline) {
    this.root = root;
    this.viewPager = viewPager;
    this.showMoreIcon = showMoreIcon;
    this.dividerLine = dividerLine;
    this.tabLayout = tabLayout;
    this.categoryText = categoryText;
    this.valueGuideline = valueGuideline;
  }

  @NonNull
  public static BackpackPageBinding bind(@NonNull View view) {
    int viewId;

    viewId = R.id.backpack_view_page;
    // Checks run top to bottom and stop at the first missing view. If both the pager and the tab
    // layout are absent, the exception names only the pager's resource ID.
    ViewPager2 viewPager = (ViewPager2)ViewFinder.findView(view, viewId);
    if (viewPager == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.iv_show_more;
    AppCompatImageView showMoreIcon = (AppCompatImageView)ViewFinder.findView(view, viewId);
    if (showMoreIcon == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.line1;
    // This lookup has no cast because the field is typed as a plain View, so a view of any class
    // carrying this ID is accepted.
    View dividerLine = ViewFinder.findView(view, viewId);
    if (dividerLine == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tab_layout;
    TabLayout tabLayout = (TabLayout)ViewFinder.findView(view, viewId);
    if (tabLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_category;
    AppCompatTextView categoryText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (categoryText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.v_line;
    // A Guideline is a View subclass from ConstraintLayout, so it is looked up and stored like the
    // others even though it draws nothing.
    Guideline valueGuideline = (Guideline)ViewFinder.findView(view, viewId);
    if (valueGuideline == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, and it
    // runs only after all six children were found.
    return new BackpackPageBinding((ConstraintLayout) view, viewPager, showMoreIcon, dividerLine,
        tabLayout, categoryText, valueGuideline);
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
