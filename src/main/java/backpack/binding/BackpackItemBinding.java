/*
 * Holds typed references to the eleven views of the backpack item layout so callers reach them
 * without repeated lookups. inflate builds the tree from R.layout.layout_backpack_item and hands
 * the root to bind. bind resolves ten child ids in a fixed order and either constructs the binding
 * or throws, naming the first id not found. The constructor only stores what it is given, the
 * fields are final, and getView returns the root for attaching.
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
import androidx.constraintlayout.widget.Group;

import app.binding.base.ViewFinder;
import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class BackpackItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final CommonButton btnUse;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final EffectPreviewView effectView;

  @NonNull
  public final UserLevelView levelTagView;

  @NonNull
  public final UserSvipLevelView svipTagView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, not just
   * to one widget.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView remainTimeText;

  public BackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnSend,
      @NonNull CommonButton btnUse, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull EffectPreviewView effectView, @NonNull UserLevelView levelTagView,
      @NonNull UserSvipLevelView svipTagView, @NonNull Group tagGroup,
      @NonNull AppCompatImageView tagIcon, @NonNull AppCompatTextView numText,
      @NonNull AppCompatTextView remainTimeText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnUse = btnUse;
    this.bottomBtnLayout = bottomBtnLayout;
    this.effectView = effectView;
    this.levelTagView = levelTagView;
    this.svipTagView = svipTagView;
    this.tagGroup = tagGroup;
    this.tagIcon = tagIcon;
    this.numText = numText;
    this.remainTimeText = remainTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BackpackItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the message below names.
    int id;
    // Any null lookup breaks out past the return to the throw. The lookups run from btn_send to
    // tv_remain_time, so if tv_num and tv_remain_time were both absent, only tv_num would be
    // reported.
    missingId: {
      id = R.id.btn_send;
      AppCompatTextView btnSend = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_use;
      CommonButton btnUse = (CommonButton) ViewFinder.findView(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout bottomBtnLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (bottomBtnLayout == null) {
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

      id = R.id.tag_group;
      Group tagGroup = (Group) ViewFinder.findView(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tag_ic;
      AppCompatImageView tagIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView numText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-id error.
      return new BackpackItemBinding((ConstraintLayout) rootView, btnSend, btnUse, bottomBtnLayout,
          effectView, levelTagView, svipTagView, tagGroup, tagIcon, numText, remainTimeText);
    }
    // Reached only by a break; getResourceName turns the integer id into its package:type/name
    // string so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BackpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false leaves attaching to the single addView call below.
    View root = inflater.inflate(R.layout.layout_backpack_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws even though the root
    // was already added to parent.
    return bind(root);
  }
}
