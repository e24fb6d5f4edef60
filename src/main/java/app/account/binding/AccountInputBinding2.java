/*
 * Holds typed references to the views of a layout rooted at a LinearLayoutCompat: two
 * AccountInputLayout fields, a next button, a top bar and two tip texts. The static bind method
 * checks each child id against a root that is already inflated, in a fixed order, and builds the
 * instance only when every lookup succeeds. getView then returns that same root for the
 * ViewProvider contract. The class has bind but no inflate, so callers inflate the layout
 * themselves.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.account.login.component.AccountInputLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

public final class AccountInputBinding2 implements ViewProvider {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AccountInputLayout ailCode;

    @NonNull
    public final AccountInputLayout ailLayout;

    @NonNull
    public final AppCompatTextView nextButton;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvInputTip1;

    @NonNull
    public final AppCompatTextView tvInputTip2;

    public AccountInputBinding2(@NonNull LinearLayoutCompat root,
            @NonNull AccountInputLayout ailCode, @NonNull AccountInputLayout ailLayout,
            @NonNull AppCompatTextView nextButton, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvInputTip1, @NonNull AppCompatTextView tvInputTip2) {
        this.root = root;
        this.ailCode = ailCode;
        this.ailLayout = ailLayout;
        this.nextButton = nextButton;
        this.topBar = topBar;
        this.tvInputTip1 = tvInputTip1;
        this.tvInputTip2 = tvInputTip2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getView() {
        return root;
    }

    @NonNull
    public static AccountInputBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the code after it can still read the id of
        // the lookup that failed.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            // Each step writes id before its lookup; e.g. if ail_code and ail_layout are found but
            // next_button is not, the break leaves id as R.id.next_button and the message names
            // that one.
            id = R.id.ail_code;
            AccountInputLayout ailCode = ViewFinder.findView(rootView, id);
            if (ailCode == null) {
                break missingId;
            }

            id = R.id.ail_layout;
            AccountInputLayout ailLayout = ViewFinder.findView(rootView, id);
            if (ailLayout == null) {
                break missingId;
            }

            id = R.id.next_button;
            AppCompatTextView nextButton = ViewFinder.findView(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_input_tip_1;
            AppCompatTextView tvInputTip1 = ViewFinder.findView(rootView, id);
            if (tvInputTip1 == null) {
                break missingId;
            }

            id = R.id.tv_input_tip_2;
            AppCompatTextView tvInputTip2 = ViewFinder.findView(rootView, id);
            if (tvInputTip2 == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed; a root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new AccountInputBinding2((LinearLayoutCompat) rootView, ailCode, ailLayout,
                    nextButton, topBar, tvInputTip1, tvInputTip2);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message, and throws Resources.NotFoundException if the id
        // has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
