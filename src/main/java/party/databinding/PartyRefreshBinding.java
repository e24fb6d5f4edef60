/*
 * Binds a layout made of a refresh container and a RecyclerView under a ConstraintLayout root.
 * bind resolves refresh_layout, then rv_party. It either returns both with the root or throws a
 * NullPointerException naming the first one that resolved to null.
 */
package party.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.party.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PartyRefreshBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvParty;

  public PartyRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvParty = rvParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PartyRefreshBinding bind(@NonNull View rootView) {
    int id;
    // If refresh_layout is missing, rv_party is never looked up, so the message names
    // refresh_layout even when both are absent.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_party;
      RecyclerView rvParty = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvParty == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PartyRefreshBinding((ConstraintLayout) rootView, refreshLayout, rvParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
