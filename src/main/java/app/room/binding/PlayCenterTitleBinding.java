/*
 * Binds the item_play_center_title layout. Its root ConstraintLayout holds a title, a nested
 * game-room ConstraintLayout, an operator LinearLayout, a progress bar with key-count and
 * next-level texts, a marquee task name, two icon views and a background view. inflate inflates
 * without attaching, adds the view to the parent when asked, then calls bind. bind fetches the ten
 * children by id, each under its declared type, and fails with a NullPointerException naming the
 * first id not found.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class PlayCenterTitleBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clGameRoom;

    /**
     * The two icons and the background are held as plain View. Callers get no image-specific
     * methods from these fields and must cast to use them.
     */
    @NonNull
    public final View ivSlotIcon;

    @NonNull
    public final View ivTaskIcon;

    @NonNull
    public final LinearLayout llOperatorContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvKeyNum;

    @NonNull
    public final AppCompatTextView tvNextLevel;

    @NonNull
    public final AutoMarqueeTextView tvTaskName;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewBg;

    /**
     * Fields are assigned as passed. bind is the path in this file that creates a binding, and it
     * calls this only once all ten lookups succeed.
     */
    public PlayCenterTitleBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clGameRoom, @NonNull View ivSlotIcon,
            @NonNull View ivTaskIcon, @NonNull LinearLayout llOperatorContainer,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvKeyNum,
            @NonNull AppCompatTextView tvNextLevel, @NonNull AutoMarqueeTextView tvTaskName,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewBg) {
        this.root = root;
        this.clGameRoom = clGameRoom;
        this.ivSlotIcon = ivSlotIcon;
        this.ivTaskIcon = ivTaskIcon;
        this.llOperatorContainer = llOperatorContainer;
        this.progressBar = progressBar;
        this.tvKeyNum = tvKeyNum;
        this.tvNextLevel = tvNextLevel;
        this.tvTaskName = tvTaskName;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static PlayCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, parent only provides layout params here. Attaching happens on the next
        // lines, so bind always gets the item root.
        View root = inflater.inflate(R.layout.item_play_center_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayCenterTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a lookup that comes back null leaves its own id for
        // the message after the block. Example: if tv_key_num is missing, the first five lookups
        // pass, the break skips tv_next_level through view_bg, and the error names tv_key_num.
        missingId: {
            id = R.id.cl_game_room;
            ConstraintLayout clGameRoom = ViewFinder.findView(rootView, id);
            if (clGameRoom == null) {
                break missingId;
            }

            id = R.id.iv_slot_icon;
            // The local is typed as View, so any view class under this id is accepted.
            View ivSlotIcon = ViewFinder.findView(rootView, id);
            if (ivSlotIcon == null) {
                break missingId;
            }

            id = R.id.iv_task_icon;
            View ivTaskIcon = ViewFinder.findView(rootView, id);
            if (ivTaskIcon == null) {
                break missingId;
            }

            id = R.id.ll_operator_container;
            LinearLayout llOperatorContainer = ViewFinder.findView(rootView, id);
            if (llOperatorContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_key_num;
            AppCompatTextView tvKeyNum = ViewFinder.findView(rootView, id);
            if (tvKeyNum == null) {
                break missingId;
            }

            id = R.id.tv_next_level;
            AppCompatTextView tvNextLevel = ViewFinder.findView(rootView, id);
            if (tvNextLevel == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            AutoMarqueeTextView tvTaskName = ViewFinder.findView(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewFinder.findView(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The root is taken by cast, not lookup. A root of another type throws
            // ClassCastException instead of the missing-view error.
            return new PlayCenterTitleBinding((ConstraintLayout) rootView, clGameRoom, ivSlotIcon,
                    ivTaskIcon, llOperatorContainer, progressBar, tvKeyNum, tvNextLevel,
                    tvTaskName, tvTitle, viewBg);
        }
        // Turning the id into its resource name gives a readable message instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
