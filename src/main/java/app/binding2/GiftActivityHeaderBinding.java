/*
 * Holds typed references to the children of the gift_activity_header layout, so callers skip
 * repeated id lookups. The inflate method builds the layout and passes its root to bind, and bind
 * can also be called directly on a root that is already inflated. bind looks up each required
 * child by id and builds an instance whose public final fields never change afterwards. If a child
 * is missing, binding stops with a NullPointerException that names that id, and getView returns
 * the same root that bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftActivityHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bgView;

  @NonNull
  public final View imgHolder;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MarqueeTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  /**
   * Only stores the given views and does no lookups or checks, so nothing ties these views to root
   * unless they come from bind.
   */
  public GiftActivityHeaderBinding(@NonNull ConstraintLayout root, @NonNull View bgView,
      @NonNull View imgHolder, @NonNull AppCompatImageView ivArrow,
      @NonNull MarqueeTextView tvContent, @NonNull AppCompatTextView tvRemainTime) {
    this.root = root;
    this.bgView = bgView;
    this.imgHolder = imgHolder;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent but leaves the
    // view detached, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.gift_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftActivityHeaderBinding bind(@NonNull View view) {
    int id;
    // The labeled block sends each failed lookup straight to the error path while id still holds
    // the id that failed; for example, if img_holder is absent, the message names img_holder and
    // the later ids are never tried.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewFinder.findView(view, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.img_holder;
      View imgHolder = ViewFinder.findView(view, id);
      if (imgHolder == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewFinder.findView(view, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewFinder.findView(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewFinder.findView(view, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type fails here with
      // a ClassCastException, even after every child was found.
      return new GiftActivityHeaderBinding((ConstraintLayout) view, bgView, imgHolder, ivArrow,
          tvContent, tvRemainTime);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
