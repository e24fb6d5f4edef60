/*
 * Holds direct references to four FrameLayout regions inside an already inflated tree whose root
 * is a DragViewContainer. The static bind method looks up each region, checks that it exists, and
 * only then builds the instance. getView returns that root to code that works through
 * ViewProvider.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.drag.DragViewContainer;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for a layout whose root is a DragViewContainer.
 */
public final class GameDragLayoutBinding implements ViewProvider {
    @NonNull
    public final DragViewContainer root;
    @NonNull
    public final FrameLayout game;
    @NonNull
    public final FrameLayout gameTop;
    @NonNull
    public final FrameLayout page;
    @NonNull
    public final FrameLayout roomChatMessage;

    public GameDragLayoutBinding(@NonNull DragViewContainer root, @NonNull FrameLayout game, @NonNull FrameLayout gameTop, @NonNull FrameLayout page, @NonNull FrameLayout roomChatMessage) {
        this.root = root;
        this.game = game;
        this.gameTop = gameTop;
        this.page = page;
        this.roomChatMessage = roomChatMessage;
    }

    @Override
    @NonNull
    public DragViewContainer getView() {
        return root;
    }

    /**
     * Binds resources for the given layout.
     *
     * @param rootView Root view of the inflated layout.
     * @return The binding on success.
     * @throws java.lang.NullPointerException when a required view is missing.
     */
    @NonNull
    public static GameDragLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id just before it searches, so after a break id holds the first ID that
        // came back null. For example, if fl_game_top is missing, the error names it and fl_page
        // is never searched.
        int id;
        missingId: {
        // View: R.id.fl_game
        id = R.id.fl_game;
        FrameLayout game = ViewFinder.findView(rootView, id);
        if (game == null) {
            break missingId;
        }

        // View: R.id.fl_game_top
        id = R.id.fl_game_top;
        FrameLayout gameTop = ViewFinder.findView(rootView, id);
        if (gameTop == null) {
            break missingId;
        }

        // View: R.id.fl_page
        id = R.id.fl_page;
        FrameLayout page = ViewFinder.findView(rootView, id);
        if (page == null) {
            break missingId;
        }

        // View: R.id.fl_room_chat_message
        id = R.id.fl_room_chat_message;
        FrameLayout roomChatMessage = ViewFinder.findView(rootView, id);
        if (roomChatMessage == null) {
            break missingId;
        }

        // The root is cast only after all four children are found, so a root that is not a
        // DragViewContainer throws ClassCastException instead of the missing-view error.
        return new GameDragLayoutBinding((DragViewContainer) rootView, game, gameTop, page, roomChatMessage);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
