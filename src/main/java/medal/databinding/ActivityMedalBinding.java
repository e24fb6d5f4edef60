/*
 * Holds typed references to the views of the medal screen layout, so callers can reach them
 * without repeated id lookups. Either inflate method builds the layout and passes its root to
 * bind. bind resolves each required child by id and throws an exception naming the first one it
 * cannot find. Otherwise it wraps the views in one holder of final fields, whose root is returned
 * by getView.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.medal.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityMedalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final View vTopBarBg;

  public ActivityMedalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull CommonTopBar topBar, @NonNull View vTopBarBg) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.topBar = topBar;
    this.vTopBarBg = vTopBarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block can report it. For example, if rv_content is found but top_bar is not,
    // the message names top_bar.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v_top_bar_bg;
      View vTopBarBg = ViewFinder.findView(rootView, id);
      if (vTopBarBg == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here instead of the missing-view
      // error.
      return new ActivityMedalBinding((ConstraintLayout) rootView, rvContent, topBar, vTopBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from that
    // parent. Attaching is then done by hand, only when asked for.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
