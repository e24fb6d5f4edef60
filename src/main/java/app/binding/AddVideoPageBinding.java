/*
 * Binds the page that hosts the add-video web view, along with its top bar, progress indicator and
 * error widgets. bind resolves seven IDs one after another and gives up at the first null,
 * reporting that ID's resource name in a NullPointerException. Once all are found it builds the
 * binding with rootView, cast to ConstraintLayout, as the root. The fields are public and final,
 * so callers reach each child directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.youtube.R;
import com.lanlatix.weparty.youtube.view.add.AddVideoWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Unlike the add-video screen binding, this one has no nested bindings; every field is a plain
 * view found under the root.
 */
public final class AddVideoPageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final CommonEmptyErrorView errorView;
    @NonNull
    public final CommonButton pasteLineButton;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final AddVideoWebView webView;

    /**
     * Assigns the references as given; bind passes only values it has already checked for null,
     * apart from the cast root.
     */
    public AddVideoPageBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView backButton, @NonNull CommonEmptyErrorView errorView,
        @NonNull CommonButton pasteLineButton, @NonNull LinearProgressIndicator progressIndicator,
        @NonNull AppCompatTextView title, @NonNull ConstraintLayout topLayout,
        @NonNull AddVideoWebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.errorView = errorView;
        this.pasteLineButton = pasteLineButton;
        this.progressIndicator = progressIndicator;
        this.title = title;
        this.topLayout = topLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static AddVideoPageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below sets id first and breaks out on null, so after the block id names the
        // first view not found. For example, a layout without progress_indicator fails there even
        // if title and web_view exist.
        missingId: {
            id = R.id.back_btn;
            AppCompatImageView backButton = ViewFinder.findView(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.error_view;
            CommonEmptyErrorView errorView = ViewFinder.findView(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.paste_line_btn;
            CommonButton pasteLineButton = ViewFinder.findView(rootView, id);
            if (pasteLineButton == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            LinearProgressIndicator progressIndicator = ViewFinder.findView(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_cl;
            ConstraintLayout topLayout = ViewFinder.findView(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            AddVideoWebView webView = ViewFinder.findView(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null; the root cast requires a
            // ConstraintLayout.
            return new AddVideoPageBinding((ConstraintLayout) rootView, backButton, errorView,
                pasteLineButton, progressIndicator, title, topLayout, webView);
        }
        // Reached only via break; the message carries the resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
