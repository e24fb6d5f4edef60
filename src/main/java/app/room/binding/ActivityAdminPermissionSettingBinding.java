/*
 * Wraps the admin permission setting layout in an object with final fields for its
 * ConstraintLayout root, the permission RecyclerView and the top bar. The inflate overloads build
 * the view tree from R.layout.activity_admin_permission_setting and pass it to bind. bind looks up
 * both children by id and returns a filled binding, or throws an exception naming the first id it
 * could not find. getView then gives the root to callers that only know ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityAdminPermissionSettingBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView permissionList;

    @NonNull
    public final CommonTopBar topBar;

    public ActivityAdminPermissionSettingBinding(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView permissionList,
        @NonNull CommonTopBar topBar
    ) {
        this.root = root;
        this.permissionList = permissionList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ActivityAdminPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdminPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is always false here and is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_admin_permission_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdminPermissionSettingBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before each lookup, so when the block is left it still holds the id
        // that came back null. For example, if the list is found but top_bar is absent, the
        // message names top_bar.
        missingId: {
            id = R.id.admin_permission_setting_rv;
            RecyclerView permissionList = (RecyclerView) ViewFinder.findView(view, id);
            if (permissionList != null) {
                id = R.id.top_bar;
                CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
                if (topBar != null) {
                    // The cast throws ClassCastException if the root view is not a
                    // ConstraintLayout, even when both children were found.
                    return new ActivityAdminPermissionSettingBinding((ConstraintLayout) view, permissionList, topBar);
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
