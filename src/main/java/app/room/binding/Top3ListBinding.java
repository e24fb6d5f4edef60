/*
 * Binds the top three list layout: a rank user container, a background image, and three nested
 * profile card bindings for places one to three. inflate builds it detached, attaches it on
 * request and calls bind. bind finds each plain child, then for each top slot finds the slot view
 * and hands it to ProfileCardBinding.bind. The whole tree is bound in one pass, or an exception
 * names the first slot or child ID missing at this level.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class Top3ListBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rankUserLayout;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final ProfileCardBinding top1;

  @NonNull
  public final ProfileCardBinding top2;

  @NonNull
  public final ProfileCardBinding top3;

  public Top3ListBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rankUserLayout, @NonNull AppCompatImageView bgImage,
      @NonNull ProfileCardBinding top1, @NonNull ProfileCardBinding top2,
      @NonNull ProfileCardBinding top3) {
    this.root = root;
    this.rankUserLayout = rankUserLayout;
    this.bgImage = bgImage;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static Top3ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top3_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top3ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_rank_user;
      ConstraintLayout rankUserLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rankUserLayout == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      AppCompatImageView bgImage = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }
      id = R.id.v_top1;
      // The slot is looked up as a plain View because its own children are bound by
      // ProfileCardBinding rather than by this class.
      View top1View = ViewFinder.findView(rootView, id);
      if (top1View == null) {
        break missingId;
      }
      // Only the slot view found here is passed on; this method checks it for null but leaves its
      // inner views to ProfileCardBinding.bind.
      ProfileCardBinding top1 = ProfileCardBinding.bind(top1View);
      id = R.id.v_top2;
      View top2View = ViewFinder.findView(rootView, id);
      if (top2View == null) {
        break missingId;
      }
      ProfileCardBinding top2 = ProfileCardBinding.bind(top2View);
      id = R.id.v_top3;
      View top3View = ViewFinder.findView(rootView, id);
      if (top3View == null) {
        break missingId;
      }
      ProfileCardBinding top3 = ProfileCardBinding.bind(top3View);
      // The three nested bindings are stored in slot order, so top1 wraps v_top1, top2 wraps
      // v_top2 and top3 wraps v_top3.
      return new Top3ListBinding((ConstraintLayout) rootView, rankUserLayout, bgImage, top1, top2,
          top3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
