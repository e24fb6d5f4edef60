/*
 * Wraps a notice view with two buttons, two images and a text. inflate creates it from
 * R.layout.layout_purchase_coin_notify, and bind resolves the five children by id into final
 * fields. The one-argument inflate is the shorthand for a detached root. bind stops at the first
 * missing id and throws a NullPointerException naming it, so a returned binding has every field
 * set.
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

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewFinder;

public final class PurchaseCoinNotifyBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnCheck;

    @NonNull
    public final CommonButton btnNeglect;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivBg1;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * Stores the given views unchecked; only bind verifies that each one exists.
     */
    public PurchaseCoinNotifyBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull CommonButton btnCheck,
                                      @NonNull CommonButton btnNeglect,
                                      @NonNull AppCompatImageView ivBg,
                                      @NonNull AppCompatImageView ivBg1,
                                      @NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnNeglect = btnNeglect;
        this.ivBg = ivBg;
        this.ivBg1 = ivBg1;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, and nothing is
     * attached; the caller adds the returned root itself.
     */
    @NonNull
    public static PurchaseCoinNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseCoinNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attach is always false here and addView is done by hand, so attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_purchase_coin_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseCoinNotifyBinding bind(@NonNull View rootView) {

        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            // Lookup order decides which id is reported: if both buttons are absent, the message
            // names btn_check, because the block is left at the first miss.
            id = R.id.btn_check;
            CommonButton btnCheck = ViewFinder.findView(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.btn_neglect;
            CommonButton btnNeglect = ViewFinder.findView(rootView, id);
            if (btnNeglect == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_bg_1;
            AppCompatImageView ivBg1 = ViewFinder.findView(rootView, id);
            if (ivBg1 == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewFinder.findView(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // CommonButton and AppCompatImageView arguments come in same-typed pairs, so swapping
            // btnCheck with btnNeglect or ivBg with ivBg1 would compile and store the wrong views;
            // the order follows the constructor.
            return new PurchaseCoinNotifyBinding((ConstraintLayout) rootView, btnCheck, btnNeglect,
                    ivBg, ivBg1, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
