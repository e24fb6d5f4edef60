/*
 * Binds a layout with a ConstraintLayout root and one AppCompatTextView, tv_text. inflate builds
 * the view from R.layout.item_love_house_empty and then calls bind, so both entry points share the
 * same missing-view check.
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

public final class LoveHouseEmptyBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvText;

    public LoveHouseEmptyBinding(@NonNull ConstraintLayout root,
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
    public static LoveHouseEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text;
            AppCompatTextView tvText = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new LoveHouseEmptyBinding((ConstraintLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoveHouseEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while parent still supplies
        // layout params. Attaching is then done by addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_love_house_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated layout root, which the inflater returns itself because
        // attachToRoot was false in the call above.
        return bind(root);
    }
}
