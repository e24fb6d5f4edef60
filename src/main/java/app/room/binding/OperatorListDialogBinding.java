package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for the dialog_message_operator_layout.xml layout.
 */
public final class OperatorListDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView operatorList;

    /**
     * Assigns the views as given. No null check happens here.
     */
    public OperatorListDialogBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView operatorList) {
        this.root = root;
        this.operatorList = operatorList;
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
    public static OperatorListDialogBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so a break reports rv_operator.
        int id;
        missingId: {
        // View: R.id.rv_operator
        id = R.id.rv_operator;
        RecyclerView operatorList = ViewFinder.findView(rootView, id);
        if (operatorList == null) {
            break missingId;
        }

        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new OperatorListDialogBinding((ConstraintLayout) rootView, operatorList);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the given layout resource and binds its resources.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy in the layout.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Should the generated hierarchy be attached to the parent?
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static OperatorListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false resolves the root's layout_* attributes without adding
        // it yet.
        View root = inflater.inflate(R.layout.dialog_message_operator_layout, parent, false);
        if (attachToParent) {
            // With a null parent this throws NullPointerException. If bind then fails, root stays
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
