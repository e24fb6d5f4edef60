/*
 * Binds the layout_profile_medal layout, a ConstraintLayout with a RecyclerView of medals and a
 * title text view. inflate turns the layout into views and hands the root to bind. bind finds the
 * RecyclerView first and then the title, returning a binding only if both exist and throwing
 * otherwise.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class ProfileMedalBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMedal;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfileMedalBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvMedal,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rvMedal = rvMedal;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileMedalBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which ID is reported: if both children are missing, only
        // rv_medal is named.
        id = R.id.rv_medal;
        RecyclerView rvMedal = ViewFinder.findView(rootView, id);
        if (rvMedal != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle != null) {
                // Requires the root itself to be a ConstraintLayout; a different root type fails
                // this cast.
                return new ProfileMedalBinding((ConstraintLayout) rootView, rvMedal, tvTitle);
            }
        }
        // The message comes from getResourceName on the last ID tried, for example one ending in
        // id/tv_title when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; the view is attached below when requested.
        View root = inflater.inflate(R.layout.layout_profile_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
