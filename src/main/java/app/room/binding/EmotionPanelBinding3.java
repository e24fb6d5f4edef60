/*
 * Binds a ConstraintLayout-rooted panel that holds a CommonButton, a FixDragLayout, a RecyclerView
 * and a MarqueeTextView. bind looks the four children up in a fixed order, and the first one that
 * comes back null ends the labeled block. That id is then reported by resource name in a
 * NullPointerException. If all four are found, they are passed with the root to the constructor,
 * and getView returns that root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmotionPanelBinding3 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnCheck;

    @NonNull
    public final FixDragLayout lEmotions;

    @NonNull
    public final RecyclerView rvEmotions;

    @NonNull
    public final MarqueeTextView tvCpTips;

    @NonNull
    public static EmotionPanelBinding3 bind(@NonNull View view) {
        // The lookup order btn_check, l_emotions, rv_emotions, tv_cp_tips decides which id is
        // reported when several are missing: only the first one is named.
        int id = R.id.btn_check;
        missingId: {
            CommonButton btnCheck = (CommonButton) ViewFinder.findView(view, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.l_emotions;
            FixDragLayout lEmotions = (FixDragLayout) ViewFinder.findView(view, id);
            if (lEmotions == null) {
                break missingId;
            }

            id = R.id.rv_emotions;
            RecyclerView rvEmotions = (RecyclerView) ViewFinder.findView(view, id);
            if (rvEmotions == null) {
                break missingId;
            }

            id = R.id.tv_cp_tips;
            MarqueeTextView tvCpTips = (MarqueeTextView) ViewFinder.findView(view, id);
            if (tvCpTips == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException, not the NullPointerException below, if
            // the root is not a ConstraintLayout.
            return new EmotionPanelBinding3((ConstraintLayout) view, btnCheck, lEmotions, rvEmotions, tvCpTips);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public EmotionPanelBinding3(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnCheck, @NonNull FixDragLayout lEmotions, @NonNull RecyclerView rvEmotions, @NonNull MarqueeTextView tvCpTips) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.lEmotions = lEmotions;
        this.rvEmotions = rvEmotions;
        this.tvCpTips = tvCpTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
