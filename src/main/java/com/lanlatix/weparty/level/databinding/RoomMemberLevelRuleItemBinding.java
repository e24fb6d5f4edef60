/*
 * Gives typed access to a rule item: icon, name text, description text, progress bar, progress
 * text and an extra text. inflate builds the layout and passes its root to bind. bind searches the
 * six views in that order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. getRoot and getView both return the
 * ConstraintLayout root, so the binding serves ViewBinding and ViewProvider callers alike.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.room_member_level_rule_item that its screen looks up.
 */
public final class RoomMemberLevelRuleItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView tvExtra;

  private RoomMemberLevelRuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView descText, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView tvExtra) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.descText = descText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static RoomMemberLevelRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberLevelRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself below, so passing attachToParent true
    // with a null parent is not allowed.
    View root = inflater.inflate(R.layout.room_member_level_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberLevelRuleItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched. A null result breaks out with id
    // unchanged, so the error names that view and the remaining ones are never searched.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.desc_text;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.tv_extra;
      AppCompatTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RoomMemberLevelRuleItemBinding((ConstraintLayout) rootView, icon, nameText, descText, progressBar, progressText, tvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
