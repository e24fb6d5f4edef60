/*
 * Binds a ConstraintLayout root to four children: an inner ConstraintLayout, a FrameLayout and two
 * text views. bind resolves cl_guarding, fl_content, tv_go and tv_guarding_title in that order. As
 * soon as one lookup returns null, it jumps past the constructor call to throw a
 * NullPointerException carrying that ID's resource name. When all four are found, the root and
 * children are stored in final fields and getView returns the root.
 */
package brilelio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定 cl_guarding、fl_content、tv_go、tv_guarding_title
 */
public final class GuardingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clGuarding;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvGuardingTitle;

  public GuardingBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clGuarding,
      @NonNull FrameLayout flContent, @NonNull AppCompatTextView tvGo,
      @NonNull AppCompatTextView tvGuardingTitle) {
    this.root = root;
    this.clGuarding = clGuarding;
    this.flContent = flContent;
    this.tvGo = tvGo;
    this.tvGuardingTitle = tvGuardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GuardingBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure path knows which ID was absent; for example, a
    // missing tv_go leaves it at R.id.tv_go even if tv_guarding_title is also missing.
    int id;
    missingId: {
      id = R.id.cl_guarding;
      ConstraintLayout clGuarding = ViewFinder.findView(rootView, id);
      if (clGuarding == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewFinder.findView(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      AppCompatTextView tvGo = ViewFinder.findView(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_guarding_title;
      AppCompatTextView tvGuardingTitle = ViewFinder.findView(rootView, id);
      if (tvGuardingTitle == null) {
        break missingId;
      }

      return new GuardingBinding((ConstraintLayout) rootView, clGuarding, flContent, tvGo,
          tvGuardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
