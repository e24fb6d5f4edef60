/*
 * Wraps layout_common_tab_layout, whose root is the TabLayout itself; there are no children to
 * look up, so inflate builds the binding directly and no bind method exists.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * The tab strip CommonTabLayout inflates into itself: layout_common_tab_layout, a TabLayout.
 */
public final class CommonTabLayoutBinding implements ViewProvider {
    @NonNull
    public final TabLayout rootView;

    @NonNull
    public final TabLayout commonTabLayout;

    private CommonTabLayoutBinding(@NonNull TabLayout rootView) {
        this.rootView = rootView;
        // Both fields point at the one root TabLayout.
        this.commonTabLayout = rootView;
    }

    @NonNull
    @Override
    public TabLayout getView() {
        return rootView;
    }

    @NonNull
    public TabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cast fails with a ClassCastException if the layout root is not a TabLayout; parent
        // must be non-null when attachToParent is true.
        TabLayout root = (TabLayout) inflater.inflate(R.layout.layout_common_tab_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return new CommonTabLayoutBinding(root);
    }
}
