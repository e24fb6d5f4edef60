/*
 * Gives typed access to the upgrade privilege section: a description text and a list. inflate
 * creates the tree and delegates to bind. bind looks up the text first and then the list, and it
 * throws at the first one missing with that view's resource name. Success guarantees that both
 * fields are non-null.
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

public final class UpgradePrivilegeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView upgradeDescTv;

    @NonNull
    public final RecyclerView upgradeRv;

    public UpgradePrivilegeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView upgradeDescTv, @NonNull RecyclerView upgradeRv) {
        this.rootView = rootView;
        this.upgradeDescTv = upgradeDescTv;
        this.upgradeRv = upgradeRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static UpgradePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is done by the addView call below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_level_upgrade_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradePrivilegeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the view that failed. If
        // both views are absent, the description is reported, because its lookup runs first.
        missingId: {
            id = R.id.upgrade_desc_tv;
            AppCompatTextView upgradeDescTv = ViewFinder.findView(rootView, id);
            if (upgradeDescTv == null) {
                break missingId;
            }

            id = R.id.upgrade_rv;
            // bind leaves the list unconfigured; no adapter or layout manager is set here.
            RecyclerView upgradeRv = ViewFinder.findView(rootView, id);
            if (upgradeRv == null) {
                break missingId;
            }

            // The root is cast rather than found; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new UpgradePrivilegeBinding((ConstraintLayout) rootView, upgradeDescTv, upgradeRv);
        }
        // Only reachable through a break, so this always reports a missing child, never the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
