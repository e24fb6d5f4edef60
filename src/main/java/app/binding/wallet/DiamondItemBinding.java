/*
 * Binds the four child views of a diamond item layout into final fields that callers fill
 * directly. bind uses a labeled block: each lookup that returns null breaks out to the code after
 * the block, which reports the id assigned last. Finding all four reaches the return inside the
 * block. inflate builds the layout and delegates to bind.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class DiamondItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView coinCountText;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView diamondCountText;

    @NonNull
    public final AppCompatTextView promotionAddCountText;

    public DiamondItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coinIcon, @NonNull AppCompatTextView coinCountText,
            @NonNull TextView diamondCountText, @NonNull AppCompatTextView promotionAddCountText) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.coinCountText = coinCountText;
        this.diamondCountText = diamondCountText;
        this.promotionAddCountText = promotionAddCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static DiamondItemBinding bind(@NonNull View rootView) {
        int id;
        // The label missingId and the local String missingId below live in separate Java
        // namespaces, so both names compile. break missingId skips the return and lands on the
        // throw.
        missingId: {
            id = R.id.iv_coin;
            ImageView coinIcon = ViewFinder.findView(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.tv_coin_count;
            AppCompatTextView coinCountText = ViewFinder.findView(rootView, id);
            if (coinCountText == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            TextView diamondCountText = ViewFinder.findView(rootView, id);
            // Example: if iv_coin and tv_coin_count are found but tv_diamond_count is not, id
            // holds R.id.tv_diamond_count at the break. tv_promotion_add_count is never looked up.
            if (diamondCountText == null) {
                break missingId;
            }

            id = R.id.tv_promotion_add_count;
            AppCompatTextView promotionAddCountText = ViewFinder.findView(rootView, id);
            if (promotionAddCountText == null) {
                break missingId;
            }

            // The parameter types are all distinct except coinCountText and promotionAddCountText,
            // which share AppCompatTextView and could be swapped without a compile error. The root
            // must be a ConstraintLayout or this cast throws.
            return new DiamondItemBinding((ConstraintLayout) rootView, coinIcon, coinCountText,
                    diamondCountText, promotionAddCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DiamondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the new root. Attaching is done
        // separately below, and when attachToParent is true, parent must be non-null for that
        // addView call.
        View root = inflater.inflate(R.layout.layout_diamond_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
