/*
 * Holds typed handles to one row of the message-type popup: its root, the type's icon, its
 * description and the SVIP level view. The constructor is private, so a binding is made only
 * through bind or through inflate, which inflates the row and then binds it. bind checks
 * type_icon, desc and img_svip_level in nested order. A missing view ends the nesting and is named
 * in a NullPointerException.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * One row of the room input's message type popup (R.layout.dialog_pop_msg_input_type_item, included
 * as layout_msg, layout_danmu and layout_broadcast): the type's icon, its description and the SVIP
 * level that unlocks it.
 */
public final class MsgInputTypeItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView typeIcon;
    @NonNull
    public final AppCompatTextView desc;
    @NonNull
    public final UserSvipLevelView imgSvipLevel;

    /**
     * Private, so callers cannot pass views that skipped bind's lookups.
     */
    private MsgInputTypeItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView typeIcon,
            @NonNull AppCompatTextView desc, @NonNull UserSvipLevelView imgSvipLevel) {
        this.root = root;
        this.typeIcon = typeIcon;
        this.desc = desc;
        this.imgSvipLevel = imgSvipLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.root;
    }

    /**
     * getRoot and getView return the same root, so either ViewProvider accessor gives the row's
     * top view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgInputTypeItemBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup. When a check fails, the nesting falls out to the
        // throw with i still holding the failed id, e.g. R.id.desc when type_icon is found but
        // desc is not.
        int i = R.id.type_icon;
        AppCompatImageView typeIcon = ViewFinder.findView(rootView, i);
        if (typeIcon != null) {
            i = R.id.desc;
            AppCompatTextView desc = ViewFinder.findView(rootView, i);
            if (desc != null) {
                i = R.id.img_svip_level;
                UserSvipLevelView imgSvipLevel = ViewFinder.findView(rootView, i);
                if (imgSvipLevel != null) {
                    // Reached only with all three views found; the root must be a ConstraintLayout
                    // or the cast throws.
                    return new MsgInputTypeItemBinding((ConstraintLayout) rootView, typeIcon, desc, imgSvipLevel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MsgInputTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflated with attach false so bind receives the row's own root; with attachToRoot true,
        // container must be non-null because the row is added to it by hand.
        View inflate = inflater.inflate(R.layout.dialog_pop_msg_input_type_item, container, false);
        if (attachToRoot) {
            container.addView(inflate);
        }
        return bind(inflate);
    }
}
