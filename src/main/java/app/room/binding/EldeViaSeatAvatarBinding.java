/*
 * Pairs an AvatarView with an overlay view named mask, on a root of any View type. inflate adds
 * layout_mic_grab_seat_avatar to the given parent, and the resulting binding wraps that parent.
 * getView therefore returns the parent the caller supplied.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class EldeViaSeatAvatarBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final View mask;

    public EldeViaSeatAvatarBinding(@NonNull View rootView, @NonNull AvatarView avatar,
            @NonNull View mask) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.mask = mask;
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }

    @NonNull
    public static EldeViaSeatAvatarBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved for the message below. If both views are absent,
        // iv_avatar is reported because it is looked up first.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View mask = ViewFinder.findView(rootView, id);
            if (mask == null) {
                break missingId;
            }

            return new EldeViaSeatAvatarBinding(rootView, avatar, mask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EldeViaSeatAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here with the message "parent", because the annotation alone
        // does not stop it.
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_mic_grab_seat_avatar, parent);
        // Binding parent afterward requires that, once inflation has added the layout, parent
        // contains both iv_avatar and v_mask.
        return bind(parent);
    }
}
