/*
 * Gives typed access to a level-privilege range item: a RecyclerView for the privileges and a text
 * view for the level range, under a ConstraintLayout root. inflate builds
 * R.layout.item_room_member_level_privilege_range, optionally attaches it, and calls bind. bind
 * looks up both children by ID and throws a NullPointerException naming the first absent one.
 */
package app.level.binding;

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

import com.lanlatix.weparty.level.R;

public final class RoomMemberLevelPrivilegeRangeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView privilegeList;
    @NonNull
    public final AppCompatTextView levelRangeText;
    public RoomMemberLevelPrivilegeRangeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView privilegeList, @NonNull AppCompatTextView levelRangeText) {
        this.rootLayout = rootLayout;
        this.privilegeList = privilegeList;
        this.levelRangeText = levelRangeText;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static RoomMemberLevelPrivilegeRangeBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried: if rv_privilege is missing the chain stops at once and id is
        // R.id.rv_privilege; if only tv_level_range is missing, id is R.id.tv_level_range.
        int id;
        id = R.id.rv_privilege;
        RecyclerView privilegeList = ViewFinder.findView(rootView, id);
        if (privilegeList != null) {
            id = R.id.tv_level_range;
            AppCompatTextView levelRangeText = ViewFinder.findView(rootView, id);
            if (levelRangeText != null) {
                // The root is cast to ConstraintLayout, so a root of another type fails with
                // ClassCastException.
                return new RoomMemberLevelPrivilegeRangeBinding((ConstraintLayout) rootView, privilegeList, levelRangeText);
            }

        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static RoomMemberLevelPrivilegeRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params without attaching; it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_room_member_level_privilege_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
