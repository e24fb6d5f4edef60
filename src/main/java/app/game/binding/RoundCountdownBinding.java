/*
 * Binds a round countdown panel under a ConstraintLayout root: next and previous image buttons,
 * two countdown text views and a round-number text, all found by id. bind is the entry point. It
 * resolves btn_next, btn_pre, tv_countdown_time, tv_countdown_time_tips and tv_round_num one after
 * another, and returns a binding only when all five exist. The binding exposes the views through
 * public final fields and the root through getView. It does not inflate anything itself.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RoundCountdownBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView preButton;

    @NonNull
    public final AppCompatTextView countdownTime;

    @NonNull
    public final AppCompatTextView countdownTimeTips;

    /**
     * Unlike the two countdown texts, this view is typed as WenextTextView, so callers get that
     * class's methods without a cast.
     */
    @NonNull
    public final WenextTextView roundNum;

    public RoundCountdownBinding(@NonNull ConstraintLayout root,
                                 @NonNull AppCompatImageView nextButton,
                                 @NonNull AppCompatImageView preButton,
                                 @NonNull AppCompatTextView countdownTime,
                                 @NonNull AppCompatTextView countdownTimeTips,
                                 @NonNull WenextTextView roundNum) {
        this.root = root;
        this.nextButton = nextButton;
        this.preButton = preButton;
        this.countdownTime = countdownTime;
        this.countdownTimeTips = countdownTimeTips;
        this.roundNum = roundNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoundCountdownBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. A root missing both tv_countdown_time and tv_round_num
        // reports only tv_countdown_time, because the third lookup breaks before the fifth runs.
        int id;
        missingId: {
            id = R.id.btn_next;
            AppCompatImageView nextButton = ViewFinder.findView(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.btn_pre;
            AppCompatImageView preButton = ViewFinder.findView(rootView, id);
            if (preButton == null) {
                break missingId;
            }

            id = R.id.tv_countdown_time;
            AppCompatTextView countdownTime = ViewFinder.findView(rootView, id);
            if (countdownTime == null) {
                break missingId;
            }

            id = R.id.tv_countdown_time_tips;
            AppCompatTextView countdownTimeTips = ViewFinder.findView(rootView, id);
            if (countdownTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_round_num;
            WenextTextView roundNum = ViewFinder.findView(rootView, id);
            if (roundNum == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new RoundCountdownBinding((ConstraintLayout) rootView, nextButton, preButton,
                countdownTime, countdownTimeTips, roundNum);
        }
        // Reached only through a break. getResourceName gives the full resource name for the
        // failed id, which goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
