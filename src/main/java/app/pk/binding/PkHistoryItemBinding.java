/*
 * Binds one row of the PK history list: a ConstraintLayout root with blue and red score texts,
 * time, vs and winner-team texts, a GaldeToWinnerTeamView, a right background image and a divider
 * view. inflate builds the row, optionally attaches it, and passes the root to bind. bind resolves
 * all eight children in a fixed order and throws with the first missing id's name. The result is a
 * holder of final fields whose getView returns the row root.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;
import com.lanlatix.weparty.pk.view.GaldeToWinnerTeamView;

import app.binding.base.ViewFinder;

public final class PkHistoryItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRightBg;

    /**
     * Its declared type comes from the cast in bind, not from the rv prefix shared by the field
     * and its id.
     */
    @NonNull
    public final GaldeToWinnerTeamView rvMembers;

    @NonNull
    public final AppCompatTextView tvBlueScore;

    @NonNull
    public final AppCompatTextView tvRedScore;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvVs;

    @NonNull
    public final AppCompatTextView tvWinnerTeam;

    @NonNull
    public final View vLine;

    /**
     * Parameter order matches the call in bind. A direct caller must supply the root and all eight
     * children, none of them null.
     */
    public PkHistoryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivRightBg,
            @NonNull GaldeToWinnerTeamView rvMembers,
            @NonNull AppCompatTextView tvBlueScore,
            @NonNull AppCompatTextView tvRedScore,
            @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView tvVs,
            @NonNull AppCompatTextView tvWinnerTeam,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ivRightBg = ivRightBg;
        this.rvMembers = rvMembers;
        this.tvBlueScore = tvBlueScore;
        this.tvRedScore = tvRedScore;
        this.tvTime = tvTime;
        this.tvVs = tvVs;
        this.tvWinnerTeam = tvWinnerTeam;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent lets the inflater build matching layout params, while false keeps the
        // returned view as the row root. addView then attaches it only when asked, and that path
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pk_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkHistoryItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. With both tv_time and v_line missing, the chain stops
        // at tv_time and the message names tv_time.
        int id;
        missingId:
        {
            id = R.id.iv_right_bg;
            AppCompatImageView ivRightBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivRightBg == null) {
                break missingId;
            }

            id = R.id.rv_members;
            // This lookup casts to GaldeToWinnerTeamView, so the layout must declare that class or
            // a subclass under rv_members.
            GaldeToWinnerTeamView rvMembers = (GaldeToWinnerTeamView) ViewFinder.findView(rootView, id);
            if (rvMembers == null) {
                break missingId;
            }

            id = R.id.tv_blue_score;
            AppCompatTextView tvBlueScore = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvBlueScore == null) {
                break missingId;
            }

            id = R.id.tv_red_score;
            AppCompatTextView tvRedScore = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRedScore == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_vs;
            AppCompatTextView tvVs = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvVs == null) {
                break missingId;
            }

            id = R.id.tv_winner_team;
            AppCompatTextView tvWinnerTeam = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvWinnerTeam == null) {
                break missingId;
            }

            id = R.id.v_line;
            // There is no cast here: the result is kept as a plain View, so only absence, not
            // type, can fail for v_line.
            View vLine = ViewFinder.findView(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout throws
            // ClassCastException after every child lookup has passed.
            return new PkHistoryItemBinding((ConstraintLayout) rootView, ivRightBg, rvMembers,
                    tvBlueScore, tvRedScore, tvTime, tvVs, tvWinnerTeam, vLine);
        }
        // This line is reached only through a break, and it puts the name of the last id tried
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
