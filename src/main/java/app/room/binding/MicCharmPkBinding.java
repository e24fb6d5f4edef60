/*
 * Gives typed access to the PK icon and the timer text of the mic charm PK layout, with the
 * container they were bound from as root. inflate puts the layout into the given parent and binds
 * that parent. bind looks up pk_iv and then timer_tv, and throws a NullPointerException naming
 * whichever id fails first.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class MicCharmPkBinding implements ViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatImageView pkIcon;
    @NonNull
    public final AppCompatTextView timerText;

    public MicCharmPkBinding(@NonNull View root, @NonNull AppCompatImageView pkIcon, @NonNull AppCompatTextView timerText) {
        this.root = root;
        this.pkIcon = pkIcon;
        this.timerText = timerText;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static MicCharmPkBinding bind(@NonNull View rootView) {
        int viewId;
        // The order of lookups decides which id is reported: if both views are missing, the
        // message names pk_iv, because the break happens before timer_tv is tried.
        missingId: {
            viewId = R.id.pk_iv;
            AppCompatImageView pkIcon = (AppCompatImageView) ViewFinder.findView(rootView, viewId);
            if (pkIcon == null) break missingId;

            viewId = R.id.timer_tv;
            AppCompatTextView timerText = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (timerText == null) break missingId;

            return new MicCharmPkBinding(rootView, pkIcon, timerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static MicCharmPkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejected before inflating, since the parent is where the views are added and what bind
        // later searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // After this call the children live inside parent, so passing parent to bind is what lets
        // both lookups succeed and makes parent the root.
        inflater.inflate(R.layout.layout_room_mic_charm_pk, parent);
        return bind(parent);
    }

}
