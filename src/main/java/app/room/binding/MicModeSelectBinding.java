/*
 * Binds the item_mic_mode_select layout, exposing its ConstraintLayout root and six required
 * children: an inner constraint container, two AppCompatImageViews, a NetworkImageView and two
 * AppCompatTextViews. inflate creates the tree detached, adds it to parent when asked, and passes
 * it to bind. bind resolves the children in a fixed order, keeping the current ID so that the
 * first failure can be named, and constructs the holder only once all six are found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicModeSelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final AppCompatImageView icLock;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final AppCompatImageView ivMicPeople;

  @NonNull
  public final AppCompatTextView tvPeople;

  @NonNull
  public final AppCompatTextView tvUseStatus;

  /**
   * The constructor stores its arguments unchecked; bind is the path that guarantees each one is a
   * non-null view from the same tree.
   */
  public MicModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseStatus, @NonNull AppCompatImageView icLock,
      @NonNull NetworkImageView ivBg, @NonNull AppCompatImageView ivMicPeople,
      @NonNull AppCompatTextView tvPeople, @NonNull AppCompatTextView tvUseStatus) {
    this.rootView = rootView;
    this.clUseStatus = clUseStatus;
    this.icLock = icLock;
    this.ivBg = ivBg;
    this.ivMicPeople = ivMicPeople;
    this.tvPeople = tvPeople;
    this.tvUseStatus = tvUseStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MicModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout parameters; attachment happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mic_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cl_use_status resolves but ic_lock does not, id is R.id.ic_lock at the
    // break, the four later lookups are skipped, and the exception names ic_lock.
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout clUseStatus = ViewFinder.findView(rootView, id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      AppCompatImageView icLock = ViewFinder.findView(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mic_people;
      AppCompatImageView ivMicPeople = ViewFinder.findView(rootView, id);
      if (ivMicPeople == null) {
        break missingId;
      }

      id = R.id.tv_people;
      AppCompatTextView tvPeople = ViewFinder.findView(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView tvUseStatus = ViewFinder.findView(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all six children were found.
      return new MicModeSelectBinding((ConstraintLayout) rootView, clUseStatus, icLock, ivBg,
          ivMicPeople, tvPeople, tvUseStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The integer ID is converted to its resource name so the error identifies which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
