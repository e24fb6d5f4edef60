/*
 * Binds item_party_desc: it finds two text views and a divider view under the root
 * ConstraintLayout and stores all four views in final fields. inflate creates the tree and passes
 * it to bind, which searches the children in order and throws on the first missing one. getView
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

public final class PartyDescBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPartyDesc;

  @NonNull
  public final AppCompatTextView tvPartyDescTitle;

  @NonNull
  public final View viewDivider;

  public PartyDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyDesc, @NonNull AppCompatTextView tvPartyDescTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvPartyDesc = tvPartyDesc;
    this.tvPartyDescTitle = tvPartyDescTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static PartyDescBinding bind(@NonNull View view) {
    int id;
    // Leaving this block through break skips construction and falls to the throw below; the only
    // normal exit is the return, reached once all three lookups have given non-null views.
    missingId: {
      id = R.id.tv_party_desc;
      AppCompatTextView tvPartyDesc = ViewFinder.findView(view, id);
      if (tvPartyDesc == null) {
        break missingId;
      }

      id = R.id.tv_party_desc_title;
      AppCompatTextView tvPartyDescTitle = ViewFinder.findView(view, id);
      if (tvPartyDescTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewFinder.findView(view, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PartyDescBinding((ConstraintLayout) view, tvPartyDesc, tvPartyDescTitle,
          viewDivider);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing
    // tv_party_desc_title yields a message naming that entry rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_desc, parent, false);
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
