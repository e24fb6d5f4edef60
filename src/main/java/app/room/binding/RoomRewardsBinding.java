/*
 * Binds a rewards panel layout, rooted at a ConstraintLayout, to 20 typed child views. bind looks
 * up the ids one at a time in alphabetical order and casts each result to its widget type. The
 * first null ends the chain with a NullPointerException that names that id. Only when all 20 are
 * found does bind call the 21-argument constructor, which stores the root and the views in final
 * fields. getView returns the root that bind was given, and the class offers no inflate method, so
 * it works only on a view tree that already exists.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomRewardsBinding implements ViewProvider {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. clMain below is a separate
     * ConstraintLayout found by the id cl_main inside it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clMain;
    /**
     * The three avatar fields are AvatarView instances. The cast in bind requires the layout to
     * declare that class for iv_avatar_top_1, iv_avatar_top_2 and iv_avatar_top_3.
     */
    @NonNull
    public final AvatarView ivAvatarTop1;
    @NonNull
    public final AvatarView ivAvatarTop2;
    @NonNull
    public final AvatarView ivAvatarTop3;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivHeart;
    @NonNull
    public final AppCompatImageView ivHeartBroken;
    /**
     * ivTop1 to ivTop3 are plain image views bound from iv_top_1 to iv_top_3. They are separate
     * from the avatar fields, which use the same number suffixes.
     */
    @NonNull
    public final AppCompatImageView ivTop1;
    @NonNull
    public final AppCompatImageView ivTop2;
    @NonNull
    public final AppCompatImageView ivTop3;
    /**
     * bind only finds and casts these two RecyclerViews; nothing here sets an adapter or layout
     * manager. The code that holds this binding must attach both before either list shows items.
     */
    @NonNull
    public final RecyclerView rvRewards;
    @NonNull
    public final RecyclerView rvUserList;
    @NonNull
    public final AppCompatTextView tvNickTop1;
    @NonNull
    public final AppCompatTextView tvNickTop2;
    @NonNull
    public final AppCompatTextView tvNickTop3;
    /**
     * The eight text views form the final run of lookups in bind, so a missing text id is reported
     * only after every image, avatar and list view has been found.
     */
    @NonNull
    public final AppCompatTextView tvNoUserTips;
    @NonNull
    public final AppCompatTextView tvSubSubTitle;
    @NonNull
    public final AppCompatTextView tvSubTitle;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Takes the root first, then the views in the order bind finds them. Neighbouring parameters
     * often share a type: six image views in a row, then two recycler views, then eight text
     * views. A reordered call therefore still compiles but binds the wrong widget.
     */
    public RoomRewardsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AvatarView avatarView, @NonNull AvatarView avatarView2, @NonNull AvatarView avatarView3, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatImageView appCompatImageView6, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8) {
        this.rootView = constraintLayout;
        this.clMain = constraintLayout2;
        this.ivAvatarTop1 = avatarView;
        this.ivAvatarTop2 = avatarView2;
        this.ivAvatarTop3 = avatarView3;
        this.ivClose = appCompatImageView;
        this.ivHeart = appCompatImageView2;
        this.ivHeartBroken = appCompatImageView3;
        this.ivTop1 = appCompatImageView4;
        this.ivTop2 = appCompatImageView5;
        this.ivTop3 = appCompatImageView6;
        this.rvRewards = recyclerView;
        this.rvUserList = recyclerView2;
        this.tvNickTop1 = appCompatTextView;
        this.tvNickTop2 = appCompatTextView2;
        this.tvNickTop3 = appCompatTextView3;
        this.tvNoUserTips = appCompatTextView4;
        this.tvSubSubTitle = appCompatTextView5;
        this.tvSubTitle = appCompatTextView6;
        this.tvTips = appCompatTextView7;
        this.tvTitle = appCompatTextView8;
    }

    /**
     * Returns the ConstraintLayout that bind received, through a covariant override of the
     * ViewProvider method.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    /**
     * Needs an existing view tree. For example, if tv_tips is absent, the eighteen lookups before
     * it succeed and i is set to R.id.tv_tips. Its check then fails, control drops out through
     * every enclosing if, and the message names tv_tips.
     */
    @NonNull
    public static RoomRewardsBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup, so when a check fails it still holds the id that
        // was just tried. The throw at the end depends on that.
        int i = R.id.cl_main;
        // Casting before the null check lets a missing view pass as null, but a view of another
        // class under this id throws ClassCastException at this line.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(rootView, i);
        if (constraintLayout != null) {
            i = R.id.iv_avatar_top_1;
            AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, i);
            if (avatarView != null) {
                i = R.id.iv_avatar_top_2;
                AvatarView avatarView2 = (AvatarView) ViewFinder.findView(rootView, i);
                if (avatarView2 != null) {
                    i = R.id.iv_avatar_top_3;
                    AvatarView avatarView3 = (AvatarView) ViewFinder.findView(rootView, i);
                    if (avatarView3 != null) {
                        i = R.id.iv_close;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(rootView, i);
                        if (appCompatImageView != null) {
                            i = R.id.iv_heart;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                            if (appCompatImageView2 != null) {
                                i = R.id.iv_heart_broken;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                if (appCompatImageView3 != null) {
                                    i = R.id.iv_top_1;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                    if (appCompatImageView4 != null) {
                                        i = R.id.iv_top_2;
                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                        if (appCompatImageView5 != null) {
                                            i = R.id.iv_top_3;
                                            AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                            if (appCompatImageView6 != null) {
                                                // Both recycler views must exist for bind to
                                                // succeed, even if the holder would show only one of
                                                // them in a given state.
                                                i = R.id.rv_rewards;
                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, i);
                                                if (recyclerView != null) {
                                                    i = R.id.rv_user_list;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findView(rootView, i);
                                                    if (recyclerView2 != null) {
                                                        i = R.id.tv_nick_top_1;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                        if (appCompatTextView != null) {
                                                            i = R.id.tv_nick_top_2;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                            if (appCompatTextView2 != null) {
                                                                i = R.id.tv_nick_top_3;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                if (appCompatTextView3 != null) {
                                                                    i = R.id.tv_no_user_tips;
                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                    if (appCompatTextView4 != null) {
                                                                        i = R.id.tv_sub_sub_title;
                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                        if (appCompatTextView5 != null) {
                                                                            i = R.id.tv_sub_title;
                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                            if (appCompatTextView6 != null) {
                                                                                i = R.id.tv_tips;
                                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                                if (appCompatTextView7 != null) {
                                                                                    i = R.id.tv_title;
                                                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                                    if (appCompatTextView8 != null) {
                                                                                        // Reached only after all 20 lookups return non-null.
                                                                                        // The cast of rootView to ConstraintLayout is the
                                                                                        // last check, and a different root class fails here
                                                                                        // with ClassCastException.
                                                                                        return new RoomRewardsBinding((ConstraintLayout) rootView, constraintLayout, avatarView, avatarView2, avatarView3, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, recyclerView, recyclerView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8);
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
                    }
                }
            }
        }
        // getResourceName resolves the int id saved in i into its resource name, so the exception
        // identifies the missing view by name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
