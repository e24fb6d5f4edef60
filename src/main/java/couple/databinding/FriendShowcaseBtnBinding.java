/*
 * Holds the showcase button layout's root and its single text view; inflate loads the layout and
 * hands the root to bind, which finds the text child or throws a NullPointerException naming its
 * id.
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

public final class FriendShowcaseBtnBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView showcaseText;

  public FriendShowcaseBtnBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView showcaseText) {
    this.root = root;
    this.showcaseText = showcaseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FriendShowcaseBtnBinding bind(@NonNull View view) {
    // Declared outside the labeled block so the throw below can still read which id was being
    // searched when the lookup failed.
    int id;
    missingId: {
      id = R.id.tv_showcase;
      AppCompatTextView showcaseText = ViewFinder.findView(view, id);
      if (showcaseText == null) {
        break missingId;
      }

      return new FriendShowcaseBtnBinding((ConstraintLayout) view, showcaseText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static FriendShowcaseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the button root itself; addView then attaches it only on
    // request, requiring a non-null parent in that case.
    View view = inflater.inflate(R.layout.layout_friend_showcase_btn, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
