/*
 * Binds the send-gift-list layout, R.layout.activity_room_send_gift_list, to nothing but its
 * ConstraintLayout root. inflate builds the tree and bind wraps it, and getView returns that root
 * through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;

public final class ActivityRoomSendGiftListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    public ActivityRoomSendGiftListBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ActivityRoomSendGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomSendGiftListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params. Attaching happens with addView, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_room_send_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomSendGiftListBinding bind(@NonNull View view) {
        // The layout has no child ids to check, so a null view is the only failure this method
        // detects. It reports that failure as a NullPointerException with the message "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view is not a ConstraintLayout.
        return new ActivityRoomSendGiftListBinding((ConstraintLayout) view);
    }
}
