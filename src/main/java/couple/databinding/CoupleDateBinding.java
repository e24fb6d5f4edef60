/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: an
 * AppCompatImageView, an ImageView, a RecyclerView and a plain View. The static bind method looks
 * up each child by resource id under the given root. It builds the instance only when all four are
 * found. getView hands back the root to meet the ViewProvider contract.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.couple.R;

public final class CoupleDateBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivDate;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final View viewLine;

    public CoupleDateBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivDate,
            @NonNull ImageView ivTitleBg, @NonNull RecyclerView rv, @NonNull View viewLine) {
        this.root = root;
        this.ivDate = ivDate;
        this.ivTitleBg = ivTitleBg;
        this.rv = rv;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static CoupleDateBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when a lookup fails and the block is left, id still names
        // the view that was not found.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // exception below.
        missingId: {
            id = R.id.iv_date;
            AppCompatImageView ivDate = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivDate == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = app.binding.base.ViewFinder.findView(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = app.binding.base.ViewFinder.findView(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new CoupleDateBinding((ConstraintLayout) rootView, ivDate, ivTitleBg, rv,
                    viewLine);
        }
        // Example: if the iv_title_bg lookup returns null, id equals R.id.iv_title_bg, and the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
