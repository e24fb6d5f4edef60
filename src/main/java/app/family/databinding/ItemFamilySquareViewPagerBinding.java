/*
 * Gives typed access to a ConstraintLayout item that holds a TabLayout and a ViewPager2. inflate
 * creates it from item_family_square_view_pager, optionally attaches it, and passes it to bind.
 * bind requires both children, looked up by ID with tab_layout first. The two views are only
 * stored side by side; nothing here connects the tabs to the pages, so that must be done by
 * whoever uses the binding.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.family.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemFamilySquareViewPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ItemFamilySquareViewPagerBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilySquareViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent affects only layout parameters. The view is added to parent below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_square_view_pager, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout is checked before view_pager. If both are missing, the error names tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new ItemFamilySquareViewPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // Reached only by a break, with id still set to the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
