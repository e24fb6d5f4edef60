/*
 * Wraps the item_game_rocket_entrance layout, whose root is itself a RoomRocketEntranceView, so
 * bind performs no child lookups and only casts the root. inflate builds that view detached, adds
 * it to a parent on request, then binds it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.game.rocket.RoomRocketEntranceView;

import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the item_game_rocket_entrance layout.
 */
public final class GameRocketEntranceBinding implements ViewProvider {
    
    @NonNull
    public final RoomRocketEntranceView root;
    
    public GameRocketEntranceBinding(@NonNull RoomRocketEntranceView rocketEntrance) {
        this.root = rocketEntrance;
    }
    
    @NonNull
    public static GameRocketEntranceBinding bind(@NonNull View rootView) {
        // An explicit guard despite @NonNull, since the annotation is not enforced at run time;
        // without it, casting null would succeed and root would be null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any other view type.
        return new GameRocketEntranceBinding((RoomRocketEntranceView) rootView);
    }
    
    @NonNull
    public static GameRocketEntranceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_game_rocket_entrance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    @NonNull
    public RoomRocketEntranceView getView() {
        return root;
    }
}
