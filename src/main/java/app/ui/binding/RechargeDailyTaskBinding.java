/*
 * Holds typed references to the child views of one layout whose root is a ConstraintLayout, so
 * callers reach each view as a public field instead of searching by id. The static bind method
 * asks ViewFinder.findView for each required id in a fixed order, casts each result to its field's
 * type, wraps the count_down child in its own CountDownBinding, and hands everything to the
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource. Otherwise the returned object keeps the same
 * references for its lifetime, and getView returns the root for code that works through
 * ViewProvider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.operation.rechargepackage.view.RechargeDailyTaskListView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Every field is final and marked non-null, so no view is ever reassigned after construction. The
 * non-null promise is kept by bind, which checks all 24 child lookups before it calls the
 * constructor.
 */
public final class RechargeDailyTaskBinding implements ViewProvider {
    /**
     * The root view which contains all views in this binding.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View btnClose;

    @NonNull
    public final GameTextView btnPurchase;

    @NonNull
    public final View btnRule;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * Unlike clTop and clBottom, this field is a LinearLayout, and bind casts the view at
     * cl_content to that type. The layout must keep a LinearLayout there, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * This is the nested binding for the count_down child, not a view, so its inner views are
     * reached through countDown's own fields.
     */
    @NonNull
    public final CountDownBinding countDown;

    @NonNull
    public final WeAnimView effect;

    @NonNull
    public final View icTodayA;

    @NonNull
    public final View icTodayB;

    /**
     * list and taskList are separate lookups with separate casts, to ScrollView and
     * RechargeDailyTaskListView. Changing the type of either in the layout breaks only its own
     * cast.
     */
    @NonNull
    public final ScrollView list;

    @NonNull
    public final RechargeDailyTaskListView taskList;

    @NonNull
    public final GameTextView tvHighestCount;

    @NonNull
    public final GameTextView tvHighestLuckyCount;

    @NonNull
    public final AppCompatTextView tvHighestTitle;

    @NonNull
    public final GameTextView tvRechargeTotal;

    @NonNull
    public final GameTextView tvRewardLuckyTotal;

    @NonNull
    public final GameTextView tvRewardTotal;

    @NonNull
    public final GameTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleCountDawnTip;

    @NonNull
    public final View vLuckyCoins;

    @NonNull
    public final View viewHighestRewardBg;

    @NonNull
    public final View viewLuckyCoins;

    @NonNull
    public final View viewTopBg;

    /**
     * Stores each argument in the field of the same name, with no checks. Calling this directly
     * with a null therefore breaks the non-null contract the fields advertise; bind verifies every
     * view first.
     */
    public RechargeDailyTaskBinding(@NonNull ConstraintLayout root, @NonNull View btnClose,
        @NonNull GameTextView btnPurchase, @NonNull View btnRule,
        @NonNull ConstraintLayout clBottom, @NonNull LinearLayout clContent,
        @NonNull ConstraintLayout clTop, @NonNull CountDownBinding countDown,
        @NonNull WeAnimView effect, @NonNull View icTodayA, @NonNull View icTodayB,
        @NonNull ScrollView list, @NonNull RechargeDailyTaskListView taskList,
        @NonNull GameTextView tvHighestCount, @NonNull GameTextView tvHighestLuckyCount,
        @NonNull AppCompatTextView tvHighestTitle, @NonNull GameTextView tvRechargeTotal,
        @NonNull GameTextView tvRewardLuckyTotal, @NonNull GameTextView tvRewardTotal,
        @NonNull GameTextView tvTitle, @NonNull AppCompatTextView tvTitleCountDawnTip,
        @NonNull View vLuckyCoins, @NonNull View viewHighestRewardBg, @NonNull View viewLuckyCoins,
        @NonNull View viewTopBg) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnPurchase = btnPurchase;
        this.btnRule = btnRule;
        this.clBottom = clBottom;
        this.clContent = clContent;
        this.clTop = clTop;
        this.countDown = countDown;
        this.effect = effect;
        this.icTodayA = icTodayA;
        this.icTodayB = icTodayB;
        this.list = list;
        this.taskList = taskList;
        this.tvHighestCount = tvHighestCount;
        this.tvHighestLuckyCount = tvHighestLuckyCount;
        this.tvHighestTitle = tvHighestTitle;
        this.tvRechargeTotal = tvRechargeTotal;
        this.tvRewardLuckyTotal = tvRewardLuckyTotal;
        this.tvRewardTotal = tvRewardTotal;
        this.tvTitle = tvTitle;
        this.tvTitleCountDawnTip = tvTitleCountDawnTip;
        this.vLuckyCoins = vLuckyCoins;
        this.viewHighestRewardBg = viewHighestRewardBg;
        this.viewLuckyCoins = viewLuckyCoins;
        this.viewTopBg = viewTopBg;
    }

    /**
     * Returns the same root that bind received, so ViewProvider callers get the top of this
     * layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Each call returns a new binding for the 24 required children under rootView, or throws; it
     * never returns null. rootView must be a ConstraintLayout, but that cast runs only after every
     * child is found. A wrong root type therefore shows up as a ClassCastException, not as a
     * missing-id error.
     */
    @NonNull
    public static RechargeDailyTaskBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        // Each step sets id before its lookup, so on a break id names the view that was not found.
        // Moving a lookup without its id assignment would report the wrong resource. Example: with
        // btn_close present and btn_purchase absent, id holds R.id.btn_purchase at the break, and
        // the message ends with that resource's name.
        missingId: {
            id = R.id.btn_close;
            View btnClose = ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_purchase;
            // A null passes through a cast unchanged, so a missing view still reaches the null
            // test. A present view of another type throws ClassCastException here instead.
            GameTextView btnPurchase = (GameTextView) ViewFinder.findView(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btn_rule;
            View btnRule = ViewFinder.findView(rootView, id);
            if (btnRule == null) {
                break missingId;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_content;
            LinearLayout clContent = (LinearLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_top;
            ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.count_down;
            View countDownView = ViewFinder.findView(rootView, id);
            if (countDownView == null) {
                break missingId;
            }
            // Runs only once count_down is known to exist. Any exception from
            // CountDownBinding.bind is not caught here and leaves this method as is.
            CountDownBinding countDown = CountDownBinding.bind(countDownView);

            id = R.id.effect;
            WeAnimView effect = (WeAnimView) ViewFinder.findView(rootView, id);
            if (effect == null) {
                break missingId;
            }

            id = R.id.ic_today_a;
            View icTodayA = ViewFinder.findView(rootView, id);
            if (icTodayA == null) {
                break missingId;
            }

            id = R.id.ic_today_b;
            View icTodayB = ViewFinder.findView(rootView, id);
            if (icTodayB == null) {
                break missingId;
            }

            id = R.id.list;
            ScrollView list = (ScrollView) ViewFinder.findView(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.task_list;
            RechargeDailyTaskListView taskList = (RechargeDailyTaskListView) ViewFinder.findView(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            id = R.id.tv_highest_count;
            GameTextView tvHighestCount = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvHighestCount == null) {
                break missingId;
            }

            id = R.id.tv_highest_lucky_count;
            GameTextView tvHighestLuckyCount = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvHighestLuckyCount == null) {
                break missingId;
            }

            id = R.id.tv_highest_title;
            AppCompatTextView tvHighestTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvHighestTitle == null) {
                break missingId;
            }

            id = R.id.tv_recharge_total;
            GameTextView tvRechargeTotal = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvRechargeTotal == null) {
                break missingId;
            }

            id = R.id.tv_reward_lucky_total;
            GameTextView tvRewardLuckyTotal = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvRewardLuckyTotal == null) {
                break missingId;
            }

            id = R.id.tv_reward_total;
            GameTextView tvRewardTotal = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvRewardTotal == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GameTextView tvTitle = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_count_dawn_tip;
            AppCompatTextView tvTitleCountDawnTip = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTitleCountDawnTip == null) {
                break missingId;
            }

            id = R.id.v_lucky_coins;
            View vLuckyCoins = ViewFinder.findView(rootView, id);
            if (vLuckyCoins == null) {
                break missingId;
            }

            id = R.id.view_highest_reward_bg;
            View viewHighestRewardBg = ViewFinder.findView(rootView, id);
            if (viewHighestRewardBg == null) {
                break missingId;
            }

            id = R.id.view_lucky_coins;
            View viewLuckyCoins = ViewFinder.findView(rootView, id);
            if (viewLuckyCoins == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View viewTopBg = ViewFinder.findView(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }

            // Reached only when all 24 lookups have succeeded. rootView itself is never looked up
            // by id, only cast.
            return new RechargeDailyTaskBinding((ConstraintLayout) rootView, btnClose, btnPurchase,
                btnRule, clBottom, clContent, clTop, countDown, effect, icTodayA, icTodayB, list,
                taskList, tvHighestCount, tvHighestLuckyCount, tvHighestTitle, tvRechargeTotal,
                tvRewardLuckyTotal, tvRewardTotal, tvTitle, tvTitleCountDawnTip, vLuckyCoins,
                viewHighestRewardBg, viewLuckyCoins, viewTopBg);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, such as
        // one ending in id/btn_purchase.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that may inflate a layout lacking any of these ids must catch this exception or
        // make sure the ids are present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
