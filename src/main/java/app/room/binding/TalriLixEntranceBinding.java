/*
 * Binds an arrow icon, a coin text and a cup icon from layout_room_rank_entrance into final typed
 * fields. It uses the same coins_tv and cup_iv ids as the mini and super-mini bindings, plus
 * arrow_iv. inflate attaches the layout's content to a parent the caller supplies and binds
 * against that parent, so rootView is the parent. bind resolves arrow_iv, coins_tv and cup_iv in
 * that order and throws a NullPointerException naming the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TalriLixEntranceBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatTextView coinsText;

    @NonNull
    public final AppCompatImageView cupIcon;

    public TalriLixEntranceBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIcon,
            @NonNull AppCompatTextView coinsText, @NonNull AppCompatImageView cupIcon) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.coinsText = coinsText;
        this.cupIcon = cupIcon;
    }

    @NonNull
    public static TalriLixEntranceBinding bind(@NonNull View view) {
        // Updated before each of the three lookups, so after a break it holds the id that could
        // not be found.
        int id;
        missingId:
        {
            id = R.id.arrow_iv;
            AppCompatImageView arrowIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            AppCompatTextView coinsText = (AppCompatTextView) ViewFinder.findView(view, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.cup_iv;
            // If arrow_iv and coins_tv resolve but cup_iv does not, control breaks here with id
            // set to cup_iv.
            AppCompatImageView cupIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (cupIcon == null) {
                break missingId;
            }

            return new TalriLixEntranceBinding(view, arrowIcon, coinsText, cupIcon);
        }
        // The message carries the full resource name of the first missing view; lookups after it
        // are never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TalriLixEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop null at runtime, so parent is checked before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_room_rank_entrance, parent);
        // parent, now containing the inflated views, is what gets bound and returned by getView.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
