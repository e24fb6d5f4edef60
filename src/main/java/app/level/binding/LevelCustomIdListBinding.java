/*
 * Wraps the RecyclerView that forms the whole item_level_custom_id_list layout, so root and
 * recyclerView hold the same view. inflate builds the layout and hands it to bind, which checks
 * only for null and casts, with no child lookups.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class LevelCustomIdListBinding implements ViewProvider {

    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView recyclerView;

    public LevelCustomIdListBinding(@NonNull RecyclerView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView getView() {
        return root;
    }

    @NonNull
    public static LevelCustomIdListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the list, so this cast throws ClassCastException if the layout
        // root is any other view type.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LevelCustomIdListBinding((RecyclerView) rootView, recyclerView);
    }

    @NonNull
    public static LevelCustomIdListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, and the view is then
        // added by hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_custom_id_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
