/*
 * Holds typed references to three children of a ConstraintLayout-rooted layout (a label, a
 * tappable text view and an image) so callers avoid repeated lookups. The static bind method
 * resolves each child by resource id and either builds the holder or fails with the name of the
 * first id it could not resolve.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class ChampionPickBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView championTv;

    @NonNull
    public final AppCompatTextView goBtn;

    @NonNull
    public final AppCompatImageView pickIv;

    public ChampionPickBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView championTv, @NonNull AppCompatTextView goBtn,
            @NonNull AppCompatImageView pickIv) {
        this.rootView = rootView;
        this.championTv = championTv;
        this.goBtn = goBtn;
        this.pickIv = pickIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the same root passed to bind; the field is final, so the holder never swaps it.
        return rootView;
    }

  @NonNull
    public static ChampionPickBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the labeled block can report which view
        // was absent.
        int id;
        missingId: {
            id = R.id.champion_tv;
            AppCompatTextView championTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (championTv == null) {
                break missingId;
            }

            id = R.id.go_btn;
            AppCompatTextView goBtn = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (goBtn == null) {
                break missingId;
            }

            id = R.id.pick_iv;
            AppCompatImageView pickIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (pickIv == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a view whose top element is
            // another type throws ClassCastException.
            return new ChampionPickBinding((ConstraintLayout) rootView, championTv, goBtn, pickIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
