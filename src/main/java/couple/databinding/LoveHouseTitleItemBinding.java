/*
 * Binds layout_love_house_title_item: a ConstraintLayout root with three text views, an end title,
 * a start description and a start title. inflate creates the root and passes it to bind. bind
 * resolves the three children once and keeps them in final fields.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class LoveHouseTitleItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView endTitle;

  @NonNull
  public final AppCompatTextView startDesc;

  @NonNull
  public final AppCompatTextView startTitle;

  /**
   * Argument order follows the order of the lookups in bind (tv_end_title, tv_start_desc,
   * tv_start_title), and the call at the end of bind must match it.
   */
  public LoveHouseTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView endTitle, @NonNull AppCompatTextView startDesc,
      @NonNull AppCompatTextView startTitle) {
    this.rootView = rootView;
    this.endTitle = endTitle;
    this.startDesc = startDesc;
    this.startTitle = startTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LoveHouseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent fails at
    // the addView call.
    View root = inflater.inflate(R.layout.layout_love_house_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseTitleItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: with tv_start_desc absent, id moves from R.id.tv_end_title to R.id.tv_start_desc,
    // the second check breaks, tv_start_title is never searched, and the message names
    // tv_start_desc.
    missingId: {
      id = R.id.tv_end_title;
      AppCompatTextView endTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_desc;
      AppCompatTextView startDesc = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (startDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      AppCompatTextView startTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new LoveHouseTitleItemBinding((ConstraintLayout) rootView, endTitle, startDesc,
          startTitle);
    }
    // The resource name of the absent child, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
