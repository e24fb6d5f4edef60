/*
 * Binds the sign-in guide card, whose root is a RoundConstraintLayout rather than a plain
 * ConstraintLayout. bind finds three children in order and throws a NullPointerException naming
 * the first absent ID. Otherwise it wraps them in a binding whose getView returns that rounded
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.youtube.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GuideSignInBinding implements ViewProvider {
    @NonNull
    public final RoundConstraintLayout root;
    @NonNull
    public final SVGAImageView guideFingerImage;
    @NonNull
    public final AppCompatTextView signInButton;
    @NonNull
    public final AppCompatTextView signInTipView;

    public GuideSignInBinding(@NonNull RoundConstraintLayout root,
        @NonNull SVGAImageView guideFingerImage, @NonNull AppCompatTextView signInButton,
        @NonNull AppCompatTextView signInTipView) {
        this.root = root;
        this.guideFingerImage = guideFingerImage;
        this.signInButton = signInButton;
        this.signInTipView = signInTipView;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static GuideSignInBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, which the error path reports after a break.
        int id;
        missingId: {
            id = R.id.guide_finger_iv;
            SVGAImageView guideFingerImage = ViewFinder.findView(rootView, id);
            if (guideFingerImage == null) {
                break missingId;
            }

            id = R.id.sign_in_btn;
            AppCompatTextView signInButton = ViewFinder.findView(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.sign_in_tip_tv;
            AppCompatTextView signInTipView = ViewFinder.findView(rootView, id);
            if (signInTipView == null) {
                break missingId;
            }

            // rootView must itself be a RoundConstraintLayout; the cast fails for any other root
            // even when all three children are present.
            return new GuideSignInBinding((RoundConstraintLayout) rootView, guideFingerImage,
                signInButton, signInTipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
