/*
 * Binds the coin count text and cup icon of layout_room_aladdin_mini into final fields, so callers
 * can reach them without further lookups. inflate attaches the layout to a parent the caller
 * supplies and binds against that parent, which becomes rootView. bind can also be used alone on
 * any view that carries both ids. A missing id stops binding with a NullPointerException that
 * names it.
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

public final class RoomAladdinMiniBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView coinsText;

    @NonNull
    public final AppCompatImageView cupIcon;

    public RoomAladdinMiniBinding(@NonNull View rootView, @NonNull AppCompatTextView coinsText,
            @NonNull AppCompatImageView cupIcon) {
        this.rootView = rootView;
        this.coinsText = coinsText;
        this.cupIcon = cupIcon;
    }

    @NonNull
    public static RoomAladdinMiniBinding bind(@NonNull View view) {
        // Keeps the id being searched for, so the failure message after a break names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.coins_tv;
            AppCompatTextView coinsText = (AppCompatTextView) ViewFinder.findView(view, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.cup_iv;
            AppCompatImageView cupIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            // If coins_tv was found but cup_iv was not, control leaves the block with id set to
            // cup_iv, and the NullPointerException below reports that id.
            if (cupIcon == null) {
                break missingId;
            }

            return new RoomAladdinMiniBinding(view, coinsText, cupIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomAladdinMiniBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is checked explicitly because the annotation is not enforced at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_room_aladdin_mini, parent);
        // Because binding runs on parent, rootView and getView return the caller's container, not
        // the inflated content.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
