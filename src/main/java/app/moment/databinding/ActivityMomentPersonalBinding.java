/*
 * Wraps the view tree of the activity_moment_personal layout and holds typed references to its
 * fragment container and top bar. Callers either inflate the layout through one of the inflate
 * overloads, which hand the root to bind, or pass an already-inflated root straight to bind. bind
 * resolves both children before building the object, so a constructed binding never holds a null
 * view.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.moment.R;

public final class ActivityMomentPersonalBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityMomentPersonalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can supply layout params, because attachToRoot is
    // false; attaching is done by the next step, and when attachToParent is true the parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_moment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_content;
      FragmentContainerView fragmentContainer = ViewFinder.findView(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityMomentPersonalBinding((LinearLayoutCompat) rootView, fragmentContainer, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
