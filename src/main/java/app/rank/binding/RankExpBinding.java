/*
 * Wraps a LinearLayout whose single required child is an experience text view, found by id in bind
 * and exposed as tvExp; getView returns the root. Other bindings call bind on their nested
 * experience layout, so a missing text view here surfaces there as a NullPointerException naming
 * this id.
 */
package app.rank.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankExpBinding implements ViewProvider {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView tvExp;

    public RankExpBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView tvExp) {
        this.root = root;
        this.tvExp = tvExp;
    }

    @Override
    @NonNull
    public LinearLayout getView() {
        return root;
    }

    @NonNull
    public static RankExpBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.tv_exp;
        AppCompatTextView tvExp = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvExp == null) {
            break missingId;
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new RankExpBinding((LinearLayout) view, tvExp);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
