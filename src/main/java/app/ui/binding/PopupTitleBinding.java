/*
 * Binds a popup title layout: a background image, a close image and a title text under a
 * ConstraintLayout root. bind checks the three ids in that order and throws NullPointerException
 * naming the first one that yields null. Otherwise it casts the root and builds the binding, and
 * getView returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 带背景和关闭按钮的标题布局.
 */
public final class PopupTitleBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final WenextTextView titleText;

    public PopupTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView closeImage,
            @NonNull WenextTextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
    }

    @NonNull
    public static PopupTitleBinding bind(@NonNull View rootView) {

        // Tracks the id being looked up so the throw after the labeled block can report it; with
        // only iv_bg present, the message names iv_close and tv_title is never checked.
        int id;
        missingId: {
            id = R.id.iv_bg;
            AppCompatImageView backgroundImage = ViewFinder.findView(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeImage = ViewFinder.findView(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            WenextTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new PopupTitleBinding((ConstraintLayout) rootView, backgroundImage, closeImage,
                titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
