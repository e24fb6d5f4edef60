/*
 * Holds typed references to the root, a content container and a text view of one item layout.
 * inflate builds the view tree and passes its root to bind, which finds each child by id and
 * either returns a filled binding or throws naming the first id it could not find.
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

public final class CpGiveEmptyItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvContent;

  public CpGiveEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CpGiveEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for layout params
    // while still returning the inflated root itself, which bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_cp_give_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpGiveEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // message below names that view; e.g. if cl_content is found but tv_content is not, the
    // resource name of R.id.tv_content is reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout; any other view type fails here
      // with ClassCastException.
      return new CpGiveEmptyItemBinding((ConstraintLayout) rootView, clContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
