/*
 * Holds typed references to the views of a customize-ID layout, so callers need not look them up
 * again. The static bind method finds each child of a given root by resource id, in a fixed order,
 * and passes them to the constructor. The first view it cannot find stops binding with an
 * exception that names that id. The nested GoodDetailBinding is bound from its own container view
 * partway through that sequence, and getView returns the root for adding to a window or parent.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CustomizeIdBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton customizeButton;

  @NonNull
  public final AppCompatTextView editTitle;

  @NonNull
  public final AppCompatEditText idEdit;

  @NonNull
  public final ConstraintLayout idEditLayout;

  @NonNull
  public final AppCompatTextView sorryText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final GoodDetailBinding goodIdInfo;

  /**
   * Parameter order differs from field declaration order, with goodIdInfo fifth; callers passing
   * views by position must follow this signature.
   */
  public CustomizeIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton customizeButton, @NonNull AppCompatTextView editTitle,
      @NonNull AppCompatEditText idEdit, @NonNull GoodDetailBinding goodIdInfo,
      @NonNull ConstraintLayout idEditLayout, @NonNull AppCompatTextView sorryText,
      @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.customizeButton = customizeButton;
    this.editTitle = editTitle;
    this.idEdit = idEdit;
    this.goodIdInfo = goodIdInfo;
    this.idEditLayout = idEditLayout;
    this.sorryText = sorryText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CustomizeIdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup records its id and breaks out, skipping the return so
    // control reaches the throw below; only the first missing view is reported.
    missingId: {
      CommonButton customizeButton = ViewFinder.findView(rootView, R.id.customize_btn);
      if (customizeButton == null) {
        id = R.id.customize_btn;
        break missingId;
      }

      AppCompatTextView editTitle = ViewFinder.findView(rootView, R.id.edit_custom_id_title);
      if (editTitle == null) {
        id = R.id.edit_custom_id_title;
        break missingId;
      }

      AppCompatEditText idEdit = ViewFinder.findView(rootView, R.id.id_edit);
      if (idEdit == null) {
        id = R.id.id_edit;
        break missingId;
      }

      View goodIdInfoView = ViewFinder.findView(rootView, R.id.layout_good_id_info);
      if (goodIdInfoView == null) {
        id = R.id.layout_good_id_info;
        break missingId;
      }
      // The nested layout is bound before the remaining lookups, so a missing child inside it
      // fails with its own exception even if later views here are also absent.
      GoodDetailBinding goodIdInfo = GoodDetailBinding.bind(goodIdInfoView);

      ConstraintLayout idEditLayout = ViewFinder.findView(rootView, R.id.layout_id_edit);
      if (idEditLayout == null) {
        id = R.id.layout_id_edit;
        break missingId;
      }

      AppCompatTextView sorryText = ViewFinder.findView(rootView, R.id.sorry);
      if (sorryText == null) {
        id = R.id.sorry;
        break missingId;
      }

      AppCompatTextView tipText = ViewFinder.findView(rootView, R.id.tip);
      if (tipText == null) {
        id = R.id.tip;
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails with
      // ClassCastException, but only after all lookups succeed.
      return new CustomizeIdBinding((ConstraintLayout) rootView, customizeButton, editTitle, idEdit,
          goodIdInfo, idEditLayout, sorryText, tipText);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
