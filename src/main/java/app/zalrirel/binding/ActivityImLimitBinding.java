/*
 * Gives typed access to the views of the activity_im_limit screen. inflate builds the tree and
 * passes its root to bind. bind finds each child by ID: three relation rows with a label and a
 * status text each, their container, a level list, a level setting label, two tip texts, a divider
 * line and the top bar. All of them are stored with the root in final fields. The binding fails as
 * a whole, so either every field is set or an exception names the first view that was not found.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityImLimitBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout cpLayout;
    @NonNull
    public final AppCompatTextView cpStatus;
    @NonNull
    public final AppCompatTextView cpText;
    @NonNull
    public final ConstraintLayout followLayout;
    @NonNull
    public final AppCompatTextView followStatus;
    @NonNull
    public final AppCompatTextView followText;
    @NonNull
    public final ConstraintLayout friendLayout;
    @NonNull
    public final AppCompatTextView friendStatus;
    @NonNull
    public final AppCompatTextView friendText;
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView levelList;
    @NonNull
    public final AppCompatTextView levelSetting;
    @NonNull
    public final LinearLayoutCompat relationLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tips1;
    @NonNull
    public final AppCompatTextView tips2;
    @NonNull
    public final CommonTopBar topBar;

    /**
     * The order of the parameters is not the order of the fields, and bind's call must follow this
     * order. Eleven of the arguments share the type AppCompatTextView, so swapping two of them in
     * either place would still compile but would wire the wrong text views.
     */
    public ActivityImLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cpLayout, @NonNull ConstraintLayout followLayout, @NonNull ConstraintLayout friendLayout, @NonNull LinearLayoutCompat relationLayout, @NonNull RecyclerView levelList, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView cpText, @NonNull AppCompatTextView cpStatus, @NonNull AppCompatTextView followText, @NonNull AppCompatTextView followStatus, @NonNull AppCompatTextView friendText, @NonNull AppCompatTextView friendStatus, @NonNull AppCompatTextView levelSetting, @NonNull AppCompatTextView tips1, @NonNull AppCompatTextView tips2, @NonNull View line) {
        this.rootView = rootView;
        this.cpLayout = cpLayout;
        this.followLayout = followLayout;
        this.friendLayout = friendLayout;
        this.relationLayout = relationLayout;
        this.levelList = levelList;
        this.topBar = topBar;
        this.cpText = cpText;
        this.cpStatus = cpStatus;
        this.followText = followText;
        this.followStatus = followStatus;
        this.friendText = friendText;
        this.friendStatus = friendStatus;
        this.levelSetting = levelSetting;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityImLimitBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so at the throw it names the last lookup
        // tried, which is the one that returned null. For example, if every view through
        // tv_cp_status is found but tv_follow is missing, id ends as tv_follow. The message then
        // names that resource, and the later text views are never looked up.
        int id = R.id.cl_cp;
        // The nesting fixes the lookup order: layouts first, then the list and top bar, then the
        // text views, and the line last. Only the first missing view is ever reported, even if
        // several are absent.
        ConstraintLayout cpLayout = (ConstraintLayout) ViewFinder.findView(view, R.id.cl_cp);
        if (cpLayout != null) {
            id = R.id.cl_follow;
            ConstraintLayout followLayout = (ConstraintLayout) ViewFinder.findView(view, R.id.cl_follow);
            if (followLayout != null) {
                id = R.id.cl_friend;
                ConstraintLayout friendLayout = (ConstraintLayout) ViewFinder.findView(view, R.id.cl_friend);
                if (friendLayout != null) {
                    id = R.id.ll_relation;
                    LinearLayoutCompat relationLayout = (LinearLayoutCompat) ViewFinder.findView(view, R.id.ll_relation);
                    if (relationLayout != null) {
                        id = R.id.rv_level;
                        RecyclerView levelList = (RecyclerView) ViewFinder.findView(view, R.id.rv_level);
                        if (levelList != null) {
                            id = R.id.top_bar;
                            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, R.id.top_bar);
                            if (topBar != null) {
                                id = R.id.tv_cp;
                                AppCompatTextView cpText = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_cp);
                                if (cpText != null) {
                                    id = R.id.tv_cp_status;
                                    AppCompatTextView cpStatus = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_cp_status);
                                    if (cpStatus != null) {
                                        id = R.id.tv_follow;
                                        AppCompatTextView followText = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_follow);
                                        if (followText != null) {
                                            id = R.id.tv_follow_status;
                                            AppCompatTextView followStatus = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_follow_status);
                                            if (followStatus != null) {
                                                id = R.id.tv_friend;
                                                AppCompatTextView friendText = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_friend);
                                                if (friendText != null) {
                                                    id = R.id.tv_friend_status;
                                                    AppCompatTextView friendStatus = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_friend_status);
                                                    if (friendStatus != null) {
                                                        id = R.id.tv_level_setting;
                                                        AppCompatTextView levelSetting = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_level_setting);
                                                        if (levelSetting != null) {
                                                            id = R.id.tv_tips_1;
                                                            AppCompatTextView tips1 = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_tips_1);
                                                            if (tips1 != null) {
                                                                id = R.id.tv_tips_2;
                                                                AppCompatTextView tips2 = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_tips_2);
                                                                if (tips2 != null) {
                                                                    id = R.id.view_line;
                                                                    // line is kept as a plain View with no cast, so the
                                                                    // layout can use any view type for view_line.
                                                                    View line = ViewFinder.findView(view, R.id.view_line);
                                                                    if (line != null) {
                                                                        // This point is reached only when all sixteen
                                                                        // lookups returned non-null. The root cast assumes
                                                                        // activity_im_limit's top element is a
                                                                        // ConstraintLayout.
                                                                        return new ActivityImLimitBinding((ConstraintLayout) view, cpLayout, followLayout, friendLayout, relationLayout, levelList, topBar, cpText, cpStatus, followText, followStatus, friendText, friendStatus, levelSetting, tips1, tips2, line);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, which makes the message
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityImLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to resolve the root's layout
        // attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards. So attachToParent
        // true needs a non-null parent, and the view is attached before bind runs its lookups.
        View view = inflater.inflate(R.layout.activity_im_limit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
