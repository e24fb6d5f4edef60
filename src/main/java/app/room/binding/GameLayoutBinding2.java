/*
 * Gives typed access to four FrameLayout children of a DragViewContainer root. bind resolves the
 * children by id through ViewFinder.findView and passes them to the constructor. getView returns
 * the root for callers that need the whole view.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.drag.DragViewContainer;
import com.lanlatix.weparty.room.R;

public final class GameLayoutBinding2 implements ViewProvider{
    @NonNull
    public final DragViewContainer rootView;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final FrameLayout roomChatMessageContainer;

    @NonNull
    public final FrameLayout gameContainer;

    @NonNull
    public final FrameLayout gameTopContainer;

    /**
     * The parameter order (game, game top, page, chat message) differs from the field order. All
     * four are FrameLayout, so swapped arguments still compile, and callers must follow this order
     * by position.
     */
    public GameLayoutBinding2(@NonNull DragViewContainer rootView, @NonNull FrameLayout gameContainer, @NonNull FrameLayout gameTopContainer, @NonNull FrameLayout pageContainer, @NonNull FrameLayout roomChatMessageContainer) {
        this.rootView = rootView;
        this.pageContainer = pageContainer;
        this.roomChatMessageContainer = roomChatMessageContainer;
        this.gameContainer = gameContainer;
        this.gameTopContainer = gameTopContainer;
    }

    @Override
    @NonNull
    public DragViewContainer getView() {
        return rootView;
    }

    @NonNull
    public static GameLayoutBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // Each step sets id before it searches. After a break, id still holds the view that was
        // not found, and the remaining lookups are skipped.
        missingId: {
            id = R.id.fl_game;
            FrameLayout gameContainer = (FrameLayout) ViewFinder.findView(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            id = R.id.fl_game_top;
            FrameLayout gameTopContainer = (FrameLayout) ViewFinder.findView(rootView, id);
            if (gameTopContainer == null) {
                break missingId;
            }

            id = R.id.fl_page;
            FrameLayout pageContainer = (FrameLayout) ViewFinder.findView(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = R.id.fl_room_chat_message;
            FrameLayout roomChatMessageContainer = (FrameLayout) ViewFinder.findView(rootView, id);
            if (roomChatMessageContainer == null) {
                break missingId;
            }

            // The cast to DragViewContainer runs only after all four children were found. A root
            // of another type throws ClassCastException at this point.
            return new GameLayoutBinding2((DragViewContainer) rootView, gameContainer, gameTopContainer, pageContainer, roomChatMessageContainer);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException itself if the view's resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
