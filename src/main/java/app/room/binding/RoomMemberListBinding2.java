/*
 * Gives typed access to the views of a searchable member list: a title, an online-users label,
 * close and clear buttons, a search row with an icon and an edit field, a top spacer and the
 * RecyclerView of members. bind resolves all nine children from an inflated root in a fixed order
 * and fails at the first one that is absent. Callers keep the returned instance and reach the
 * views through its final fields, while getView exposes the ConstraintLayout root for ViewProvider
 * use.
 */
package app.room.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * A view binding for a searchable room member list layout.
 */
public final class RoomMemberListBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final AppCompatTextView onlineUsers;
    @NonNull
    public final AppCompatTextView title;

    /**
     * The parameter order matches the argument order in bind. Adding or moving a view means
     * changing the fields, this constructor and the call in bind together, or references end up in
     * the wrong fields.
     */
    public RoomMemberListBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView closeButton, @NonNull RecyclerView memberList, @NonNull AppCompatEditText searchEdit, @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout, @NonNull Space spaceTop, @NonNull AppCompatTextView onlineUsers, @NonNull AppCompatTextView title) {
        this.root = root;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.memberList = memberList;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.spaceTop = spaceTop;
        this.onlineUsers = onlineUsers;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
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
    public static RoomMemberListBinding2 bind(@NonNull View rootView) {
        // Holds the ID being searched at each step. On a break it therefore names the first
        // missing view: if btn_clear is present but iv_close is not, the message names iv_close
        // and the remaining seven lookups never run.
        int id;
        // Every null check breaks out of this labeled block to the shared error path below, and
        // only a full run reaches the return. The local string below reuses the label's name,
        // which Java allows because labels and variables are separate namespaces.
        missingId: {
        // View: R.id.btn_clear
        id = R.id.btn_clear;
        AppCompatImageView clearButton = ViewFinder.findView(rootView, id);
        if (clearButton == null) {
            break missingId;
        }

        // View: R.id.iv_close
        id = R.id.iv_close;
        AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        // View: R.id.member_list
        id = R.id.member_list;
        RecyclerView memberList = ViewFinder.findView(rootView, id);
        if (memberList == null) {
            break missingId;
        }

        // View: R.id.search_edit_text
        id = R.id.search_edit_text;
        AppCompatEditText searchEdit = ViewFinder.findView(rootView, id);
        if (searchEdit == null) {
            break missingId;
        }

        // View: R.id.search_icon
        id = R.id.search_icon;
        AppCompatImageView searchIcon = ViewFinder.findView(rootView, id);
        if (searchIcon == null) {
            break missingId;
        }

        // View: R.id.search_layout
        id = R.id.search_layout;
        // This is a nested ConstraintLayout that holds the search row, separate from the root,
        // even though both fields have the same type.
        ConstraintLayout searchLayout = ViewFinder.findView(rootView, id);
        if (searchLayout == null) {
            break missingId;
        }

        // View: R.id.space_top
        id = R.id.space_top;
        // A Space child is bound like any other view, and it must be present or bind throws, even
        // though it draws nothing.
        Space spaceTop = ViewFinder.findView(rootView, id);
        if (spaceTop == null) {
            break missingId;
        }

        // View: R.id.tv_online_user
        id = R.id.tv_online_user;
        AppCompatTextView onlineUsers = ViewFinder.findView(rootView, id);
        if (onlineUsers == null) {
            break missingId;
        }

        // View: R.id.tv_title
        id = R.id.tv_title;
        AppCompatTextView title = ViewFinder.findView(rootView, id);
        if (title == null) {
            break missingId;
        }

        // The cast on rootView happens only after every child is found. A root of another type
        // throws ClassCastException rather than the missing-view NullPointerException.
        return new RoomMemberListBinding2((ConstraintLayout) rootView, clearButton, closeButton, memberList, searchEdit, searchIcon, searchLayout, spaceTop, onlineUsers, title);
        }
        // Reached only through a break, so id is always assigned here. getResourceName converts it
        // into a package:type/entry string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
