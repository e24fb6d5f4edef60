/*
 * Binds an item layout rooted at a ConstraintLayout to typed fields for an icon and a duration
 * text. inflate builds R.layout.item_new_comer_package, optionally adds it to a parent and passes
 * it to bind. bind looks up each child by ID, then either returns a binding or throws with the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class DrariToItemBinding implements ViewProvider {
    @NonNull public final ConstraintLayout root;
    @NonNull public final NetworkImageView ivIcon;
    @NonNull public final AppCompatTextView tvDuration;

    public DrariToItemBinding(@NonNull ConstraintLayout root,
        @NonNull NetworkImageView ivIcon, @NonNull AppCompatTextView tvDuration) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static DrariToItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the one error path below. id always holds
        // the ID just tried, so the message names the view that was missing.
        missingId: {
            id = R.id.iv_icon;
            NetworkImageView ivIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, and that
            // failure does not produce the missing-ID message.
            return new DrariToItemBinding((ConstraintLayout) rootView, ivIcon, tvDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DrariToItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attacheToParent) {
        // Passing false still lets parent supply layout params without attaching the view.
        // Attaching happens only through addView below, so attacheToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_new_comer_package, parent, false);
        if (attacheToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
