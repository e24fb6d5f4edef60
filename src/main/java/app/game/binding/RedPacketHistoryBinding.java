/*
 * Binds the red-packet history screen: a root ConstraintLayout holding an empty/error view, a
 * RecyclerView and a top bar. Callers either inflate activity_red_packet_history through the two
 * inflate overloads, which always end in bind, or call bind on a root they already have. bind
 * checks three IDs in order and throws on the first one that is absent.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RedPacketHistoryBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final CommonTopBar topBar;

  public RedPacketHistoryBinding(@NonNull ConstraintLayout getRoot,
      @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView historyList,
      @NonNull CommonTopBar topBar) {
    this.getRoot = getRoot;
    this.emptyView = emptyView;
    this.historyList = historyList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static RedPacketHistoryBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup is still available to the
    // error message.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView historyList = ViewFinder.findView(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // As in the other bindings, the root is cast to ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new RedPacketHistoryBinding((ConstraintLayout) rootView, emptyView, historyList,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Attachment is always deferred
    // (false) so that inflate returns the layout root rather than the parent, and the root is what
    // gets bound.
    View root = inflater.inflate(R.layout.activity_red_packet_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
