/*
 * Gives typed access to the views of the layout_user_help_item layout. inflate builds the tree and
 * passes its root to bind. bind finds an action image, an avatar, an action text and a content
 * text by ID and stores them with the root in final fields. Only the three-argument inflate
 * exists, so every caller chooses a parent and whether to attach.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UserHelpItemBinding implements ViewProvider {
    @NonNull
    public final AppCompatTextView action;
    @NonNull
    public final AppCompatImageView penalizeAction;
    @NonNull
    public final AvatarView reportAvatar;
    @NonNull
    public final AppCompatTextView reportContent;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The parameter order differs from the field order. bind passes action before reportContent,
     * and both are AppCompatTextView, so swapping them would compile but mix up the two texts.
     */
    public UserHelpItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView penalizeAction, @NonNull AvatarView reportAvatar, @NonNull AppCompatTextView action, @NonNull AppCompatTextView reportContent) {
        this.rootView = rootView;
        this.penalizeAction = penalizeAction;
        this.reportAvatar = reportAvatar;
        this.action = action;
        this.reportContent = reportContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static UserHelpItemBinding bind(@NonNull View view) {
        // id is reassigned before each of the four lookups. For example, if iv_penalize_action and
        // iv_report are found but tv_action is not, the exception names tv_action and
        // tv_report_content is never looked up.
        int id = R.id.iv_penalize_action;
        AppCompatImageView penalizeAction = (AppCompatImageView) ViewFinder.findView(view, R.id.iv_penalize_action);
        if (penalizeAction != null) {
            id = R.id.iv_report;
            AvatarView reportAvatar = (AvatarView) ViewFinder.findView(view, R.id.iv_report);
            if (reportAvatar != null) {
                id = R.id.tv_action;
                AppCompatTextView action = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_action);
                if (action != null) {
                    id = R.id.tv_report_content;
                    AppCompatTextView reportContent = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_report_content);
                    if (reportContent != null) {
                        // The root is cast only after all four children are found, so
                        // layout_user_help_item's top element must be a ConstraintLayout.
                        return new UserHelpItemBinding((ConstraintLayout) view, penalizeAction, reportAvatar, action, reportContent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UserHelpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent for its layout attributes and added by hand only
        // when attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.layout_user_help_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
