/*
 * Binds a rocket animation view, a rocket icon and a progress bar from
 * layout_room_rocket_entrance, whose root is a ConstraintLayout. Unlike the other bindings here,
 * inflate first creates a standalone view and attaches it to the parent only on request. bind then
 * runs on that inflated root, so rootView is the layout's own root, and getView returns it typed
 * as ConstraintLayout. bind throws a NullPointerException naming the first of effect_rocket,
 * iv_rocket and progress_bar that is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.room.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomRocketEntranceBinding implements ViewProvider {
    /**
     * Typed as ConstraintLayout rather than View, so callers can use it without casting; bind
     * enforces this with a cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView rocketEffect;

    @NonNull
    public final AppCompatImageView rocketIcon;

    @NonNull
    public final QMUIProgressBar progressBar;

    public RoomRocketEntranceBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeAnimView rocketEffect, @NonNull AppCompatImageView rocketIcon,
            @NonNull QMUIProgressBar progressBar) {
        this.rootView = rootView;
        this.rocketEffect = rocketEffect;
        this.rocketIcon = rocketIcon;
        this.progressBar = progressBar;
    }

    @NonNull
    public static RoomRocketEntranceBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.effect_rocket;
            WeAnimView rocketEffect = (WeAnimView) ViewFinder.findView(view, id);
            if (rocketEffect == null) {
                break missingId;
            }

            id = R.id.iv_rocket;
            AppCompatImageView rocketIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (rocketIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            QMUIProgressBar progressBar = (QMUIProgressBar) ViewFinder.findView(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // Even after all three children are found, this cast throws ClassCastException if bind
            // was given a view that is not a ConstraintLayout.
            return new RoomRocketEntranceBinding((ConstraintLayout) view, rocketEffect, rocketIcon, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomRocketEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean intoParent) {
        // attachToRoot is false, so the inflated root is returned instead of parent. When parent
        // is given, LayoutInflater still uses it to build the root's layout params.
        View view = inflater.inflate(R.layout.layout_room_rocket_entrance, parent, false);
        // Passing true for intoParent requires a non-null parent, since addView is then called on
        // it.
        if (intoParent) {
            parent.addView(view);
        }
        // Binding the new view rather than parent keeps rootView as the layout's own root, whether
        // or not it was attached.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
