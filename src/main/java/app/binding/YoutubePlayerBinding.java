/*
 * Binds the player screen's two required children, a CardView container and a
 * YoutubePlayControlsView, under a ConstraintLayout root. bind checks the container first and the
 * controls second. Whichever is missing first is named in the thrown NullPointerException, and the
 * binding is built only when both are present.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.youtube.R;
import com.lanlatix.weparty.youtube.view.YoutubePlayControlsView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class YoutubePlayerBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView playerContainer;
    @NonNull
    public final YoutubePlayControlsView playerControls;

    public YoutubePlayerBinding(@NonNull ConstraintLayout root,
        @NonNull CardView playerContainer, @NonNull YoutubePlayControlsView playerControls) {
        this.root = root;
        this.playerContainer = playerContainer;
        this.playerControls = playerControls;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static YoutubePlayerBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, break skips the return, and the code after the block reports the ID
        // left in id.
        missingId: {
            id = R.id.player_container;
            CardView playerContainer = ViewFinder.findView(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.player_controls;
            YoutubePlayControlsView playerControls = ViewFinder.findView(rootView, id);
            if (playerControls == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout must hold; both children are stored as found.
            return new YoutubePlayerBinding((ConstraintLayout) rootView, playerContainer,
                playerControls);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
