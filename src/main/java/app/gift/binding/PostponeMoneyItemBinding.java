/*
 * Binds a ConstraintLayout root and four required children (two image views and two text views) of
 * a list item layout by resource ID. Callers can bind an existing view or call inflate, which
 * inflates the item layout, optionally attaches it to a parent and binds it. bind returns a
 * binding only if every child is found; otherwise it throws an exception with the first missing
 * ID's name. getView returns the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class PostponeMoneyItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvTime;

    public PostponeMoneyItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoin,
            @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvMoney,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.ivSelected = ivSelected;
        this.tvMoney = tvMoney;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PostponeMoneyItemBinding bind(@NonNull View view) {
        int id;
        // The children are looked up in the order iv_coin, iv_selected, tv_money, tv_time. Each
        // later lookup happens only after the earlier ones returned non-null.
        missingId: {
            id = R.id.iv_coin;
            AppCompatImageView ivCoin = ViewFinder.findView(view, id);
            if (ivCoin != null) {
                id = R.id.iv_selected;
                AppCompatImageView ivSelected = ViewFinder.findView(view, id);
                if (ivSelected != null) {
                    id = R.id.tv_money;
                    AppCompatTextView tvMoney = ViewFinder.findView(view, id);
                    if (tvMoney != null) {
                        id = R.id.tv_time;
                        AppCompatTextView tvTime = ViewFinder.findView(view, id);
                        if (tvTime != null) {
                            // The view handed to bind is the root and must be a ConstraintLayout
                            // for this cast to succeed.
                            return new PostponeMoneyItemBinding((ConstraintLayout) view, ivCoin, ivSelected, tvMoney, tvTime);
                        }
                    }
                }
            }
            // Reached only after a null lookup. If iv_coin and iv_selected exist but tv_money does
            // not, id holds R.id.tv_money and the message names it.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostponeMoneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent is used only for layout params. Attaching is left to
        // the explicit addView below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_customize_gift_postpone_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated view is bound like any other, so the layout must contain all four IDs or
        // this call throws.
        return bind(root);
    }

}
