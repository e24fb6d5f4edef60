/*
 * Gives callers a ConstraintLayout root and four bet text views found under it by id, so they can
 * use typed fields instead of repeated lookups. The static bind method builds one from a view that
 * already exists. It looks up each child in a fixed order and passes them, with the root, to the
 * constructor. getView hands the root back through ViewProvider. There is no inflate method here,
 * so the view must be created elsewhere before bind is called.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class BetButtonsBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView betButton1;

    @NonNull
    public final AppCompatTextView betButton2;

    @NonNull
    public final AppCompatTextView betButton3;

    @NonNull
    public final AppCompatTextView betButton4;

    public BetButtonsBinding(@NonNull ConstraintLayout root,
                             @NonNull AppCompatTextView betButton1,
                             @NonNull AppCompatTextView betButton2,
                             @NonNull AppCompatTextView betButton3,
                             @NonNull AppCompatTextView betButton4) {
        this.root = root;
        this.betButton1 = betButton1;
        this.betButton2 = betButton2;
        this.betButton3 = betButton3;
        this.betButton4 = betButton4;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static BetButtonsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was missing; if
        // btn_bet_1 and btn_bet_2 are found but btn_bet_3 is not, btn_bet_4 is never looked up.
        int id;
        missingId: {
            id = R.id.btn_bet_1;
            AppCompatTextView betButton1 = ViewFinder.findView(rootView, id);
            if (betButton1 == null) {
                break missingId;
            }

            id = R.id.btn_bet_2;
            AppCompatTextView betButton2 = ViewFinder.findView(rootView, id);
            if (betButton2 == null) {
                break missingId;
            }

            id = R.id.btn_bet_3;
            AppCompatTextView betButton3 = ViewFinder.findView(rootView, id);
            if (betButton3 == null) {
                break missingId;
            }

            id = R.id.btn_bet_4;
            AppCompatTextView betButton4 = ViewFinder.findView(rootView, id);
            if (betButton4 == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here even when all four children exist.
            return new BetButtonsBinding((ConstraintLayout) rootView, betButton1, betButton2,
                betButton3, betButton4);
        }
        // Only a break reaches this line. getResourceName turns the int id into its full name,
        // such as package:id/btn_bet_3, which the exception message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
