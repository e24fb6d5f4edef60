/*
 * Holds the status icon and time text of the room activity timer layout, with the container they
 * were bound from as root. inflate places the layout's views into the given parent and binds that
 * parent. bind looks up iv_status and then tv_time, and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomActivityTimerBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatTextView timeText;

    public RoomActivityTimerBinding(@NonNull View root, @NonNull AppCompatImageView statusIcon, @NonNull AppCompatTextView timeText) {
        this.root = root;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static RoomActivityTimerBinding bind(@NonNull View rootView) {
        int viewId;
        // The lookup order decides what is reported: if both views are absent, the message names
        // iv_status, because the break happens before tv_time is looked up.
        missingId: {
            viewId = R.id.iv_status;
            AppCompatImageView statusIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (statusIcon == null) break missingId;

            viewId = R.id.tv_time;
            AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (timeText == null) break missingId;

            return new RoomActivityTimerBinding(rootView, statusIcon, timeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static RoomActivityTimerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the parent is both the inflation
        // target and the root passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The children end up inside parent, so bind(parent) can find them and stores the parent
        // as root.
        inflater.inflate(R.layout.layout_room_activity_timer, parent);
        return bind(parent);
    }

}
