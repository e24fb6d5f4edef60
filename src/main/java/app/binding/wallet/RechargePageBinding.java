/*
 * Holds typed references to the fourteen child views of a recharge page plus its ConstraintLayout
 * root. bind takes a tree that is already inflated and resolves each child by id in the same order
 * as the fields. It stops at the first miss with a NullPointerException that names the resource. A
 * returned binding therefore has all fields set, and getView hands the root to code that works
 * through ViewProvider.
 */
package app.binding.wallet;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewFinder;

public final class RechargePageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout clBalance;

    @NonNull
    public final ConstraintLayout clGoogleRechargeTitle;

    @NonNull
    public final ConstraintLayout clNativeChannel;

    @NonNull
    public final FrameLayout flWebChannel;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivFaq;

    @NonNull
    public final ImageView ivGoogleWallet;

    @NonNull
    public final RecyclerView rvRechargeList;

    @NonNull
    public final AppCompatTextView tvCoinCount;

    @NonNull
    public final AppCompatTextView tvFaqTitle;

    @NonNull
    public final AppCompatTextView tvRechargeBy;

    /**
     * Typed as plain View, so any view with R.id.view_faq_click_area passes bind.
     */
    @NonNull
    public final View viewFaqClickArea;

    @NonNull
    public final FrameLayout viewRechargeDailyTask;

    /**
     * Takes fifteen views, several sharing a type: four ConstraintLayout including the root, three
     * ImageView, three AppCompatTextView and two FrameLayout. A swapped argument therefore
     * compiles, and only the argument order in bind keeps each view in its field; nothing here is
     * null-checked.
     */
    public RechargePageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                @NonNull ConstraintLayout clBalance,
                                @NonNull ConstraintLayout clGoogleRechargeTitle,
                                @NonNull ConstraintLayout clNativeChannel,
                                @NonNull FrameLayout flWebChannel, @NonNull ImageView ivCoin,
                                @NonNull ImageView ivFaq, @NonNull ImageView ivGoogleWallet,
                                @NonNull RecyclerView rvRechargeList,
                                @NonNull AppCompatTextView tvCoinCount,
                                @NonNull AppCompatTextView tvFaqTitle,
                                @NonNull AppCompatTextView tvRechargeBy,
                                @NonNull View viewFaqClickArea,
                                @NonNull FrameLayout viewRechargeDailyTask) {
        this.rootView = rootView;
        this.banner = banner;
        this.clBalance = clBalance;
        this.clGoogleRechargeTitle = clGoogleRechargeTitle;
        this.clNativeChannel = clNativeChannel;
        this.flWebChannel = flWebChannel;
        this.ivCoin = ivCoin;
        this.ivFaq = ivFaq;
        this.ivGoogleWallet = ivGoogleWallet;
        this.rvRechargeList = rvRechargeList;
        this.tvCoinCount = tvCoinCount;
        this.tvFaqTitle = tvFaqTitle;
        this.tvRechargeBy = tvRechargeBy;
        this.viewFaqClickArea = viewFaqClickArea;
        this.viewRechargeDailyTask = viewRechargeDailyTask;
    }

    /**
     * Returns the stored field, not a new lookup, so it is the exact object passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Needs a view already inflated from the page's layout; its children are only read, never
     * created or attached.
     */
    @NonNull
    public static RechargePageBinding bind(@NonNull View rootView) {

        // For example, with fl_web_channel absent, banner and the three cl_ lookups pass and id
        // stays at R.id.fl_web_channel; nothing after it is searched.
        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            id = R.id.banner;
            Banner banner = ViewFinder.findView(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.cl_balance;
            ConstraintLayout clBalance = ViewFinder.findView(rootView, id);
            if (clBalance == null) {
                break missingId;
            }

            id = R.id.cl_google_recharge_title;
            ConstraintLayout clGoogleRechargeTitle = ViewFinder.findView(rootView, id);
            if (clGoogleRechargeTitle == null) {
                break missingId;
            }

            id = R.id.cl_native_channel;
            ConstraintLayout clNativeChannel = ViewFinder.findView(rootView, id);
            if (clNativeChannel == null) {
                break missingId;
            }

            id = R.id.fl_web_channel;
            FrameLayout flWebChannel = ViewFinder.findView(rootView, id);
            if (flWebChannel == null) {
                break missingId;
            }

            // The iv_coin, iv_faq, tv_faq_title and view_faq_click_area ids also appear in
            // GameCoinsPageBinding; each bind searches them starting from its own root.
            id = R.id.iv_coin;
            ImageView ivCoin = ViewFinder.findView(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_faq;
            ImageView ivFaq = ViewFinder.findView(rootView, id);
            if (ivFaq == null) {
                break missingId;
            }

            id = R.id.iv_google_wallet;
            ImageView ivGoogleWallet = ViewFinder.findView(rootView, id);
            if (ivGoogleWallet == null) {
                break missingId;
            }

            id = R.id.rv_recharge_list;
            RecyclerView rvRechargeList = ViewFinder.findView(rootView, id);
            if (rvRechargeList == null) {
                break missingId;
            }

            id = R.id.tv_coin_count;
            AppCompatTextView tvCoinCount = ViewFinder.findView(rootView, id);
            if (tvCoinCount == null) {
                break missingId;
            }

            id = R.id.tv_faq_title;
            AppCompatTextView tvFaqTitle = ViewFinder.findView(rootView, id);
            if (tvFaqTitle == null) {
                break missingId;
            }

            id = R.id.tv_recharge_by;
            AppCompatTextView tvRechargeBy = ViewFinder.findView(rootView, id);
            if (tvRechargeBy == null) {
                break missingId;
            }

            id = R.id.view_faq_click_area;
            View viewFaqClickArea = ViewFinder.findView(rootView, id);
            if (viewFaqClickArea == null) {
                break missingId;
            }

            // The last lookup; if it alone is missing, thirteen views were found and then dropped
            // before the throw.
            id = R.id.view_recharge_daily_task;
            FrameLayout viewRechargeDailyTask = ViewFinder.findView(rootView, id);
            if (viewRechargeDailyTask == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the cast throws ClassCastException
            // if the root is not a ConstraintLayout, even though every child was found.
            return new RechargePageBinding((ConstraintLayout) rootView, banner, clBalance,
                    clGoogleRechargeTitle, clNativeChannel, flWebChannel, ivCoin, ivFaq,
                    ivGoogleWallet, rvRechargeList, tvCoinCount, tvFaqTitle, tvRechargeBy,
                    viewFaqClickArea, viewRechargeDailyTask);
        }
        // getResourceName resolves the id kept from the failed step, so the fl_web_channel case
        // above yields a message ending in id/fl_web_channel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
