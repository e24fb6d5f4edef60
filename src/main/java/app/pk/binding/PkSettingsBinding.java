/*
 * Binds the PK settings layout: a ScrollView root holding cancel and confirm text buttons, four
 * QMUIFloatLayout containers (fl_modes, fl_times, fl_owner_joined, fl_super_mic_joined), their
 * label texts, and a ConstraintLayout with id cl_super_mic_joined. bind resolves all eleven
 * children in a fixed order and throws with the first missing id's name. It then passes the views
 * to the constructor, and getView returns the scroll root.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import app.binding.base.ViewFinder;

public final class PkSettingsBinding implements ViewProvider {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnConfirm;

    /**
     * This ConstraintLayout is separate from flSuperMicJoined, and bind requires both, so the
     * layout must keep both ids.
     */
    @NonNull
    public final ConstraintLayout clSuperMicJoined;

    /**
     * flOwnerJoined is declared before flModes, but the constructor takes flModes first. The
     * assignments go by name, so each value still lands in the matching field.
     */
    @NonNull
    public final QMUIFloatLayout flOwnerJoined;

    @NonNull
    public final QMUIFloatLayout flModes;

    @NonNull
    public final QMUIFloatLayout flSuperMicJoined;

    @NonNull
    public final QMUIFloatLayout flTimes;

    @NonNull
    public final AppCompatTextView tvMode;

    @NonNull
    public final AppCompatTextView tvOwnerJoined;

    @NonNull
    public final AppCompatTextView tvSuperMicJoined;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * The constructor takes flModes before flOwnerJoined, unlike the field order. A caller passing
     * them in field order would swap the two containers, and the compiler cannot catch this
     * because both have the same QMUIFloatLayout type.
     */
    public PkSettingsBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatTextView btnCancel,
            @NonNull AppCompatTextView btnConfirm,
            @NonNull ConstraintLayout clSuperMicJoined,
            @NonNull QMUIFloatLayout flModes,
            @NonNull QMUIFloatLayout flOwnerJoined,
            @NonNull QMUIFloatLayout flSuperMicJoined,
            @NonNull QMUIFloatLayout flTimes,
            @NonNull AppCompatTextView tvMode,
            @NonNull AppCompatTextView tvOwnerJoined,
            @NonNull AppCompatTextView tvSuperMicJoined,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clSuperMicJoined = clSuperMicJoined;
        this.flOwnerJoined = flOwnerJoined;
        this.flModes = flModes;
        this.flSuperMicJoined = flSuperMicJoined;
        this.flTimes = flTimes;
        this.tvMode = tvMode;
        this.tvOwnerJoined = tvOwnerJoined;
        this.tvSuperMicJoined = tvSuperMicJoined;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ScrollView getView() {
        return rootView;
    }

    @NonNull
    public static PkSettingsBinding bind(@NonNull View rootView) {
        // id holds the current lookup's id for the error path. Lookups run in alphabetical order
        // of id, so a layout missing every child reports btn_cancel.
        int id;
        missingId:
        {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatTextView btnConfirm = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_super_mic_joined;
            ConstraintLayout clSuperMicJoined = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSuperMicJoined == null) {
                break missingId;
            }

            id = R.id.fl_modes;
            // Each QMUIFloatLayout cast requires the layout element to be that library class or a
            // subclass; any other type throws ClassCastException here.
            QMUIFloatLayout flModes = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
            if (flModes == null) {
                break missingId;
            }

            id = R.id.fl_owner_joined;
            QMUIFloatLayout flOwnerJoined = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
            if (flOwnerJoined == null) {
                break missingId;
            }

            id = R.id.fl_super_mic_joined;
            QMUIFloatLayout flSuperMicJoined = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
            if (flSuperMicJoined == null) {
                break missingId;
            }

            id = R.id.fl_times;
            QMUIFloatLayout flTimes = (QMUIFloatLayout) ViewFinder.findView(rootView, id);
            if (flTimes == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            AppCompatTextView tvMode = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_owner_joined;
            AppCompatTextView tvOwnerJoined = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvOwnerJoined == null) {
                break missingId;
            }

            id = R.id.tv_super_mic_joined;
            AppCompatTextView tvSuperMicJoined = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSuperMicJoined == null) {
                break missingId;
            }

            // R.id.tv_time is also used by PkHistoryItemBinding; each binding passes its own root
            // to findView for this id.
            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, so flModes comes before
            // flOwnerJoined here too. The ScrollView cast throws ClassCastException if the root is
            // of another type.
            return new PkSettingsBinding((ScrollView) rootView, btnCancel, btnConfirm,
                    clSuperMicJoined, flModes, flOwnerJoined, flSuperMicJoined, flTimes,
                    tvMode, tvOwnerJoined, tvSuperMicJoined, tvTime);
        }
        // This line is reached only through a break, and getResourceName gives the
        // package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
