/*
 * Gives typed access to a member search screen: a title, a search bar with an icon, an edit text
 * and a cancel text, and a RecyclerView inside a SmartRefreshLayout. Only bind is offered, so the
 * caller must inflate the layout itself and pass in its root. bind finds seven views by id through
 * ViewFinder in a fixed order and throws a NullPointerException naming the first absent one.
 * Otherwise it casts the root to ConstraintLayout and stores everything in final fields, and
 * getView returns that root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MemberSearchListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView searchCancel;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Arguments are positional. searchCancel and title are both AppCompatTextView, and rootView
     * and searchLayout are both ConstraintLayout, so swapped arguments compile silently; bind must
     * pass them in this order.
     */
    public MemberSearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView memberList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatTextView searchCancel, @NonNull AppCompatEditText searchEditText,
            @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.memberList = memberList;
        this.refreshLayout = refreshLayout;
        this.searchCancel = searchCancel;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static MemberSearchListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if member_list and refresh_layout are
        // found but search_cancel is not, the exception names search_cancel and the remaining four
        // lookups are skipped.
        int id;
        missingId: {
            id = R.id.member_list;
            RecyclerView memberList = ViewFinder.findView(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_cancel;
            AppCompatTextView searchCancel = ViewFinder.findView(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            AppCompatEditText searchEditText = ViewFinder.findView(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewFinder.findView(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            ConstraintLayout searchLayout = ViewFinder.findView(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of any other type throws
            // ClassCastException here after all seven child lookups have succeeded.
            return new MemberSearchListBinding((ConstraintLayout) rootView, memberList, refreshLayout, searchCancel, searchEditText, searchIcon, searchLayout, title);
        }
        // getResourceName gives the full package:type/entry name of the absent view's id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
