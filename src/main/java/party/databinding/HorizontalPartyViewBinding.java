/*
 * Wraps the item_horizontal_party_view layout so callers reach its root ConstraintLayout and its
 * PartyView child through final fields instead of repeated lookups. inflate builds the view tree
 * and hands it to bind, which finds the child by ID and builds the holder. getView returns the
 * root for the ViewProvider contract.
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

public final class HorizontalPartyViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public HorizontalPartyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @NonNull
  public static HorizontalPartyViewBinding bind(@NonNull View view) {
    // id keeps the last ID tried, so when break leaves the labeled block the error message can
    // name the exact child that was not found.
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewFinder.findView(view, id);
      if (partyView == null) {
        break missingId;
      }

      return new HorizontalPartyViewBinding((ConstraintLayout) view, partyView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HorizontalPartyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}
