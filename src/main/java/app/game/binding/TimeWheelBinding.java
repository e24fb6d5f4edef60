/*
 * Wraps an inflated view tree in final, typed references to two text views and two Wheel3DView
 * instances. bind looks the four up under the given root by resource id and throws at the first
 * one that is absent. It then casts the root to ConstraintLayout and builds the object, and
 * getView returns that root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TimeWheelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final Wheel3DView wheelHour;

    @NonNull
    public final Wheel3DView wheelMinute;

    /**
     * Stores the arguments without checking them; the null checks happen in bind.
     */
    public TimeWheelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnCancel,
            @NonNull AppCompatTextView btnConfirm, @NonNull Wheel3DView wheelHour,
            @NonNull Wheel3DView wheelMinute) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static TimeWheelBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so a failed check reports the id just searched for.
        int id;
        id = R.id.btn_cancel;
        AppCompatTextView btnCancel = ViewFinder.findView(rootView, id);
        if (btnCancel == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView btnConfirm;
        id = R.id.btn_confirm;
        btnConfirm = ViewFinder.findView(rootView, id);
        if (btnConfirm == null) {
            throw missingResourceException(rootView, id);
        }
        // wheelHour and wheelMinute share a type, as do btnCancel and btnConfirm. Swapping either
        // pair in the constructor call would compile but put each view in the other's field.
        Wheel3DView wheelHour;
        id = R.id.wheel_hour;
        wheelHour = ViewFinder.findView(rootView, id);
        if (wheelHour == null) {
            throw missingResourceException(rootView, id);
        }
        Wheel3DView wheelMinute;
        id = R.id.wheel_minute;
        wheelMinute = ViewFinder.findView(rootView, id);
        if (wheelMinute == null) {
            throw missingResourceException(rootView, id);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new TimeWheelBinding((ConstraintLayout)rootView, btnCancel, btnConfirm, wheelHour, wheelMinute);
    }

    @NonNull
    private static NullPointerException missingResourceException(@NonNull View rootView,
            int missingId) {
        // Turns the failed numeric id into its resource name so the message identifies the view.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + missingIdName);
    }

}
