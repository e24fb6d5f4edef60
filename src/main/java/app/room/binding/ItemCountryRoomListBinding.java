/*
 * Gives typed access to the views of the item_country_room_list layout. inflate builds the view
 * tree, attaches it to the parent only on request and passes the root to bind. bind looks up seven
 * child views by id through ViewFinder, each in a fixed order, and stops at the first one that
 * comes back null with a NullPointerException naming that resource. When every lookup succeeds,
 * the root is cast to ConstraintLayout and all the views are stored in final fields, which getView
 * exposes through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.viewpager.ChildViewPagerHost;
import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemCountryRoomListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView btnMore;
    @NonNull
    public final ConstraintLayout clMore;
    @NonNull
    public final Group countryTabGroup;
    @NonNull
    public final TabLayout countryTabLayout;
    @NonNull
    public final View vMoreLeftMask;
    @NonNull
    public final ChildViewPagerHost vpCountryHost;
    @NonNull
    public final ViewPager2 vpCountryList;

    /**
     * Arguments are positional, and rootView and clMore are both ConstraintLayout, so swapping
     * them would still compile; bind passes every view in field order.
     */
    public ItemCountryRoomListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnMore, @NonNull ConstraintLayout clMore,
            @NonNull Group countryTabGroup, @NonNull TabLayout countryTabLayout,
            @NonNull View vMoreLeftMask, @NonNull ChildViewPagerHost vpCountryHost,
            @NonNull ViewPager2 vpCountryList) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.clMore = clMore;
        this.countryTabGroup = countryTabGroup;
        this.countryTabLayout = countryTabLayout;
        this.vMoreLeftMask = vMoreLeftMask;
        this.vpCountryHost = vpCountryHost;
        this.vpCountryList = vpCountryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ItemCountryRoomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, and parent is passed only so the
        // root can get layout params from it. Attaching is done afterwards by addView, so
        // attachToParent true needs a non-null parent or that call throws NullPointerException.
        View root = inflater.inflate(R.layout.item_country_room_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryRoomListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if btn_more is found but cl_more is not, the message names cl_more and the
        // five later lookups never run.
        int id;
        missingId: {
            id = R.id.btn_more;
            AppCompatImageView btnMore = ViewFinder.findView(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.cl_more;
            ConstraintLayout clMore = ViewFinder.findView(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            id = R.id.country_tab_group;
            Group countryTabGroup = ViewFinder.findView(rootView, id);
            if (countryTabGroup == null) {
                break missingId;
            }

            id = R.id.country_tab_layout;
            TabLayout countryTabLayout = ViewFinder.findView(rootView, id);
            if (countryTabLayout == null) {
                break missingId;
            }

            id = R.id.v_more_left_mask;
            View vMoreLeftMask = ViewFinder.findView(rootView, id);
            if (vMoreLeftMask == null) {
                break missingId;
            }

            id = R.id.vp_country_host;
            ChildViewPagerHost vpCountryHost = ViewFinder.findView(rootView, id);
            if (vpCountryHost == null) {
                break missingId;
            }

            id = R.id.vp_country_list;
            ViewPager2 vpCountryList = ViewFinder.findView(rootView, id);
            if (vpCountryList == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ItemCountryRoomListBinding((ConstraintLayout) rootView, btnMore, clMore,
                    countryTabGroup, countryTabLayout, vMoreLeftMask, vpCountryHost, vpCountryList);
        }
        // getResourceName gives the full package:type/entry name of the id that failed, so the
        // message points at the exact view entry in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
