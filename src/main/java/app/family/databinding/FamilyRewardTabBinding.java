/*
 * Binds a tab layout whose only required child is a marquee text view, exposing the root and that
 * text view as final fields. inflate creates the layout without attaching it, adds it to parent
 * only when asked, and then calls bind. bind throws with the resource name if the text id is
 * absent.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.family.R;

public final class FamilyRewardTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarqueeTextView textView;

  public FamilyRewardTabBinding(@NonNull ConstraintLayout root,
      @NonNull MarqueeTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyRewardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_family_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRewardTabBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Because there is a single lookup, a failure report can only ever name this id.
      id = R.id.text;
      MarqueeTextView textView = (MarqueeTextView) ViewFinder.findView(view, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      return new FamilyRewardTabBinding((ConstraintLayout) view, textView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
