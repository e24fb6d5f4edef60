/*
 * Binds a LinearLayoutCompat root that contains a RecyclerView of photos, found under
 * rv_moment_photo and exposed as photoList. bind performs that single lookup and throws naming the
 * id when it is absent. inflate loads layout_moment_photo_view detached, optionally adds it to the
 * parent, and then binds it.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.moment.R;

public final class MomentPhotoViewBinding implements ViewProvider {
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final LinearLayoutCompat rootView;

    public MomentPhotoViewBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayoutCompat;
        this.photoList = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getView() {
        return this.rootView;
    }

    @NonNull
    public static MomentPhotoViewBinding bind(@NonNull View view) {
        int id = R.id.rv_moment_photo;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, id);
        if (recyclerView != null) {
            // The root must be a LinearLayoutCompat. The cast happens only after the RecyclerView
            // is found, so a missing list reports the missing id rather than a cast failure.
            return new MomentPhotoViewBinding((LinearLayoutCompat) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MomentPhotoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_moment_photo_view, viewGroup, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
