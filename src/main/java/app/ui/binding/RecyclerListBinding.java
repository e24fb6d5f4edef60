/*
 * Binds a view that is cast directly to RecyclerView and stored in both fields, so there are no
 * child lookups and no failure message by id.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements ViewProvider {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * When created through bind, rootView and list are the same object.
     */
    public RecyclerListBinding(@NonNull RecyclerView rootView,
                               @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getView() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // Rejects null explicitly despite the annotation; a root that is not a RecyclerView
        // instead fails the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root is the list itself.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerListBinding((RecyclerView) rootView, recyclerView);
    }
}
