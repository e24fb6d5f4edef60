/*
 * Binds a diamond balance layout: a constraint-layout root holding an inner balance container,
 * coin and FAQ icons, a recycler view for the diamond list, text views for the count and FAQ
 * title, and a FAQ click area. Only bind is provided, so the caller inflates the layout and passes
 * its root. bind checks the seven children in sequence and builds the holder, or throws naming the
 * first id that could not be found.
 */
package app.binding.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class DiamondBalanceBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final AppCompatTextView diamondCount;

    @NonNull
    public final RecyclerView diamondList;

    /**
     * An inner container found by id, distinct from rootView, although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout diamondBalanceLayout;

    @NonNull
    public final AppCompatTextView faqTitle;

    @NonNull
    public final View faqClickArea;

    @NonNull
    public final ImageView faqIcon;

    /**
     * Argument order mirrors bind's lookup order, which differs from the field declaration order;
     * keep the two in step when adding a view.
     */
    public DiamondBalanceBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout diamondBalanceLayout2, @NonNull ImageView coinIcon2, @NonNull ImageView faqIcon2, @NonNull RecyclerView diamondList2, @NonNull AppCompatTextView diamondCount2, @NonNull AppCompatTextView faqTitle2, @NonNull View faqClickArea2) {
        this.rootView = rootView2;
        this.diamondBalanceLayout = diamondBalanceLayout2;
        this.coinIcon = coinIcon2;
        this.faqIcon = faqIcon2;
        this.diamondList = diamondList2;
        this.diamondCount = diamondCount2;
        this.faqTitle = faqTitle2;
        this.faqClickArea = faqClickArea2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static DiamondBalanceBinding bind(@NonNull View rootView2) {


        // i tracks the id under lookup; if tv_diamond_count comes back null, for instance,
        // tv_faq_title and view_faq_click_area are never looked up and the message names
        // tv_diamond_count.
        int i = R.id.cl_diamond_balance;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(rootView2, i);
        if (constraintLayout != null) {
            i = R.id.iv_coin;
            ImageView imageView = (ImageView) ViewFinder.findView(rootView2, i);
            if (imageView != null) {
                i = R.id.iv_faq;
                ImageView faqIconView = (ImageView) ViewFinder.findView(rootView2, i);
                if (faqIconView != null) {
                    i = R.id.rv_diamond_list;
                    RecyclerView diamondListView = (RecyclerView) ViewFinder.findView(rootView2, i);
                    if (diamondListView != null) {
                        i = R.id.tv_diamond_count;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(rootView2, i);
                        if (appCompatTextView != null) {
                            i = R.id.tv_faq_title;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(rootView2, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.view_faq_click_area;
                                // Kept as a plain View with no cast, so a view of any type with
                                // this id is accepted.
                                View faqClickAreaView = ViewFinder.findView(rootView2, i);
                                if (faqClickAreaView != null) {
                                    // The root cast throws ClassCastException, not the
                                    // NullPointerException below, if the root is of another type.
                                    return new DiamondBalanceBinding((ConstraintLayout) rootView2, constraintLayout, imageView, faqIconView, diamondListView, appCompatTextView, appCompatTextView2, faqClickAreaView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
