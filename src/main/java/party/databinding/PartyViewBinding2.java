/*
 * Wraps item_party_view with its root ConstraintLayout and the PartyView child found by ID.
 * inflate builds the tree and calls bind, which resolves the child or throws naming the missing
 * ID. getView returns the root for ViewProvider users.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.party.R;
import com.lanlatix.weparty.party.view.PartyView;

public final class PartyViewBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyViewBinding2(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @NonNull
  public static PartyViewBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewFinder.findView(view, id);
      if (partyView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so item_party_view must have that root type or bind
      // fails with ClassCastException.
      return new PartyViewBinding2((ConstraintLayout) view, partyView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same object held in the rootView field; no copy is made.
    return rootView;
  }
}
