/*
 * Gathers references to the eleven child views of a game-coins history row, plus its
 * ConstraintLayout root, into final fields. inflate builds the row and calls bind. bind resolves
 * the children one by one in a nested chain, where each level runs only if the previous lookup
 * returned a view. If every lookup succeeds, it constructs the binding. Otherwise the id of the
 * first missing view is turned into its resource name and thrown as a NullPointerException.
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

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GameCoinsConsumptionHistoryItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final AppCompatTextView coinNumText;

    /**
     * Unlike most fields, this one and cl_reason keep the layout id spelling as their names. bind
     * and the constructor use the same names.
     */
    @NonNull
    public final ConstraintLayout cl_order_info;

    @NonNull
    public final ConstraintLayout cl_reason;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final AppCompatTextView payOrderIdText;

    @NonNull
    public final AppCompatTextView reasonText;

    @NonNull
    public final AppCompatTextView rechargeStatusText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Constructor order, not field order, decides where each view lands. Six parameters are
     * AppCompatTextView and two are plain View (line1, line2), so a swapped argument in bind's
     * call is not caught by the compiler.
     */
    public GameCoinsConsumptionHistoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cl_order_info, @NonNull ConstraintLayout cl_reason,
            @NonNull ImageView coinIcon, @NonNull View line1, @NonNull View line2,
            @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView coinNumText,
            @NonNull AppCompatTextView payOrderIdText, @NonNull AppCompatTextView reasonText,
            @NonNull AppCompatTextView rechargeStatusText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.cl_order_info = cl_order_info;
        this.cl_reason = cl_reason;
        this.coinIcon = coinIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.balanceText = balanceText;
        this.coinNumText = coinNumText;
        this.payOrderIdText = payOrderIdText;
        this.reasonText = reasonText;
        this.rechargeStatusText = rechargeStatusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GameCoinsConsumptionHistoryItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Lookups follow the nesting order below. Example: if cl_order_info is present but
        // cl_reason is absent, only two lookups run and the exception names cl_reason.
        id = R.id.cl_order_info;
        ConstraintLayout cl_order_info = ViewFinder.findView(rootView, id);
        if (cl_order_info != null) {
          id = R.id.cl_reason;
          ConstraintLayout cl_reason = ViewFinder.findView(rootView, id);
          if (cl_reason != null) {
            id = R.id.iv_coin;
            ImageView coinIcon = ViewFinder.findView(rootView, id);
            if (coinIcon != null) {
              id = R.id.line1;
              View line1 = ViewFinder.findView(rootView, id);
              if (line1 != null) {
                id = R.id.line2;
                View line2 = ViewFinder.findView(rootView, id);
                if (line2 != null) {
                  id = R.id.tv_balance;
                  AppCompatTextView balanceText = ViewFinder.findView(rootView, id);
                  if (balanceText != null) {
                    id = R.id.tv_coin_num;
                    AppCompatTextView coinNumText = ViewFinder.findView(rootView, id);
                    if (coinNumText != null) {
                      id = R.id.tv_pay_order_id;
                      AppCompatTextView payOrderIdText = ViewFinder.findView(rootView, id);
                      if (payOrderIdText != null) {
                        id = R.id.tv_reason;
                        AppCompatTextView reasonText = ViewFinder.findView(rootView, id);
                        if (reasonText != null) {
                          id = R.id.tv_recharge_status;
                          AppCompatTextView rechargeStatusText = ViewFinder.findView(rootView, id);
                          if (rechargeStatusText != null) {
                            id = R.id.tv_time;
                            AppCompatTextView timeText = ViewFinder.findView(rootView, id);
                            if (timeText != null) {
                              // Reached only after all eleven lookups succeed. The cast requires
                              // the inflated root to be a ConstraintLayout.
                              return new GameCoinsConsumptionHistoryItemBinding(
                                  (ConstraintLayout) rootView, cl_order_info, cl_reason, coinIcon,
                                  line1, line2, balanceText, coinNumText, payOrderIdText, reasonText,
                                  rechargeStatusText, timeText);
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
        }
        // id still holds the constant set just before the failed lookup. getResourceName yields a
        // package:type/entry string, so the message names the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameCoinsConsumptionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new row rather than parent, and parent only
        // supplies layout params. This keeps bind's argument the row's own root.
        View root = inflater.inflate(R.layout.layout_game_coins_consumption_history_item, parent, false);
        // Attaching happens before bind, so a failed bind leaves the row in parent. parent must be
        // non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
