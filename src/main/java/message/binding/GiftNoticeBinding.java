/*
 * Binds the activity_gift_notice layout into a binding object: a SmartRefreshLayout, a
 * RecyclerView, a CommonTopBar and a text view under a ConstraintLayout root. inflate builds the
 * layout and passes the root to bind. bind finds the four children by id and constructs the
 * binding, or throws a NullPointerException naming the first id not found.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GiftNoticeBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    /**
     * SmartRefreshLayout from the SmartRefresh library; bind only finds it and sets no refresh
     * listeners.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvRule;

    public GiftNoticeBinding(@NonNull ConstraintLayout root, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvMessage, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvRule) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
        this.topBar = topBar;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GiftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; the next step adds it when attachToParent
        // is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_gift_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftNoticeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, in alphabetical order, so after a break it names the
        // first missing view.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_message;
            RecyclerView rvMessage = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            AppCompatTextView tvRule = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new GiftNoticeBinding((ConstraintLayout) rootView, refreshLayout, rvMessage, topBar, tvRule);
        }
        // Example: with refresh_layout and rv_message present but top_bar absent, id holds
        // R.id.top_bar. The message then ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
