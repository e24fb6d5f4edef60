/*
 * Holds the twenty-six child views of the activity_edit_profile layout, plus its ScrollView root,
 * as typed final fields. They cover the name and bio inputs with their companion texts, the avatar
 * area, the birthday and constellation rows, the photo list, the spacers, the top bar and the save
 * text. inflate builds the tree and passes the root to bind, which looks up each child by id in a
 * fixed order and throws on the first one absent. bind therefore returns a binding only when every
 * lookup succeeded, and getView returns the root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.profile.R;

public final class EditProfileBinding implements ViewProvider {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final AppCompatTextView addBioTitle;

  @NonNull
  public final AppCompatTextView birthdayTitle;

  /**
   * Bound from cl_avatar_cover, so this is a ConstraintLayout and not the avatar image, which is
   * held separately in avatar.
   */
  @NonNull
  public final ConstraintLayout avatarCover;

  /**
   * Bound from cl_birthDay; the value text is birthdayValue (tv_birthday) and the arrow is
   * birthArrow.
   */
  @NonNull
  public final ConstraintLayout birthDay;

  @NonNull
  public final ConstraintLayout constellation;

  /**
   * Bound from cl_name, so this is a ConstraintLayout; the text input itself is editName, bound
   * from et_name.
   */
  @NonNull
  public final ConstraintLayout name;

  @NonNull
  public final AppCompatTextView constellationTitle;

  /**
   * Bound from et_add_bio; its companion text is addBioNum from tv_add_bio_num, and nothing in
   * this class links the two.
   */
  @NonNull
  public final EditText addBio;

  @NonNull
  public final EditText editName;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView birthArrow;

  @NonNull
  public final ImageView constellationArrow;

  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final AppCompatTextView longPressTip;

  @NonNull
  public final AppCompatTextView nickNameTitle;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final AppCompatTextView photoTitle;

  /**
   * space1 to space3 are typed as plain View, so bind applies no cast and accepts any view type
   * under space_1, space_2 and space_3.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView addBioNum;

  @NonNull
  public final AppCompatTextView birthdayValue;

  @NonNull
  public final AppCompatTextView constellationValue;

  @NonNull
  public final AppCompatTextView editNameNum;

  /**
   * Bound from tv_save, so the save control in this layout is a text view, not a button.
   */
  @NonNull
  public final AppCompatTextView save;

  /**
   * Assigns all twenty-seven arguments without checks. The argument order in bind must match this
   * parameter list, because many neighbouring parameters share the type AppCompatTextView and a
   * swap would still compile.
   */
  public EditProfileBinding(@NonNull ScrollView root, @NonNull AppCompatTextView addBioTitle,
      @NonNull AppCompatTextView birthdayTitle, @NonNull ConstraintLayout avatarCover,
      @NonNull ConstraintLayout birthDay, @NonNull ConstraintLayout constellation,
      @NonNull ConstraintLayout name, @NonNull AppCompatTextView constellationTitle,
      @NonNull EditText addBio, @NonNull EditText editName, @NonNull AvatarView avatar,
      @NonNull ImageView birthArrow, @NonNull ImageView constellationArrow,
      @NonNull ImageView editNameIcon, @NonNull AppCompatTextView longPressTip,
      @NonNull AppCompatTextView nickNameTitle, @NonNull RecyclerView photoList,
      @NonNull AppCompatTextView photoTitle, @NonNull View space1, @NonNull View space2,
      @NonNull View space3, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView addBioNum,
      @NonNull AppCompatTextView birthdayValue, @NonNull AppCompatTextView constellationValue,
      @NonNull AppCompatTextView editNameNum, @NonNull AppCompatTextView save) {
    this.root = root;
    this.addBioTitle = addBioTitle;
    this.birthdayTitle = birthdayTitle;
    this.avatarCover = avatarCover;
    this.birthDay = birthDay;
    this.constellation = constellation;
    this.name = name;
    this.constellationTitle = constellationTitle;
    this.addBio = addBio;
    this.editName = editName;
    this.avatar = avatar;
    this.birthArrow = birthArrow;
    this.constellationArrow = constellationArrow;
    this.editNameIcon = editNameIcon;
    this.longPressTip = longPressTip;
    this.nickNameTitle = nickNameTitle;
    this.photoList = photoList;
    this.photoTitle = photoTitle;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.topBar = topBar;
    this.addBioNum = addBioNum;
    this.birthdayValue = birthdayValue;
    this.constellationValue = constellationValue;
    this.editNameNum = editNameNum;
    this.save = save;
  }

  @Override
  @NonNull
  public ScrollView getView() {
    return root;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the lookup that failed, and
    // only the first missing id is reported. For example, with et_name missing, the message names
    // et_name and the seventeen lookups after it never run.
    missingId: {
      id = R.id.add_bio_title;
      AppCompatTextView addBioTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (addBioTitle == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      AppCompatTextView birthdayTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.cl_avatar_cover;
      ConstraintLayout avatarCover = (ConstraintLayout) ViewFinder.findView(view, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.cl_birthDay;
      ConstraintLayout birthDay = (ConstraintLayout) ViewFinder.findView(view, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.cl_constellation;
      ConstraintLayout constellation = (ConstraintLayout) ViewFinder.findView(view, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout name = (ConstraintLayout) ViewFinder.findView(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.constellation_title;
      AppCompatTextView constellationTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (constellationTitle == null) {
        break missingId;
      }

      id = R.id.et_add_bio;
      EditText addBio = (EditText) ViewFinder.findView(view, id);
      if (addBio == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText editName = (EditText) ViewFinder.findView(view, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // If iv_avatar holds a type other than AvatarView, this cast throws ClassCastException
      // instead of reaching the missing-view error.
      AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_birth_right_arrow;
      ImageView birthArrow = (ImageView) ViewFinder.findView(view, id);
      if (birthArrow == null) {
        break missingId;
      }

      id = R.id.iv_constellation_right_arrow;
      ImageView constellationArrow = (ImageView) ViewFinder.findView(view, id);
      if (constellationArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView editNameIcon = (ImageView) ViewFinder.findView(view, id);
      if (editNameIcon == null) {
        break missingId;
      }

      id = R.id.long_press_tip_tv;
      AppCompatTextView longPressTip = (AppCompatTextView) ViewFinder.findView(view, id);
      if (longPressTip == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      AppCompatTextView nickNameTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoList = (RecyclerView) ViewFinder.findView(view, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AppCompatTextView photoTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = ViewFinder.findView(view, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewFinder.findView(view, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewFinder.findView(view, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_bio_num;
      AppCompatTextView addBioNum = (AppCompatTextView) ViewFinder.findView(view, id);
      if (addBioNum == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView birthdayValue = (AppCompatTextView) ViewFinder.findView(view, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      AppCompatTextView constellationValue = (AppCompatTextView) ViewFinder.findView(view, id);
      if (constellationValue == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_num;
      AppCompatTextView editNameNum = (AppCompatTextView) ViewFinder.findView(view, id);
      if (editNameNum == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView save = (AppCompatTextView) ViewFinder.findView(view, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a ScrollView, and the arguments follow the constructor's parameter order
      // exactly.
      return new EditProfileBinding((ScrollView) view, addBioTitle, birthdayTitle, avatarCover,
          birthDay, constellation, name, constellationTitle, addBio, editName, avatar, birthArrow,
          constellationArrow, editNameIcon, longPressTip, nickNameTitle, photoList, photoTitle,
          space1, space2, space3, topBar, addBioNum, birthdayValue, constellationValue, editNameNum,
          save);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the layout id instead of a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind casts to
    // ScrollView. Attaching happens separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
