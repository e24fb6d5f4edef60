/*
 * Wraps an already-inflated view tree in final, typed references. The static bind looks up an
 * image view and three text views under the given root by resource id. It stops with an exception
 * at the first one it cannot find. Otherwise it casts the root to ConstraintLayout and hands all
 * five views to the constructor, and getView returns that root to code that works through
 * ViewProvider.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LimitTimeGiftBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView ivLimitTimeGift;

    @NonNull
    public final AppCompatTextView sendBtn;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LimitTimeGiftBinding(@NonNull ConstraintLayout root,
            @NonNull NetworkImageView ivLimitTimeGift, @NonNull AppCompatTextView sendBtn,
            @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivLimitTimeGift = ivLimitTimeGift;
        this.sendBtn = sendBtn;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LimitTimeGiftBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each lookup, so when a check fails the id passed to
        // missingResourceException is the one just looked up, not an earlier one.
        int id;
        id = R.id.iv_limit_time_gift;
        NetworkImageView ivLimitTimeGift = ViewFinder.findView(rootView, id);
        if (ivLimitTimeGift == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView sendBtn;
        id = R.id.send_btn;
        sendBtn = ViewFinder.findView(rootView, id);
        if (sendBtn == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvSubTitle;
        id = R.id.tv_sub_title;
        tvSubTitle = ViewFinder.findView(rootView, id);
        if (tvSubTitle == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvTitle;
        id = R.id.tv_title;
        tvTitle = ViewFinder.findView(rootView, id);
        if (tvTitle == null) {
            throw missingResourceException(rootView, id);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it is
        // reached only after all four child lookups have passed.
        return new LimitTimeGiftBinding((ConstraintLayout)rootView, ivLimitTimeGift, sendBtn, tvSubTitle, tvTitle);
    }

    @NonNull
    private static NullPointerException missingResourceException(@NonNull View rootView,
            int missingId) {
        // Converts the numeric id to its full resource name for the message. The exception is
        // returned rather than thrown, so each caller writes the throw itself.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + missingIdName);
    }

}
