/*
 * Binds a FrameLayout tab view that holds an indicator, an icon and a title. It is built either
 * from an existing view through bind or by inflating layout_moment_custom_comment_view through
 * inflate. inflate always delegates to bind, so both routes check the same three ids and throw for
 * the first one that is absent.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.moment.R;

public final class MomentCustomCommentViewBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The field name differs from its id: vIndicator comes from iv_indicator and is kept as a
     * plain View, so no cast is applied and any widget type is accepted there.
     */
    @NonNull
    public final View vIndicator;
    @NonNull
    public final AppCompatImageView vTabIcon;
    @NonNull
    public final AppCompatTextView vTabTitle;

    public MomentCustomCommentViewBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.vIndicator = view;
        this.vTabIcon = appCompatImageView;
        this.vTabTitle = appCompatTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static MomentCustomCommentViewBinding bind(@NonNull View view) {
        int id = R.id.iv_indicator;
        View indicatorView = ViewFinder.findView(view, id);
        if (indicatorView != null) {
            id = R.id.iv_tab_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, id);
            if (appCompatImageView != null) {
                id = R.id.tv_tab_title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, id);
                if (appCompatTextView != null) {
                    return new MomentCustomCommentViewBinding((FrameLayout) view, indicatorView, appCompatImageView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MomentCustomCommentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new layout's own root rather than the
        // parent, which is what bind must receive; attaching is then done by hand.
        View viewInflate = layoutInflater.inflate(R.layout.layout_moment_custom_comment_view, viewGroup, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
