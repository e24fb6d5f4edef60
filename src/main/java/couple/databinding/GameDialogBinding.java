package couple.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

/**
 * Binds the views of a dialog layout whose root is a ConstraintLayout. When built through bind,
 * every child field is non-null and is assigned only once.
 */
public final class GameDialogBinding implements ViewProvider {
  /** The root view of this binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The view that was declared in XML with the view ID hsv. */
  @NonNull
  public final HorizontalScrollView scrollView;

  /** The view that was declared in XML with the view ID ivBack. */
  @NonNull
  public final ImageView backImage;

  /** The view that was declared in XML with the view ID iv_bg. */
  @NonNull
  public final ImageView backgroundImage;

  /** The view that was declared in XML with the view ID llMain. */
  @NonNull
  public final LinearLayout mainLayout;

  /** The view that was declared in XML with the view ID tvConfirm. */
  @NonNull
  public final GameTextView confirmText;

  /** The view that was declared in XML with the view ID tv_title. */
  @NonNull
  public final GameTextView titleText;

  /** The view that was declared in XML with the view ID tvTitle2. */
  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the views exactly as given and checks none of them. Callers other than bind must supply
   * the right non-null views in this parameter order.
   */
  public GameDialogBinding(@NonNull ConstraintLayout root,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView backImage,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout mainLayout,
      @NonNull GameTextView confirmText, @NonNull GameTextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.scrollView = scrollView;
    this.backImage = backImage;
    this.backgroundImage = backgroundImage;
    this.mainLayout = mainLayout;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The return type narrows the ViewProvider result, so callers get the ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GameDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // The first lookup that returns null leaves this block, and the lookups after it are skipped.
    // Reordering them changes which ID a layout with several missing views reports.
    missingId: {
      id = R.id.hsv;
      HorizontalScrollView scrollView = ViewFinder.findView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.llMain;
      LinearLayout mainLayout = ViewFinder.findView(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      GameTextView confirmText = ViewFinder.findView(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView subtitleText = ViewFinder.findView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type fails here with
      // ClassCastException, not with the missing-view error.
      return new GameDialogBinding((ConstraintLayout) rootView, scrollView, backImage,
          backgroundImage, mainLayout, confirmText, titleText, subtitleText);
    }
    // Turns the numeric ID into its resource name so the message names the view from the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
