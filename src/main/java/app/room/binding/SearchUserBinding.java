/*
 * Binds a search screen under a ConstraintLayout root: a search bar container with an edit text,
 * clear and search icons, and a search text view, plus a SmartRefreshLayout and a RecyclerView for
 * the user list. bind takes an already inflated view, resolves the seven children by id in field
 * order, and throws naming the first absent one. The binding sets no listeners, adapters or
 * refresh handlers on these views.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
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

public final class SearchUserBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * The cast in bind needs the view under refresh_layout to be a SmartRefreshLayout or a
     * subclass; any other refresh widget there throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvUserList;

    @NonNull
    public final AppCompatTextView tvSearch;

    public SearchUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
            @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUserList,
            @NonNull AppCompatTextView tvSearch) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.refreshLayout = refreshLayout;
        this.rvUserList = rvUserList;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static SearchUserBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share this block. For a layout lacking both et_search and rv_user_list,
        // only et_search is reported, because the first failed lookup leaves the block.
        missingId: {
            id = R.id.cl_search;
            ConstraintLayout clSearch = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = (AppCompatEditText) ViewFinder.findView(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            AppCompatImageView ivClear = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // SmartRefreshLayout comes from the library imported above, so this cast ties the
            // layout to that class.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_user_list;
            RecyclerView rvUserList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView tvSearch = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. ivClear and ivSearch share a type, so
            // swapping them would compile but bind each field to the other icon.
            return new SearchUserBinding((ConstraintLayout) rootView, clSearch, etSearch, ivClear,
                    ivSearch, refreshLayout, rvUserList, tvSearch);
        }
        // getResourceName gives the full package:type/name form, so the message points at a
        // specific id such as one ending in tv_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
