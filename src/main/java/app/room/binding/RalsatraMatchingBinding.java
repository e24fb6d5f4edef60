/*
 * Holds typed references into an already inflated matching layout. The layout has two
 * RalsatraSingleMatchingSeatView seats, a GameButton, a VS image and a Barrier, all under a
 * ConstraintLayout root. There is no inflate method, so bind is the only entry point and receives
 * the inflated root from its caller. bind resolves the five ids in a fixed order and constructs
 * the binding only when none is null. Otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.game.ralsatra.RalsatraSingleMatchingSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Typed handles to the ralsatra matching layout: the root, two matching seats, the VS icon, opButton
 * and a barrier.
 */
public final class RalsatraMatchingBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A Barrier is a ConstraintLayout helper, yet bind requires it like any other child, so
     * binding fails if the layout drops it.
     */
    @NonNull
    public final Barrier micBottomBarrier;

    @NonNull
    public final AppCompatImageView vsIcon;

    @NonNull
    public final RalsatraSingleMatchingSeatView mic1;

    @NonNull
    public final RalsatraSingleMatchingSeatView mic2;

    @NonNull
    public final GameButton opButton;

    /**
     * The constructor does no checking. A non-null guarantee holds only for bindings built by
     * bind.
     */
    public RalsatraMatchingBinding(
        @NonNull ConstraintLayout root,
        @NonNull Barrier micBottomBarrier,
        @NonNull AppCompatImageView vsIcon,
        @NonNull RalsatraSingleMatchingSeatView mic1,
        @NonNull RalsatraSingleMatchingSeatView mic2,
        @NonNull GameButton opButton
    ) {
        this.root = root;
        this.micBottomBarrier = micBottomBarrier;
        this.vsIcon = vsIcon;
        this.mic1 = mic1;
        this.mic2 = mic2;
        this.opButton = opButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RalsatraMatchingBinding bind(@NonNull View view) {
        int id;
        // id tracks the current lookup. For example, if mic_2 is missing after barrier_mic_bottom,
        // iv_vs and mic_1 were found, id is R.id.mic_2 when the block is left, and op_btn is never
        // looked up.
        missingId: {
            id = R.id.barrier_mic_bottom;
            Barrier micBottomBarrier = (Barrier) ViewFinder.findView(view, id);
            if (micBottomBarrier != null) {
                id = R.id.iv_vs;
                AppCompatImageView vsIcon = (AppCompatImageView) ViewFinder.findView(view, id);
                if (vsIcon != null) {
                    id = R.id.mic_1;
                    // Both seats must be RalsatraSingleMatchingSeatView. A different view type
                    // under mic_1 or mic_2 throws ClassCastException here instead of reaching the
                    // null check.
                    RalsatraSingleMatchingSeatView mic1 = (RalsatraSingleMatchingSeatView) ViewFinder.findView(view, id);
                    if (mic1 != null) {
                        id = R.id.mic_2;
                        RalsatraSingleMatchingSeatView mic2 = (RalsatraSingleMatchingSeatView) ViewFinder.findView(view, id);
                        if (mic2 != null) {
                            id = R.id.op_btn;
                            GameButton opButton = (GameButton) ViewFinder.findView(view, id);
                            if (opButton != null) {
                                // Runs only after all five lookups succeed. The root cast throws
                                // ClassCastException if the view is not a ConstraintLayout.
                                return new RalsatraMatchingBinding((ConstraintLayout) view, micBottomBarrier, vsIcon, mic1, mic2, opButton);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The resource name of the id that failed is put into the exception message so that the
        // missing layout entry can be identified.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
