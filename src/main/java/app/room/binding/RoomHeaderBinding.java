/*
 * Binds a small header made of a ConstraintLayout root, an AvatarView cover and a text view for
 * the name. bind finds the cover first and the name second, and throws NullPointerException with
 * the resource name of the first missing id. getView returns the root that bind cast from its
 * argument.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomHeaderBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView roomCover;

    @NonNull
    public final AppCompatTextView roomName;

    public RoomHeaderBinding(@NonNull ConstraintLayout root, @NonNull AvatarView roomCover,
            @NonNull AppCompatTextView roomName) {
        this.root = root;
        this.roomCover = roomCover;
        this.roomName = roomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup; if room_cover is missing, the break leaves id at R.id.room_cover
        // and room_name is never looked up.
        int id;
        missingId: {
            id = R.id.room_cover;
            AvatarView roomCover = (AvatarView) ViewFinder.findView(rootView, id);
            if (roomCover == null) {
                break missingId;
            }

            id = R.id.room_name;
            AppCompatTextView roomName = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (roomName == null) {
                break missingId;
            }

            // Casting the root last means a wrong root type surfaces as ClassCastException only
            // after both children were found.
            return new RoomHeaderBinding((ConstraintLayout) rootView, roomCover, roomName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
