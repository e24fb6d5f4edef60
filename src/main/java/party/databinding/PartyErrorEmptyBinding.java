/*
 * Wraps item_party_error_empty, holding its root ConstraintLayout and the CommonEmptyErrorView
 * child found by ID. inflate creates the tree and calls bind, which resolves the child or throws
 * naming it. getView hands back the root.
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

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.party.R;

public final class PartyErrorEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public PartyErrorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @NonNull
  public static PartyErrorEmptyBinding bind(@NonNull View view) {
    // id is set before the lookup so that, after a break, the thrown NullPointerException reports
    // which ID the layout lacked; here only empty_error_view can be reported.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewFinder.findView(view, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      return new PartyErrorEmptyBinding((ConstraintLayout) view, emptyErrorView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_error_empty, parent, false);
    // attachToParent adds the root to parent through addView; with false the caller must attach it
    // itself.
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
