/*
 * Wraps item_party_title, keeping its root ConstraintLayout and the text view found by ID. inflate
 * builds the tree and calls bind, which resolves that child or throws naming its ID. getView
 * returns the root.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.party.R;

public final class PartyTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPartyTitle;

  public PartyTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyTitle) {
    this.rootView = rootView;
    this.tvPartyTitle = tvPartyTitle;
  }

  @NonNull
  public static PartyTitleBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // id is assigned before the lookup so the code after the block can turn it into a resource
      // name when tv_party_title is not found.
      id = R.id.tv_party_title;
      AppCompatTextView tvPartyTitle = ViewFinder.findView(view, id);
      if (tvPartyTitle == null) {
        break missingId;
      }

      return new PartyTitleBinding((ConstraintLayout) view, tvPartyTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing tv_party_title throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}
