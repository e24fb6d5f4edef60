/*
 * Binds a panel of image, text and container children to typed fields. It works only on a view
 * that already exists, because it offers bind but no inflate. bind looks up each child by id under
 * the given view, stops at the first absent one and throws with its resource name. Otherwise it
 * builds an instance whose root and contentLayout are the very view passed in. In the shown code
 * it is reached from MatchIntentSelectBinding.bind, which passes the view found under
 * content_layout.
 */
package app.call.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.call.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MatchIntentContentBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeBtn;

    // The root view itself, exposed a second time
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView femaleIcon;

    @NonNull
    public final AppCompatTextView femaleText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView maleIcon;

    @NonNull
    public final AppCompatTextView maleText;

    @NonNull
    public final ConstraintLayout matchBtn;

    @NonNull
    public final AppCompatTextView subTitle;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Takes root and contentLayout as separate parameters, but bind passes the same object for
     * both.
     */
    public MatchIntentContentBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView femaleIcon,
            @NonNull AppCompatTextView femaleText, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView maleIcon, @NonNull AppCompatTextView maleText,
            @NonNull ConstraintLayout matchBtn, @NonNull AppCompatTextView subTitle,
            @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
        this.femaleIcon = femaleIcon;
        this.femaleText = femaleText;
        this.icon = icon;
        this.maleIcon = maleIcon;
        this.maleText = maleText;
        this.matchBtn = matchBtn;
        this.subTitle = subTitle;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout containing all ten looked-up ids. The order of the
     * checks decides which missing id is reported when several are absent.
     */
    @NonNull
    public static MatchIntentContentBinding bind(@NonNull View rootView) {
        int id;
        // Any break lands on the throw after the block; only the final return leaves normally.
        missingId: {
            id = R.id.close_btn;
            AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            // No lookup here, because the container is the root view itself. id still holds
            // close_btn, and this line cannot cause a break. A root that is not a ConstraintLayout
            // fails right here with ClassCastException, before the remaining lookups run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.female_icon;
            AppCompatImageView femaleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (femaleIcon == null) {
                break missingId;
            }

            id = R.id.female_text;
            AppCompatTextView femaleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.male_icon;
            AppCompatImageView maleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (maleIcon == null) {
                break missingId;
            }

            id = R.id.male_text;
            AppCompatTextView maleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.match_btn;
            ConstraintLayout matchBtn = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (matchBtn == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView subTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // contentLayout is passed twice, filling both the root and the contentLayout fields.
            return new MatchIntentContentBinding(contentLayout, closeBtn, contentLayout, femaleIcon,
                    femaleText, icon, maleIcon, maleText, matchBtn, subTitle, text, title);
        }
        // Example: with sub_title absent, the checks through match_btn pass, the break leaves id
        // equal to R.id.sub_title, and the message names sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
