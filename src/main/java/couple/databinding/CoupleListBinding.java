/*
 * Binds a layout with a ConstraintLayout root and a single RecyclerView with id rv. bind throws a
 * NullPointerException naming rv when it is absent; otherwise it returns an instance whose getView
 * yields the root.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.couple.R;

public final class CoupleListBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rv;

    public CoupleListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rv) {
        this.root = root;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static CoupleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv;
            RecyclerView rv = app.binding.base.ViewFinder.findView(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new CoupleListBinding((ConstraintLayout) rootView, rv);
        }
        // Only one lookup exists, so reaching this line always means rv was not found under
        // rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
