/*
 * Holds the views of one package preview item: a background animation, the goods animation or
 * picture, the name and the count. inflate creates the item view, optionally adds it to a parent,
 * and then calls bind. bind resolves the five children and throws naming the first missing id. The
 * root is kept as a plain View, so bind accepts any root type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.item_package_preview (PackagePreviewItemBinder): the good's animation or
 * picture over a background animation, its name and its count.
 */
public final class ItemPackagePreviewBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final WeAnimView wsvView;

  @NonNull
  public final NetworkImageView ivPreview;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * The constructor is public, so an instance can also be made from views already in hand,
   * skipping every check in bind.
   */
  public ItemPackagePreviewBinding(@NonNull View rootView, @NonNull WeAnimView animView,
      @NonNull WeAnimView wsvView, @NonNull NetworkImageView ivPreview,
      @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.animView = animView;
    this.wsvView = wsvView;
    this.ivPreview = ivPreview;
    this.tvItemName = tvItemName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static ItemPackagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, while
    // parent is still used to build the layout params. bind then runs on that root.
    View root = inflater.inflate(R.layout.item_package_preview, parent, false);
    // The view is added only when parent is non-null, so passing attachToParent true with a null
    // parent just returns an unattached item instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.anim_view;
      WeAnimView animView = ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }
      id = R.id.wsv_view;
      WeAnimView wsvView = ViewFinder.findView(rootView, id);
      if (wsvView == null) {
        break missingId;
      }
      id = R.id.iv_preview;
      NetworkImageView ivPreview = ViewFinder.findView(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewFinder.findView(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }
      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      // No cast is needed here because the root field is declared as View.
      return new ItemPackagePreviewBinding(rootView, animView, wsvView, ivPreview, tvItemName, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
