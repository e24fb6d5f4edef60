/*
 * Gives typed access to the views of a ConstraintLayout-rooted gender picker: for female and male
 * an image, a checked image and a plain View click area, plus a title, a tip text, a finish button
 * and two indicator views. bind resolves the eleven child ids one by one against an already
 * inflated root. It constructs the binding only once all are found, so a returned instance holds
 * no null view. getView returns that root. The class holds only these final references and sets no
 * listeners or checked states; that wiring is up to the caller.
 */
package app.account.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class GenderChooseBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView chooseGenderTitle;

    @NonNull
    public final ImageView femaleCheckedIv;

    @NonNull
    public final View femaleClickArea;

    @NonNull
    public final ImageView femaleIv;

    @NonNull
    public final CommonButton finishBtn;

    @NonNull
    public final AppCompatTextView genderModifyTip;

    @NonNull
    public final View indicatorOne;

    @NonNull
    public final View indicatorTwo;

    @NonNull
    public final ImageView maleCheckedIv;

    @NonNull
    public final View maleClickArea;

    @NonNull
    public final ImageView maleIv;

    /**
     * Stores each argument as given. Several parameters share a type (four ImageView, four View),
     * so an argument passed in the wrong slot still compiles; bind passes them in the order of
     * this parameter list.
     */
    public GenderChooseBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView chooseGenderTitle, @NonNull ImageView femaleCheckedIv,
            @NonNull View femaleClickArea, @NonNull ImageView femaleIv,
            @NonNull CommonButton finishBtn, @NonNull AppCompatTextView genderModifyTip,
            @NonNull View indicatorOne, @NonNull View indicatorTwo,
            @NonNull ImageView maleCheckedIv, @NonNull View maleClickArea,
            @NonNull ImageView maleIv) {
        this.root = root;
        this.chooseGenderTitle = chooseGenderTitle;
        this.femaleCheckedIv = femaleCheckedIv;
        this.femaleClickArea = femaleClickArea;
        this.femaleIv = femaleIv;
        this.finishBtn = finishBtn;
        this.genderModifyTip = genderModifyTip;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.maleCheckedIv = maleCheckedIv;
        this.maleClickArea = maleClickArea;
        this.maleIv = maleIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GenderChooseBinding bind(@NonNull View rootView) {
        // id is declared outside the block so the failure path can read which lookup ended it.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            // Lookups run in the alphabetical order of the id names, so when several views are
            // missing, the one named is the earliest here; e.g. a layout lacking both female_iv
            // and male_iv reports female_iv.
            id = R.id.choose_gender_title;
            AppCompatTextView chooseGenderTitle = ViewFinder.findView(rootView, id);
            if (chooseGenderTitle == null) {
                break missingId;
            }

            id = R.id.female_checked_iv;
            ImageView femaleCheckedIv = ViewFinder.findView(rootView, id);
            if (femaleCheckedIv == null) {
                break missingId;
            }

            id = R.id.female_click_area;
            View femaleClickArea = ViewFinder.findView(rootView, id);
            if (femaleClickArea == null) {
                break missingId;
            }

            id = R.id.female_iv;
            ImageView femaleIv = ViewFinder.findView(rootView, id);
            if (femaleIv == null) {
                break missingId;
            }

            id = R.id.finish_btn;
            CommonButton finishBtn = ViewFinder.findView(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.gender_modify_tip;
            AppCompatTextView genderModifyTip = ViewFinder.findView(rootView, id);
            if (genderModifyTip == null) {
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

            id = R.id.male_checked_iv;
            ImageView maleCheckedIv = ViewFinder.findView(rootView, id);
            if (maleCheckedIv == null) {
                break missingId;
            }

            id = R.id.male_click_area;
            View maleClickArea = ViewFinder.findView(rootView, id);
            if (maleClickArea == null) {
                break missingId;
            }

            id = R.id.male_iv;
            ImageView maleIv = ViewFinder.findView(rootView, id);
            if (maleIv == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all eleven lookups succeed; a root
            // of another type throws ClassCastException rather than the missing-view error.
            return new GenderChooseBinding((ConstraintLayout) rootView, chooseGenderTitle,
                    femaleCheckedIv, femaleClickArea, femaleIv, finishBtn, genderModifyTip,
                    indicatorOne, indicatorTwo, maleCheckedIv, maleClickArea, maleIv);
        }
        // Reached only through a break; getResourceName turns the stored id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
