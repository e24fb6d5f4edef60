/*
 * Gives typed access to the views of one layout rooted at a ConstraintLayout, including a nested
 * player bar held as its own binding object. The static bind method looks up each child by
 * resource ID through ViewFinder. It stops at the first lookup that returns null and throws with
 * that ID's resource name; otherwise it passes every view to the constructor. getView returns the
 * root for ViewProvider use.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.music.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class MusicPanelBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A binding object rather than a view, built from the child found under music_control_panel.
     */
    @NonNull
    public final MusicPlayerBarBinding musicControlPanel;

    @NonNull
    public final AppCompatTextView searchCancel;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 viewPager;

    public MusicPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MusicPlayerBarBinding musicControlPanel,
        @NonNull AppCompatTextView searchCancel,
        @NonNull AppCompatEditText searchEditText,
        @NonNull AppCompatImageView searchIcon,
        @NonNull ConstraintLayout searchLayout,
        @NonNull TabLayout tabLayout,
        @NonNull AppCompatTextView title,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.musicControlPanel = musicControlPanel;
        this.searchCancel = searchCancel;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }

    /**
     * Requires rootView to hold every listed ID. Because id is updated before each lookup, the
     * exception reports the first missing ID in the order below.
     */
    @NonNull
    public static MusicPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.music_control_panel;
            View viewMusicControlPanel = ViewFinder.findView(rootView, id);
            if (viewMusicControlPanel == null) {
                break missingId;
            }
            // Runs only after the container view was found; any exception thrown by
            // MusicPlayerBarBinding.bind propagates out of this method before the search and tab
            // views are looked up.
            MusicPlayerBarBinding musicControlPanel = MusicPlayerBarBinding.bind(viewMusicControlPanel);

            id = R.id.search_cancel;
            // Each cast throws ClassCastException if a view with this ID exists but is of another
            // type; only absence is turned into the missing-view error.
            AppCompatTextView searchCancel = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            AppCompatEditText searchEditText = (AppCompatEditText) ViewFinder.findView(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            ConstraintLayout searchLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findView(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is cast, not looked up.
            return new MusicPanelBinding(
                (ConstraintLayout) rootView,
                musicControlPanel,
                searchCancel,
                searchEditText,
                searchIcon,
                searchLayout,
                tabLayout,
                title,
                viewPager
            );
        }
        // id still holds the ID of the lookup that returned null; getResourceName turns it into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootView;
    }
}
