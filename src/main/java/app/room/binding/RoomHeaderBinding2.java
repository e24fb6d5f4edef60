/*
 * Binds a header layout rooted in a ConstraintLayout with eight required children: a nested
 * ConstraintLayout, three image views, an AutoRollRecycleView, a text view and two plain Views.
 * bind performs one lookup per id in a fixed order and stops at the first null, throwing a
 * NullPointerException whose message carries that id's resource name. Only when all eight are
 * found does it build the binding, whose final fields hold the views and whose getView returns the
 * root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomHeaderBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoom;

    @NonNull
    public final AppCompatImageView ivMember;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivTrophy;

    @NonNull
    public final AutoRollRecycleView rvGift;

    @NonNull
    public final AppCompatTextView tvMember;

    /**
     * Typed as plain View, so bind does no cast for it and any view type under v_member is
     * accepted; the same holds for vRoom.
     */
    @NonNull
    public final View vMember;

    @NonNull
    public final View vRoom;

    @NonNull
    public static RoomHeaderBinding2 bind(@NonNull View view) {
        // id tracks the lookup in progress, and the labeled block is left with break as soon as a
        // lookup returns null. The statements after the block read id to name exactly that missing
        // view, for example rv_gift when the first four were found.
        int id = R.id.cl_room;
        missingId: {
            ConstraintLayout clRoom = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clRoom == null) {
                break missingId;
            }

            id = R.id.iv_member;
            AppCompatImageView ivMember = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivMember == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_trophy;
            AppCompatImageView ivTrophy = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivTrophy == null) {
                break missingId;
            }

            id = R.id.rv_gift;
            AutoRollRecycleView rvGift = (AutoRollRecycleView) ViewFinder.findView(view, id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.tv_member;
            AppCompatTextView tvMember = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.v_member;
            View vMember = ViewFinder.findView(view, id);
            if (vMember == null) {
                break missingId;
            }

            id = R.id.v_room;
            View vRoom = ViewFinder.findView(view, id);
            if (vRoom == null) {
                break missingId;
            }

            // Every child is known to be non-null here; only the cast of the root can still fail,
            // with ClassCastException.
            return new RoomHeaderBinding2((ConstraintLayout) view, clRoom, ivMember, ivSetting, ivTrophy, rvGift, tvMember, vMember, vRoom);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the given references without lookups or checks; the NonNull annotations do not stop a
     * direct caller from passing null.
     */
    public RoomHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoom, @NonNull AppCompatImageView ivMember, @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivTrophy, @NonNull AutoRollRecycleView rvGift, @NonNull AppCompatTextView tvMember, @NonNull View vMember, @NonNull View vRoom) {
        this.rootView = rootView;
        this.clRoom = clRoom;
        this.ivMember = ivMember;
        this.ivSetting = ivSetting;
        this.ivTrophy = ivTrophy;
        this.rvGift = rvGift;
        this.tvMember = tvMember;
        this.vMember = vMember;
        this.vRoom = vRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
