/*
 * Exposes the avatar row container and the user count text of view_room_online_users as typed
 * final fields. inflate adds the layout to the caller's parent and binds against that parent,
 * which getView then returns. bind resolves ll_room_users_avatars before tv_room_user_count and
 * reports the first missing one by resource name in a NullPointerException.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomOnlineUsersBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayoutCompat usersAvatars;

    @NonNull
    public final AppCompatTextView userCountText;

    public RoomOnlineUsersBinding(@NonNull View rootView,
            @NonNull LinearLayoutCompat usersAvatars, @NonNull AppCompatTextView userCountText) {
        this.rootView = rootView;
        this.usersAvatars = usersAvatars;
        this.userCountText = userCountText;
    }

    @NonNull
    public static RoomOnlineUsersBinding bind(@NonNull View view) {
        // Holds the id being resolved, so the exception after a break names it.
        int id;
        missingId:
        {
            id = R.id.ll_room_users_avatars;
            // If the view under this id is not a LinearLayoutCompat, this cast throws
            // ClassCastException.
            LinearLayoutCompat usersAvatars = (LinearLayoutCompat) ViewFinder.findView(view, id);
            if (usersAvatars == null) {
                break missingId;
            }

            id = R.id.tv_room_user_count;
            AppCompatTextView userCountText = (AppCompatTextView) ViewFinder.findView(view, id);
            if (userCountText == null) {
                break missingId;
            }

            return new RoomOnlineUsersBinding(view, usersAvatars, userCountText);
        }
        // Example: if ll_room_users_avatars is missing, tv_room_user_count is never looked up and
        // the message names the avatar container's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check, since the annotation does not reject null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_room_online_users, parent);
        // parent, not the inflated content, becomes rootView.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
