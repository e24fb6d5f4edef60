package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for a layout holding a single RecyclerView.
 */
public final class SimpleRecyclerBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the views as given without checks.
     */
    public SimpleRecyclerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static SimpleRecyclerBinding bind(@NonNull View rootView) {
        // id names the lookup in progress and is reported if it breaks.
        int id;
        missingId: {
        // View: R.id.recycler_view
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewFinder.findView(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        // Throws ClassCastException when rootView is not a ConstraintLayout.
        return new SimpleRecyclerBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
