/*
 * Binds a car section: a ConstraintLayout with a go image, a RecyclerView of cars and a title
 * text, shaped like the avatar frame section but from its own layout. inflate creates the view and
 * passes it to bind; bind checks each child and returns the binding, and getView hands back the
 * root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class ProfileCarBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivGo;

    @NonNull
    public final RecyclerView rvCar;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfileCarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivGo,
                             @NonNull RecyclerView rvCar, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivGo = ivGo;
        this.rvCar = rvCar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ProfileCarBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_profile_car, parent, false);
        // parent is dereferenced only when attachToParent is true; with false it serves inflate
        // only for layout params and the caller receives an unattached section.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.iv_go;
            AppCompatImageView ivGo = ViewFinder.findView(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            // id is overwritten just before each lookup, so a missing rv_car leaves id at rv_car
            // and tv_title is never searched.
            id = R.id.rv_car;
            RecyclerView rvCar = ViewFinder.findView(rootView, id);
            if (rvCar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ProfileCarBinding((ConstraintLayout) rootView, ivGo, rvCar, tvTitle);
        }
        // Reached only on a break; the resource name replaces the bare int so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
