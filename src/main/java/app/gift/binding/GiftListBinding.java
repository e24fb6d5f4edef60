/*
 * Binds a FrameLayout root and its single required RecyclerView child, found by resource ID. bind
 * either returns the binding or throws an exception naming the missing ID, and getView returns the
 * root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class GiftListBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView giftList;

    public GiftListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView giftList) {
        this.rootView = rootView;
        this.giftList = giftList;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return rootView;
    }

    @NonNull
    public static GiftListBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.gift_list;
            RecyclerView giftList = ViewFinder.findView(view, id);
            if (giftList != null) {
                // Succeeds only if the root is a FrameLayout; any other root type makes the cast
                // throw ClassCastException.
                return new GiftListBinding((FrameLayout) view, giftList);
            }
            break missingId;
        }
        // With only one lookup, the name reported here is always that of gift_list.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
