/*
 * Binds a ConstraintLayout-rooted layout that holds a title, a finish button, two indicator views
 * and a FragmentContainerView. bind checks the five child ids in order against an inflated root
 * and only then creates the instance, whose getView returns that root. If any id is missing, bind
 * throws a NullPointerException naming the first one that failed.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class GenderFragmentBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView chooseGenderTitle;

    @NonNull
    public final CommonButton finishBtn;

    /**
     * Only the container view is held; this binding adds no fragment to it, so placing one there
     * is the caller's job.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final View indicatorOne;

    @NonNull
    public final View indicatorTwo;

    public GenderFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView chooseGenderTitle, @NonNull CommonButton finishBtn,
            @NonNull FragmentContainerView fragmentContainer, @NonNull View indicatorOne,
            @NonNull View indicatorTwo) {
        this.root = root;
        this.chooseGenderTitle = chooseGenderTitle;
        this.finishBtn = finishBtn;
        this.fragmentContainer = fragmentContainer;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GenderFragmentBinding bind(@NonNull View rootView) {
        // id stays in scope after the labelled block so the failure path can report the lookup
        // that failed.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.choose_gender_title;
            AppCompatTextView chooseGenderTitle = ViewFinder.findView(rootView, id);
            if (chooseGenderTitle == null) {
                break missingId;
            }

            id = R.id.finish_btn;
            CommonButton finishBtn = ViewFinder.findView(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewFinder.findView(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.indicator_one;
            View indicatorOne = ViewFinder.findView(rootView, id);
            if (indicatorOne == null) {
                break missingId;
            }

            id = R.id.indicator_two;
            View indicatorTwo = ViewFinder.findView(rootView, id);
            if (indicatorTwo == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new GenderFragmentBinding((ConstraintLayout) rootView, chooseGenderTitle,
                    finishBtn, fragmentContainer, indicatorOne, indicatorTwo);
        }
        // Reached only by break; e.g. a root with the title and button but no fragment_container
        // reports fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
