/*
 * Builds the week explanation view from the couple module's layout. inflate creates the tree and
 * hands its root to bind, which requires one child, the back image, and returns it with the root
 * cast to FrameLayout. The private constructor leaves bind as the only way to make an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

/**
 * Binding of the couple weekly list explanation dialog (dialog_couple_week_explain): its back image closes it.
 */
public final class DialogCoupleWeekExplainBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  private DialogCoupleWeekExplainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backImage) {
    this.rootView = rootView;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleWeekExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, no layout params are generated for
    // the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleWeekExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_week_explain, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static DialogCoupleWeekExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, back_image is the only id the exception can ever name.
      id = R.id.back_image;
      AppCompatImageView backImage = ViewFinder.findView(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      return new DialogCoupleWeekExplainBinding((FrameLayout) rootView, backImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
