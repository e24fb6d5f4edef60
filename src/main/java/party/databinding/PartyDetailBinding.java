/*
 * Binds the activity_party_detail layout to typed fields. inflate builds the tree, and bind finds
 * each of the nine required children by id in turn and hands them, with the root cast to
 * ConstraintLayout, to the constructor. A missing child stops binding with a NullPointerException
 * naming that view's resource, so a binding returned by bind never holds a missing view.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.party.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final; once bind returns a binding, none of them is null.
 */
public final class PartyDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOpLayout;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final CommonButton btnShare;

  @NonNull
  public final ConstraintLayout closeCl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final ConstraintLayout shareCl;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Copies the arguments without checks; only bind verifies that each view exists.
   */
  public PartyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOpLayout, @NonNull AppCompatTextView btnClose,
      @NonNull CommonButton btnShare, @NonNull ConstraintLayout closeCl,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDetail,
      @NonNull ConstraintLayout shareCl, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.bottomOpLayout = bottomOpLayout;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.closeCl = closeCl;
    this.refreshLayout = refreshLayout;
    this.rvDetail = rvDetail;
    this.shareCl = shareCl;
    this.topBar = topBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own ConstraintLayout, not parent; a
    // non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_party_detail, parent, false);
    // parent must be non-null when attachToParent is true; bind then runs on the already attached
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it identifies the lookup that failed.
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // Example: if refresh_layout is absent, the four lookups before it succeed, id becomes that
      // resource's id, the null check breaks out, and the message names refresh_layout even if
      // later views are also missing.
      id = R.id.bottom_op_layout;
      ConstraintLayout bottomOpLayout = ViewFinder.findView(rootView, id);
      if (bottomOpLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      CommonButton btnShare = ViewFinder.findView(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.close_cl;
      ConstraintLayout closeCl = ViewFinder.findView(rootView, id);
      if (closeCl == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewFinder.findView(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.share_cl;
      ConstraintLayout shareCl = ViewFinder.findView(rootView, id);
      if (shareCl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewFinder.findView(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; a root that is not a ConstraintLayout
      // fails the cast here with ClassCastException.
      return new PartyDetailBinding((ConstraintLayout) rootView, bottomOpLayout, btnClose, btnShare,
          closeCl, refreshLayout, rvDetail, shareCl, topBar, tvShare);
    }
    // Runs only after a break; getResourceName renders the failing id in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose, so the failure names the missing view instead of surfacing later as a
    // null field in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
