/*
 * Binds the activity_welcome_msg_setting layout: a ConstraintLayout root with an input container,
 * an edit text, a save button, a CommonTopBar, three text views and a divider view. It can create
 * the layout itself through inflate or wrap an existing view through bind. The inflate overloads
 * build the view tree and pass it to bind. bind resolves the eight children by ID in order and
 * throws NullPointerException naming the first one missing.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.room.R;

public final class WelcomeMsgSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView inputCount;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final View divider;

  public WelcomeMsgSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inputLayout, @NonNull AppCompatEditText editText,
      @NonNull CommonButton saveButton, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView inputCount,
      @NonNull AppCompatTextView tips, @NonNull View divider) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.saveButton = saveButton;
    this.topBar = topBar;
    this.description = description;
    this.inputCount = inputCount;
    this.tips = tips;
    this.divider = divider;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static WelcomeMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent still lets the inflater build
    // layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_welcome_msg_setting, parent, false);
    // parent is @Nullable, but with attachToParent true a null parent makes addView throw
    // NullPointerException, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static WelcomeMsgSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cl_input, edit_text, save_btn, top_bar, tv_desc, tv_input_count, tv_tips, v_line;
    // the first null breaks here with id on that ID.
    missingId: {
      id = R.id.cl_input;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CommonButton saveButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      AppCompatTextView inputCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.v_line;
      // The divider is a plain View, so this lookup has no cast and fails only when v_line is
      // absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new WelcomeMsgSettingBinding((ConstraintLayout) rootView, inputLayout, editText,
          saveButton, topBar, description, inputCount, tips, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
