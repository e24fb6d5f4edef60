/*
 * Binds R.layout.item_love_house_theme_add: a ConstraintLayout root holding two
 * AppCompatImageViews, iv_add and iv_lock. bind looks up iv_add and then iv_lock, and throws a
 * NullPointerException naming the first one absent. inflate builds the layout, adds it to parent
 * when asked, and hands the result to bind.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.couple.R;

public final class LoveHouseThemeAddBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivLock;

    public LoveHouseThemeAddBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivLock) {
        this.root = root;
        this.ivAdd = ivAdd;
        this.ivLock = ivLock;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LoveHouseThemeAddBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this label carries the current id to the exception; reaching the return
        // means both lookups succeeded.
        missingId: {
            id = R.id.iv_add;
            AppCompatImageView ivAdd = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            // rootView is cast unchecked, so the inflated layout's root element must be a
            // ConstraintLayout, or this throws ClassCastException.
            return new LoveHouseThemeAddBinding((ConstraintLayout) rootView, ivAdd, ivLock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoveHouseThemeAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is consulted here only for layout params; false keeps the returned value as the
        // inflated root.
        View root = inflater.inflate(R.layout.item_love_house_theme_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
