/*
 * Wraps an inflated view tree in final, typed references to six child views: a ConstraintLayout, a
 * close image, a RecyclerView and three text views. bind resolves them under the given root by
 * resource id in declaration order and throws at the first one that is absent. It then casts the
 * root to ConstraintLayout and passes everything to the constructor, and getView returns that root
 * to ViewProvider callers.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvReward;

    @NonNull
    public final WenextTextView titleTv;

    @NonNull
    public final AppCompatTextView tvCongratulation;

    @NonNull
    public final WenextTextView tvHappyToAccept;

    /**
     * Stores the arguments as given with no null checks; all null checking is done in bind before
     * this is called.
     */
    public RewardDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContent,
            @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvReward,
            @NonNull WenextTextView titleTv, @NonNull AppCompatTextView tvCongratulation,
            @NonNull WenextTextView tvHappyToAccept) {
        this.root = root;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.rvReward = rvReward;
        this.titleTv = titleTv;
        this.tvCongratulation = tvCongratulation;
        this.tvHappyToAccept = tvHappyToAccept;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so the exception always names the view whose lookup has
        // just returned null.
        int id;
        id = R.id.cl_content;
        ConstraintLayout clContent = ViewFinder.findView(rootView, id);
        if (clContent == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivClose;
        id = R.id.iv_close;
        ivClose = ViewFinder.findView(rootView, id);
        if (ivClose == null) {
            throw missingResourceException(rootView, id);
        }
        RecyclerView rvReward;
        id = R.id.rv_reward;
        rvReward = ViewFinder.findView(rootView, id);
        if (rvReward == null) {
            throw missingResourceException(rootView, id);
        }
        // titleTv and tvHappyToAccept are WenextTextView while tvCongratulation is
        // AppCompatTextView. The two WenextTextView arguments could be swapped in the constructor
        // call without a compile error.
        WenextTextView titleTv;
        id = R.id.title_tv;
        titleTv = ViewFinder.findView(rootView, id);
        if (titleTv == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvCongratulation;
        id = R.id.tv_congratulation;
        tvCongratulation = ViewFinder.findView(rootView, id);
        if (tvCongratulation == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView tvHappyToAccept;
        id = R.id.tv_happy_to_accept;
        tvHappyToAccept = ViewFinder.findView(rootView, id);
        if (tvHappyToAccept == null) {
            throw missingResourceException(rootView, id);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
        // after all six lookups have succeeded.
        return new RewardDialogBinding((ConstraintLayout)rootView, clContent, ivClose, rvReward, titleTv, tvCongratulation, tvHappyToAccept);
    }

    @NonNull
    private static NullPointerException missingResourceException(@NonNull View rootView,
            int missingId) {
        // Resolves the failed id to its resource name for the message and hands the exception back
        // for bind to throw.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + missingIdName);
    }

}
