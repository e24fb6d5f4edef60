/*
 * Binds the views of a lucky coin record row. inflate creates the row from
 * R.layout.layout_lucky_coins_item and passes its root to bind. bind resolves eight child views by
 * id and stores them with the root in final fields. Lookups run in a fixed order and stop at the
 * first miss, which is reported as a NullPointerException carrying the resource name, so an
 * instance exists only when every view was found. bind can also wrap a row that was inflated
 * elsewhere.
 */
package app.binding.wallet;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewFinder;

public final class LuckyCoinsItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLuckyCoinDesc;

    @NonNull
    public final ConstraintLayout clLuckyCoinInfo;

    @NonNull
    public final AppCompatImageView ivLuckyCoinIcon;

    /**
     * Typed as plain View, so bind accepts any view type found under R.id.line.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView tvLuckyCoinBalance;

    @NonNull
    public final AppCompatTextView tvLuckyCoinName;

    @NonNull
    public final AppCompatTextView tvLuckyCoinNum;

    @NonNull
    public final AppCompatTextView tvRecordTime;

    /**
     * Assigns fields only; null checks happen in bind, not here, so direct callers must supply
     * every view.
     */
    public LuckyCoinsItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout clLuckyCoinDesc,
                                  @NonNull ConstraintLayout clLuckyCoinInfo,
                                  @NonNull AppCompatImageView ivLuckyCoinIcon, @NonNull View line,
                                  @NonNull AppCompatTextView tvLuckyCoinBalance,
                                  @NonNull AppCompatTextView tvLuckyCoinName,
                                  @NonNull AppCompatTextView tvLuckyCoinNum,
                                  @NonNull AppCompatTextView tvRecordTime) {
        this.rootView = rootView;
        this.clLuckyCoinDesc = clLuckyCoinDesc;
        this.clLuckyCoinInfo = clLuckyCoinInfo;
        this.ivLuckyCoinIcon = ivLuckyCoinIcon;
        this.line = line;
        this.tvLuckyCoinBalance = tvLuckyCoinBalance;
        this.tvLuckyCoinName = tvLuckyCoinName;
        this.tvLuckyCoinNum = tvLuckyCoinNum;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static LuckyCoinsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attach
        // stays false here. attachToParent then decides whether addView is called, so a true value
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_lucky_coins_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a row already added to parent is still checked for all
        // eight children, and a missing child throws with the root left in parent.
        return bind(root);
    }

    @NonNull
    public static LuckyCoinsItemBinding bind(@NonNull View rootView) {

        // For example, when only tv_record_time is absent, seven lookups pass and id holds
        // R.id.tv_record_time when control leaves the block.
        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            id = R.id.cl_lucky_coin_desc;
            ConstraintLayout clLuckyCoinDesc = ViewFinder.findView(rootView, id);
            if (clLuckyCoinDesc == null) {
                break missingId;
            }

            id = R.id.cl_lucky_coin_info;
            ConstraintLayout clLuckyCoinInfo = ViewFinder.findView(rootView, id);
            if (clLuckyCoinInfo == null) {
                break missingId;
            }

            id = R.id.iv_lucky_coin_icon;
            AppCompatImageView ivLuckyCoinIcon = ViewFinder.findView(rootView, id);
            if (ivLuckyCoinIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewFinder.findView(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_lucky_coin_balance;
            AppCompatTextView tvLuckyCoinBalance = ViewFinder.findView(rootView, id);
            if (tvLuckyCoinBalance == null) {
                break missingId;
            }

            id = R.id.tv_lucky_coin_name;
            AppCompatTextView tvLuckyCoinName = ViewFinder.findView(rootView, id);
            if (tvLuckyCoinName == null) {
                break missingId;
            }

            id = R.id.tv_lucky_coin_num;
            AppCompatTextView tvLuckyCoinNum = ViewFinder.findView(rootView, id);
            if (tvLuckyCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            AppCompatTextView tvRecordTime = ViewFinder.findView(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order: four arguments share
            // the AppCompatTextView type and two share ConstraintLayout, so a swap would compile.
            return new LuckyCoinsItemBinding((ConstraintLayout) rootView, clLuckyCoinDesc,
                    clLuckyCoinInfo, ivLuckyCoinIcon, line, tvLuckyCoinBalance, tvLuckyCoinName,
                    tvLuckyCoinNum, tvRecordTime);
        }
        // Builds the message from the resource name, ending in id/tv_record_time for the case
        // above, then throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
