/*
 * Binds a content frame and a waiting icon, found under fl_content and iv_waiting, from
 * layout_room_betting_pk. inflate attaches that layout to a parent the caller supplies and binds
 * against the parent, so the parent becomes rootView. bind fails with a NullPointerException
 * naming the first of the two ids it cannot resolve.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomNorvoVoBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final AppCompatImageView waitingIcon;

    public RoomNorvoVoBinding(@NonNull View rootView, @NonNull FrameLayout contentLayout,
            @NonNull AppCompatImageView waitingIcon) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.waitingIcon = waitingIcon;
    }

    @NonNull
    public static RoomNorvoVoBinding bind(@NonNull View view) {
        // Set before each lookup, so it names the failed one when control reaches the throw.
        int id;
        missingId:
        {
            id = R.id.fl_content;
            FrameLayout contentLayout = (FrameLayout) ViewFinder.findView(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_waiting;
            AppCompatImageView waitingIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (waitingIcon == null) {
                break missingId;
            }

            return new RoomNorvoVoBinding(view, contentLayout, waitingIcon);
        }
        // Example: if fl_content is found but iv_waiting is missing, the message names iv_waiting.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomNorvoVoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly, because the annotation is not enforced at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_room_betting_pk, parent);
        // Binding on parent means getView returns the caller's container.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
