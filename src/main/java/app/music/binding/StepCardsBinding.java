/*
 * Gives typed access to the views of a layout whose root is a ScrollView, covering 23 child views,
 * among them three ConstraintLayout Layer helpers and an inner ConstraintLayout. The static bind
 * method looks up every child by resource ID through ViewFinder in a fixed order. It breaks out at
 * the first null and throws an exception that names that ID. When all are found, it passes them,
 * with the root cast to ScrollView, to the constructor. getView returns that ScrollView for
 * ViewProvider use.
 */
package app.music.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.music.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class StepCardsBinding implements ViewProvider {

    /**
     * The view passed to bind, cast to ScrollView; root is a ConstraintLayout looked up inside it
     * by ID.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatImageView arrowIv;

    @NonNull
    public final AppCompatTextView btnGo;

    /**
     * Typed as the QMUI library's QMUIRadiusImageView, so the view under this ID must be that
     * class or a subclass, or bind fails on the cast.
     */
    @NonNull
    public final QMUIRadiusImageView card1Bg1Iv;

    @NonNull
    public final AppCompatImageView card1ContentBg;

    @NonNull
    public final AppCompatTextView card1ContentTv;

    @NonNull
    public final AppCompatImageView card1FlagIv;

    @NonNull
    public final AppCompatTextView card1StepTv;

    @NonNull
    public final AppCompatTextView card1TitleSubTv;

    @NonNull
    public final AppCompatTextView card1TitleTv;

    @NonNull
    public final QMUIRadiusImageView card2Bg2Iv;

    @NonNull
    public final AppCompatImageView card2FlagIv;

    @NonNull
    public final AppCompatTextView card2Step2Tv;

    @NonNull
    public final AppCompatTextView card2TitleTv;

    @NonNull
    public final QMUIRadiusImageView card3Bg3Iv;

    @NonNull
    public final AppCompatImageView card3FlagIv;

    @NonNull
    public final AppCompatTextView card3TitleTv;

    /**
     * Layer is a ConstraintLayout helper; it is looked up and cast like any other child and must
     * be present for bind to succeed.
     */
    @NonNull
    public final Layer layer1;

    @NonNull
    public final Layer layer2;

    @NonNull
    public final Layer layer3;

    /**
     * Held as a plain View, so bind applies no cast and any view type with this ID is accepted.
     */
    @NonNull
    public final View lineView;

    /**
     * Found by R.id.root under rootView, whereas rootView is the bind argument itself; getView
     * returns rootView, not this.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView step3Tv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Takes the root and the 23 children in the same order as the fields and stores them
     * unchanged; it does not check for null, which bind does before calling it.
     */
    public StepCardsBinding(
        @NonNull ScrollView rootView,
        @NonNull AppCompatImageView arrowIv,
        @NonNull AppCompatTextView btnGo,
        @NonNull QMUIRadiusImageView card1Bg1Iv,
        @NonNull AppCompatImageView card1ContentBg,
        @NonNull AppCompatTextView card1ContentTv,
        @NonNull AppCompatImageView card1FlagIv,
        @NonNull AppCompatTextView card1StepTv,
        @NonNull AppCompatTextView card1TitleSubTv,
        @NonNull AppCompatTextView card1TitleTv,
        @NonNull QMUIRadiusImageView card2Bg2Iv,
        @NonNull AppCompatImageView card2FlagIv,
        @NonNull AppCompatTextView card2Step2Tv,
        @NonNull AppCompatTextView card2TitleTv,
        @NonNull QMUIRadiusImageView card3Bg3Iv,
        @NonNull AppCompatImageView card3FlagIv,
        @NonNull AppCompatTextView card3TitleTv,
        @NonNull Layer layer1,
        @NonNull Layer layer2,
        @NonNull Layer layer3,
        @NonNull View lineView,
        @NonNull ConstraintLayout root,
        @NonNull AppCompatTextView step3Tv,
        @NonNull AppCompatTextView titleTv
    ) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.btnGo = btnGo;
        this.card1Bg1Iv = card1Bg1Iv;
        this.card1ContentBg = card1ContentBg;
        this.card1ContentTv = card1ContentTv;
        this.card1FlagIv = card1FlagIv;
        this.card1StepTv = card1StepTv;
        this.card1TitleSubTv = card1TitleSubTv;
        this.card1TitleTv = card1TitleTv;
        this.card2Bg2Iv = card2Bg2Iv;
        this.card2FlagIv = card2FlagIv;
        this.card2Step2Tv = card2Step2Tv;
        this.card2TitleTv = card2TitleTv;
        this.card3Bg3Iv = card3Bg3Iv;
        this.card3FlagIv = card3FlagIv;
        this.card3TitleTv = card3TitleTv;
        this.layer1 = layer1;
        this.layer2 = layer2;
        this.layer3 = layer3;
        this.lineView = lineView;
        this.root = root;
        this.step3Tv = step3Tv;
        this.titleTv = titleTv;
    }

    /**
     * Requires rootView to contain every listed ID. id is reassigned before each lookup, so the
     * first null leaves it at the failing ID. Example: if only card2_flag_iv and layer3 are
     * absent, the lookup of card2_flag_iv, the eleventh, breaks out first. The exception names it,
     * and layer3 is never looked up.
     */
    @NonNull
    public static StepCardsBinding bind(@NonNull View rootView) {
        int id;
        // Only a break reaches the throw after this block; success returns from inside it.
        missingId: {
            id = R.id.arrow_iv;
            AppCompatImageView arrowIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.btn_go;
            AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.card1_bg1_iv;
            // The cast targets the library class; a view of another class with this ID throws
            // ClassCastException before the null check.
            QMUIRadiusImageView card1Bg1Iv = (QMUIRadiusImageView) ViewFinder.findView(rootView, id);
            if (card1Bg1Iv == null) {
                break missingId;
            }

            id = R.id.card1_content_bg;
            AppCompatImageView card1ContentBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (card1ContentBg == null) {
                break missingId;
            }

            id = R.id.card1_content_tv;
            AppCompatTextView card1ContentTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card1ContentTv == null) {
                break missingId;
            }

            id = R.id.card1_flag_iv;
            AppCompatImageView card1FlagIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (card1FlagIv == null) {
                break missingId;
            }

            id = R.id.card1_step_tv;
            AppCompatTextView card1StepTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card1StepTv == null) {
                break missingId;
            }

            id = R.id.card1_title_sub_tv;
            AppCompatTextView card1TitleSubTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card1TitleSubTv == null) {
                break missingId;
            }

            id = R.id.card1_title_tv;
            AppCompatTextView card1TitleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card1TitleTv == null) {
                break missingId;
            }

            id = R.id.card2_bg2_iv;
            QMUIRadiusImageView card2Bg2Iv = (QMUIRadiusImageView) ViewFinder.findView(rootView, id);
            if (card2Bg2Iv == null) {
                break missingId;
            }

            id = R.id.card2_flag_iv;
            AppCompatImageView card2FlagIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (card2FlagIv == null) {
                break missingId;
            }

            id = R.id.card2_step2_tv;
            AppCompatTextView card2Step2Tv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card2Step2Tv == null) {
                break missingId;
            }

            id = R.id.card2_title_tv;
            AppCompatTextView card2TitleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card2TitleTv == null) {
                break missingId;
            }

            id = R.id.card3_bg3_iv;
            QMUIRadiusImageView card3Bg3Iv = (QMUIRadiusImageView) ViewFinder.findView(rootView, id);
            if (card3Bg3Iv == null) {
                break missingId;
            }

            id = R.id.card3_flag_iv;
            AppCompatImageView card3FlagIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (card3FlagIv == null) {
                break missingId;
            }

            id = R.id.card3_title_tv;
            AppCompatTextView card3TitleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (card3TitleTv == null) {
                break missingId;
            }

            id = R.id.layer1;
            // Layer helpers are found through the same lookup as ordinary views, so a missing
            // helper aborts bind like a missing widget.
            Layer layer1 = (Layer) ViewFinder.findView(rootView, id);
            if (layer1 == null) {
                break missingId;
            }

            id = R.id.layer2;
            Layer layer2 = (Layer) ViewFinder.findView(rootView, id);
            if (layer2 == null) {
                break missingId;
            }

            id = R.id.layer3;
            Layer layer3 = (Layer) ViewFinder.findView(rootView, id);
            if (layer3 == null) {
                break missingId;
            }

            id = R.id.line_view;
            // No cast here because the field type is View itself.
            View lineView = ViewFinder.findView(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.root;
            // The inner ConstraintLayout under R.id.root; this lookup runs inside rootView and is
            // unrelated to the cast of rootView below.
            ConstraintLayout root = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.step3_tv;
            AppCompatTextView step3Tv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (step3Tv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only after all 23 lookups succeeded; rootView is cast to ScrollView here, so
            // a root of another type fails with ClassCastException at this point.
            return new StepCardsBinding(
                (ScrollView) rootView,
                arrowIv,
                btnGo,
                card1Bg1Iv,
                card1ContentBg,
                card1ContentTv,
                card1FlagIv,
                card1StepTv,
                card1TitleSubTv,
                card1TitleTv,
                card2Bg2Iv,
                card2FlagIv,
                card2Step2Tv,
                card2TitleTv,
                card3Bg3Iv,
                card3FlagIv,
                card3TitleTv,
                layer1,
                layer2,
                layer3,
                lineView,
                root,
                step3Tv,
                titleTv
            );
        }
        // id holds the ID of the first failed lookup; getResourceName converts it to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the bind argument as a ScrollView, not the inner root layout.
     */
    @NonNull
    @Override
    public ScrollView getView() {
        return rootView;
    }
}
