/*
 * Holds references to the views of a ConstraintLayout-rooted layout: a receive button, a content
 * container, close and top images, and a RecyclerView. The static bind method looks up these five
 * children by resource id through ViewFinder in a fixed order. It constructs the holder only when
 * all five were found, and otherwise throws a NullPointerException naming the first id that came
 * back null. getView returns the root for ViewProvider callers.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardReceiveBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnReceive;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTop;

    @NonNull
    public final RecyclerView rewardList;

    public RewardReceiveBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnReceive,
            @NonNull ConstraintLayout clContent,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivTop,
            @NonNull RecyclerView rewardList) {
        this.rootView = rootView;
        this.btnReceive = btnReceive;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.rewardList = rewardList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static RewardReceiveBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress, so the message at the bottom names the first
        // missing view; for example, if btn_receive and cl_content resolve but iv_close does not,
        // it names iv_close.
        int id;
        id = R.id.btn_receive;
        AppCompatButton btnReceive = ViewFinder.findView(rootView, id);
        // The nesting means a later id is only queried after every earlier one succeeded, so at
        // most one missing view is reported per call.
        if (btnReceive != null) {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent != null) {
                id = R.id.iv_close;
                AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
                if (ivClose != null) {
                    id = R.id.iv_top;
                    AppCompatImageView ivTop = ViewFinder.findView(rootView, id);
                    if (ivTop != null) {
                        id = R.id.reward_list;
                        RecyclerView rewardList = ViewFinder.findView(rootView, id);
                        if (rewardList != null) {
                            // The cast throws ClassCastException when the root is not a
                            // ConstraintLayout, even though all five children were found.
                            return new RewardReceiveBinding((ConstraintLayout) rootView, btnReceive,
                                                            clContent, ivClose, ivTop, rewardList);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
