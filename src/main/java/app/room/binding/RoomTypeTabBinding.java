/*
 * Binds the room type tab layout: a centre container holding a new tag image, an SVIP level view,
 * the tab label and an indicator view. inflate creates the layout and delegates to bind, which
 * resolves the five children by id in a fixed order. bind either returns a binding rooted at the
 * ConstraintLayout or throws naming the first absent id.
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

import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomTypeTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final AppCompatImageView newTag;

  @NonNull
  public final UserSvipLevelView svip;

  @NonNull
  public final AppCompatTextView tab;

  @NonNull
  public final View indicator;

  public RoomTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout centerLayout, @NonNull AppCompatImageView newTag,
      @NonNull UserSvipLevelView svip, @NonNull AppCompatTextView tab,
      @NonNull View indicator) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.newTag = newTag;
    this.svip = svip;
    this.tab = tab;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the manual addView below controls attachment, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_room_type_tab, parent, false);
    // parent is nullable, so passing true here with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTypeTabBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. For example, if cl_center, iv_new_tag and iv_svip
    // resolve but tv_tab does not, the break leaves id at R.id.tv_tab and the exception names it.
    int id;
    missingId: {
      id = R.id.cl_center;
      ConstraintLayout centerLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      AppCompatImageView newTag = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      UserSvipLevelView svip = (UserSvipLevelView) ViewFinder.findView(rootView, id);
      if (svip == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tab = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View indicator = ViewFinder.findView(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is only detected after all five
      // lookups pass.
      return new RoomTypeTabBinding((ConstraintLayout) rootView, centerLayout, newTag, svip, tab, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
