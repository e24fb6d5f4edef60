/*
 * Binds the item_level_profile_effect layout, a ConstraintLayout root with one required WeAnimView
 * found by iv_anim. inflate creates the layout and passes it to bind, which returns the binding or
 * throws NullPointerException naming iv_anim when that view is absent.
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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.level.R;

public final class LevelProfileEffectBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView anim;

    public LevelProfileEffectBinding(@NonNull ConstraintLayout root, @NonNull WeAnimView anim) {
        this.root = root;
        this.anim = anim;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelProfileEffectBinding bind(@NonNull View rootView) {
        int id;
        // With a single child the labeled block has one exit: success returns inside it, and
        // falling to the break means iv_anim was not found.
        missingId:
        {
            id = R.id.iv_anim;
            WeAnimView anim = (WeAnimView) ViewFinder.findView(rootView, id);
            if (anim != null) {
                return new LevelProfileEffectBinding((ConstraintLayout) rootView, anim);
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelProfileEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent for layout params. parent must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_profile_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
