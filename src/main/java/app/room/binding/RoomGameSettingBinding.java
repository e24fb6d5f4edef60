/*
 * Binds a settings panel with thirteen children under a ConstraintLayout root: four row containers
 * for exit, rule, sound and vibration, five icons including an arrow, and four labels. inflate
 * builds the tree from layout_room_game_setting, optionally adds it to a parent, and passes the
 * inflated root to bind. bind resolves the thirteen ids in a fixed order and throws naming the
 * first missing one. Unlike the attach-to-parent bindings, the root here is the inflated layout
 * itself.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class RoomGameSettingBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * clExit, clRule, clSound and clVibration are ConstraintLayout children found by id, separate
     * from rootView even though they share its type.
     */
    @NonNull
    public final ConstraintLayout clExit;

    @NonNull
    public final ConstraintLayout clRule;

    @NonNull
    public final ConstraintLayout clSound;

    @NonNull
    public final ConstraintLayout clVibration;

    /**
     * ivArrow has no matching container or label among the fields, unlike the exit, rule, sound
     * and vibration icons.
     */
    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivExit;

    @NonNull
    public final AppCompatImageView ivRule;

    @NonNull
    public final AppCompatImageView ivSound;

    @NonNull
    public final AppCompatImageView ivVibration;

    @NonNull
    public final AppCompatTextView tvExit;

    @NonNull
    public final AppCompatTextView tvRule;

    @NonNull
    public final AppCompatTextView tvSound;

    @NonNull
    public final AppCompatTextView tvVibration;

    /**
     * Parameters run containers, then icons, then labels, each group in alphabetical order. bind
     * must pass arguments in exactly this order, since many share a type and a mix-up would still
     * compile.
     */
    public RoomGameSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clExit, @NonNull ConstraintLayout clRule,
            @NonNull ConstraintLayout clSound, @NonNull ConstraintLayout clVibration,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivExit,
            @NonNull AppCompatImageView ivRule, @NonNull AppCompatImageView ivSound,
            @NonNull AppCompatImageView ivVibration, @NonNull AppCompatTextView tvExit,
            @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvSound,
            @NonNull AppCompatTextView tvVibration) {
        this.rootView = rootView;
        this.clExit = clExit;
        this.clRule = clRule;
        this.clSound = clSound;
        this.clVibration = clVibration;
        this.ivArrow = ivArrow;
        this.ivExit = ivExit;
        this.ivRule = ivRule;
        this.ivSound = ivSound;
        this.ivVibration = ivVibration;
        this.tvExit = tvExit;
        this.tvRule = tvRule;
        this.tvSound = tvSound;
        this.tvVibration = tvVibration;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

  @NonNull
    public static RoomGameSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent only to build layout
        // params for the root without adding it. The returned root is therefore the inflated
        // layout, not the parent.
        View root = inflater.inflate(R.layout.layout_room_game_setting, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it; with
        // false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the returned binding wraps the same root whether or not
        // it was added to parent.
        return bind(root);
    }

    @NonNull
    public static RoomGameSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run containers first, then icons, then labels, matching the constructor. A
        // layout lacking both iv_rule and tv_exit reports iv_rule, the earlier one.
        missingId: {
            id = R.id.cl_exit;
            ConstraintLayout clExit = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clExit == null) {
                break missingId;
            }

            id = R.id.cl_rule;
            ConstraintLayout clRule = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clRule == null) {
                break missingId;
            }

            id = R.id.cl_sound;
            ConstraintLayout clSound = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSound == null) {
                break missingId;
            }

            id = R.id.cl_vibration;
            ConstraintLayout clVibration = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clVibration == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_exit;
            AppCompatImageView ivExit = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.iv_rule;
            AppCompatImageView ivRule = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivRule == null) {
                break missingId;
            }

            id = R.id.iv_sound;
            AppCompatImageView ivSound = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.iv_vibration;
            AppCompatImageView ivVibration = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivVibration == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            AppCompatTextView tvExit = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            AppCompatTextView tvRule = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_sound;
            AppCompatTextView tvSound = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSound == null) {
                break missingId;
            }

            id = R.id.tv_vibration;
            AppCompatTextView tvVibration = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvVibration == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new RoomGameSettingBinding((ConstraintLayout) rootView, clExit, clRule, clSound,
                    clVibration, ivArrow, ivExit, ivRule, ivSound, ivVibration, tvExit, tvRule,
                    tvSound, tvVibration);
        }
        // The message names the resource whose lookup broke out of the block, such as one ending
        // in cl_sound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
