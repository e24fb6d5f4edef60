/*
 * Binds a layout whose only required child is a ViewStub under v_stub_top. bind throws a
 * NullPointerException naming that ID if the stub is absent, and otherwise wraps the root as a
 * ConstraintLayout.
 */
package app.norvovo.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoTopStubBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the stub itself, not to the view it inflates. Once the stub is inflated it is
   * removed from its parent, so this reference then no longer points into the live hierarchy.
   */
  @NonNull
  public final ViewStub topStub;

  public NorvoVoTopStubBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub topStub) {
    this.rootView = rootView;
    this.topStub = topStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * With a single lookup, the error path can only ever report v_stub_top.
   */
  @NonNull
  public static NorvoVoTopStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_stub_top;
      ViewStub topStub = (ViewStub) ViewFinder.findView(rootView, id);
      if (topStub == null) {
        break missingId;
      }

      return new NorvoVoTopStubBinding((ConstraintLayout) rootView, topStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
