/*
 * Holds twelve view references for a layout with a ConstraintLayout root: the root itself, four
 * ImageViews, a RecyclerView, five GameTextViews and a plain View. bind resolves the eleven
 * children one by one under rootView, in constructor parameter order. It stops at the first child
 * that is absent and throws a NullPointerException that names its id. getView returns the root, so
 * the instance can be passed wherever a ViewProvider is expected.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class CoupleLoveBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final GameTextView tvCpLoveValue;

    @NonNull
    public final GameTextView tvCpExp;

    @NonNull
    public final GameTextView tvCpExpValue;

    @NonNull
    public final ImageView ivLove;

    @NonNull
    public final GameTextView tvRewards;

    @NonNull
    public final GameTextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Arguments are stored as given with no checks; bind is the path that confirms each one was
     * found before construction.
     */
    public CoupleLoveBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBg,
            @NonNull ImageView ivQuestion, @NonNull ImageView ivTitle,
            @NonNull RecyclerView rv, @NonNull GameTextView tvCpLoveValue,
            @NonNull GameTextView tvCpExp, @NonNull GameTextView tvCpExpValue,
            @NonNull ImageView ivLove, @NonNull GameTextView tvRewards,
            @NonNull GameTextView tvTitle, @NonNull View viewLine) {
        this.root = root;
        this.ivBg = ivBg;
        this.ivQuestion = ivQuestion;
        this.ivTitle = ivTitle;
        this.rv = rv;
        this.tvCpLoveValue = tvCpLoveValue;
        this.tvCpExp = tvCpExp;
        this.tvCpExpValue = tvCpExpValue;
        this.ivLove = ivLove;
        this.tvRewards = tvRewards;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static CoupleLoveBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it is the id reported in the
        // exception.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order, so when several views are missing,
            // only the first in this order is named in the exception.
            id = R.id.iv_bg;
            ImageView ivBg = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView ivQuestion = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = app.binding.base.ViewFinder.findView(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The ids mix styles, as in tvCPLoveValue next to tvCpExp, and each must match the
            // layout's id exactly, case included.
            id = R.id.tvCPLoveValue;
            GameTextView tvCpLoveValue = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvCpLoveValue == null) {
                break missingId;
            }

            id = R.id.tvCpExp;
            GameTextView tvCpExp = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvCpExp == null) {
                break missingId;
            }

            id = R.id.tvCpExpValue;
            GameTextView tvCpExpValue = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvCpExpValue == null) {
                break missingId;
            }

            // The view under tv_love is stored in the ImageView field ivLove.
            id = R.id.tv_love;
            ImageView ivLove = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivLove == null) {
                break missingId;
            }

            id = R.id.tvRewards;
            GameTextView tvRewards = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvRewards == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GameTextView tvTitle = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = app.binding.base.ViewFinder.findView(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; tvCpLoveValue, tvCpExp and
            // tvCpExpValue share a type, so a swap would compile and bind the wrong views.
            return new CoupleLoveBinding((ConstraintLayout) rootView, ivBg, ivQuestion, ivTitle, rv,
                    tvCpLoveValue, tvCpExp, tvCpExpValue, ivLove, tvRewards, tvTitle, viewLine);
        }
        // Example: if tvRewards is absent, id still holds R.id.tvRewards here, and getResourceName
        // turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
