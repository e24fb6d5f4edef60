/*
 * Keeps the nine views of the image picker layout as final fields, so callers reach each one
 * without looking it up again. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks each required child up by id and throws at the first one that is absent, naming
 * that id's resource. getView returns the root for use as a screen's content view. Every field is
 * set once in the constructor and does not change afterwards.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.activity_image_select: the picker screen (its grid, folder list and header).
 */
public final class ImageSelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final View folderToggle;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout folderListContainer;

  @NonNull
  public final RecyclerView folderRecyclerView;

  public ImageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView folderNameText, @NonNull View folderToggle, @NonNull TextView btnConfirm, @NonNull TextView tipText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout folderListContainer, @NonNull RecyclerView folderRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.folderNameText = folderNameText;
    this.folderToggle = folderToggle;
    this.btnConfirm = btnConfirm;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.folderListContainer = folderListContainer;
    this.folderRecyclerView = folderRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from the parent while the caller's flag below still decides whether to attach.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // When attachToRoot is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    // id is declared outside the block, so after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // Lookups run in this order, and the first null breaks out, skipping the remaining lookups and
    // the constructor.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.folder_name_text;
      TextView folderNameText = ViewFinder.findView(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }
      id = R.id.folder_toggle;
      View folderToggle = ViewFinder.findView(rootView, id);
      if (folderToggle == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.tip_text;
      TextView tipText = ViewFinder.findView(rootView, id);
      if (tipText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.folder_list_container;
      FrameLayout folderListContainer = ViewFinder.findView(rootView, id);
      if (folderListContainer == null) {
        break missingId;
      }
      id = R.id.folder_recycler_view;
      RecyclerView folderRecyclerView = ViewFinder.findView(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new ImageSelectBinding((ConstraintLayout) rootView, closeButton, folderNameText, folderToggle, btnConfirm, tipText, recyclerView, folderListContainer, folderRecyclerView);
    }
    // Converts the numeric id to its full resource name (package:id/entry), so the error names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
