/*
 * Gives typed access to the vehicle list section: a RecyclerView plus a check-all text, under a
 * LinearLayout root. inflate creates the tree from the item layout and hands it to bind. bind
 * finds the list, then the text, and throws naming the first one absent. getView returns the
 * LinearLayout.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class VehicleListBinding implements ViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvVehicles;

    @NonNull
    public final AppCompatTextView tvCheckAll;

    public VehicleListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvVehicles,
        @NonNull AppCompatTextView tvCheckAll) {
        this.rootView = rootView;
        this.rvVehicles = rvVehicles;
        this.tvCheckAll = tvCheckAll;
    }

    @Override
    @NonNull
    public LinearLayout getView() {
        return rootView;
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view but still applies the parent's layout
        // params. The flag below attaches it by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_level_vehicle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleListBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out with id pointing at that view. The order here (list
        // first, then the check-all text) decides which name is reported if both are absent.
        missingId: {
            id = R.id.rv_vehicles;
            // bind sets no adapter or layout manager on this list.
            RecyclerView rvVehicles = ViewFinder.findView(rootView, id);
            if (rvVehicles == null) {
                break missingId;
            }

            id = R.id.tv_check_all;
            AppCompatTextView tvCheckAll = ViewFinder.findView(rootView, id);
            if (tvCheckAll == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // children were found.
            return new VehicleListBinding((LinearLayout) rootView, rvVehicles, tvCheckAll);
        }
        // Turns the failed id into its resource name, so the exception identifies the view in
        // layout terms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
