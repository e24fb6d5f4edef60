/*
 * Wraps item_party_detail_status, keeping its root ConstraintLayout and the PartyView found under
 * it by ID. inflate builds the tree and calls bind, which performs the lookup and throws if the
 * child is absent. getView supplies the root to ViewProvider callers.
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

public final class PartyDetailStatusBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyDetailStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @NonNull
  public static PartyDetailStatusBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewFinder.findView(view, id);
      if (partyView == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded, so partyView is never null in a built holder.
      return new PartyDetailStatusBinding((ConstraintLayout) view, partyView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // while leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.item_party_detail_status, parent, false);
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
