/*
 * Binds the global gift fruit headline layout: holds its root ConstraintLayout plus eight
 * children, among them a nested left-content ConstraintLayout, a NetworkImageView and a
 * WenextTextView. inflate creates the view tree from the layout resource, attaches it on request,
 * and defers to bind. bind resolves the children by id in a fixed order and returns an instance
 * only if none is missing. A missing child ends binding with a NullPointerException that carries
 * the resource name of that child.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftFruitGlobalHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivFruit;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final WenextTextView tvNum;

  /**
   * Assigns the views as given, with no checks; bind is the intended way to build a fully
   * populated instance.
   */
  public GiftFruitGlobalHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clLeftContent,
      @NonNull WeAnimView effectBg, @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivFruit,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvName,
      @NonNull WenextTextView tvNum) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.clLeftContent = clLeftContent;
    this.effectBg = effectBg;
    this.ivAvatar = ivAvatar;
    this.ivFruit = ivFruit;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftFruitGlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout parameters at this point; when attachToParent is true
    // the view is added afterward by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_fruit_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFruitGlobalHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run from btn_go to tv_num, and the first null stops the rest. Since id
        // was just set to the failing lookup's id, the code after the block always reports the
        // earliest missing view, never a later one.
        missingId: {
      id = R.id.btn_go;
      // The casts assume the layout declares these ids with these view classes; a view found under
      // the right id but of another class raises ClassCastException, not the missing-id error.
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_fruit;
      NetworkImageView ivFruit = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivFruit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      WenextTextView tvNum = (WenextTextView) ViewFinder.findView(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a ConstraintLayout
      // for this cast to hold.
      return new GiftFruitGlobalHeadlineBinding((ConstraintLayout) rootView, btnGo, clLeftContent,
          effectBg, ivAvatar, ivFruit, tvDesc, tvName, tvNum);
    }
    // Runs only after a break, where id names the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
