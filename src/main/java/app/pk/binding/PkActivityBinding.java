/*
 * Holds typed references to the views of the PK activity layout: a ConstraintLayout root with
 * back, record and rules image buttons, three title and content containers, a content frame, two
 * decor images, a title image and a title text. The static bind method looks up each child by id
 * in a fixed order and stops at the first one that is missing, throwing with that id's resource
 * name. Only when all eleven are found does it build the binding through the constructor, and
 * getView then returns the root.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its lifetime and never queries the hierarchy again.
 */
public final class PkActivityBinding implements ViewProvider {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getView returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnRecord;

    @NonNull
    public final AppCompatImageView btnRules;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clMainTitle;

    @NonNull
    public final ConstraintLayout clOtherTitle;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivLeftDecor;

    @NonNull
    public final AppCompatImageView ivRightDecor;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the given views without checking them. bind is the path that confirms each view
     * exists before calling this, so a direct caller must supply non-null views itself.
     */
    public PkActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatImageView btnRecord,
            @NonNull AppCompatImageView btnRules,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clMainTitle,
            @NonNull ConstraintLayout clOtherTitle,
            @NonNull FrameLayout flContent,
            @NonNull AppCompatImageView ivLeftDecor,
            @NonNull AppCompatImageView ivRightDecor,
            @NonNull AppCompatImageView ivTitle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRecord = btnRecord;
        this.btnRules = btnRules;
        this.clContent = clContent;
        this.clMainTitle = clMainTitle;
        this.clOtherTitle = clOtherTitle;
        this.flContent = flContent;
        this.ivLeftDecor = ivLeftDecor;
        this.ivRightDecor = ivRightDecor;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkActivityBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when one fails, the code after the
        // labeled block knows which view was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return below and
        // falls through to the throw.
        missingId:
        {
            // Lookups run in this fixed order, so only the first missing view is reported. For
            // example, with both btn_rules and tv_title absent, the message names btn_rules.
            id = R.id.btn_back;
            // The cast assumes the layout declares this id as an AppCompatImageView or a subclass.
            // A view of another type fails with ClassCastException instead of the missing-view
            // error.
            AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_record;
            AppCompatImageView btnRecord = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.btn_rules;
            AppCompatImageView btnRules = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_main_title;
            ConstraintLayout clMainTitle = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clMainTitle == null) {
                break missingId;
            }

            id = R.id.cl_other_title;
            ConstraintLayout clOtherTitle = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clOtherTitle == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewFinder.findView(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_left_decor;
            AppCompatImageView ivLeftDecor = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivLeftDecor == null) {
                break missingId;
            }

            id = R.id.iv_right_decor;
            AppCompatImageView ivRightDecor = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivRightDecor == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new PkActivityBinding((ConstraintLayout) rootView, btnBack, btnRecord,
                    btnRules, clContent, clMainTitle, clOtherTitle, flContent,
                    ivLeftDecor, ivRightDecor, ivTitle, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
