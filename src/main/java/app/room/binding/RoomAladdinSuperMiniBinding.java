/*
 * Binds the coin text and cup icon found under coins_tv and cup_iv, the same ids and types as the
 * mini binding, but from layout_room_aladdin_super_mini. inflate adds that layout's content to the
 * caller's parent and binds against the parent, so rootView is that parent. bind resolves both
 * views in order and raises a NullPointerException naming the first id it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomAladdinSuperMiniBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView coinsText;

    @NonNull
    public final AppCompatImageView cupIcon;

    public RoomAladdinSuperMiniBinding(@NonNull View rootView, @NonNull AppCompatTextView coinsText,
            @NonNull AppCompatImageView cupIcon) {
        this.rootView = rootView;
        this.coinsText = coinsText;
        this.cupIcon = cupIcon;
    }

    @NonNull
    public static RoomAladdinSuperMiniBinding bind(@NonNull View view) {
        // Set before each lookup, so the throw after the labelled block reports the id of the
        // lookup that failed.
        int id;
        missingId:
        {
            id = R.id.coins_tv;
            // If a view under coins_tv has another type, this cast throws ClassCastException
            // instead.
            AppCompatTextView coinsText = (AppCompatTextView) ViewFinder.findView(view, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.cup_iv;
            AppCompatImageView cupIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (cupIcon == null) {
                break missingId;
            }

            return new RoomAladdinSuperMiniBinding(view, coinsText, cupIcon);
        }
        // Example: when coins_tv is absent, cup_iv is never looked up and the message names
        // coins_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomAladdinSuperMiniBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check because the non-null annotation does not stop a null argument at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches directly into parent; the inflated root is not kept.
        inflater.inflate(R.layout.layout_room_aladdin_super_mini, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
