package couple.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

/**
 * Binds a dialog layout with a back button, background, main container and title. When built
 * through bind, all four children are non-null.
 */
public final class TitleDialogBinding implements ViewProvider {
  /** The root view of this binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The view that was declared in XML with the view ID ivBack. */
  @NonNull
  public final ImageView backImage;

  /** The view that was declared in XML with the view ID iv_bg. */
  @NonNull
  public final ImageView backgroundImage;

  /** The view that was declared in XML with the view ID ll_main. */
  @NonNull
  public final LinearLayout mainLayout;

  /** The view that was declared in XML with the view ID tv_title. */
  @NonNull
  public final GameTextView titleText;

  /**
   * No argument is checked. Both images share the ImageView type, so backImage and backgroundImage
   * must not be swapped.
   */
  public TitleDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout mainLayout,
      @NonNull GameTextView titleText) {
    this.root = root;
    this.backImage = backImage;
    this.backgroundImage = backgroundImage;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TitleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first missing view ends the block. With several
    // views missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView backImage = ViewFinder.findView(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = ViewFinder.findView(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The ID here is ll_main, with an underscore. A layout that only declares llMain fails at
      // this lookup.
      id = R.id.ll_main;
      LinearLayout mainLayout = ViewFinder.findView(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast only after every child is found. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new TitleDialogBinding((ConstraintLayout) rootView, backImage, backgroundImage,
          mainLayout, titleText);
    }
    // Names the first missing ID in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
