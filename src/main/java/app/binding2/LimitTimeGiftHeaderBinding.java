/*
 * Gives typed access to a header layout's root ConstraintLayout, its MarqueeTextView and its
 * WeAnimView effect view. The inflate method builds the layout and delegates to bind. The bind
 * method resolves both children by ID and throws naming the first one missing, so no field is ever
 * null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class LimitTimeGiftHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarqueeTextView tvContent;

  @NonNull
  public final WeAnimView vEffect;

  public LimitTimeGiftHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull MarqueeTextView tvContent, @NonNull WeAnimView vEffect) {
    this.root = root;
    this.tvContent = tvContent;
    this.vEffect = vEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LimitTimeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_fragment_limit_time_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitTimeGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If tv_content is missing, the break leaves id at tv_content and v_effect is never looked up;
    // the thrown message then names tv_content.
    missingId: {
      id = R.id.tv_content;
      MarqueeTextView tvContent = (MarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_effect;
      WeAnimView vEffect = (WeAnimView) ViewFinder.findView(rootView, id);
      if (vEffect == null) {
        break missingId;
      }

      return new LimitTimeGiftHeaderBinding((ConstraintLayout) rootView, tvContent, vEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
