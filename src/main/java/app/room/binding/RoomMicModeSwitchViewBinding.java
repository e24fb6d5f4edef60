/*
 * Holds the mode text view of the room mic mode switch layout, with the container it was bound
 * from as root. inflate places the layout into the given parent and binds that parent. bind
 * requires the single child tv_mic_mode and throws a NullPointerException with its resource name
 * when it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomMicModeSwitchViewBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatTextView modeText;

    public RoomMicModeSwitchViewBinding(@NonNull View root, @NonNull AppCompatTextView modeText) {
        this.root = root;
        this.modeText = modeText;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static RoomMicModeSwitchViewBinding bind(@NonNull View rootView) {
        int viewId;
        // With one lookup, a break out of this block can only mean tv_mic_mode was missing, so the
        // message names that id.
        missingId: {
            viewId = R.id.tv_mic_mode;
            AppCompatTextView modeText = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (modeText == null) break missingId;

            return new RoomMicModeSwitchViewBinding(rootView, modeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static RoomMicModeSwitchViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before any inflation is done.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflated straight into parent, so the root that bind stores and getView returns is the
        // parent itself.
        inflater.inflate(R.layout.layout_room_mic_mode_switch_view, parent);
        return bind(parent);
    }

}
