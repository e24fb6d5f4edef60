/*
 * Holds typed references to the views of a health-display sub-layout rooted in a ConstraintLayout.
 * bind checks six ids in a fixed order and casts each view it finds to its widget type. It builds
 * the holder only when all six exist; otherwise it throws a NullPointerException naming the first
 * missing id. GrabPanelBinding.bind reaches this class through its cl_my_health view, so a failure
 * here surfaces while that larger panel is being bound.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class HealthyBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * clHealthy is a child found by the id cl_healthy, separate from rootView, which is the view
     * passed to bind.
     */
    @NonNull
    public final ConstraintLayout clHealthy;
    @NonNull
    public final AppCompatImageView ivHealthy;
    @NonNull
    public final WenextSvgaView svgaHealthReduce;
    @NonNull
    public final AppCompatTextView tvHealthy;
    @NonNull
    public final AppCompatTextView tvHealthyDesc;
    @NonNull
    public final AppCompatTextView tvHealthyReduce;
    public HealthyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHealthy,
            @NonNull AppCompatImageView ivHealthy, @NonNull WenextSvgaView svgaHealthReduce,
            @NonNull AppCompatTextView tvHealthy, @NonNull AppCompatTextView tvHealthyDesc,
            @NonNull AppCompatTextView tvHealthyReduce) {
        this.rootView = rootView;
        this.clHealthy = clHealthy;
        this.ivHealthy = ivHealthy;
        this.svgaHealthReduce = svgaHealthReduce;
        this.tvHealthy = tvHealthy;
        this.tvHealthyDesc = tvHealthyDesc;
        this.tvHealthyReduce = tvHealthyReduce;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static HealthyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that the throw after the labeled block can
        // name the view that was absent.
        int id;
        missingId: {
            id = R.id.cl_healthy;
            ConstraintLayout clHealthy = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clHealthy == null) {
                break missingId;
            }

            id = R.id.iv_healthy;
            AppCompatImageView ivHealthy = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivHealthy == null) {
                break missingId;
            }

            id = R.id.svga_health_reduce;
            // A view with this id of another type fails the cast with ClassCastException, which
            // nothing here catches.
            WenextSvgaView svgaHealthReduce = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaHealthReduce == null) {
                break missingId;
            }

            id = R.id.tv_healthy;
            AppCompatTextView tvHealthy = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvHealthy == null) {
                break missingId;
            }

            id = R.id.tv_healthy_desc;
            AppCompatTextView tvHealthyDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvHealthyDesc == null) {
                break missingId;
            }

            id = R.id.tv_healthy_reduce;
            AppCompatTextView tvHealthyReduce = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvHealthyReduce == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout is detected only
            // after all six lookups pass.
            return new HealthyBinding((ConstraintLayout) rootView, clHealthy, ivHealthy,
                    svgaHealthReduce, tvHealthy, tvHealthyDesc, tvHealthyReduce);
        }
        // Example: if tv_healthy_desc is absent, the first four lookups succeed, id is left at
        // R.id.tv_healthy_desc, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
