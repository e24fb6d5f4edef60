/*
 * Binds the dialog_email_account layout, a CardView root holding one RecyclerView, and exposes
 * both. The one-argument inflate delegates with no parent and no attaching. The three-argument
 * form inflates, optionally attaches, then calls bind, which looks up rv_email_account and either
 * builds the binding or throws.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class EmailAccountDialogBinding implements ViewProvider {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView rvEmailAccount;

  public EmailAccountDialogBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvEmailAccount) {
    this.rootView = rootView;
    this.rvEmailAccount = rvEmailAccount;
  }

  @Override
  @NonNull
  public CardView getView() {
    return rootView;
  }

  @NonNull
  public static EmailAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the root's
    // own layout_ attributes can be dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_email_account;
      RecyclerView rvEmailAccount = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvEmailAccount == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the inflated root is a CardView.
      return new EmailAccountDialogBinding((CardView) rootView, rvEmailAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
