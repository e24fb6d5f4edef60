/*
 * Holds direct references to the child views of one consumption-history row, so callers can fill
 * the row without looking views up again. inflate creates the row from its layout and passes the
 * root to bind. bind looks up each child by resource id in a fixed order and builds the binding
 * only when every lookup returns a view. The first lookup that yields null ends the chain, and
 * bind throws a NullPointerException naming that id. Every reference is final, so a binding stays
 * tied to the views it was built from.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ConsumptionHistoryItemBinding implements ViewProvider {

    /**
     * This is the object getView returns: the root given to bind, after bind casts it to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final AppCompatTextView coinNumText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final ConstraintLayout detailInfoLayout;

    @NonNull
    public final ConstraintLayout purchaseDescLayout;

    @NonNull
    public final NetworkImageView goodIcon;

    @NonNull
    public final View line1;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView purchaseDescText;

    /**
     * Parameter order differs from field order, and bind passes its arguments by position. Five
     * parameters share the AppCompatTextView type, so swapping two of them in the call still
     * compiles but wires the wrong views.
     */
    public ConsumptionHistoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout detailInfoLayout, @NonNull ConstraintLayout purchaseDescLayout,
            @NonNull ImageView coinIcon, @NonNull NetworkImageView goodIcon,
            @NonNull View line1, @NonNull AppCompatTextView balanceText,
            @NonNull AppCompatTextView coinNumText, @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView purchaseDescText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.detailInfoLayout = detailInfoLayout;
        this.purchaseDescLayout = purchaseDescLayout;
        this.coinIcon = coinIcon;
        this.goodIcon = goodIcon;
        this.line1 = line1;
        this.balanceText = balanceText;
        this.coinNumText = coinNumText;
        this.countText = countText;
        this.purchaseDescText = purchaseDescText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Callers get either a binding with every field set or an exception; bind never returns null.
     */
    @NonNull
    public static ConsumptionHistoryItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Each successful lookup moves one level deeper. Example: if tv_count is the first absent
        // view, control falls out of the nesting with id equal to R.id.tv_count. tv_purchase_desc
        // and tv_time are then never looked up, and tv_count is the name reported.
        id = R.id.cl_detail_info;
        ConstraintLayout detailInfoLayout = ViewFinder.findView(rootView, id);
        if (detailInfoLayout != null) {
          id = R.id.cl_purchase_desc;
          ConstraintLayout purchaseDescLayout = ViewFinder.findView(rootView, id);
          if (purchaseDescLayout != null) {
            id = R.id.iv_coin;
            ImageView coinIcon = ViewFinder.findView(rootView, id);
            if (coinIcon != null) {
              id = R.id.iv_good;
              NetworkImageView goodIcon = ViewFinder.findView(rootView, id);
              if (goodIcon != null) {
                id = R.id.line1;
                View line1 = ViewFinder.findView(rootView, id);
                if (line1 != null) {
                  id = R.id.tv_balance;
                  AppCompatTextView balanceText = ViewFinder.findView(rootView, id);
                  if (balanceText != null) {
                    id = R.id.tv_coin_num;
                    AppCompatTextView coinNumText = ViewFinder.findView(rootView, id);
                    if (coinNumText != null) {
                      id = R.id.tv_count;
                      AppCompatTextView countText = ViewFinder.findView(rootView, id);
                      if (countText != null) {
                        id = R.id.tv_purchase_desc;
                        AppCompatTextView purchaseDescText = ViewFinder.findView(rootView, id);
                        if (purchaseDescText != null) {
                          id = R.id.tv_time;
                          AppCompatTextView timeText = ViewFinder.findView(rootView, id);
                          if (timeText != null) {
                            // Even when every child is found, this cast throws ClassCastException
                            // if the root is not a ConstraintLayout.
                            return new ConsumptionHistoryItemBinding((ConstraintLayout) rootView,
                              detailInfoLayout, purchaseDescLayout, coinIcon, goodIcon, line1,
                              balanceText, coinNumText, countText, purchaseDescText, timeText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Only reached after a null lookup. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConsumptionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build layout params
        // from it without adding the view. It also returns the inflated root itself rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.layout_consumption_history_item, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The row is added before bind runs, so if bind throws, the row is already in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
