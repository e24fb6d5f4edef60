/*
 * Gathers typed references to eighteen child views of an already inflated layout, plus its root,
 * into final fields so callers reach each child without repeating lookups. Control enters through
 * the static bind method. It asks ViewFinder for each id in a fixed order and stops at the first
 * null with an error naming that id's resource. Otherwise it casts the root to ConstraintLayout
 * and passes everything to the constructor. The object holds no other state and does not change
 * after construction.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.commonui.widget.progress.PKProgressBar;
import com.lanlatix.weparty.pk.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class PkMatchBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnReady;

    @NonNull
    public final WenextSvgaView btnStart;

    @NonNull
    public final ConstraintLayout clAddScore;

    @NonNull
    public final ConstraintLayout clPkProgress;

    @NonNull
    public final ConstraintLayout clPkProgressBg;

    @NonNull
    public final ConstraintLayout clRemainTime;

    @NonNull
    public final EffectView effectBlue;

    @NonNull
    public final EffectView effectRed;

    @NonNull
    public final AppCompatImageView blueMark;

    @NonNull
    public final AppCompatImageView redMark;

    @NonNull
    public final PKProgressBar pkProgress;

    @NonNull
    public final WenextSvgaView progressIndicator;

    @NonNull
    public final AppCompatTextView tvBlueScore;

    @NonNull
    public final AppCompatTextView tvRedScore;

    @NonNull
    public final AppCompatTextView tvRemainTime;

    @NonNull
    public final AppCompatImageView centerBg;

    /**
     * Typed as plain View, unlike centerBg and rightBg, so callers get only View methods on this
     * child.
     */
    @NonNull
    public final View leftBg;

    @NonNull
    public final AppCompatImageView rightBg;

    public PkMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnReady,
            @NonNull WenextSvgaView btnStart, @NonNull ConstraintLayout clAddScore,
            @NonNull ConstraintLayout clPkProgress, @NonNull ConstraintLayout clPkProgressBg,
            @NonNull ConstraintLayout clRemainTime, @NonNull EffectView effectBlue, @NonNull EffectView effectRed,
            @NonNull AppCompatImageView blueMark, @NonNull AppCompatImageView redMark,
            @NonNull PKProgressBar pkProgress, @NonNull WenextSvgaView progressIndicator,
            @NonNull AppCompatTextView tvBlueScore, @NonNull AppCompatTextView tvRedScore,
            @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatImageView centerBg, @NonNull View leftBg,
            @NonNull AppCompatImageView rightBg) {
        this.rootView = rootView;
        this.btnReady = btnReady;
        this.btnStart = btnStart;
        this.clAddScore = clAddScore;
        this.clPkProgress = clPkProgress;
        this.clPkProgressBg = clPkProgressBg;
        this.clRemainTime = clRemainTime;
        this.effectBlue = effectBlue;
        this.effectRed = effectRed;
        this.blueMark = blueMark;
        this.redMark = redMark;
        this.pkProgress = pkProgress;
        this.progressIndicator = progressIndicator;
        this.tvBlueScore = tvBlueScore;
        this.tvRedScore = tvRedScore;
        this.tvRemainTime = tvRemainTime;
        this.centerBg = centerBg;
        this.leftBg = leftBg;
        this.rightBg = rightBg;
    }

    /**
     * Returns the root given to the constructor, the same object held in rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Resolves the views in the order written and fails on the first one missing, with no lookup
     * after it, so a layout lacking several ids reports only the earliest in this sequence; for
     * example, if both btn_start and tv_red_score are absent, the message names btn_start.
     */
    @NonNull
    public static PkMatchBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // The label and the String local named missingId below live in separate Java namespaces,
        // so reusing the name is legal. id has no initial value but may be read after this block
        // because the block can only be left through a break, and every break follows an
        // assignment to id.
        missingId: {
            // Each lookup first stores its id in id, so on a break the error names the view that
            // failed; a new lookup added without this assignment would report the previous id
            // instead.
            id = R.id.btn_ready;
            AppCompatImageView btnReady = ViewFinder.findView(rootView, id);
            if (btnReady == null) {
                break missingId;
            }

            id = R.id.btn_start;
            WenextSvgaView btnStart = ViewFinder.findView(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.cl_add_score;
            ConstraintLayout clAddScore = ViewFinder.findView(rootView, id);
            if (clAddScore == null) {
                break missingId;
            }

            id = R.id.cl_pk_progress;
            ConstraintLayout clPkProgress = ViewFinder.findView(rootView, id);
            if (clPkProgress == null) {
                break missingId;
            }

            id = R.id.cl_pk_progress_bg;
            ConstraintLayout clPkProgressBg = ViewFinder.findView(rootView, id);
            if (clPkProgressBg == null) {
                break missingId;
            }

            id = R.id.cl_remain_time;
            ConstraintLayout clRemainTime = ViewFinder.findView(rootView, id);
            if (clRemainTime == null) {
                break missingId;
            }

            id = R.id.effect_view_blue;
            EffectView effectBlue = ViewFinder.findView(rootView, id);
            if (effectBlue == null) {
                break missingId;
            }

            id = R.id.effect_view_red;
            EffectView effectRed = ViewFinder.findView(rootView, id);
            if (effectRed == null) {
                break missingId;
            }

            id = R.id.iv_blue_mark;
            AppCompatImageView blueMark = ViewFinder.findView(rootView, id);
            if (blueMark == null) {
                break missingId;
            }

            id = R.id.iv_red_mark;
            AppCompatImageView redMark = ViewFinder.findView(rootView, id);
            if (redMark == null) {
                break missingId;
            }

            id = R.id.pk_progress;
            PKProgressBar pkProgress = ViewFinder.findView(rootView, id);
            if (pkProgress == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            WenextSvgaView progressIndicator = ViewFinder.findView(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.tv_blue_score;
            AppCompatTextView tvBlueScore = ViewFinder.findView(rootView, id);
            if (tvBlueScore == null) {
                break missingId;
            }

            id = R.id.tv_red_score;
            AppCompatTextView tvRedScore = ViewFinder.findView(rootView, id);
            if (tvRedScore == null) {
                break missingId;
            }

            id = R.id.tv_remain_time;
            AppCompatTextView tvRemainTime = ViewFinder.findView(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.v_center_bg;
            AppCompatImageView centerBg = ViewFinder.findView(rootView, id);
            if (centerBg == null) {
                break missingId;
            }

            id = R.id.v_left_bg;
            View leftBg = ViewFinder.findView(rootView, id);
            if (leftBg == null) {
                break missingId;
            }

            id = R.id.v_right_bg;
            AppCompatImageView rightBg = ViewFinder.findView(rootView, id);
            if (rightBg == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null; the cast throws
            // ClassCastException if the root passed to bind is not a ConstraintLayout, which
            // nothing above checks.
            return new PkMatchBinding((ConstraintLayout) rootView, btnReady, btnStart, clAddScore, clPkProgress,
                    clPkProgressBg, clRemainTime, effectBlue, effectRed, blueMark, redMark, pkProgress,
                    progressIndicator, tvBlueScore, tvRedScore, tvRemainTime, centerBg, leftBg, rightBg);
        }
        // Turns the numeric id of the failing lookup into its full package:type/entry resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed text followed by that name, for example the text then
        // package:id/btn_ready when btn_ready is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
