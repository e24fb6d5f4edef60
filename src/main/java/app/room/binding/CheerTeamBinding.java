/*
 * Collects four children of a ConstraintLayout-rooted layout into one immutable holder: cheer and
 * rank text views, a NetworkImageView flag and a team label. bind looks the children up in a fixed
 * order and throws if any is absent, so a returned binding has every field set.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class CheerTeamBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cheerTv;

    @NonNull
    public final NetworkImageView flagIv;

    @NonNull
    public final AppCompatTextView rankTv;

    @NonNull
    public final AppCompatTextView teamTv;

    public CheerTeamBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cheerTv, @NonNull NetworkImageView flagIv,
            @NonNull AppCompatTextView rankTv, @NonNull AppCompatTextView teamTv) {
        this.rootView = rootView;
        this.cheerTv = cheerTv;
        this.flagIv = flagIv;
        this.rankTv = rankTv;
        this.teamTv = teamTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static CheerTeamBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block and skips the constructor call. Because
        // lookups run in field order, a layout lacking both rank_tv and team_tv is reported as
        // missing rank_tv.
        missingId: {
            id = R.id.cheer_tv;
            AppCompatTextView cheerTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (cheerTv == null) {
                break missingId;
            }

            id = R.id.flag_iv;
            // The cast assumes the view under flag_iv is a NetworkImageView; a different widget
            // under that id throws ClassCastException rather than reaching the null check.
            NetworkImageView flagIv = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (flagIv == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            id = R.id.team_tv;
            AppCompatTextView teamTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (teamTv == null) {
                break missingId;
            }

            return new CheerTeamBinding((ConstraintLayout) rootView, cheerTv, flagIv, rankTv, teamTv);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
