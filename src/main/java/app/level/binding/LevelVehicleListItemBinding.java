/*
 * Gives typed access to the views of one level vehicle list item: an unlock icon, a network-loaded
 * vehicle image, a level view, a text and a background view under a ConstraintLayout root. inflate
 * builds R.layout.item_level_vehicle_list_item, optionally attaches it, and calls bind. bind looks
 * up each child by ID in a fixed order and stops at the first null, throwing a
 * NullPointerException that names that ID.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class LevelVehicleListItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView unlockIcon;
    @NonNull
    public final NetworkImageView vehicleIcon;
    @NonNull
    public final UserLevelView levelView;
    @NonNull
    public final AppCompatTextView vehicleText;
    @NonNull
    public final View background;
    public LevelVehicleListItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView unlockIcon, @NonNull NetworkImageView vehicleIcon,
            @NonNull UserLevelView levelView, @NonNull AppCompatTextView vehicleText, @NonNull View background) {
        this.rootLayout = rootLayout;
        this.unlockIcon = unlockIcon;
        this.vehicleIcon = vehicleIcon;
        this.levelView = levelView;
        this.vehicleText = vehicleText;
        this.background = background;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static LevelVehicleListItemBinding bind(@NonNull View rootView) {
        // id keeps the ID being looked up; when the chain stops, it is the first absent view. E.g.
        // a missing iv_vehicle leaves id equal to R.id.iv_vehicle.
        int id;
        id = R.id.iv_unlock;
        AppCompatImageView unlockIcon = ViewFinder.findView(rootView, id);
        if (unlockIcon != null) {
            id = R.id.iv_vehicle;
            NetworkImageView vehicleIcon = ViewFinder.findView(rootView, id);
            if (vehicleIcon != null) {
                // Here the tv_level ID is held as a UserLevelView, not a text view, so the
                // layout's view with this ID must be of that type.
                id = R.id.tv_level;
                UserLevelView levelView = ViewFinder.findView(rootView, id);
                if (levelView != null) {
                    id = R.id.tv_vehicle;
                    AppCompatTextView vehicleText = ViewFinder.findView(rootView, id);
                    if (vehicleText != null) {
                        id = R.id.v_bg;
                        View background = ViewFinder.findView(rootView, id);
                        if (background != null) {
                            // The root is cast to ConstraintLayout, so a root of another type
                            // fails with ClassCastException rather than the missing-view message.
                            return new LevelVehicleListItemBinding((ConstraintLayout) rootView, unlockIcon, vehicleIcon, levelView, vehicleText, background);
                        }

                    }

                }

            }

        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static LevelVehicleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without being attached; it must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_level_vehicle_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
