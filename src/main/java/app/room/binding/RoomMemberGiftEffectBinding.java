/*
 * Pairs an animation view with a member gift user view from view_room_member_gift_effect and
 * exposes both as final typed fields. inflate adds the layout to a parent the caller supplies and
 * binds on that parent, so getView returns the parent. bind looks up anim_view and then user_view;
 * a miss on either ends in a NullPointerException carrying that id's resource name.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.gift.effect.RoomMemberGiftUserView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomMemberGiftEffectBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final RoomMemberGiftUserView userView;

    public RoomMemberGiftEffectBinding(@NonNull View rootView, @NonNull WeAnimView animView,
            @NonNull RoomMemberGiftUserView userView) {
        this.rootView = rootView;
        this.animView = animView;
        this.userView = userView;
    }

    @NonNull
    public static RoomMemberGiftEffectBinding bind(@NonNull View view) {
        // Holds the id currently being looked up, so the failure after the labelled block can name
        // it.
        int id;
        missingId:
        {
            id = R.id.anim_view;
            // The cast throws ClassCastException if anim_view belongs to another view type.
            WeAnimView animView = (WeAnimView) ViewFinder.findView(view, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.user_view;
            RoomMemberGiftUserView userView = (RoomMemberGiftUserView) ViewFinder.findView(view, id);
            if (userView == null) {
                break missingId;
            }

            return new RoomMemberGiftEffectBinding(view, animView, userView);
        }
        // Example: if anim_view is found but user_view is missing, id stays at user_view, so that
        // is the name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomMemberGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The non-null annotation is not checked at runtime, hence this explicit guard.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_room_member_gift_effect, parent);
        // Binds against parent, so the parent becomes rootView.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
