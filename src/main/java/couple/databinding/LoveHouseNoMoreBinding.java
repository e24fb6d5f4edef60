/*
 * Binds the layout R.layout.item_love_house_no_more: a ConstraintLayout root with an
 * AppCompatTextView under tv_text. Either call bind on an existing root, or call inflate, which
 * creates the root and passes it to bind.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.couple.R;

public final class LoveHouseNoMoreBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvText;

    public LoveHouseNoMoreBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvText) {
        this.root = root;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LoveHouseNoMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text;
            AppCompatTextView tvText = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new LoveHouseNoMoreBinding((ConstraintLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoveHouseNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the new layout root instead of parent,
        // which is what bind must receive; parent is used only to derive layout params.
        View root = inflater.inflate(R.layout.item_love_house_no_more, parent, false);
        // Attaching happens after inflation and before bind, so the view is already in parent's
        // hierarchy when the lookups run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
