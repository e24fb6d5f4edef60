/*
 * Binds the family creation screen to typed view references. These include three edit-text
 * sub-bindings for name, tag and announcement, a tag preview sub-binding, and two select-item
 * sub-bindings for join mode and join level requirement. inflate builds the activity_family_create
 * layout and passes its root to bind. bind walks fifteen ids in a fixed order: plain views are
 * kept as found, while the root of each included sub-layout is handed to that sub-binding's own
 * bind before the walk continues. The first id that is not found stops the walk and is reported in
 * a NullPointerException.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

import app.binding.base.ViewFinder;

public final class FamilyCreateBinding implements app.binding.base.ViewProvider {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.lanlatix.weparty.commonui.widget.CommonButton createButton;

  /**
   * Kept as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View divideLine;

  /**
   * A sub-binding over an included layout rather than a direct view; the name, tag and
   * announcement fields share this type, but each wraps a different included root.
   */
  @NonNull
  public final FamilyEditTextBinding familyAnnouncementEdit;

  @NonNull
  public final AvatarView familyCover;

  @NonNull
  public final AppCompatImageView familyCoverCameraIcon;

  @NonNull
  public final AppCompatTextView familyCoverText;

  @NonNull
  public final FamilyEditTextBinding familyNameEdit;

  @NonNull
  public final FamilyEditTextBinding familyTagEdit;

  /**
   * Built by FamilyTagBinding.bind from the family_tag_preview root, so its children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final FamilyTagBinding familyTagPreview;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Both select fields share the FamilySelectItemBinding type but come from distinct roots,
   * join_level_requirement_select and join_mode_select.
   */
  @NonNull
  public final FamilySelectItemBinding joinLevelRequirementSelect;

  @NonNull
  public final FamilySelectItemBinding joinModeSelect;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView requirementText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final com.lanlatix.weparty.commonui.widget.CommonTopBar topBar;

  public FamilyCreateBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.lanlatix.weparty.commonui.widget.CommonButton createButton,
      @NonNull View divideLine, @NonNull FamilyEditTextBinding familyAnnouncementEdit,
      @NonNull AvatarView familyCover, @NonNull AppCompatImageView familyCoverCameraIcon,
      @NonNull AppCompatTextView familyCoverText, @NonNull FamilyEditTextBinding familyNameEdit,
      @NonNull FamilyEditTextBinding familyTagEdit, @NonNull FamilyTagBinding familyTagPreview,
      @NonNull AppCompatImageView headerImage,
      @NonNull FamilySelectItemBinding joinLevelRequirementSelect,
      @NonNull FamilySelectItemBinding joinModeSelect,
      @NonNull androidx.appcompat.widget.AppCompatTextView requirementText,
      @NonNull ScrollView scrollView, @NonNull com.lanlatix.weparty.commonui.widget.CommonTopBar topBar) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.divideLine = divideLine;
    this.familyAnnouncementEdit = familyAnnouncementEdit;
    this.familyCover = familyCover;
    this.familyCoverCameraIcon = familyCoverCameraIcon;
    this.familyCoverText = familyCoverText;
    this.familyNameEdit = familyNameEdit;
    this.familyTagEdit = familyTagEdit;
    this.familyTagPreview = familyTagPreview;
    this.headerImage = headerImage;
    this.joinLevelRequirementSelect = joinLevelRequirementSelect;
    this.joinModeSelect = joinModeSelect;
    this.requirementText = requirementText;
    this.scrollView = scrollView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and built without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout root itself; any
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.activity_family_create, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreateBinding bind(@NonNull View view) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // A break from this labeled block skips the constructor call and lands on the shared throw
    // below.
    missingId: {
      id = R.id.create_btn;
      com.lanlatix.weparty.commonui.widget.CommonButton createButton = ViewFinder.findView(view, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewFinder.findView(view, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.family_announcement_edit;
      // The included layout is first found as a plain View; only a found root is passed on to the
      // nested bind, which resolves that layout's own children.
      View viewFamilyAnnouncementEdit = ViewFinder.findView(view, id);
      if (viewFamilyAnnouncementEdit == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception from the nested bind propagates straight
      // out, and the later ids in this method are never looked up.
      FamilyEditTextBinding familyAnnouncementEdit = FamilyEditTextBinding.bind(viewFamilyAnnouncementEdit);

      id = R.id.family_cover;
      AvatarView familyCover = ViewFinder.findView(view, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.family_cover_camera_ic;
      AppCompatImageView familyCoverCameraIcon = ViewFinder.findView(view, id);
      if (familyCoverCameraIcon == null) {
        break missingId;
      }

      id = R.id.family_cover_tv;
      AppCompatTextView familyCoverText = ViewFinder.findView(view, id);
      if (familyCoverText == null) {
        break missingId;
      }

      id = R.id.family_name_edit;
      View viewFamilyNameEdit = ViewFinder.findView(view, id);
      if (viewFamilyNameEdit == null) {
        break missingId;
      }
      // A separate instance from the announcement sub-binding, built over its own included root.
      FamilyEditTextBinding familyNameEdit = FamilyEditTextBinding.bind(viewFamilyNameEdit);

      id = R.id.family_tag_edit;
      View viewFamilyTagEdit = ViewFinder.findView(view, id);
      if (viewFamilyTagEdit == null) {
        break missingId;
      }
      // Same pattern again: the tag edit gets its own FamilyEditTextBinding instance over the
      // family_tag_edit root.
      FamilyEditTextBinding familyTagEdit = FamilyEditTextBinding.bind(viewFamilyTagEdit);

      id = R.id.family_tag_preview;
      View viewFamilyTagPreview = ViewFinder.findView(view, id);
      if (viewFamilyTagPreview == null) {
        break missingId;
      }
      FamilyTagBinding familyTagPreview = FamilyTagBinding.bind(viewFamilyTagPreview);

      id = R.id.header_iv;
      AppCompatImageView headerImage = ViewFinder.findView(view, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.join_level_requirement_select;
      View viewJoinLevelRequirementSelect = ViewFinder.findView(view, id);
      if (viewJoinLevelRequirementSelect == null) {
        break missingId;
      }
      // Any failure inside this nested bind aborts binding before join_mode_select and the ids
      // after it are looked up.
      FamilySelectItemBinding joinLevelRequirementSelect = FamilySelectItemBinding.bind(viewJoinLevelRequirementSelect);

      id = R.id.join_mode_select;
      View viewJoinModeSelect = ViewFinder.findView(view, id);
      if (viewJoinModeSelect == null) {
        break missingId;
      }
      FamilySelectItemBinding joinModeSelect = FamilySelectItemBinding.bind(viewJoinModeSelect);

      id = R.id.requirement_tv;
      androidx.appcompat.widget.AppCompatTextView requirementText = ViewFinder.findView(view, id);
      if (requirementText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewFinder.findView(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      com.lanlatix.weparty.commonui.widget.CommonTopBar topBar = ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all fifteen ids were found and every nested bind returned; the cast
      // requires the root to be a ConstraintLayout.
      return new FamilyCreateBinding((androidx.constraintlayout.widget.ConstraintLayout) view, createButton, divideLine, familyAnnouncementEdit, familyCover, familyCoverCameraIcon, familyCoverText, familyNameEdit, familyTagEdit, familyTagPreview, headerImage, joinLevelRequirementSelect, joinModeSelect, requirementText, scrollView, topBar);
    }
    // Example: if scroll_view is absent, id still holds the scroll_view id, and its full resource
    // name ends the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
