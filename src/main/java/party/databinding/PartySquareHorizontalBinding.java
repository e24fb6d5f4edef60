/*
 * Binds layout_party_square_horizontal, storing its root ConstraintLayout and the rvParty
 * RecyclerView found by ID. inflate builds the tree and passes it to bind, which resolves the list
 * or throws naming the missing ID. getView returns the root for ViewProvider users.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.party.R;

public final class PartySquareHorizontalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvParty;

  public PartySquareHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.rvParty = rvParty;
  }

  @NonNull
  public static PartySquareHorizontalBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.rv_party;
      // A null result here means no rv_party child was found; break sends control past the return
      // to the throw that names it.
      RecyclerView rvParty = ViewFinder.findView(view, id);
      if (rvParty == null) {
        break missingId;
      }

      return new PartySquareHorizontalBinding((ConstraintLayout) view, rvParty);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartySquareHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView call below when requested.
    View root = inflater.inflate(R.layout.layout_party_square_horizontal, parent, false);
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
