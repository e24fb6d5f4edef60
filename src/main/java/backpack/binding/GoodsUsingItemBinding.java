/*
 * Gives typed access to the ten views of the in-use goods item layout: the root, a use container,
 * an effect preview, level and svip tag views, a tag icon and four text views. inflate builds the
 * tree from R.layout.layout_goods_using_item and passes the root to bind. bind looks up nine child
 * ids in order and returns a binding only when every one resolves; a missing id ends in an
 * exception naming it. Fields are final and set once by the constructor.
 */
package backpack.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class GoodsUsingItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final EffectPreviewView effectView;

  @NonNull
  public final UserLevelView levelTagView;

  @NonNull
  public final UserSvipLevelView svipTagView;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatTextView remainTimeText;

  @NonNull
  public final AppCompatTextView unlockText;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final AppCompatTextView usingText;

  public GoodsUsingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout useLayout, @NonNull EffectPreviewView effectView,
      @NonNull UserLevelView levelTagView, @NonNull UserSvipLevelView svipTagView,
      @NonNull AppCompatImageView tagIcon, @NonNull AppCompatTextView remainTimeText,
      @NonNull AppCompatTextView unlockText, @NonNull AppCompatTextView useText,
      @NonNull AppCompatTextView usingText) {
    this.rootView = rootView;
    this.useLayout = useLayout;
    this.effectView = effectView;
    this.levelTagView = levelTagView;
    this.svipTagView = svipTagView;
    this.tagIcon = tagIcon;
    this.remainTimeText = remainTimeText;
    this.unlockText = unlockText;
    this.useText = useText;
    this.usingText = usingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GoodsUsingItemBinding bind(@NonNull View rootView) {
    // Declared before the block so the last attempted id survives a break and can be named in the
    // exception.
    int id;
    // Each failed lookup breaks to the throw. Since cl_use is checked first and tv_using last, a
    // layout lacking both tv_unlock and tv_using is reported as missing tv_unlock.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout useLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView effectView = (EffectPreviewView) ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.level_tag_ic;
      UserLevelView levelTagView = (UserLevelView) ViewFinder.findView(rootView, id);
      if (levelTagView == null) {
        break missingId;
      }

      id = R.id.svip_tag_ic;
      UserSvipLevelView svipTagView = (UserSvipLevelView) ViewFinder.findView(rootView, id);
      if (svipTagView == null) {
        break missingId;
      }

      id = R.id.tag_ic;
      AppCompatImageView tagIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppCompatTextView unlockText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.tv_using;
      AppCompatTextView usingText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (usingText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout;
      // otherwise this throws ClassCastException instead of the missing-id error.
      return new GoodsUsingItemBinding((ConstraintLayout) rootView, useLayout, effectView,
          levelTagView, svipTagView, tagIcon, remainTimeText, unlockText, useText, usingText);
    }
    // Only reached via break; the resource name makes the failure readable instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GoodsUsingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params suited to parent without
    // attaching it, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.layout_goods_using_item, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after attaching, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }
}
