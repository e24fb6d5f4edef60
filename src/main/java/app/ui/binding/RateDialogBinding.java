/*
 * Looks up the children of one inflated layout (a container, an icon, five numbered rate icons and
 * three text views) and keeps them in final public fields. bind resolves them in ID order, stops
 * at the first lookup that yields null, and throws with that ID's resource name. Otherwise it
 * casts the root to ConstraintLayout and passes everything to the constructor, which only stores
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RateDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rateLayout;

    @NonNull
    public final AppCompatImageView appIcon;

    /**
     * rate1Icon to rate5Icon come from iv_rate_1 through iv_rate_5; they are separate fields, not
     * an array, so code that handles them as a row must name all five itself.
     */
    @NonNull
    public final AppCompatImageView rate1Icon;

    @NonNull
    public final AppCompatImageView rate2Icon;

    @NonNull
    public final AppCompatImageView rate3Icon;

    @NonNull
    public final AppCompatImageView rate4Icon;

    @NonNull
    public final AppCompatImageView rate5Icon;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView laterText;

    @NonNull
    public final AppCompatTextView titleText;

    public RateDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rateLayout, @NonNull AppCompatImageView appIcon,
            @NonNull AppCompatImageView rate1Icon, @NonNull AppCompatImageView rate2Icon,
            @NonNull AppCompatImageView rate3Icon, @NonNull AppCompatImageView rate4Icon,
            @NonNull AppCompatImageView rate5Icon, @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView laterText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.rateLayout = rateLayout;
        this.appIcon = appIcon;
        this.rate1Icon = rate1Icon;
        this.rate2Icon = rate2Icon;
        this.rate3Icon = rate3Icon;
        this.rate4Icon = rate4Icon;
        this.rate5Icon = rate5Icon;
        this.descText = descText;
        this.laterText = laterText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout that holds all ten required children. Any absent child
     * ends in the NullPointerException below, and a root of another type ends in a
     * ClassCastException at the return.
     */
    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from IDs here too: cl_rate fills rateLayout and ic_app_icon fills
            // appIcon, so it is the ID that must exist in the layout.
            id = R.id.cl_rate;
            ConstraintLayout rateLayout = ViewFinder.findView(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.ic_app_icon;
            AppCompatImageView appIcon = ViewFinder.findView(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.iv_rate_1;
            AppCompatImageView rate1Icon = ViewFinder.findView(rootView, id);
            if (rate1Icon == null) {
                break missingId;
            }

            id = R.id.iv_rate_2;
            AppCompatImageView rate2Icon = ViewFinder.findView(rootView, id);
            if (rate2Icon == null) {
                break missingId;
            }

            id = R.id.iv_rate_3;
            AppCompatImageView rate3Icon = ViewFinder.findView(rootView, id);
            if (rate3Icon == null) {
                break missingId;
            }

            id = R.id.iv_rate_4;
            AppCompatImageView rate4Icon = ViewFinder.findView(rootView, id);
            if (rate4Icon == null) {
                break missingId;
            }

            id = R.id.iv_rate_5;
            AppCompatImageView rate5Icon = ViewFinder.findView(rootView, id);
            if (rate5Icon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView descText = ViewFinder.findView(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_later;
            AppCompatTextView laterText = ViewFinder.findView(rootView, id);
            if (laterText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new RateDialogBinding((ConstraintLayout) rootView, rateLayout, appIcon,
                    rate1Icon, rate2Icon, rate3Icon, rate4Icon, rate5Icon, descText, laterText,
                    titleText);
        }
        // Only the first failed lookup is named. For example, with iv_rate_3 and tv_later both
        // absent, the message names iv_rate_3, because the break happens there and tv_later is
        // never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
