/*
 * Ties the views of layout_guard_item to typed final fields. inflate builds the view tree and
 * hands its root to bind. bind looks up fourteen child ids in a fixed order and either builds the
 * binding in one constructor call or throws naming the first absent id. The root fills two fields,
 * rootView and layoutGuardItem, so both refer to the same ConstraintLayout, and no field changes
 * after construction.
 */
package couple.databinding;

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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class GuardItemBinding implements ViewProvider {
  /**
   * Root of the bound tree; getView returns it, and bind also stores it as layoutGuardItem.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCp;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Declared as a text view although its name starts with iv; bind casts the found view to
   * AppCompatTextView, so any other view type under iv_cp throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivCp;

  @NonNull
  public final AppCompatImageView ivGuardItemLeft;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  /**
   * Not looked up by id: bind passes the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutGuardItem;

  /**
   * A ConstraintLayout container despite its tv prefix, as is tvGuardOther.
   */
  @NonNull
  public final ConstraintLayout tvGuardMe;

  @NonNull
  public final ConstraintLayout tvGuardOther;

  @NonNull
  public final UserNameTextView tvNickname;

  @NonNull
  public final UserNameTextView tvNicknameOther;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvValueTitle;

  @NonNull
  public final AppCompatTextView tvValueTitleOther;

  @NonNull
  public final AppCompatTextView tvValueValue;

  @NonNull
  public final AppCompatTextView tvValueValueOther;

  /**
   * Stores each reference as given, with no checks of its own; bind is the path that ensures none
   * is null.
   */
  public GuardItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnCp,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView ivCp,
      @NonNull AppCompatImageView ivGuardItemLeft, @NonNull NetworkImageView ivNationalFlag,
      @NonNull ConstraintLayout layoutGuardItem, @NonNull ConstraintLayout tvGuardMe,
      @NonNull ConstraintLayout tvGuardOther, @NonNull UserNameTextView tvNickname,
      @NonNull UserNameTextView tvNicknameOther, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvValueTitle, @NonNull AppCompatTextView tvValueTitleOther,
      @NonNull AppCompatTextView tvValueValue, @NonNull AppCompatTextView tvValueValueOther) {
    this.rootView = rootView;
    this.btnCp = btnCp;
    this.ivAvatar = ivAvatar;
    this.ivCp = ivCp;
    this.ivGuardItemLeft = ivGuardItemLeft;
    this.ivNationalFlag = ivNationalFlag;
    this.layoutGuardItem = layoutGuardItem;
    this.tvGuardMe = tvGuardMe;
    this.tvGuardOther = tvGuardOther;
    this.tvNickname = tvNickname;
    this.tvNicknameOther = tvNicknameOther;
    this.tvRank = tvRank;
    this.tvValueTitle = tvValueTitle;
    this.tvValueTitleOther = tvValueTitleOther;
    this.tvValueValue = tvValueValue;
    this.tvValueValueOther = tvValueValueOther;
  }

  /**
   * Satisfies ViewProvider with the root, narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflates layout_guard_item and binds it; passing attachToParent as true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static GuardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent without being added yet; adding is done by hand just below.
    View root = inflater.inflate(R.layout.layout_guard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the fourteen looked-up views is absent, and
   * ClassCastException if the root or a found view has another type.
   */
  @NonNull
  public static GuardItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Leaving this block by a break is the only failure path; success returns from inside it.
    missingId: {
      id = R.id.btn_cp;
      // A null result from the lookup counts as a missing view.
      AppCompatImageView btnCp = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (btnCp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp;
      AppCompatTextView ivCp = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ivCp == null) {
        break missingId;
      }

      id = R.id.iv_guard_item_left;
      AppCompatImageView ivGuardItemLeft = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardItemLeft == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      // Cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later ids are checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_guard_me;
      ConstraintLayout tvGuardMe = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (tvGuardMe == null) {
        break missingId;
      }

      id = R.id.tv_guard_other;
      ConstraintLayout tvGuardOther = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (tvGuardOther == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      UserNameTextView tvNickname = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_other;
      UserNameTextView tvNicknameOther = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvNicknameOther == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_value_title;
      AppCompatTextView tvValueTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_title_other;
      AppCompatTextView tvValueTitleOther = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvValueTitleOther == null) {
        break missingId;
      }

      id = R.id.tv_value_value;
      AppCompatTextView tvValueValue = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvValueValue == null) {
        break missingId;
      }

      id = R.id.tv_value_value_other;
      AppCompatTextView tvValueValueOther = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvValueValueOther == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as layoutGuardItem.
      return new GuardItemBinding(rootView1, btnCp, ivAvatar, ivCp, ivGuardItemLeft, ivNationalFlag,
          rootView1, tvGuardMe, tvGuardOther, tvNickname, tvNicknameOther, tvRank, tvValueTitle,
          tvValueTitleOther, tvValueValue, tvValueValueOther);
    }
    // id still holds the failed lookup, so if tv_rank and tv_value_title are both absent the block
    // stops at tv_rank and getResourceName reports it in package:id/tv_rank form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
