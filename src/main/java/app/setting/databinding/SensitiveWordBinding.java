/*
 * Binds the activity_sensitive_word layout. Its ConstraintLayout root holds two buttons, two
 * nested ConstraintLayouts, a text input, an image, a list, a top bar, three text views and a
 * plain view. inflate builds the tree and hands its root to bind, which looks up the twelve
 * children in a fixed order. Any missing child ends the search and throws a NullPointerException
 * naming its resource, so each returned binding has all fields non-null. Fields are public and
 * final, set once by the constructor.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SensitiveWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnAddWord;

  @NonNull
  public final CommonButton btnSave;

  /**
   * A ConstraintLayout that is a child of the root. It is a separate field from rootView, which is
   * the outer view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clAddWord;

  @NonNull
  public final ConstraintLayout clEffectInIm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivEffectInIm;

  @NonNull
  public final RecyclerView rvSensitiveWord;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAddSensitiveWord;

  @NonNull
  public final AppCompatTextView tvEffectInIm;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Typed only as View, so any view class at v_bottom is accepted, but it is still required.
   */
  @NonNull
  public final View vBottom;

  /**
   * Arguments follow the order of the lookups in bind. Nothing is checked here, so only bind
   * guarantees non-null fields.
   */
  public SensitiveWordBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnAddWord,
      @NonNull CommonButton btnSave, @NonNull ConstraintLayout clAddWord,
      @NonNull ConstraintLayout clEffectInIm, @NonNull EditText editText,
      @NonNull AppCompatImageView ivEffectInIm, @NonNull RecyclerView rvSensitiveWord,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAddSensitiveWord,
      @NonNull AppCompatTextView tvEffectInIm, @NonNull AppCompatTextView tvTips,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnAddWord = btnAddWord;
    this.btnSave = btnSave;
    this.clAddWord = clAddWord;
    this.clEffectInIm = clEffectInIm;
    this.editText = editText;
    this.ivEffectInIm = ivEffectInIm;
    this.rvSensitiveWord = rvSensitiveWord;
    this.topBar = topBar;
    this.tvAddSensitiveWord = tvAddSensitiveWord;
    this.tvEffectInIm = tvEffectInIm;
    this.tvTips = tvTips;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. A given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_sensitive_word, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitiveWordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Searches run in field order. For example, if cl_effect_in_im is absent, the two buttons and
    // cl_add_word are found, the fourth search breaks out, and the error names cl_effect_in_im.
    missingId: {
      id = R.id.btn_add_word;
      CommonButton btnAddWord = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWord == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CommonButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The nested ConstraintLayouts are required like the leaf views, so a missing one stops bind
      // the same way.
      id = R.id.cl_add_word;
      ConstraintLayout clAddWord = ViewBindings.findChildViewById(rootView, id);
      if (clAddWord == null) {
        break missingId;
      }

      id = R.id.cl_effect_in_im;
      ConstraintLayout clEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (clEffectInIm == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_effect_in_im;
      AppCompatImageView ivEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectInIm == null) {
        break missingId;
      }

      id = R.id.rv_sensitive_word;
      RecyclerView rvSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (rvSensitiveWord == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_sensitive_word;
      AppCompatTextView tvAddSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSensitiveWord == null) {
        break missingId;
      }

      id = R.id.tv_effect_in_im;
      AppCompatTextView tvEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectInIm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SensitiveWordBinding((ConstraintLayout) rootView, btnAddWord, btnSave, clAddWord,
          clEffectInIm, editText, ivEffectInIm, rvSensitiveWord, topBar, tvAddSensitiveWord,
          tvEffectInIm, tvTips, vBottom);
    }
    // Reached only via a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
