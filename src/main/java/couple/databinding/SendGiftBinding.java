/*
 * Holds the views of a layout with a ConstraintLayout root: a background AppCompatImageView, a
 * Space, a SmartRefreshLayout, a RecyclerView and two AppCompatTextViews. bind resolves six child
 * ids in a fixed order and builds the instance only when all are present. The first null lookup
 * ends the search and turns into a NullPointerException that names that id. No inflate method is
 * offered, so callers must supply an already inflated root.
 */
package couple.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.couple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SendGiftBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivSendGiftBg;

    /**
     * Space draws nothing, so this reference is useful only for its size and layout position.
     */
    @NonNull
    public final Space messageSpace;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvAddCoupleList;

    @NonNull
    public final AppCompatTextView tvSendGiftBtn;

    @NonNull
    public final AppCompatTextView tvSendGiftTip;

    /**
     * The two AppCompatTextView parameters are adjacent and share a type, so swapping
     * tvSendGiftBtn and tvSendGiftTip would compile and bind the wrong views.
     */
    public SendGiftBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivSendGiftBg,
            @NonNull Space messageSpace, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvAddCoupleList, @NonNull AppCompatTextView tvSendGiftBtn,
            @NonNull AppCompatTextView tvSendGiftTip) {
        this.root = root;
        this.ivSendGiftBg = ivSendGiftBg;
        this.messageSpace = messageSpace;
        this.refreshLayout = refreshLayout;
        this.rvAddCoupleList = rvAddCoupleList;
        this.tvSendGiftBtn = tvSendGiftBtn;
        this.tvSendGiftTip = tvSendGiftTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static SendGiftBinding bind(@NonNull View rootView) {
        // Updated ahead of each findView call; on a break it still names the lookup that returned
        // null.
        int id;
        missingId: {
            id = R.id.iv_send_gift_bg;
            AppCompatImageView ivSendGiftBg = app.binding.base.ViewFinder.findView(rootView, id);
            if (ivSendGiftBg == null) {
                break missingId;
            }

            id = R.id.message_space;
            Space messageSpace = app.binding.base.ViewFinder.findView(rootView, id);
            if (messageSpace == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = app.binding.base.ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_add_couple_list;
            RecyclerView rvAddCoupleList = app.binding.base.ViewFinder.findView(rootView, id);
            if (rvAddCoupleList == null) {
                break missingId;
            }

            id = R.id.tv_send_gift_btn;
            AppCompatTextView tvSendGiftBtn = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvSendGiftBtn == null) {
                break missingId;
            }

            id = R.id.tv_send_gift_tip;
            AppCompatTextView tvSendGiftTip = app.binding.base.ViewFinder.findView(rootView, id);
            if (tvSendGiftTip == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the root is cast unchecked and
            // must be a ConstraintLayout.
            return new SendGiftBinding((ConstraintLayout) rootView, ivSendGiftBg, messageSpace,
                    refreshLayout, rvAddCoupleList, tvSendGiftBtn, tvSendGiftTip);
        }
        // Example: with rv_add_couple_list absent, three lookups succeed and the fourth breaks.
        // tv_send_gift_btn and tv_send_gift_tip are never searched, and the message names
        // rv_add_couple_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
