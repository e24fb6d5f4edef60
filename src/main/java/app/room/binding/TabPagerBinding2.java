/*
 * Binds a tabbed panel made of a CommonTabLayout, a ViewPager2 for the pages, a close button and a
 * FrameLayout meant to hold sharing content. bind looks up the four children in order and builds
 * the instance only if all of them exist. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for a layout with a tab layout and a pager.
 */
public final class TabPagerBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final FrameLayout shareContainer;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Assigns the fields directly and validates nothing, so the non-null guarantee holds only for
     * instances created through bind.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout root, @NonNull CommonTabLayout tabLayout, @NonNull FrameLayout shareContainer, @NonNull AppCompatImageView closeButton, @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.shareContainer = shareContainer;
        this.closeButton = closeButton;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup, so the error path reports the view that was actually
        // missing. For example, a missing vp_contents is reported only after the other three have
        // been found.
        int id;
        missingId: {
        // View: R.id.common_tab_layout
        id = R.id.common_tab_layout;
        CommonTabLayout tabLayout = ViewFinder.findView(rootView, id);
        if (tabLayout == null) {
            break missingId;
        }

        // View: R.id.fl_bottom_share
        id = R.id.fl_bottom_share;
        FrameLayout shareContainer = ViewFinder.findView(rootView, id);
        if (shareContainer == null) {
            break missingId;
        }

        // View: R.id.iv_close
        id = R.id.iv_close;
        AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        // View: R.id.vp_contents
        id = R.id.vp_contents;
        ViewPager2 pager = ViewFinder.findView(rootView, id);
        if (pager == null) {
            break missingId;
        }

        // rootView is cast to ConstraintLayout only at this point, so a root of another type fails
        // with ClassCastException after all the lookups succeed.
        return new TabPagerBinding2((ConstraintLayout) rootView, tabLayout, shareContainer, closeButton, pager);
        }
        // getResourceName maps the stored ID to its package:type/entry name, which makes the
        // exception text readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
