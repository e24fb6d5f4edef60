/*
 * Collects the 14 required child views of a ConstraintLayout-rooted layout with tabs and pages
 * into typed final fields. bind requests each id from ViewFinder.findView in field order and casts
 * each result to its field's type. The count_down child is wrapped in a CountDownBinding2. On the
 * first null lookup it throws a NullPointerException with that view's resource name; otherwise it
 * passes everything to the constructor, and getView returns the root for ViewProvider. tabLayout
 * and viewPager are exposed separately, and nothing here links one to the other.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RechargeTaskTabBinding implements ViewProvider {
    /**
     * The root view which contains all views in this binding.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnPurchase;

    @NonNull
    public final AppCompatImageView btnRule;

    @NonNull
    public final ConstraintLayout clClick;

    @NonNull
    public final ConstraintLayout clCompleted;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * The view at count_down is bound with CountDownBinding2.bind, so this field's type and that
     * call must change together.
     */
    @NonNull
    public final CountDownBinding2 countDown;

    /**
     * Both Guidelines are required like any other child. Removing one from the layout makes bind
     * throw even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline glTabTop;

    @NonNull
    public final Guideline glTitleTop;

    @NonNull
    public final View tabBg;

    /**
     * Returned as found, with no tabs added and no link to viewPager; the caller sets both up.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final WenextTextView tvTitle1;

    @NonNull
    public final WenextTextView tvTitle2;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns each argument to its field unchecked. Only bind ensures every view is present first.
     */
    public RechargeTaskTabBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnPurchase,
        @NonNull AppCompatImageView btnRule, @NonNull ConstraintLayout clClick,
        @NonNull ConstraintLayout clCompleted, @NonNull ConstraintLayout clContent,
        @NonNull CountDownBinding2 countDown, @NonNull Guideline glTabTop,
        @NonNull Guideline glTitleTop, @NonNull View tabBg, @NonNull TabLayout tabLayout,
        @NonNull WenextTextView tvTitle1, @NonNull WenextTextView tvTitle2,
        @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnPurchase = btnPurchase;
        this.btnRule = btnRule;
        this.clClick = clClick;
        this.clCompleted = clCompleted;
        this.clContent = clContent;
        this.countDown = countDown;
        this.glTabTop = glTabTop;
        this.glTitleTop = glTitleTop;
        this.tabBg = tabBg;
        this.tabLayout = tabLayout;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Returns a new binding for the 14 children under rootView, or throws; it never returns null.
     * rootView must be a ConstraintLayout, and that cast happens only after all child lookups
     * pass.
     */
    @NonNull
    public static RechargeTaskTabBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        // Each step writes id before looking it up, so a break leaves id on the first missing
        // view. Example: if btn_close, btn_purchase and btn_rule are found but cl_click is not,
        // the error names cl_click.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_purchase;
            AppCompatTextView btnPurchase = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btn_rule;
            AppCompatImageView btnRule = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnRule == null) {
                break missingId;
            }

            id = R.id.cl_click;
            ConstraintLayout clClick = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clClick == null) {
                break missingId;
            }

            id = R.id.cl_completed;
            ConstraintLayout clCompleted = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clCompleted == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.count_down;
            View countDownView = ViewFinder.findView(rootView, id);
            if (countDownView == null) {
                break missingId;
            }
            // Runs only after count_down is confirmed non-null. Exceptions from
            // CountDownBinding2.bind are not caught here.
            CountDownBinding2 countDown = CountDownBinding2.bind(countDownView);

            id = R.id.gl_tab_top;
            Guideline glTabTop = (Guideline) ViewFinder.findView(rootView, id);
            if (glTabTop == null) {
                break missingId;
            }

            id = R.id.gl_title_top;
            Guideline glTitleTop = (Guideline) ViewFinder.findView(rootView, id);
            if (glTitleTop == null) {
                break missingId;
            }

            id = R.id.tab_bg;
            View tabBg = ViewFinder.findView(rootView, id);
            if (tabBg == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findView(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            WenextTextView tvTitle1 = (WenextTextView) ViewFinder.findView(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            WenextTextView tvTitle2 = (WenextTextView) ViewFinder.findView(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all 14 lookups returned views. The root is cast, never looked up.
            return new RechargeTaskTabBinding((ConstraintLayout) rootView, btnClose, btnPurchase,
                btnRule, clClick, clCompleted, clContent, countDown, glTabTop, glTitleTop, tabBg,
                tabLayout, tvTitle1, tvTitle2, viewPager);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so the
        // message shows which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
