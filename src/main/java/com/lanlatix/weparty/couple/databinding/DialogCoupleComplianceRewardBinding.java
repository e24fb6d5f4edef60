/*
 * Holds typed references to the compliance reward dialog's views. inflate creates the layout,
 * optionally adds it to a parent, then hands it to bind. bind looks up five required ids in order
 * and throws on the first one missing, so a holder is produced only from a full set of views.
 */
package com.lanlatix.weparty.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the couple weekly task reward dialog (dialog_couple_compliance_reward): the close
 * image, the title and the notice's text, the row of rewards and the confirm button.
 */
public final class DialogCoupleComplianceRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final GameTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final GameTextView confirmText;

  /**
   * Private: holders come only from bind, after all the views are found.
   */
  private DialogCoupleComplianceRewardBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage, @NonNull GameTextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout mainLayout, @NonNull GameTextView confirmText) {
    this.root = root;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.mainLayout = mainLayout;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogCoupleComplianceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root, which bind
    // casts; when attachToParent is set, the view is added to parent afterwards instead.
    View view = inflater.inflate(R.layout.dialog_couple_compliance_reward, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogCoupleComplianceRewardBinding bind(@NonNull View rootView) {
    int id;
    // When any view is missing, break leaves this block with id still set to that view's id and
    // reaches the throw below.
    missingId: {
      id = R.id.ivBack;
      ImageView backImage = ViewFinder.findView(rootView, id);
      if (backImage == null) {
        break missingId;
      }
      id = R.id.tv_title;
      GameTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tvTitle2;
      TextView subtitleText = ViewFinder.findView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.llMain;
      LinearLayout mainLayout = ViewFinder.findView(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      GameTextView confirmText = ViewFinder.findView(rootView, id);
      if (confirmText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so the layout's root element must be one.
      return new DialogCoupleComplianceRewardBinding((ConstraintLayout) rootView, backImage, titleText, subtitleText, mainLayout, confirmText);
    }
    // The message carries the missing id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
