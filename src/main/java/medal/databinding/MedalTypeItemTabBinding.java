/*
 * Binds the two child views of layout_medal_type_item_tab, an image under iv_selected and a
 * MarqueeTextView under tv_type, to final fields. inflate creates the root and optionally attaches
 * it, then bind looks up both ids in order and throws naming the first one whose lookup yields
 * null.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.medal.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MedalTypeItemTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final MarqueeTextView tvType;

  public MedalTypeItemTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull MarqueeTextView tvType) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MedalTypeItemTabBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewFinder.findView(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MarqueeTextView tvType = ViewFinder.findView(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Both lookups passed; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new MedalTypeItemTabBinding((ConstraintLayout) rootView, ivSelected, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MedalTypeItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params and the new root is returned
    // for binding; attaching happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_medal_type_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
