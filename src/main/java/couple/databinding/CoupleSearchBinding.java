/*
 * Keeps typed references to the root and seven child views of a layout with a search field, an
 * image, a refresh layout, a list and two text views. The bind method resolves the children by id
 * in a fixed order and throws on the first one that is absent. Only after that does it cast the
 * root and build the immutable binding whose root getView returns.
 */
package couple.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.couple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoupleSearchBinding implements ViewProvider {
    /**
     * The root; bind casts its argument to ConstraintLayout only after every child lookup has
     * succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * A SmartRefreshLayout from its library, bound by its own id separately from rvAddCoupleList.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvAddCoupleList;

    @NonNull
    public final AutoMarqueeTextView tvHint;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Copies references only; a caller that constructs the binding directly must supply the
     * matching views itself.
     */
    public CoupleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch,
        @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAddCoupleList,
        @NonNull AutoMarqueeTextView tvHint, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.refreshLayout = refreshLayout;
        this.rvAddCoupleList = rvAddCoupleList;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root stored at construction, the same object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Lookups run from cl_search to tv_title; if both et_search and tv_title are absent, only
     * et_search is named in the exception.
     */
    @NonNull
    public static CoupleSearchBinding bind(@NonNull View rootView) {
        // Looks up every child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_add_couple_list;
            RecyclerView rvAddCoupleList = ViewBindings.findChildViewById(rootView, id);
            if (rvAddCoupleList == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order mirrors the constructor; the root cast here throws ClassCastException
            // for a non-ConstraintLayout root even when all seven children were found.
            return new CoupleSearchBinding((ConstraintLayout) rootView, clSearch, etSearch, ivSearch,
                refreshLayout, rvAddCoupleList, tvHint, tvTitle);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
