/*
 * Holds typed references to the views of the account-selection screen so callers can reach them
 * without repeated ID lookups. inflate builds the layout and passes its root to bind. bind
 * resolves each child by ID through ViewFinder and only then calls the constructor, which just
 * stores the references. bind can also be called on a root inflated elsewhere.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

/**
 * 账号选择页面的视图绑定
 */
public final class AccountSelectBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnLogin;

    @NonNull
    public final View ivIcon;

    @NonNull
    public final RecyclerView rvAccount;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the references as given; going through bind is what ensures each one was found first.
     */
    public AccountSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnLogin, @NonNull View ivIcon,
            @NonNull RecyclerView rvAccount, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivIcon = ivIcon;
        this.rvAccount = rvAccount;
        this.topBar = topBar;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root this binding was built from, typed as ConstraintLayout because bind casts
     * it to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static AccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below still lets the parent supply layout params
        // for the root, while attaching stays under this method's control; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_account_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSelectBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // A null lookup breaks out of this block while id still holds the failing ID, so the code
        // after the block can report it; success returns from inside and never reaches the throw.
        missingId: {
            id = R.id.btn_login;
            AppCompatTextView btnLogin = ViewFinder.findView(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            View ivIcon = ViewFinder.findView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_account;
            RecyclerView rvAccount = ViewFinder.findView(rootView, id);
            if (rvAccount == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewFinder.findView(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type fails here with a ClassCastException.
            return new AccountSelectBinding((ConstraintLayout) rootView, btnLogin, ivIcon, rvAccount,
                    topBar, tvMessage, tvTitle);
        }
        // Turns the numeric ID into its resource name, so a missing tv_title gives a message that
        // names that ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
