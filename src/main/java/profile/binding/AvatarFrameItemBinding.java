/*
 * Wraps the avatar frame item layout so callers reach its five child views through typed final
 * fields instead of repeated lookups. A caller either calls inflate, which creates the layout and
 * hands it to bind, or calls bind on a view it already has. bind resolves each child by id and
 * builds the instance. getView hands back the root for placing in a hierarchy.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.profile.R;

public final class AvatarFrameItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatTextView tvUse;

  /**
   * Only bind calls this in the shown code, and every argument is stored as given, so the fields
   * hold the same view objects as the layout.
   */
  public AvatarFrameItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clUse,
      @NonNull EffectPreviewView ivEffect, @NonNull NetworkImageView ivIcon,
      @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatTextView tvUse) {
    this.root = root;
    this.clUse = clUse;
    this.ivEffect = ivEffect;
    this.ivIcon = ivIcon;
    this.tvRemainTime = tvRemainTime;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AvatarFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params for the root, but false keeps it from
    // attaching. Attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_profile_avatar_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarFrameItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in field order and stop at the first null. If both iv_effect and tv_use were
    // missing, the exception would name only iv_effect.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView ivEffect = ViewFinder.findView(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewFinder.findView(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewFinder.findView(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AvatarFrameItemBinding((ConstraintLayout) rootView, clUse, ivEffect, ivIcon,
          tvRemainTime, tvUse);
    }
    // id still holds the value assigned just before the failed lookup, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
