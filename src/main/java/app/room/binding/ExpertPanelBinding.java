/*
 * Holds five children of a ConstraintLayout-rooted panel: an expert image, an action text view,
 * two NetworkImageView flags and a versus image. bind resolves them in declaration order. The
 * first one not found aborts construction and is named in a NullPointerException, so a returned
 * binding always has every field set.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class ExpertPanelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView expertIv;

    @NonNull
    public final AppCompatTextView goBtn;

    @NonNull
    public final NetworkImageView team1Flag;

    @NonNull
    public final NetworkImageView team2Flag;

    @NonNull
    public final AppCompatImageView vsIv;

    public ExpertPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView expertIv,
            @NonNull AppCompatTextView goBtn, @NonNull NetworkImageView team1Flag,
            @NonNull NetworkImageView team2Flag, @NonNull AppCompatImageView vsIv) {
        this.rootView = rootView;
        this.expertIv = expertIv;
        this.goBtn = goBtn;
        this.team1Flag = team1Flag;
        this.team2Flag = team2Flag;
        this.vsIv = vsIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ExpertPanelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and reaches the
        // error message.
        int id;
        missingId: {
            id = R.id.expert_iv;
            AppCompatImageView expertIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (expertIv == null) {
                break missingId;
            }

            id = R.id.go_btn;
            AppCompatTextView goBtn = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (goBtn == null) {
                break missingId;
            }

            id = R.id.team1_flag;
            // Both flags are cast to NetworkImageView; a plain ImageView under either id would
            // throw ClassCastException here rather than reach the null check.
            NetworkImageView team1Flag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (team1Flag == null) {
                break missingId;
            }

            id = R.id.team2_flag;
            NetworkImageView team2Flag = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (team2Flag == null) {
                break missingId;
            }

            id = R.id.vs_iv;
            AppCompatImageView vsIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (vsIv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root cast requires the bound
            // layout's top view to be a ConstraintLayout.
            return new ExpertPanelBinding((ConstraintLayout) rootView, expertIv, goBtn, team1Flag, team2Flag,
                    vsIv);
        }
        // Using the resource name instead of the number lets the exception text show which id is
        // absent, for example one ending in team2_flag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
