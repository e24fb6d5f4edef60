/*
 * Wraps the item_cocos_game_state_entrance layout, whose root is itself a NorveDorStateView, so
 * there are no child lookups. inflate creates the view and optionally adds it to the parent. bind
 * only checks and casts the root, which getView then returns.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.game.gamestate.NorveDorStateView;

import app.binding.base.ViewProvider;

public final class ItemZalvoVoStateEntranceBinding implements ViewProvider {
    @NonNull
    public final NorveDorStateView rootView;

    public ItemZalvoVoStateEntranceBinding(@NonNull NorveDorStateView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NorveDorStateView getView() {
        return rootView;
    }

    @NonNull
    public static ItemZalvoVoStateEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cocos_game_state_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZalvoVoStateEntranceBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of the ViewFinder lookups used elsewhere, and it
        // fails with the message rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a NorveDorStateView.
        return new ItemZalvoVoStateEntranceBinding((NorveDorStateView) rootView);
    }
}
