/*
 * Binds the item_level_custom_theme layout, whose ConstraintLayout root doubles as contentLayout
 * and holds one required NetworkImageView. inflate creates the layout and defers to bind. bind
 * looks up the image and throws NullPointerException naming the missing id if the lookup returns
 * null.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class LevelCustomThemeBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView img;

    @NonNull
    public final ConstraintLayout contentLayout;

    public LevelCustomThemeBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView img,
            @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.img = img;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelCustomThemeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on a null result, the code after this block names
        // exactly the view that was not found.
        missingId:
        {
            id = R.id.iv_img;
            NetworkImageView img = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (img != null) {
                // contentLayout is the root itself, not a child, so both fields point at one view.
                // The cast fails if the root is not a ConstraintLayout.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                return new LevelCustomThemeBinding((ConstraintLayout) rootView, img, contentLayout);
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelCustomThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, and the view is added
        // afterwards only when asked.
        View root = inflater.inflate(R.layout.item_level_custom_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
