/*
 * Wraps the gift header bar's views in one object, created either by inflating the layout or by
 * binding an existing view tree. inflate builds the view and hands it to bind. bind finds five
 * children by id in order and throws, naming the first one that is missing. The bar's root must be
 * a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.R;

/**
 * Binds the custom gift bar of the gift panel header (layout_gift_header_bar): its icon, its
 * status line and the edit and set/postpone buttons.
 */
public final class GiftHeaderBarBinding implements ViewProvider {
  /**
   * The bar's root view, returned by getView; it is the same view that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final AppCompatTextView btnEdit;

  @NonNull
  public final AppCompatTextView btnPostpone;

  public GiftHeaderBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout layoutAction,
      @NonNull AppCompatTextView btnEdit, @NonNull AppCompatTextView btnPostpone) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.layoutAction = layoutAction;
    this.btnEdit = btnEdit;
    this.btnPostpone = btnPostpone;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static GiftHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater take layout params from parent,
    // while the explicit addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.layout_gift_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Each result is cast to its widget type, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewFinder.findView(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      id = R.id.btn_edit;
      AppCompatTextView btnEdit = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.btn_postpone;
      AppCompatTextView btnPostpone = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnPostpone == null) {
        break missingId;
      }
      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new GiftHeaderBarBinding((ConstraintLayout) rootView, ivIcon, tvTitle, layoutAction,
          btnEdit, btnPostpone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
