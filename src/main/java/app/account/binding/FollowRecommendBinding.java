/*
 * Binds the views of a ConstraintLayout-rooted screen with a finish CommonButton, three indicator
 * views, a close image, a title and a RecyclerView. bind walks the seven child ids in a set order
 * against an already inflated root, keeps the found views in locals, and constructs the binding
 * only after all are non-null. getView exposes the root that was passed in. A lookup that comes
 * back null stops the walk at once and turns into a NullPointerException naming that id.
 */
package app.account.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class FollowRecommendBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonButton finishBtn;

    @NonNull
    public final View indicatorOne;

    @NonNull
    public final View indicatorThree;

    @NonNull
    public final View indicatorTwo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatTextView recommendFollowTitle;

    @NonNull
    public final RecyclerView rvFollow;

    /**
     * Arguments are stored as given. indicatorThree comes before indicatorTwo in the parameter
     * list, and since all three indicators are typed View, passing them in another order compiles
     * and silently swaps the fields.
     */
    public FollowRecommendBinding(@NonNull ConstraintLayout root, @NonNull CommonButton finishBtn,
            @NonNull View indicatorOne, @NonNull View indicatorThree, @NonNull View indicatorTwo,
            @NonNull ImageView ivClose, @NonNull AppCompatTextView recommendFollowTitle,
            @NonNull RecyclerView rvFollow) {
        this.root = root;
        this.finishBtn = finishBtn;
        this.indicatorOne = indicatorOne;
        this.indicatorThree = indicatorThree;
        this.indicatorTwo = indicatorTwo;
        this.ivClose = ivClose;
        this.recommendFollowTitle = recommendFollowTitle;
        this.rvFollow = rvFollow;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static FollowRecommendBinding bind(@NonNull View rootView) {
        // id sits outside the labelled block so the failure path after it knows which lookup ended
        // the walk.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.finish_btn;
            CommonButton finishBtn = ViewFinder.findView(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.indicator_one;
            View indicatorOne = ViewFinder.findView(rootView, id);
            if (indicatorOne == null) {
                break missingId;
            }

            id = R.id.indicator_three;
            View indicatorThree = ViewFinder.findView(rootView, id);
            if (indicatorThree == null) {
                break missingId;
            }

            id = R.id.indicator_two;
            View indicatorTwo = ViewFinder.findView(rootView, id);
            if (indicatorTwo == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recommend_follow_title;
            AppCompatTextView recommendFollowTitle = ViewFinder.findView(rootView, id);
            if (recommendFollowTitle == null) {
                break missingId;
            }

            id = R.id.rv_follow;
            // The RecyclerView is returned as found; no adapter or layout manager is set here, so
            // that is left to the caller.
            RecyclerView rvFollow = ViewFinder.findView(rootView, id);
            if (rvFollow == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all seven lookups succeed; a root of
            // another type fails with ClassCastException, not the missing-view message.
            return new FollowRecommendBinding((ConstraintLayout) rootView, finishBtn,
                    indicatorOne, indicatorThree, indicatorTwo, ivClose, recommendFollowTitle,
                    rvFollow);
        }
        // Reached only by break, with id holding the first id that failed; e.g. a root that has
        // the four earlier views but lacks iv_close reports iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
