/*
 * Wraps a rank bottom location row that has already been inflated. bind takes the root view and
 * looks up one image view and three text views by id through ViewFinder, stopping at the first
 * lookup that returns null. The found views are stored in final fields, along with the root cast
 * to ConstraintLayout. No inflate method exists here, so the caller must supply the root view. A
 * missing child ends binding with a NullPointerException that names that child's resource.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankBottomLocationBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView locationIcon;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView descBottomText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the views exactly as passed, without checks; only bind verifies that each one was
     * found.
     */
    public RankBottomLocationBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull AppCompatImageView locationIcon, @NonNull AppCompatTextView descText,
        @NonNull AppCompatTextView descBottomText,
        @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.locationIcon = locationIcon;
        this.descText = descText;
        this.descBottomText = descBottomText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static RankBottomLocationBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so breaking out of the labelled block leaves it on
        // the missing view. For example, if tv_top5_bottom_desc is absent, the icon lookup
        // succeeds, then id becomes that desc id and the error names it.
        int id;
        missingId:

        {
            id = R.id.iv_rank_bottom_location_display;
            AppCompatImageView locationIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.tv_top5_bottom_desc;
            AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_top5_bottom_desc_bottom;
            AppCompatTextView descBottomText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (descBottomText == null) {
                break missingId;
            }

            id = R.id.tv_top5_bottom_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root of another type
            // fails with ClassCastException at this point.
            return new RankBottomLocationBinding((ConstraintLayout) rootView,
                locationIcon, descText, descBottomText, titleText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
