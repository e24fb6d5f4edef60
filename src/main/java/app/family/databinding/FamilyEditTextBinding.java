/*
 * Gives typed access to an already inflated edit-field layout: a title, the edit text, a
 * character-limit label and a tip row with icon and text, all under a ConstraintLayout root. The
 * static bind method finds each child by resource id in a fixed order and passes them to the
 * constructor only when all six are found. getView returns that root through ViewProvider. There
 * is no inflate method, so callers must supply a view they inflated themselves.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

public final class FamilyEditTextBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView charLimitTv;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ConstraintLayout editTipCl;

  @NonNull
  public final AppCompatImageView editTipIc;

  @NonNull
  public final AppCompatTextView editTipTv;

  @NonNull
  public final AppCompatTextView titleTv;

  public FamilyEditTextBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView charLimitTv, @NonNull AppCompatEditText editText,
      @NonNull ConstraintLayout editTipCl, @NonNull AppCompatImageView editTipIc,
      @NonNull AppCompatTextView editTipTv, @NonNull AppCompatTextView titleTv) {
    this.root = root;
    this.charLimitTv = charLimitTv;
    this.editText = editText;
    this.editTipCl = editTipCl;
    this.editTipIc = editTipIc;
    this.editTipTv = editTipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyEditTextBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still names the
    // first child that came back null.
    int id;
    missingId: {
      id = R.id.char_limit_tv;
      AppCompatTextView charLimitTv = ViewFinder.findView(rootView, id);
      if (charLimitTv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_tip_cl;
      ConstraintLayout editTipCl = ViewFinder.findView(rootView, id);
      if (editTipCl == null) {
        break missingId;
      }

      id = R.id.edit_tip_ic;
      AppCompatImageView editTipIc = ViewFinder.findView(rootView, id);
      if (editTipIc == null) {
        break missingId;
      }

      id = R.id.edit_tip_tv;
      AppCompatTextView editTipTv = ViewFinder.findView(rootView, id);
      if (editTipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the passed view itself to be
      // a ConstraintLayout, or a ClassCastException is thrown instead of the missing-view error.
      return new FamilyEditTextBinding((ConstraintLayout) rootView, charLimitTv, editText, editTipCl,
          editTipIc, editTipTv, titleTv);
    }
    // For example, if char_limit_tv is found but edit_text is not, id still equals R.id.edit_text
    // here, and that id's full resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
