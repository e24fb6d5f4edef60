/*
 * Holds typed references to the effect frame, idle icon and coin marquee text of
 * layout_room_aladdin, so callers need no further lookups. inflate adds the layout's content to a
 * parent the caller supplies and then binds against that parent, so rootView is the parent and not
 * a new child view. bind can also be called on its own, on any view that already holds the three
 * ids, and getView hands out rootView through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomAladdinBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout effectLayout;

    @NonNull
    public final AppCompatImageView idleIcon;

    @NonNull
    public final AutoMarqueeTextView coinText;

    /**
     * Stores the views exactly as passed; only bind checks that none of them is null.
     */
    public RoomAladdinBinding(@NonNull View rootView, @NonNull FrameLayout effectLayout,
            @NonNull AppCompatImageView idleIcon, @NonNull AutoMarqueeTextView coinText) {
        this.rootView = rootView;
        this.effectLayout = effectLayout;
        this.idleIcon = idleIcon;
        this.coinText = coinText;
    }

    @NonNull
    public static RoomAladdinBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so when a lookup fails and control breaks out of
        // the labelled block, the exception names exactly that view.
        int id;
        missingId:
        {
            id = R.id.fl_aladdin_effect;
            // If a view with this id exists but has another type, this cast throws
            // ClassCastException instead of the missing-view error.
            FrameLayout effectLayout = (FrameLayout) ViewFinder.findView(view, id);
            if (effectLayout == null) {
                break missingId;
            }

            id = R.id.iv_aladdin_idle;
            AppCompatImageView idleIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (idleIcon == null) {
                break missingId;
            }

            id = R.id.tv_aladdin_coin;
            AutoMarqueeTextView coinText = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (coinText == null) {
                break missingId;
            }

            return new RoomAladdinBinding(view, effectLayout, idleIcon, coinText);
        }
        // Reached only through a break. For example, if the effect frame is found but
        // iv_aladdin_idle is not, id still holds iv_aladdin_idle and the message ends with its
        // full resource name; lookups after the first miss are never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomAladdinBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so this check fails fast before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's content to parent and its return value is
        // ignored; binding then runs on parent itself.
        inflater.inflate(R.layout.layout_room_aladdin, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
