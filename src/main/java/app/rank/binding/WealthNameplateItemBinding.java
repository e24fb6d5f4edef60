/*
 * Creates or wraps the item layout for a nameplate reward entry, whose only required child is a
 * network image. inflate builds a view from item_wealth_honor_reward_list_nameplate and passes it
 * to bind. bind finds niv_nameplate, casts the root to ConstraintLayout and returns the binding.
 * bind can also be called directly on a view inflated elsewhere.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class WealthNameplateItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView nameplate;

    public WealthNameplateItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull NetworkImageView nameplate) {
        this.rootLayout = rootLayout;
        this.nameplate = nameplate;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static WealthNameplateItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot set to false, so LayoutInflater can use it to create
        // the root's layout params while the explicit addView below handles attaching. The method
        // returns the binding for the new root, not for the parent.
        View root = inflater.inflate(R.layout.item_wealth_honor_reward_list_nameplate, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WealthNameplateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:

        {
            // With a single lookup, any failure names niv_nameplate, and the root cast runs only
            // after that lookup succeeds.
            id = R.id.niv_nameplate;
            NetworkImageView nameplate = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (nameplate == null) {
                break missingId;
            }

            return new WealthNameplateItemBinding((ConstraintLayout) rootView, nameplate);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
