/*
 * Binds the headline layout, whose root is itself the SwipeToTopConstraintLayout, along with its
 * two EffectView children. bind looks up the two effect views and then reuses the root for
 * swipeLayout instead of searching for it. When built through bind, swipeLayout and rootView are
 * therefore the same object. Either missing effect view throws with its id name.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.floatview.view.SwipeToTopConstraintLayout;

/**
 * The views of R.layout.fragment_healine (HeadlineFragment): the swipe-to-hide container, which is
 * the root, and the two headline effect views it stacks.
 */
public final class FragmentHealineBinding implements ViewBinding {
  @NonNull
  public final SwipeToTopConstraintLayout rootView;

  @NonNull
  public final EffectView headlineEffectView1;

  @NonNull
  public final EffectView headlineEffectView2;

  @NonNull
  public final SwipeToTopConstraintLayout swipeLayout;

  /**
   * The public constructor accepts separate objects for rootView and swipeLayout; only bind makes
   * them one and the same.
   */
  public FragmentHealineBinding(@NonNull SwipeToTopConstraintLayout rootView,
      @NonNull EffectView headlineEffectView1, @NonNull EffectView headlineEffectView2,
      @NonNull SwipeToTopConstraintLayout swipeLayout) {
    this.rootView = rootView;
    this.headlineEffectView1 = headlineEffectView1;
    this.headlineEffectView2 = headlineEffectView2;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeToTopConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root and never matches the root's own id, which is
      // why the swipe layout is taken from the root itself further down rather than looked up.
      id = R.id.headline_effect_view_1;
      EffectView headlineEffectView1 = ViewBindings.findChildViewById(rootView, id);
      if (headlineEffectView1 == null) {
        break missingId;
      }
      id = R.id.headline_effect_view_2;
      EffectView headlineEffectView2 = ViewBindings.findChildViewById(rootView, id);
      if (headlineEffectView2 == null) {
        break missingId;
      }
      // The root must be a SwipeToTopConstraintLayout; any other type throws ClassCastException
      // here.
      SwipeToTopConstraintLayout swipeLayout = (SwipeToTopConstraintLayout) rootView;
      return new FragmentHealineBinding((SwipeToTopConstraintLayout) rootView, headlineEffectView1,
          headlineEffectView2, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
