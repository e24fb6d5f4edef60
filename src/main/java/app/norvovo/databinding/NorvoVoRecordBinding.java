/*
 * Binds a list-screen layout. bind finds seven required children of the root by ID in a fixed
 * order, casts each to its expected type, and passes them with the root to the constructor.
 * refresh_layout is held as a SmartRefreshLayout, rv_record as a RecyclerView and v_error_empty as
 * a CommonEmptyErrorView. The first null lookup aborts with a NullPointerException naming that ID.
 * Otherwise the root, cast to ConstraintLayout, becomes what getView returns.
 */
package app.norvovo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NorvoVoRecordBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView titleBgImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  /**
   * The Guideline is looked up like any other child, so the layout must give it the
   * v_guide_line_top ID or binding fails.
   */
  @NonNull
  public final Guideline topGuideline;

  public NorvoVoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView titleBgImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recordList,
      @NonNull AppCompatTextView titleText, @NonNull CommonEmptyErrorView emptyErrorView,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBgImage = titleBgImage;
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
    this.titleText = titleText;
    this.emptyErrorView = emptyErrorView;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Local names follow the IDs (clContent, rvRecord, vErrorEmpty, vGuideLineTop), while the fields
   * use other names. The constructor call maps them by position.
   */
  @NonNull
  public static NorvoVoRecordBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      AppCompatImageView titleBgImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_error_empty;
      CommonEmptyErrorView vErrorEmpty = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
      if (vErrorEmpty == null) {
        break missingId;
      }

      id = R.id.v_guide_line_top;
      Guideline vGuideLineTop = (Guideline) ViewFinder.findView(rootView, id);
      if (vGuideLineTop == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. Swapping two of the same type, such
      // as rootView and clContent (both ConstraintLayout), would still compile but would bind the
      // wrong views.
      return new NorvoVoRecordBinding((ConstraintLayout) rootView, clContent, titleBgImage,
          refreshLayout, rvRecord, titleText, vErrorEmpty, vGuideLineTop);
    }
    // Only reached through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
