/*
 * Binds one rocket entry: an icon image, a selected-state background image and a name text, each
 * found by id under a ConstraintLayout root. bind checks iv_rocket, iv_selected_bg and
 * tv_rocket_name in that order. It builds the binding when all three are present and otherwise
 * throws, naming the first that is missing. getView returns the root for use through ViewProvider.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RocketItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView rocketIcon;

    @NonNull
    public final AppCompatImageView selectedBg;

    @NonNull
    public final AppCompatTextView rocketName;

    public RocketItemBinding(@NonNull ConstraintLayout root,
                             @NonNull AppCompatImageView rocketIcon,
                             @NonNull AppCompatImageView selectedBg,
                             @NonNull AppCompatTextView rocketName) {
        this.root = root;
        this.rocketIcon = rocketIcon;
        this.selectedBg = selectedBg;
        this.rocketName = rocketName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RocketItemBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the code after the block can still read the
        // id of the lookup that failed.
        int id;
        missingId: {
            id = R.id.iv_rocket;
            AppCompatImageView rocketIcon = ViewFinder.findView(rootView, id);
            if (rocketIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected_bg;
            AppCompatImageView selectedBg = ViewFinder.findView(rootView, id);
            if (selectedBg == null) {
                break missingId;
            }

            id = R.id.tv_rocket_name;
            AppCompatTextView rocketName = ViewFinder.findView(rootView, id);
            if (rocketName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is unchecked; a root of another type throws
            // ClassCastException here.
            return new RocketItemBinding((ConstraintLayout) rootView, rocketIcon, selectedBg,
                rocketName);
        }
        // A full match returns above, so only a break gets here. If iv_rocket was found but
        // iv_selected_bg was not, the message ends with that entry's name, in the form
        // package:id/iv_selected_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
