/*
 * Holds the dot tab layout, whose root is itself the TabLayout. bind checks the root's type
 * instead of looking any view up.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * The view of R.layout.layout_dot_tab inside DotTabLayout: the tab layout itself is the root.
 */
public final class DotTabLayoutBinding implements ViewProvider {
  @NonNull
  public final TabLayout root;

  /**
   * This is the same object as root, exposed under a second name.
   */
  @NonNull
  public final TabLayout dotTabLayout;

  public DotTabLayoutBinding(@NonNull TabLayout root, @NonNull TabLayout dotTabLayout) {
    this.root = root;
    this.dotTabLayout = dotTabLayout;
  }

  @Override
  @NonNull
  public TabLayout getView() {
    return root;
  }

  @NonNull
  public static DotTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dot_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotTabLayoutBinding bind(@NonNull View rootView) {
    // A root of any other type throws NullPointerException with the message "rootView" rather than
    // ClassCastException.
    if (!(rootView instanceof TabLayout)) {
      throw new NullPointerException("rootView");
    }
    return new DotTabLayoutBinding((TabLayout) rootView, (TabLayout) rootView);
  }
}
