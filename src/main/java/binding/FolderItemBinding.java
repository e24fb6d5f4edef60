/*
 * Holds one folder row of the picker: its root, cover image, name and count. Both inflate
 * overloads lead to bind, which finds the three views by id in a fixed order and throws naming the
 * first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.item_image_folder: one folder of the picker (cover, name and count).
 */
public final class FolderItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView folderIv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  public FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView folderIv, @NonNull TextView tvName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.folderIv = folderIv;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The row is inflated detached and added to parent only when attachToRoot is true, so parent
    // must then be non-null. The root gets its layout params from addView.
    View root = inflater.inflate(R.layout.item_image_folder, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cover, name, count. id holds the current one, so the exception
    // names the first view that is missing.
    missingId: {
      id = R.id.folder_iv;
      NetworkImageView folderIv = ViewFinder.findView(rootView, id);
      if (folderIv == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // This lookup is reached only when the cover and name were found.
      id = R.id.tv_count;
      TextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException.
      return new FolderItemBinding((ConstraintLayout) rootView, folderIv, tvName, tvCount);
    }
    // The resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
