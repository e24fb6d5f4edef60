/*
 * Resolves six frame slots, slot_1 through slot_6, from view_room_list_tags into final fields that
 * callers fill with content. inflate adds the layout's content to a parent the caller supplies and
 * binds against that parent, making it rootView. bind checks the slots strictly in order and stops
 * at the first missing one, throwing a NullPointerException that names it; on success all six
 * fields are non-null.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomListTagsBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    /**
     * The six slot fields follow the numbering of their ids: slot1 comes from slot_1, and so on up
     * to slot6.
     */
    @NonNull
    public final FrameLayout slot1;

    @NonNull
    public final FrameLayout slot2;

    @NonNull
    public final FrameLayout slot3;

    @NonNull
    public final FrameLayout slot4;

    @NonNull
    public final FrameLayout slot5;

    @NonNull
    public final FrameLayout slot6;

    public RoomListTagsBinding(@NonNull View rootView, @NonNull FrameLayout slot1,
            @NonNull FrameLayout slot2, @NonNull FrameLayout slot3, @NonNull FrameLayout slot4,
            @NonNull FrameLayout slot5, @NonNull FrameLayout slot6) {
        this.rootView = rootView;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.slot6 = slot6;
    }

    @NonNull
    public static RoomListTagsBinding bind(@NonNull View view) {
        // Updated before each of the six lookups; after a break it still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.slot_1;
            FrameLayout slot1 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot1 == null) {
                break missingId;
            }

            id = R.id.slot_2;
            FrameLayout slot2 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot2 == null) {
                break missingId;
            }

            id = R.id.slot_3;
            // Example: if slot_1 and slot_2 resolve but slot_3 does not, control breaks here with
            // id set to slot_3. Slots 4 to 6 are not looked up, and the message names slot_3.
            FrameLayout slot3 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot3 == null) {
                break missingId;
            }

            id = R.id.slot_4;
            FrameLayout slot4 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot4 == null) {
                break missingId;
            }

            id = R.id.slot_5;
            FrameLayout slot5 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot5 == null) {
                break missingId;
            }

            id = R.id.slot_6;
            FrameLayout slot6 = (FrameLayout) ViewFinder.findView(view, id);
            if (slot6 == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views.
            return new RoomListTagsBinding(view, slot1, slot2, slot3, slot4, slot5, slot6);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomListTagsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against a null parent before inflation, because the annotation alone does not
        // reject one at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_room_list_tags, parent);
        // rootView is parent itself, since the two-argument inflate attached the layout's content
        // to it.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
