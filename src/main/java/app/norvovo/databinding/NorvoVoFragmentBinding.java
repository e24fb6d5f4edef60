/*
 * Binds a screen layout holding a refresh container, a list and an empty/error view to typed
 * fields. bind looks up each child by id in turn and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.norvovo.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NorvoVoFragmentBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPk;

  @NonNull
  public final CommonEmptyErrorView vErrorEmpty;

  public NorvoVoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPk,
      @NonNull CommonEmptyErrorView vErrorEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvPk = rvPk;
    this.vErrorEmpty = vErrorEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order refresh_layout, rv_pk, v_error_empty; if several are missing, only
    // the first is reported, because the block breaks at once.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_pk;
      RecyclerView rvPk = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPk == null) {
        break missingId;
      }

      id = R.id.v_error_empty;
      CommonEmptyErrorView vErrorEmpty = (CommonEmptyErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vErrorEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, not just that its children
      // exist; any other root type throws ClassCastException.
      return new NorvoVoFragmentBinding((ConstraintLayout) rootView, refreshLayout, rvPk,
          vErrorEmpty);
    }
    // getResourceName turns the last id tried back into package:id/name text; an id unknown to
    // these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
