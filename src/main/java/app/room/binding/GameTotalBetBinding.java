/*
 * Gives typed access to view_game_total_bet's bet label, total amount and shadow text. inflate
 * inflates the layout straight into the given parent and then binds against that parent, so the
 * binding's root is the parent itself rather than a view of the layout. bind looks up
 * tv_bet_label, tv_total_amount and tv_amount_shadow in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.text.StrokeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Handles to the bet label, the total amount and its pop-up shadow of view_game_total_bet, a merge
 * layout inflated into GameTotalBetView.
 */
public final class GameTotalBetBinding implements ViewProvider {
    /**
     * The view bind was given. When the binding comes from inflate, this is the parent the layout
     * was inflated into; it is kept as a View with no cast, so any ViewGroup can host it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView betLabel;

    @NonNull
    public final StrokeTextView totalAmount;

    @NonNull
    public final StrokeTextView amountShadow;

    public GameTotalBetBinding(@NonNull View rootView, @NonNull AppCompatTextView betLabel,
            @NonNull StrokeTextView totalAmount, @NonNull StrokeTextView amountShadow) {
        this.rootView = rootView;
        this.betLabel = betLabel;
        this.totalAmount = totalAmount;
        this.amountShadow = amountShadow;
    }

    @NonNull
    public static GameTotalBetBinding bind(@NonNull View view) {
        int id;
        // id keeps the last id tried, so a break here reports exactly the view that was absent.
        missingId:
        {
            id = R.id.tv_bet_label;
            AppCompatTextView betLabel = (AppCompatTextView) ViewFinder.findView(view, id);
            if (betLabel == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            StrokeTextView totalAmount = (StrokeTextView) ViewFinder.findView(view, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_shadow;
            StrokeTextView amountShadow = (StrokeTextView) ViewFinder.findView(view, id);
            if (amountShadow == null) {
                break missingId;
            }

            return new GameTotalBetBinding(view, betLabel, totalAmount, amountShadow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GameTotalBetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so a null parent is rejected here with the
        // message "parent" before the inflater sees it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a parent and no attach flag, the inflater attaches the layout's views to parent,
        // which is why the next line binds parent and not the returned view.
        inflater.inflate(R.layout.view_game_total_bet, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
