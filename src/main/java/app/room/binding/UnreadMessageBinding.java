/*
 * Binds a message screen rooted at a ConstraintLayout to an inner ConstraintLayout, an icon, a
 * RecyclerView and a text view. bind looks the four children up by id in a fixed order and throws
 * with the resource name of the first one missing. Otherwise it casts the root and returns a
 * holder whose getView yields that root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnreadMessageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a separate ConstraintLayout found by the id cl_unread, and the root is held in
     * rootView, so the two fields must not be confused even though they share a type.
     */
    @NonNull
    public final ConstraintLayout unreadLayout;

    @NonNull
    public final AppCompatImageView unreadIcon;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final AppCompatTextView unreadText;

    /**
     * rootView and unreadLayout share the type ConstraintLayout, so swapping these first two
     * arguments would compile and silently exchange the root with the inner layout.
     */
    public UnreadMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout unreadLayout, @NonNull AppCompatImageView unreadIcon,
            @NonNull RecyclerView messageList, @NonNull AppCompatTextView unreadText) {
        this.rootView = rootView;
        this.unreadLayout = unreadLayout;
        this.unreadIcon = unreadIcon;
        this.messageList = messageList;
        this.unreadText = unreadText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Lookups go cl_unread, iv_unread, message_rv, tv_unread; if both iv_unread and tv_unread are
     * absent, the message names iv_unread.
     */
    @NonNull
    public static UnreadMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.cl_unread;
            ConstraintLayout unreadLayout = ViewFinder.findView(rootView, id);
            if (unreadLayout == null) {
                break missingId;
            }

            id = R.id.iv_unread;
            AppCompatImageView unreadIcon = ViewFinder.findView(rootView, id);
            if (unreadIcon == null) {
                break missingId;
            }

            id = R.id.message_rv;
            RecyclerView messageList = ViewFinder.findView(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            AppCompatTextView unreadText = ViewFinder.findView(rootView, id);
            if (unreadText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root of another type
            // fails here with ClassCastException.
            return new UnreadMessageBinding((ConstraintLayout) rootView, unreadLayout, unreadIcon,
                messageList, unreadText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown exception is unchecked and carries the resource name of the failing id, so
        // callers of bind need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
