/*
 * Binds a ConstraintLayout root to a nested binding for an included sub-layout and to a
 * FragmentContainerView. bind finds the sub-layout by ID and binds it with
 * GiftSendPanelBinding.bind before looking up the container. A missing ID in this layout produces
 * an exception naming that ID. getView returns the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class GiftPanelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GiftSendPanelBinding bottomOperateLayout;

    @NonNull
    public final FragmentContainerView giftPanelFcv;

    public GiftPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull GiftSendPanelBinding bottomOperateLayout,
            @NonNull FragmentContainerView giftPanelFcv) {
        this.rootView = rootView;
        this.bottomOperateLayout = bottomOperateLayout;
        this.giftPanelFcv = giftPanelFcv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GiftPanelBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.bottom_operate_layout;
            // The sub-layout is fetched as a plain View because only its own binding needs its
            // concrete type.
            View bottomOperateLayout = ViewFinder.findView(view, id);
            if (bottomOperateLayout != null) {
                // This runs before gift_panel_fcv is checked, so the nested binding is built even
                // when the later lookup fails.
                GiftSendPanelBinding bottomOperateLayoutBinding = GiftSendPanelBinding.bind(bottomOperateLayout);
                id = R.id.gift_panel_fcv;
                FragmentContainerView giftPanelFcv = ViewFinder.findView(view, id);
                if (giftPanelFcv != null) {
                    return new GiftPanelBinding((ConstraintLayout) view, bottomOperateLayoutBinding, giftPanelFcv);
                }
            }
            break missingId;
        }
        // Names either bottom_operate_layout or gift_panel_fcv, depending on which lookup returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
