/*
 * Ties the activity_select_party_cover layout to typed fields, among them a RecyclerView, a
 * PartyView and a CommonButton. Both inflate overloads end in bind, which looks up each of the
 * eleven required children in the order written. It then either builds the binding from all of
 * them with the root as a ConstraintLayout, or throws a NullPointerException naming the first
 * missing id.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.lanlatix.weparty.party.view.PartyView;

public final class SelectPartyCoverBinding implements ViewProvider {
  /**
   * Never looked up by id; it is the view handed to bind, cast to ConstraintLayout, and the parent
   * tree of every other field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnFinish;

  @NonNull
  public final AppCompatTextView btnNotifyFans;

  @NonNull
  public final ConstraintLayout clSelectBanner;

  @NonNull
  public final ImageView ivStartTimeRightArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final PartyView partyView;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBannerUploadStatus;

  @NonNull
  public final AppCompatTextView tvBannerUploadTitle;

  @NonNull
  public final AppCompatTextView tvSelectPartyCoverTitle;

  /**
   * Stores the arguments as given; the existence checks live only in bind.
   */
  public SelectPartyCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnFinish, @NonNull AppCompatTextView btnNotifyFans,
      @NonNull ConstraintLayout clSelectBanner, @NonNull ImageView ivStartTimeRightArrow,
      @NonNull View line1, @NonNull PartyView partyView, @NonNull RecyclerView rvCover,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvBannerUploadStatus,
      @NonNull AppCompatTextView tvBannerUploadTitle,
      @NonNull AppCompatTextView tvSelectPartyCoverTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNotifyFans = btnNotifyFans;
    this.clSelectBanner = clSelectBanner;
    this.ivStartTimeRightArrow = ivStartTimeRightArrow;
    this.line1 = line1;
    this.partyView = partyView;
    this.rvCover = rvCover;
    this.topBar = topBar;
    this.tvBannerUploadStatus = tvBannerUploadStatus;
    this.tvBannerUploadTitle = tvBannerUploadTitle;
    this.tvSelectPartyCoverTitle = tvSelectPartyCoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout params from the XML are dropped and the
   * returned view is left for the caller to attach.
   */
  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's top view rather than parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_select_party_cover, parent, false);
    // parent must be non-null when attachToParent is true; the view is added before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartyCoverBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it still holds the failing id when a break leaves the block, and
    // it is definitely assigned for its use after the block.
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      id = R.id.btn_finish;
      CommonButton btnFinish = ViewFinder.findView(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_notify_fans;
      AppCompatTextView btnNotifyFans = ViewFinder.findView(rootView, id);
      if (btnNotifyFans == null) {
        break missingId;
      }

      id = R.id.cl_select_banner;
      ConstraintLayout clSelectBanner = ViewFinder.findView(rootView, id);
      if (clSelectBanner == null) {
        break missingId;
      }

      id = R.id.iv_start_time_right_arrow;
      ImageView ivStartTimeRightArrow = ViewFinder.findView(rootView, id);
      if (ivStartTimeRightArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewFinder.findView(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.party_view;
      PartyView partyView = ViewFinder.findView(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      // Example: if rv_cover is absent, the six lookups above succeed, id becomes rv_cover's id,
      // the break skips the remaining four, and the message names rv_cover, even if later views
      // are also missing.
      id = R.id.rv_cover;
      RecyclerView rvCover = ViewFinder.findView(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_status;
      AppCompatTextView tvBannerUploadStatus = ViewFinder.findView(rootView, id);
      if (tvBannerUploadStatus == null) {
        break missingId;
      }

      id = R.id.tv_banner_upload_title;
      AppCompatTextView tvBannerUploadTitle = ViewFinder.findView(rootView, id);
      if (tvBannerUploadTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_party_cover_title;
      AppCompatTextView tvSelectPartyCoverTitle = ViewFinder.findView(rootView, id);
      if (tvSelectPartyCoverTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast of rootView happens here, so a
      // root of another class throws ClassCastException only after every child was found.
      return new SelectPartyCoverBinding((ConstraintLayout) rootView, btnFinish, btnNotifyFans,
          clSelectBanner, ivStartTimeRightArrow, line1, partyView, rvCover, topBar,
          tvBannerUploadStatus, tvBannerUploadTitle, tvSelectPartyCoverTitle);
    }
    // Runs only after a break; getResourceName gives the failing id as a package:type/entry name,
    // or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A deliberate NullPointerException with that name, so the crash points at the missing view in
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
