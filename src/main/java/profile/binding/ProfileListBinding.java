/*
 * Gives typed access to a list layout holding one RecyclerView under a root ConstraintLayout,
 * built only through bind on an already inflated root.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.profile.R;

public final class ProfileListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView profileRv;

    public ProfileListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileRv) {
        this.rootView = rootView;
        this.profileRv = profileRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileListBinding bind(@NonNull View rootView) {
        // With a single required view there is no labelled block, so a missing id is reported at
        // once. Otherwise the root is cast to ConstraintLayout, which throws ClassCastException
        // for any other type.
        int id = R.id.profileRv;
        RecyclerView profileRv = ViewBindings.findChildViewById(rootView, id);
        if (profileRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProfileListBinding((ConstraintLayout) rootView, profileRv);
    }

}
