/*
 * Holds typed references to a DragViewContainer root and the four FrameLayout children found under
 * it by id, so callers reach those views without repeating lookups. The static bind method does
 * every lookup and null check in a fixed order, and calls the constructor only after all of them
 * succeed. The constructor itself checks nothing, so an instance built directly gets none of those
 * guarantees. getView returns the root container for the ViewProvider contract.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.drag.DragViewContainer;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameLayoutBinding implements ViewProvider {
    @NonNull
    public final DragViewContainer container;

    @NonNull
    public final FrameLayout gameLayout;

    @NonNull
    public final FrameLayout gameTopLayout;

    @NonNull
    public final FrameLayout pageLayout;

    @NonNull
    public final FrameLayout chatMessageLayout;

    public GameLayoutBinding(@NonNull DragViewContainer container,
            @NonNull FrameLayout gameLayout, @NonNull FrameLayout gameTopLayout,
            @NonNull FrameLayout pageLayout, @NonNull FrameLayout chatMessageLayout) {
        this.container = container;
        this.gameLayout = gameLayout;
        this.gameTopLayout = gameTopLayout;
        this.pageLayout = pageLayout;
        this.chatMessageLayout = chatMessageLayout;
    }

    @Override
    @NonNull
    public DragViewContainer getView() {
        return container;
    }

    @NonNull
    public static GameLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the error message below needs.
        int id;
        missingId: {
            id = R.id.fl_game;
            FrameLayout gameLayout = (FrameLayout) ViewFinder.findView(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.fl_game_top;
            FrameLayout gameTopLayout = (FrameLayout) ViewFinder.findView(rootView, id);
            if (gameTopLayout == null) {
                break missingId;
            }

            id = R.id.fl_page;
            FrameLayout pageLayout = (FrameLayout) ViewFinder.findView(rootView, id);
            if (pageLayout == null) {
                break missingId;
            }

            id = R.id.fl_room_chat_message;
            FrameLayout chatMessageLayout = (FrameLayout) ViewFinder.findView(rootView, id);
            if (chatMessageLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a DragViewContainer
            // fails here with ClassCastException, and only after all four children were found.
            return new GameLayoutBinding((DragViewContainer) rootView, gameLayout, gameTopLayout,
                    pageLayout, chatMessageLayout);
        }
        // Example: if fl_game and fl_game_top are found but fl_page is not, id still equals
        // R.id.fl_page, the message ends in id/fl_page, and fl_room_chat_message is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
