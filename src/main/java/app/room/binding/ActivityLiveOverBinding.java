/*
 * Binds the live-over layout, R.layout.activity_live_over, to its ConstraintLayout root and eleven
 * typed children: a follow button and its container, an avatar, a close icon, the plain views
 * line1 and line2, and five text views. inflate creates the view tree and passes it to bind. bind
 * fetches each child by id in a fixed sequence, builds the binding only when all eleven are
 * present, and otherwise throws with the resource name of the first missing id. getView returns
 * the root to code that works through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityLiveOverBinding implements ViewProvider {
    /**
     * This is the object bind received, cast to ConstraintLayout. It is what getView returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView btnFollow;

    @NonNull
    public final ConstraintLayout clFollow;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView closeIcon;

    /**
     * line1 and line2 are kept as plain View because bind does not cast them, so a view of any
     * type under those ids is accepted.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final AppCompatTextView autoMatchText;

    @NonNull
    public final AppCompatTextView followText;

    @NonNull
    public final AppCompatTextView liveOverText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView remainTimeText;

    public ActivityLiveOverBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatTextView btnFollow,
        @NonNull ConstraintLayout clFollow,
        @NonNull AvatarView avatar,
        @NonNull ImageView closeIcon,
        @NonNull View line1,
        @NonNull View line2,
        @NonNull AppCompatTextView autoMatchText,
        @NonNull AppCompatTextView followText,
        @NonNull AppCompatTextView liveOverText,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView remainTimeText
    ) {
        this.root = root;
        this.btnFollow = btnFollow;
        this.clFollow = clFollow;
        this.avatar = avatar;
        this.closeIcon = closeIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.autoMatchText = autoMatchText;
        this.followText = followText;
        this.liveOverText = liveOverText;
        this.nameText = nameText;
        this.remainTimeText = remainTimeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ActivityLiveOverBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveOverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. When attachToParent is true it is done
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_live_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveOverBinding bind(@NonNull View view) {
        int id;
        // Each nested if runs only when the previous lookup returned a view. On the first null,
        // control falls through to the break with id still set to that lookup's id. For example,
        // if iv_close is missing, btn_follow, cl_follow and iv_avatar have already been found, id
        // is R.id.iv_close, and the seven later ids are never looked up.
        missingId: {
            id = R.id.btn_follow;
            AppCompatTextView btnFollow = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnFollow != null) {
                id = R.id.cl_follow;
                ConstraintLayout clFollow = (ConstraintLayout) ViewFinder.findView(view, id);
                if (clFollow != null) {
                    id = R.id.iv_avatar;
                    AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
                    if (avatar != null) {
                        id = R.id.iv_close;
                        ImageView closeIcon = (ImageView) ViewFinder.findView(view, id);
                        if (closeIcon != null) {
                            id = R.id.line1;
                            View line1 = ViewFinder.findView(view, id);
                            if (line1 != null) {
                                id = R.id.line2;
                                View line2 = ViewFinder.findView(view, id);
                                if (line2 != null) {
                                    id = R.id.tv_auto_match;
                                    AppCompatTextView autoMatchText = (AppCompatTextView) ViewFinder.findView(view, id);
                                    if (autoMatchText != null) {
                                        id = R.id.tv_follow;
                                        AppCompatTextView followText = (AppCompatTextView) ViewFinder.findView(view, id);
                                        if (followText != null) {
                                            id = R.id.tv_live_over;
                                            AppCompatTextView liveOverText = (AppCompatTextView) ViewFinder.findView(view, id);
                                            if (liveOverText != null) {
                                                id = R.id.tv_name;
                                                AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findView(view, id);
                                                if (nameText != null) {
                                                    id = R.id.tv_remain_time;
                                                    AppCompatTextView remainTimeText = (AppCompatTextView) ViewFinder.findView(view, id);
                                                    if (remainTimeText != null) {
                                                        // Reached only when all eleven lookups are non-null.
                                                        // The cast throws ClassCastException if the root
                                                        // view is not a ConstraintLayout.
                                                        return new ActivityLiveOverBinding((ConstraintLayout) view, btnFollow, clFollow, avatar, closeIcon, line1, line2, autoMatchText, followText, liveOverText, nameText, remainTimeText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its package:type/entry form, so the exception text
        // names the layout id instead of a raw number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
