/*
 * Binds the list-item layout item_email_account, which holds a MarqueeTextView for an email
 * account and a line view. inflate builds the layout and passes the result to bind, which checks
 * both child ids and wraps them with the ConstraintLayout root. getView returns that root.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

public final class ItemEmailAccountBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MarqueeTextView tvEmailAccount;

    @NonNull
    public final View vLine;

    public ItemEmailAccountBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView tvEmailAccount,
            @NonNull View vLine) {
        this.root = root;
        this.tvEmailAccount = tvEmailAccount;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ItemEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters for the
        // root, while attaching is left to the explicit addView below; with attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_email_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws after the view has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemEmailAccountBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            // If tv_email_account is missing, id stays at it and the v_line lookup never runs.
            id = R.id.tv_email_account;
            MarqueeTextView tvEmailAccount = ViewFinder.findView(rootView, id);
            if (tvEmailAccount == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewFinder.findView(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after both lookups succeed.
            return new ItemEmailAccountBinding((ConstraintLayout) rootView, tvEmailAccount, vLine
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
