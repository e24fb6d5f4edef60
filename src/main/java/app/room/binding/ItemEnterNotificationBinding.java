/*
 * Binds the item_enter_notification layout. inflate creates the view and hands it to bind, which
 * finds the iv_say_hi image, the tv_enter_room text and the v_bg LinearLayout by id in that order.
 * It stops at the first absent view with a NullPointerException naming its resource. The root must
 * be a ConstraintLayout, and getView returns it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemEnterNotificationBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivSayHi;
    @NonNull
    public final UserNameTextView tvEnterRoom;
    @NonNull
    public final LinearLayout vBg;

    public ItemEnterNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSayHi, @NonNull UserNameTextView tvEnterRoom,
            @NonNull LinearLayout vBg) {
        this.rootView = rootView;
        this.ivSayHi = ivSayHi;
        this.tvEnterRoom = tvEnterRoom;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ItemEnterNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false only so the root gets layout params from it. When
        // attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_enter_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnterNotificationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the code after the labeled block can report
        // which view was absent, for example tv_enter_room when iv_say_hi was found but it was
        // not.
        int id;
        missingId: {
            id = R.id.iv_say_hi;
            AppCompatImageView ivSayHi = ViewFinder.findView(rootView, id);
            if (ivSayHi == null) {
                break missingId;
            }

            id = R.id.tv_enter_room;
            UserNameTextView tvEnterRoom = ViewFinder.findView(rootView, id);
            if (tvEnterRoom == null) {
                break missingId;
            }

            id = R.id.v_bg;
            LinearLayout vBg = ViewFinder.findView(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-ConstraintLayout root throws
            // ClassCastException here.
            return new ItemEnterNotificationBinding((ConstraintLayout) rootView, ivSayHi,
                    tvEnterRoom, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
