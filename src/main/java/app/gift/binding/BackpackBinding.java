/*
 * Bundles a ConstraintLayout root and four required child views, found by resource ID, into one
 * object whose references never change. The caller passes an already inflated view to bind. bind
 * looks up each child in a fixed order and either returns a complete binding or throws an
 * exception naming the ID it could not find. getView returns the root for the ViewProvider
 * contract.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.gift.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

public final class BackpackBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout backpackCl;

    @NonNull
    public final AppCompatImageView backpackIv;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public BackpackBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout backpackCl,
            @NonNull AppCompatImageView backpackIv, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backpackCl = backpackCl;
        this.backpackIv = backpackIv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static BackpackBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so after a failed lookup it still
        // names the missing view when control leaves the labelled block.
        int id;
        missingId: {
            id = R.id.backpack_cl;
            ConstraintLayout backpackCl = ViewFinder.findView(view, id);
            if (backpackCl != null) {
                id = R.id.backpack_iv;
                AppCompatImageView backpackIv = ViewFinder.findView(view, id);
                if (backpackIv != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = ViewFinder.findView(view, id);
                    if (tabLayout != null) {
                        id = R.id.view_pager;
                        ViewPager2 viewPager = ViewFinder.findView(view, id);
                        if (viewPager != null) {
                            // The root itself is cast, so bind only works on a ConstraintLayout
                            // root; any other type fails with ClassCastException.
                            return new BackpackBinding((ConstraintLayout) view, backpackCl, backpackIv, tabLayout, viewPager);
                        }
                    }
                }
            }
            // Reached only after a null lookup. For example, if backpack_cl is found but
            // backpack_iv is not, id is still R.id.backpack_iv and the message names that entry.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
