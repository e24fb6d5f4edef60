package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketRewardDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The barrier and the three guidelines only position other views, but they are still required,
     * so a layout lacking any of them makes bind throw.
     */
    @NonNull
    public final Barrier titleBottomBarrier;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final AppCompatImageView rocketImage;

    /**
     * Found under my_reward, while rewardList comes from reward_rv. Neither list gets an adapter
     * or layout manager in this class.
     */
    @NonNull
    public final RecyclerView myRewardList;

    @NonNull
    public final RecyclerView rewardList;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Both this and topView are typed as plain View because bind casts neither, so any view class
     * under v_title_bg or v_top is accepted.
     */
    @NonNull
    public final View titleBackground;

    @NonNull
    public final View topView;

    /**
     * Assigns the references as given. The annotations document the non-null contract but do not
     * enforce it at runtime.
     */
    public RocketRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier titleBottomBarrier,
            @NonNull AppCompatImageView closeButton, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull AppCompatImageView rocketImage, @NonNull RecyclerView myRewardList,
            @NonNull RecyclerView rewardList, @NonNull AppCompatTextView titleText,
            @NonNull View titleBackground, @NonNull View topView) {
        this.rootView = rootView;
        this.titleBottomBarrier = titleBottomBarrier;
        this.closeButton = closeButton;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.rocketImage = rocketImage;
        this.myRewardList = myRewardList;
        this.rewardList = rewardList;
        this.titleText = titleText;
        this.titleBackground = titleBackground;
        this.topView = topView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the root passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    /**
     * Preconditions: the root must be a ConstraintLayout, and each found view must match its cast,
     * or a ClassCastException escapes instead of the missing-view message.
     */
    @NonNull
    public static RocketRewardDialogBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // A null lookup breaks out of this block straight to the throw, with id still holding the
        // id that failed. For example, a missing guide_end yields a message naming guide_end, and
        // guide_start, iv_rocket and the rest are never looked up.
        missingId: {
            id = R.id.barrier_title_bottom;
            Barrier titleBottomBarrier = (Barrier) ViewFinder.findView(rootView, id);
            if (titleBottomBarrier == null) {
                break missingId;
            }

            id = R.id.close_btn;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.guide_bottom;
            Guideline guideBottom = (Guideline) ViewFinder.findView(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guide_end;
            Guideline guideEnd = (Guideline) ViewFinder.findView(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guide_start;
            Guideline guideStart = (Guideline) ViewFinder.findView(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.iv_rocket;
            AppCompatImageView rocketImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (rocketImage == null) {
                break missingId;
            }

            id = R.id.my_reward;
            RecyclerView myRewardList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (myRewardList == null) {
                break missingId;
            }

            id = R.id.reward_rv;
            RecyclerView rewardList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_title_bg;
            View titleBackground = ViewFinder.findView(rootView, id);
            if (titleBackground == null) {
                break missingId;
            }

            id = R.id.v_top;
            View topView = ViewFinder.findView(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The cast of the root comes after all eleven lookups, so a wrong root class is only
            // detected once every child is found.
            return new RocketRewardDialogBinding((ConstraintLayout) rootView, titleBottomBarrier,
                    closeButton, guideBottom, guideEnd, guideStart, rocketImage, myRewardList,
                    rewardList, titleText, titleBackground, topView);
        }
        // Converts the failing numeric id into its package:type/entry resource name so the message
        // is readable. It throws Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with null fields, so a successful bind guarantees
        // every field is set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
