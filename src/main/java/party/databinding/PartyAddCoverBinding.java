/*
 * Holds the root ConstraintLayout of item_party_add_cover and its ivAdd image child so callers
 * skip repeated lookups. inflate creates the tree and passes it to bind, which finds the child by
 * ID, casts the root and builds the holder. getView hands the root to ViewProvider users.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.party.R;

public final class PartyAddCoverBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  public PartyAddCoverBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd
      ) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @NonNull
  public static PartyAddCoverBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewFinder.findView(view, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException before the holder exists.
      return new PartyAddCoverBinding((ConstraintLayout) view, ivAdd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyAddCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without attaching the view.
    View root = inflater.inflate(R.layout.item_party_add_cover, parent, false);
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
