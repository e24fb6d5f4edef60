/*
 * Binds one result row under a LinearLayout root with five required children: four TextViews and
 * an AvatarView. The TextView under room_rank is kept in the field talriLix. inflate builds the
 * row, optionally appends it to a parent, and delegates to bind. bind resolves the ids in order
 * and either returns the binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

/**
 * Binding implementation for R.layout.layout_super_socket_result_item
 */
public final class SuperSocketResultItemBinding implements ViewProvider {
    /**
     * The row's LinearLayout is the view passed to bind and cast there. getView returns it for
     * callers that add the row to a container themselves.
     */
    @NonNull
    public final LinearLayout root;

    /** VIEW: R.id.my_rank */
    @NonNull
    public final TextView myRank;

    /** VIEW: R.id.my_reward */
    @NonNull
    public final TextView myReward;

    /** VIEW: R.id.room_name */
    @NonNull
    public final TextView roomName;

    /** VIEW: R.id.room_rank */
    @NonNull
    public final TextView talriLix;

    /** VIEW: R.id.user_avatar */
    @NonNull
    public final AvatarView userAvatar;

    /**
     * Keeps the five children in the same order bind finds them. Nothing is validated here, so
     * direct callers must pass non-null views.
     */
    public SuperSocketResultItemBinding(
            @NonNull LinearLayout root,
            @NonNull TextView myRank,
            @NonNull TextView myReward,
            @NonNull TextView roomName,
            @NonNull TextView talriLix,
            @NonNull AvatarView userAvatar) {
        this.root = root;
        this.myRank = myRank;
        this.myReward = myReward;
        this.roomName = roomName;
        this.talriLix = talriLix;
        this.userAvatar = userAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getView() {
        return root;
    }

    /**
     * With attachToRoot false, inflate returns the new row itself rather than parent, so bind
     * always receives the row. When attachToParent is true, parent must be non-null because
     * addView is called on it directly.
     */
    @NonNull
    public static SuperSocketResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_super_socket_result_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SuperSocketResultItemBinding bind(@NonNull View rootView) {
        // id tracks the last lookup attempted. For example, if my_rank and my_reward resolve but
        // room_name is absent, the break leaves id at R.id.room_name and the message names it.
        int id;
        missingId: {
            id = R.id.my_rank;
            TextView myRank = (TextView) ViewFinder.findView(rootView, id);
            if (myRank == null) break missingId;

            id = R.id.my_reward;
            TextView myReward = (TextView) ViewFinder.findView(rootView, id);
            if (myReward == null) break missingId;

            id = R.id.room_name;
            TextView roomName = (TextView) ViewFinder.findView(rootView, id);
            if (roomName == null) break missingId;

            // The id name room_rank and the field name talriLix differ, so code reading this view
            // must use talriLix.
            id = R.id.room_rank;
            TextView talriLix = (TextView) ViewFinder.findView(rootView, id);
            if (talriLix == null) break missingId;

            id = R.id.user_avatar;
            AvatarView userAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (userAvatar == null) break missingId;

            // rootView is cast to LinearLayout only after all five lookups succeed. A root of
            // another class throws ClassCastException at this point.
            return new SuperSocketResultItemBinding(
                (LinearLayout) rootView,
                myRank,
                myReward,
                roomName,
                talriLix,
                userAvatar
            );
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
