/*
 * Wraps one custom button together with the root it was found under, which getView returns. With a
 * single lookup, the missing-id check is inline instead of a labeled block.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.migrab.widget.EldeViaButton;

import app.binding.base.ViewFinder;

/**
 * Binds a layout holding a single EldeViaButton under a ConstraintLayout root.
 */
public final class EldeViaButtonBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EldeViaButton btnEldeVia;

    public EldeViaButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull EldeViaButton btnEldeVia) {
        this.rootView = rootView;
        this.btnEldeVia = btnEldeVia;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EldeViaButtonBinding bind(@NonNull View rootView) {
        // bind succeeds only if the layout declares btn_mic_grab; otherwise the exception names
        // that id in its full resource form.
        int id = R.id.btn_mic_grab;
        EldeViaButton btnEldeVia = (EldeViaButton) ViewFinder.findView(rootView, id);
        if (btnEldeVia == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast means the bound layout's top view must be a ConstraintLayout.
        return new EldeViaButtonBinding((ConstraintLayout) rootView, btnEldeVia);
    }
}
