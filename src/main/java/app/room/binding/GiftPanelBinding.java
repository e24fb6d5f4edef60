/*
 * Gives typed, final access to the gift panel's views, found once from an inflated root instead of
 * by repeated searches. The static bind looks up nine required IDs in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out, and the ID tried last becomes the
 * resource name in the thrown exception. The header_panel and mic_on_members_selector views are
 * wrapped in their own nested bindings as soon as they are found. A successful bind ends in the
 * constructor, and getView then returns the root for whoever attaches it.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.gift.effect.FruitGiftBettingEffectLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftPanelBinding implements ViewProvider {
    /**
     * The same object passed to bind, narrowed to FrameLayout there; getView returns it unchanged.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout giftPanelContainer;

    @NonNull
    public final View hDivideLine;

    /**
     * Holds the nested binding built over the view with ID header_panel, not that view itself.
     */
    @NonNull
    public final GiftHeaderBinding headerPanel;

    @NonNull
    public final FruitGiftBettingEffectLayout layoutFruitGiftEffect;

    /**
     * Likewise a nested binding, built over the view with ID mic_on_members_selector.
     */
    @NonNull
    public final MicOnMembersBinding micOnMembersSelector;

    @NonNull
    public final ConstraintLayout selectorAndGiftsContainer;

    @NonNull
    public final FragmentContainerView sendGiftPanelFcv;

    @NonNull
    public final View spaceView;

    /**
     * The bottom strip kept clear for the system's home indicator; its height is read by the IM and
     * moment scenes.
     */
    @NonNull
    public final View homeIndicatorView;

    public GiftPanelBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout giftPanelContainer, @NonNull View hDivideLine,
            @NonNull GiftHeaderBinding headerPanel,
            @NonNull FruitGiftBettingEffectLayout layoutFruitGiftEffect,
            @NonNull MicOnMembersBinding micOnMembersSelector,
            @NonNull ConstraintLayout selectorAndGiftsContainer,
            @NonNull FragmentContainerView sendGiftPanelFcv, @NonNull View spaceView,
            @NonNull View homeIndicatorView) {
        this.rootView = rootView;
        this.giftPanelContainer = giftPanelContainer;
        this.hDivideLine = hDivideLine;
        this.headerPanel = headerPanel;
        this.layoutFruitGiftEffect = layoutFruitGiftEffect;
        this.micOnMembersSelector = micOnMembersSelector;
        this.selectorAndGiftsContainer = selectorAndGiftsContainer;
        this.sendGiftPanelFcv = sendGiftPanelFcv;
        this.spaceView = spaceView;
        this.homeIndicatorView = homeIndicatorView;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return rootView;
    }

    /**
     * Every listed view is required, and the first missing one ends the lookups. The root is cast
     * to FrameLayout only after all nine lookups succeed.
     */
    @NonNull
    public static GiftPanelBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the exception below; only a pass with all
        // nine views found returns from inside it.
        missingId: {
            id = R.id.gift_panel_container;
            ConstraintLayout giftPanelContainer = ViewFinder.findView(rootView, id);
            if (giftPanelContainer == null) {
                break missingId;
            }

            id = R.id.h_divide_line;
            View hDivideLine = ViewFinder.findView(rootView, id);
            if (hDivideLine == null) {
                break missingId;
            }

            id = R.id.header_panel;
            View headerPanel = ViewFinder.findView(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }
            // Built right after its root is found and before the later lookups; if a later view is
            // missing, this nested binding is simply discarded.
            GiftHeaderBinding binding_headerPanel = GiftHeaderBinding.bind(headerPanel);

            id = R.id.layout_fruit_gift_effect;
            FruitGiftBettingEffectLayout layoutFruitGiftEffect = ViewFinder.findView(rootView, id);
            if (layoutFruitGiftEffect == null) {
                break missingId;
            }

            id = R.id.mic_on_members_selector;
            View micOnMembersSelector = ViewFinder.findView(rootView, id);
            if (micOnMembersSelector == null) {
                break missingId;
            }
            MicOnMembersBinding binding_micOnMembersSelector = MicOnMembersBinding.bind(micOnMembersSelector);

            id = R.id.selector_and_gifts_container;
            ConstraintLayout selectorAndGiftsContainer = ViewFinder.findView(rootView, id);
            if (selectorAndGiftsContainer == null) {
                break missingId;
            }

            id = R.id.send_gift_panel_fcv;
            FragmentContainerView sendGiftPanelFcv = ViewFinder.findView(rootView, id);
            if (sendGiftPanelFcv == null) {
                break missingId;
            }

            id = R.id.space_view;
            View spaceView = ViewFinder.findView(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.home_indicator_view;
            View homeIndicatorView = ViewFinder.findView(rootView, id);
            if (homeIndicatorView == null) {
                break missingId;
            }

            // A root of another class fails here with ClassCastException, not with the
            // missing-view message.
            return new GiftPanelBinding((FrameLayout) rootView, giftPanelContainer, hDivideLine,
                    binding_headerPanel, layoutFruitGiftEffect, binding_micOnMembersSelector,
                    selectorAndGiftsContainer, sendGiftPanelFcv, spaceView, homeIndicatorView);
        }
        // getResourceName gives package:type/entry form, so a missing h_divide_line yields a
        // message ending in id/h_divide_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
