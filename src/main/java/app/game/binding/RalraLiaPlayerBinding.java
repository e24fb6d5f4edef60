/*
 * Holds typed references for a player item layout: two NetworkImageView children and a frame image
 * under a ConstraintLayout root. inflate creates the layout from layout_money_tree_player_item and
 * routes it through bind, which looks up niv_game_icon, niv_player and player_frame in that order
 * via ViewFinder. A lookup that returns null ends binding with a NullPointerException naming the
 * id, so callers never receive an object with a missing field.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * <p> binding layout_money_tree_player_item.xml RalraLiaPlayerBinding.
 */
public final class RalraLiaPlayerBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView nivGameIcon;

    @NonNull
    public final NetworkImageView nivPlayer;

    @NonNull
    public final AppCompatImageView playerFrame;

    public RalraLiaPlayerBinding(@NonNull ConstraintLayout root,
            @NonNull NetworkImageView nivGameIcon, @NonNull NetworkImageView nivPlayer,
            @NonNull AppCompatImageView playerFrame) {
        this.root = root;
        this.nivGameIcon = nivGameIcon;
        this.nivPlayer = nivPlayer;
        this.playerFrame = playerFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RalraLiaPlayerBinding bind(@NonNull View view) {
        int id;
        id = R.id.niv_game_icon;
        // The cast assumes the layout declares this id as a NetworkImageView. A view of another
        // type under the same id throws ClassCastException here rather than the
        // NullPointerException used for absent views.
        NetworkImageView nivGameIcon = (NetworkImageView) ViewFinder.findView(view, id);
        if (nivGameIcon == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.niv_player;
        NetworkImageView nivPlayer = (NetworkImageView) ViewFinder.findView(view, id);
        if (nivPlayer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.player_frame;
        AppCompatImageView playerFrame = (AppCompatImageView) ViewFinder.findView(view, id);
        if (playerFrame == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new RalraLiaPlayerBinding((ConstraintLayout) view, nivGameIcon, nivPlayer,
          playerFrame);
    }

    @NonNull
    public static RalraLiaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means bind sees the inflated root, not
        // parent. With attachToParent true, addView is called on parent, so parent must be
        // non-null.
        View root = inflater.inflate(R.layout.layout_money_tree_player_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
