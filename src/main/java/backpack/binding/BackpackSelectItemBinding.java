/*
 * Binds the ten views of the backpack selection item layout to public final fields so callers
 * reach them without further lookups. inflate creates the tree from
 * R.layout.layout_backpack_select_item and passes its root to bind. bind resolves nine child ids
 * in order and constructs the binding only when all are present; otherwise it throws. getView
 * exposes the root ConstraintLayout for attaching.
 */
package backpack.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class BackpackSelectItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton addButton;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final NetworkImageView themeCoverImage;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView remainTimeText;

  @NonNull
  public final AppCompatTextView selectNumText;

  public BackpackSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton addButton, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull AppCompatImageView addIcon, @NonNull NetworkImageView coverImage,
      @NonNull AppCompatImageView deleteIcon, @NonNull NetworkImageView themeCoverImage,
      @NonNull AppCompatTextView numText, @NonNull AppCompatTextView remainTimeText,
      @NonNull AppCompatTextView selectNumText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomBtnLayout = bottomBtnLayout;
    this.addIcon = addIcon;
    this.coverImage = coverImage;
    this.deleteIcon = deleteIcon;
    this.themeCoverImage = themeCoverImage;
    this.numText = numText;
    this.remainTimeText = remainTimeText;
    this.selectNumText = selectNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BackpackSelectItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can name whichever id the last lookup tried.
    int id;
    // A null result from any lookup breaks out before the constructor call. Lookup order runs from
    // btn_add to tv_select_num, so with btn_add present and iv_cover missing, the error names
    // iv_cover even if later ids are also absent.
    missingId: {
      id = R.id.btn_add;
      CommonButton addButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout bottomBtnLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView addIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetworkImageView coverImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme_cover;
      NetworkImageView themeCoverImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (themeCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView numText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      AppCompatTextView selectNumText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (selectNumText == null) {
        break missingId;
      }

      // Casting the root, not a looked-up child, means this layout's top element must itself be a
      // ConstraintLayout, or this line throws ClassCastException.
      return new BackpackSelectItemBinding((ConstraintLayout) rootView, addButton, bottomBtnLayout,
          addIcon, coverImage, deleteIcon, themeCoverImage, numText, remainTimeText, selectNumText);
    }
    // The numeric id is turned back into its resource name so the exception message identifies the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BackpackSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent is given only so the root gets matching
    // layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_backpack_select_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }
}
