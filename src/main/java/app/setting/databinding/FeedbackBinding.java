/*
 * Gives typed access to the feedback layout: a button, two text inputs, a photo list, three plain
 * views, a top bar and eleven text views, all required children of a ConstraintLayout root.
 * inflate builds the layout from R.layout.activity_feedback and passes its root to bind. bind
 * searches the nineteen children in a fixed order and stops at the first one not found. The result
 * is either a binding whose final fields are all non-null, or a NullPointerException that names
 * the missing view's resource.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnComplete;

  /**
   * bind stores the found view in a variable of this type, so a layout view of an incompatible
   * type fails there with ClassCastException.
   */
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etProblemDesc;

  @NonNull
  public final RecyclerView photoRv;

  /**
   * Typed only as View, so any view class at this ID passes the assignment in bind.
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
  public final AppCompatTextView tvAppError;

  @NonNull
  public final AppCompatTextView tvAppeal;

  @NonNull
  public final AppCompatTextView tvChooseTypeTitle;

  @NonNull
  public final AppCompatTextView tvContactOptional;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvProblemDesTitle;

  @NonNull
  public final AppCompatTextView tvProblemDescNum;

  @NonNull
  public final AppCompatTextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final AppCompatTextView tvUploadPhotoOptional;

  @NonNull
  public final AppCompatTextView tvUploadPhotoTitle;

  /**
   * Takes the root and the nineteen children in the same order bind finds them. It does no
   * checking of its own, so the non-null promise rests on bind.
   */
  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnComplete,
      @NonNull EditText etContact, @NonNull EditText etProblemDesc, @NonNull RecyclerView photoRv,
      @NonNull View space1, @NonNull View space2, @NonNull View space3,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAppError,
      @NonNull AppCompatTextView tvAppeal, @NonNull AppCompatTextView tvChooseTypeTitle,
      @NonNull AppCompatTextView tvContactOptional, @NonNull AppCompatTextView tvContactTitle,
      @NonNull AppCompatTextView tvProblemDesTitle, @NonNull AppCompatTextView tvProblemDescNum,
      @NonNull AppCompatTextView tvRecharge, @NonNull AppCompatTextView tvSuggestion,
      @NonNull AppCompatTextView tvUploadPhotoOptional,
      @NonNull AppCompatTextView tvUploadPhotoTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etContact = etContact;
    this.etProblemDesc = etProblemDesc;
    this.photoRv = photoRv;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.topBar = topBar;
    this.tvAppError = tvAppError;
    this.tvAppeal = tvAppeal;
    this.tvChooseTypeTitle = tvChooseTypeTitle;
    this.tvContactOptional = tvContactOptional;
    this.tvContactTitle = tvContactTitle;
    this.tvProblemDesTitle = tvProblemDesTitle;
    this.tvProblemDescNum = tvProblemDescNum;
    this.tvRecharge = tvRecharge;
    this.tvSuggestion = tvSuggestion;
    this.tvUploadPhotoOptional = tvUploadPhotoOptional;
    this.tvUploadPhotoTitle = tvUploadPhotoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed false so that the returned view is the layout root itself. The parent, if
    // any, still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A non-null parent is needed whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if et_problem_desc is absent, btn_complete and et_contact are found and the
    // third search breaks out. The message then names et_problem_desc, and the sixteen later views
    // are never searched.
    missingId: {
      id = R.id.btn_complete;
      CommonButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_problem_desc;
      EditText etProblemDesc = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDesc == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      // The three space views are looked up like any other, so removing one from the layout makes
      // bind throw, even though only View is asked of it.
      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_error;
      AppCompatTextView tvAppError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppError == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      AppCompatTextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_choose_type_title;
      AppCompatTextView tvChooseTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_optional;
      AppCompatTextView tvContactOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvContactOptional == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_des_title;
      AppCompatTextView tvProblemDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_desc_num;
      AppCompatTextView tvProblemDescNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      AppCompatTextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_optional;
      AppCompatTextView tvUploadPhotoOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhotoOptional == null) {
        break missingId;
      }

      // This is the last required view, so passing this check means all nineteen lookups returned
      // non-null.
      id = R.id.tv_upload_photo_title;
      AppCompatTextView tvUploadPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhotoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown, even after every lookup succeeded.
      return new FeedbackBinding((ConstraintLayout) rootView, btnComplete, etContact, etProblemDesc,
          photoRv, space1, space2, space3, topBar, tvAppError, tvAppeal, tvChooseTypeTitle,
          tvContactOptional, tvContactTitle, tvProblemDesTitle, tvProblemDescNum, tvRecharge,
          tvSuggestion, tvUploadPhotoOptional, tvUploadPhotoTitle);
    }
    // Only reached through a break, with id holding the missing view's ID. getResourceName turns
    // it into a name in the form package:id/tv_appeal.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind or inflate never get
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
