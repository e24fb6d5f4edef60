/*
 * Wraps the upgrade level list layout, whose root is itself a RecyclerView. bind needs no child
 * lookup: it checks for null, casts the root, and stores the same view in both fields.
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

public final class UpgradeLevelListBinding implements ViewProvider {
    @NonNull
    public final RecyclerView rootList;
    @NonNull
    public final RecyclerView listView;
    public UpgradeLevelListBinding(@NonNull RecyclerView rootList, @NonNull RecyclerView listView) {
        this.rootList = rootList;
        this.listView = listView;
    }
    @Override
    @NonNull
    public RecyclerView getView() {
        return rootList;
    }
    @NonNull
    public static UpgradeLevelListBinding bind(@NonNull View rootView) {
        // The explicit check fails with the parameter name, since the cast below would let null
        // through and yield a holder with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RecyclerView fails here with ClassCastException.
        RecyclerView listView = (RecyclerView) rootView;
        return new UpgradeLevelListBinding(listView, listView);
    }
    @NonNull
    public static UpgradeLevelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_upgrade_level_list, parent, false);
        // parent must be non-null when attachToParent is true; it also gives the root its layout
        // params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
