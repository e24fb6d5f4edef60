/*
 * Gives typed access to a layout whose root is a ShimmerFrameLayout holding a text view and a
 * UserSvipLevelView. inflate creates the tree and delegates to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.zalrirel.R;

public final class CommonTextActionSpecialBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final UserSvipLevelView vSvipLevel;

  public CommonTextActionSpecialBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull UserSvipLevelView vSvipLevel) {
    this.root = rootView;
    this.tvContent = tvContent;
    this.vSvipLevel = vSvipLevel;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTextActionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes layout parameters from parent; parent.addView
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_common_text_action_specail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTextActionSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_content first, then v_svip_level; whichever fails first leaves its id in id
    // for the error message after the block.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_svip_level;
      UserSvipLevelView vSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSvipLevel == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root of another type throws
      // ClassCastException instead of the missing-id exception.
      return new CommonTextActionSpecialBinding((ShimmerFrameLayout) rootView, tvContent, vSvipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
