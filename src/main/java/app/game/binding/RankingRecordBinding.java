/*
 * Wraps an inflated screen in final, typed references to eleven child views: two
 * ConstraintLayouts, an empty/error view, a close image, a RecyclerView, a SmartRefreshLayout and
 * five text views. bind looks each one up under the given root by resource id in a fixed order. It
 * throws at the first one that is absent, so the exception names only the earliest missing id.
 * When all eleven are found, the root is cast to ConstraintLayout and everything goes to the
 * constructor, and getView returns that root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankingRecordBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Declared as ConstraintLayout; changing its view type means changing this field, the
     * constructor parameter and the local in bind together.
     */
    @NonNull
    public final ConstraintLayout llTitle;

    @NonNull
    public final RecyclerView recordRv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final WenextTextView titleTv;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvRanking;

    @NonNull
    public final AppCompatTextView tvReward;

    @NonNull
    public final AppCompatTextView tvRoomId;

    /**
     * Stores the arguments without checking them. Here the parameter order matches the field
     * order, root first and then the others in declaration order.
     */
    public RankingRecordBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContent,
            @NonNull CommonEmptyErrorView emptyView, @NonNull AppCompatImageView ivClose,
            @NonNull ConstraintLayout llTitle, @NonNull RecyclerView recordRv,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull WenextTextView titleTv,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvRanking,
            @NonNull AppCompatTextView tvReward, @NonNull AppCompatTextView tvRoomId) {
        this.root = root;
        this.clContent = clContent;
        this.emptyView = emptyView;
        this.ivClose = ivClose;
        this.llTitle = llTitle;
        this.recordRv = recordRv;
        this.refreshLayout = refreshLayout;
        this.titleTv = titleTv;
        this.tvDate = tvDate;
        this.tvRanking = tvRanking;
        this.tvReward = tvReward;
        this.tvRoomId = tvRoomId;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankingRecordBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that a failed check reports the id of the view just
        // searched for.
        int id;
        id = R.id.cl_content;
        ConstraintLayout clContent = ViewFinder.findView(rootView, id);
        if (clContent == null) {
            throw missingResourceException(rootView, id);
        }
        CommonEmptyErrorView emptyView;
        id = R.id.empty_view;
        emptyView = ViewFinder.findView(rootView, id);
        if (emptyView == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivClose;
        id = R.id.iv_close;
        ivClose = ViewFinder.findView(rootView, id);
        if (ivClose == null) {
            throw missingResourceException(rootView, id);
        }
        ConstraintLayout llTitle;
        id = R.id.ll_title;
        llTitle = ViewFinder.findView(rootView, id);
        if (llTitle == null) {
            throw missingResourceException(rootView, id);
        }
        // recordRv and refreshLayout are looked up separately under rootView. bind does not check
        // how the two are related in the tree.
        RecyclerView recordRv;
        id = R.id.record_rv;
        recordRv = ViewFinder.findView(rootView, id);
        if (recordRv == null) {
            throw missingResourceException(rootView, id);
        }
        SmartRefreshLayout refreshLayout;
        id = R.id.refresh_layout;
        refreshLayout = ViewFinder.findView(rootView, id);
        if (refreshLayout == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView titleTv;
        id = R.id.title_tv;
        titleTv = ViewFinder.findView(rootView, id);
        if (titleTv == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvDate;
        id = R.id.tv_date;
        tvDate = ViewFinder.findView(rootView, id);
        if (tvDate == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvRanking;
        id = R.id.tv_ranking;
        tvRanking = ViewFinder.findView(rootView, id);
        if (tvRanking == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvReward;
        id = R.id.tv_reward;
        tvReward = ViewFinder.findView(rootView, id);
        if (tvReward == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvRoomId;
        id = R.id.tv_room_id;
        tvRoomId = ViewFinder.findView(rootView, id);
        if (tvRoomId == null) {
            throw missingResourceException(rootView, id);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout. Several
        // arguments share the AppCompatTextView type, so putting tvDate, tvRanking, tvReward and
        // tvRoomId in the wrong order would compile but store each view in the wrong field.
        return new RankingRecordBinding((ConstraintLayout)rootView, clContent, emptyView, ivClose, llTitle, recordRv, refreshLayout, titleTv, tvDate, tvRanking, tvReward, tvRoomId);
    }

    @NonNull
    private static NullPointerException missingResourceException(@NonNull View rootView,
            int missingId) {
        // Looks up the resource name of the id that failed so the message names the view; the
        // exception is returned for the caller to throw.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + missingIdName);
    }

}
