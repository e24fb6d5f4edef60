/*
 * Binds a layout whose root is itself a SwipeToTopConstraintLayout holding two EffectView
 * children. Only bind is offered, so the caller supplies a view that is already inflated. bind
 * finds the two children by id and throws, naming the first one that is absent.
 */
package headline.databinding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.commonui.widget.floatview.view.SwipeToTopConstraintLayout;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;

public final class HeadlineEffectBinding implements ViewProvider {
    @NonNull
    public final SwipeToTopConstraintLayout rootView;

    @NonNull
    public final EffectView headlineEffectView1;

    @NonNull
    public final EffectView headlineEffectView2;

    @NonNull
    public final SwipeToTopConstraintLayout swipeLayout;

    /**
     * bind passes the same root object for rootView and swipeLayout, so both fields refer to one
     * view.
     */
    public HeadlineEffectBinding(@NonNull SwipeToTopConstraintLayout rootView,
            @NonNull EffectView headlineEffectView1, @NonNull EffectView headlineEffectView2,
            @NonNull SwipeToTopConstraintLayout swipeLayout) {
        this.rootView = rootView;
        this.headlineEffectView1 = headlineEffectView1;
        this.headlineEffectView2 = headlineEffectView2;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public SwipeToTopConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static HeadlineEffectBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.headline_effect_view_1;
            EffectView headlineEffectView1 = (EffectView) ViewFinder.findView(view, id);
            if (headlineEffectView1 == null) {
                break missingId;
            }

            id = R.id.headline_effect_view_2;
            EffectView headlineEffectView2 = (EffectView) ViewFinder.findView(view, id);
            if (headlineEffectView2 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it can never take the missing-id path; a
            // root of another type throws ClassCastException instead.
            SwipeToTopConstraintLayout swipeLayout = (SwipeToTopConstraintLayout) view;
            return new HeadlineEffectBinding(swipeLayout, headlineEffectView1, headlineEffectView2, swipeLayout);
        }
        // id still holds whichever of the two effect view ids was assigned just before the break.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
