/*
 * Binds a ConstraintLayout root and three required children: ivHelp, lCheck and tvMagic. bind
 * finds them in that order and throws a NullPointerException naming the first ID that is not
 * found. Otherwise it builds the object, whose getView returns the root.
 */
package app.ludo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MagicCheckBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final FrameLayout lCheck;

  @NonNull
  public final AutoMarqueeTextView tvMagic;

  public MagicCheckBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivHelp,
      @NonNull FrameLayout lCheck, @NonNull AutoMarqueeTextView tvMagic) {
    this.root = root;
    this.ivHelp = ivHelp;
    this.lCheck = lCheck;
    this.tvMagic = tvMagic;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MagicCheckBinding bind(@NonNull View view) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewFinder.findView(view, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.l_check;
      FrameLayout lCheck = ViewFinder.findView(view, id);
      if (lCheck == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      AutoMarqueeTextView tvMagic = ViewFinder.findView(view, id);
      if (tvMagic == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root of another type gives
      // ClassCastException.
      return new MagicCheckBinding((ConstraintLayout) view, ivHelp, lCheck, tvMagic);
    }
    // Example: a missing tv_magic yields a message ending in that ID's resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
