/*
 * Binds the views of a banner layout into final fields: a Banner widget, an open button, and
 * content and title texts under a ConstraintLayout root. Only bind is given, so the caller
 * supplies a view that is already inflated. getView returns the root for ViewProvider.
 */
package app.binding.visitors;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.visitors.R;

import app.binding.base.ViewFinder;

public final class VisitorBannerBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final AppCompatButton btnOpen;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    public VisitorBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull AppCompatButton btnOpen, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnOpen = btnOpen;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VisitorBannerBinding bind(@NonNull View rootView) {
        // Lookups run in the order banner, btn_open, tv_content, tv_title, and the first one that
        // comes back null skips the rest. id keeps its value, so a missing tv_content gives
        // "Missing required view with ID: <package>:id/tv_content".
        int id;
        missingId: {
            id = R.id.banner;
            Banner banner = ViewFinder.findView(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_open;
            AppCompatButton btnOpen = ViewFinder.findView(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewFinder.findView(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout
            // for the cast.
            return new VisitorBannerBinding((ConstraintLayout) rootView, banner, btnOpen, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
