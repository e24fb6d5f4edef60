/*
 * Holds typed references to the views of the match dialog layout, so callers use final fields
 * instead of repeated lookups. The static bind method searches the given root for each child by
 * resource ID in a fixed order and passes what it finds to the constructor, which only stores the
 * values. getView returns the root, which satisfies ViewProvider. This class has no inflate
 * method, so callers must inflate the layout themselves and pass its root to bind.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class MatchDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * This is the same object as root, because bind passes rootView for both fields, so a change
   * made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView femaleIcon;

  @NonNull
  public final AppCompatTextView femaleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView maleIcon;

  @NonNull
  public final AppCompatTextView maleText;

  @NonNull
  public final ConstraintLayout matchButton;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The parameters include several groups of the same type, such as the four image views and the
   * five text views. A call that swaps two of them still compiles but wires the wrong widget to a
   * field.
   */
  public MatchDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView femaleIcon, @NonNull AppCompatTextView femaleText,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView maleIcon,
      @NonNull AppCompatTextView maleText, @NonNull ConstraintLayout matchButton,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.closeButton = closeButton;
    this.container = container;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.icon = icon;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
    this.matchButton = matchButton;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MatchDialogBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block. Each failed lookup breaks out of it while id still holds the ID
    // that was just tried. The return statement at the end is reached only when every view was
    // found.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.female_icon;
      AppCompatImageView femaleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_text;
      AppCompatTextView femaleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      AppCompatImageView maleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_text;
      AppCompatTextView maleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.match_btn;
      ConstraintLayout matchButton = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same rootView object is passed as both root and container. The earlier cast for
      // container runs right after close_btn is found, so a root that is not a ConstraintLayout
      // fails there with ClassCastException rather than with the missing-ID message.
      return new MatchDialogBinding((ConstraintLayout) rootView, closeButton, container, femaleIcon,
          femaleText, icon, maleIcon, maleText, matchButton, subTitle, text, title);
    }
    // This line runs only after a break, so id is the lookup that failed. For example, if
    // close_btn and female_icon are found but female_text is not, id is R.id.female_text.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a dedicated type, so any
    // code that wants to handle a layout without these IDs must catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
