/*
 * Gives typed access to an upgrade-privilege item: an inner ConstraintLayout, a network-loaded
 * privilege image and a privilege name text, all under a ConstraintLayout root. inflate builds
 * R.layout.item_room_member_level_upgrade_privilege, optionally attaches it, and calls bind. bind
 * looks up the three children by ID in a fixed order and throws a NullPointerException naming the
 * first absent one.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class RoomMemberLevelUpgradePrivilegeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A second ConstraintLayout found by the cl_bg ID, separate from rootLayout, which is the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout bgLayout;
    @NonNull
    public final NetworkImageView privilegeIcon;
    @NonNull
    public final AppCompatTextView privilegeNameText;
    public RoomMemberLevelUpgradePrivilegeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bgLayout, @NonNull NetworkImageView privilegeIcon,
            @NonNull AppCompatTextView privilegeNameText) {
        this.rootLayout = rootLayout;
        this.bgLayout = bgLayout;
        this.privilegeIcon = privilegeIcon;
        this.privilegeNameText = privilegeNameText;
    }
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootLayout;
    }
    @NonNull
    public static RoomMemberLevelUpgradePrivilegeBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up; e.g. with cl_bg found but niv_privilege absent, the
        // chain stops and id is R.id.niv_privilege, which the error message then names.
        int id;
        id = R.id.cl_bg;
        ConstraintLayout bgLayout = ViewFinder.findView(rootView, id);
        if (bgLayout != null) {
            id = R.id.niv_privilege;
            NetworkImageView privilegeIcon = ViewFinder.findView(rootView, id);
            if (privilegeIcon != null) {
                id = R.id.tv_privilege_name;
                AppCompatTextView privilegeNameText = ViewFinder.findView(rootView, id);
                if (privilegeNameText != null) {
                    // rootView is cast to ConstraintLayout, so a root of another type fails with
                    // ClassCastException rather than the missing-view error.
                    return new RoomMemberLevelUpgradePrivilegeBinding((ConstraintLayout) rootView, bgLayout, privilegeIcon, privilegeNameText);
                }

            }

        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static RoomMemberLevelUpgradePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given for layout params only; it must be non-null when attachToParent is true,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_room_member_level_upgrade_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
