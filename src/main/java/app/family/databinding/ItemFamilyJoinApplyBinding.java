/*
 * Wraps the join-apply list item so callers reach its eleven named child views through final
 * fields instead of repeated lookups. inflate builds the view tree from the item_family_join_apply
 * layout and hands the root to bind. bind resolves every child by resource ID in a fixed order and
 * fails on the first one that is missing. The resulting object keeps the root as rootView and
 * returns it from getView for ViewProvider callers.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class ItemFamilyJoinApplyBinding implements ViewProvider {
  /**
   * Root of the item; bind casts the view it is given to ConstraintLayout rather than looking it
   * up, so binding a root of any other type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agreeBtn;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final ConstraintLayout lBottom;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ConstraintLayout opButtons;

  @NonNull
  public final AppCompatImageView rejectBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final UserSvipLevelView vSVipLevel;

  /**
   * Stores the views as given with no checks; only the bind path guarantees each one was actually
   * found, so code calling this constructor directly must supply every view itself.
   */
  public ItemFamilyJoinApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agreeBtn, @NonNull NetworkImageView avatarIv,
      @NonNull ConstraintLayout endLayout, @NonNull AppCompatTextView idTv,
      @NonNull ConstraintLayout lBottom, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout opButtons,
      @NonNull AppCompatImageView rejectBtn, @NonNull AppCompatTextView statusTv,
      @NonNull UserSvipLevelView vSVipLevel) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.avatarIv = avatarIv;
    this.endLayout = endLayout;
    this.idTv = idTv;
    this.lBottom = lBottom;
    this.levelView = levelView;
    this.nameTv = nameTv;
    this.opButtons = opButtons;
    this.rejectBtn = rejectBtn;
    this.statusTv = statusTv;
    this.vSVipLevel = vSVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyJoinApplyBinding bind(@NonNull View view) {
    // id is set before every lookup, so a break from the block below leaves the failing ID in it
    // for the error message.
    int id;
    // Each lookup breaks out of this labeled block on a null result; getting through every check
    // reaches the return, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.agree_btn;
      AppCompatImageView agreeBtn = ViewFinder.findView(view, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewFinder.findView(view, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.end_layout;
      ConstraintLayout endLayout = ViewFinder.findView(view, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewFinder.findView(view, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.l_bottom;
      ConstraintLayout lBottom = ViewFinder.findView(view, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewFinder.findView(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.op_buttons;
      ConstraintLayout opButtons = ViewFinder.findView(view, id);
      if (opButtons == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      AppCompatImageView rejectBtn = ViewFinder.findView(view, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewFinder.findView(view, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findView(view, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root passed in is used as rootView, so it must itself be
      // the ConstraintLayout.
      return new ItemFamilyJoinApplyBinding((ConstraintLayout) view, agreeBtn, avatarIv, endLayout,
          idTv, lBottom, levelView, nameTv, opButtons, rejectBtn, statusTv, vSVipLevel);
    }
    // Example: if agree_btn and avatar_iv resolve but end_layout does not, id is R.id.end_layout
    // here, the message names that resource, and the eight later IDs are never looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs; passing parent still lets it supply layout params for that root.
    View root = inflater.inflate(R.layout.item_family_join_apply, parent, false);
    // Attachment is done by hand afterwards, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
