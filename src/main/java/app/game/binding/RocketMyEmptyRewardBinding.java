/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, so bind looks up no children.
 * inflate builds the view from layout_rocket_my_emtpy_reward, adds it to parent if asked, then
 * passes it to bind.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

public final class RocketMyEmptyRewardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    public RocketMyEmptyRewardBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RocketMyEmptyRewardBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored in the
        // binding as root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RocketMyEmptyRewardBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static RocketMyEmptyRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false, so LayoutInflater can use it for layout
        // params without adding the view. The add is done by hand below. When attachToParent is
        // true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_rocket_my_emtpy_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
