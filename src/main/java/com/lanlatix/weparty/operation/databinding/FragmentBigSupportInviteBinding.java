/*
 * Binds the invitation page's root to its scroll container, rule button and three included
 * sections. Each section is held as its own binding object rather than a raw view. bind first
 * finds all five views by id, failing with a NullPointerException on the first one that is
 * missing. Only then does it hand each section's view to that section binding's bind and build the
 * instance.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import app.ui.binding.InviteTitleBinding;
import app.ui.binding.RewardDetailBinding;
import app.ui.binding.ShareListBinding;

/**
 * Binding of the big-supporter invitation page (fragment_big_support_invite): the scrolling
 * content with the invitation card, the rewards and the share row (each an included layout with
 * its own binding), and the rule button.
 */
public final class FragmentBigSupportInviteBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  /**
   * The included layouts are held as their bindings, so their inner views are reached as, for
   * example, vInvitation's own fields rather than by further lookups here.
   */
  @NonNull
  public final InviteTitleBinding vInvitation;

  @NonNull
  public final RewardDetailBinding vRewards;

  @NonNull
  public final ShareListBinding vShare;

  @NonNull
  public final AppCompatImageView ruleButton;

  /**
   * Private; only bind supplies the arguments, and it does so after every lookup succeeded.
   */
  private FragmentBigSupportInviteBinding(@NonNull ConstraintLayout root, @NonNull NestedScrollView svContent,
      @NonNull InviteTitleBinding vInvitation, @NonNull RewardDetailBinding vRewards,
      @NonNull ShareListBinding vShare, @NonNull AppCompatImageView ruleButton) {
    this.root = root;
    this.svContent = svContent;
    this.vInvitation = vInvitation;
    this.vRewards = vRewards;
    this.vShare = vShare;
    this.ruleButton = ruleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBigSupportInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sv_content;
      NestedScrollView svContent = ViewFinder.findView(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The three sections are found as plain View because their children are bound later by their
      // own binding classes, not here.
      id = R.id.v_invitation;
      View vInvitation = ViewFinder.findView(rootView, id);
      if (vInvitation == null) {
        break missingId;
      }

      id = R.id.v_rewards;
      View vRewards = ViewFinder.findView(rootView, id);
      if (vRewards == null) {
        break missingId;
      }

      id = R.id.v_share;
      View vShare = ViewFinder.findView(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      AppCompatImageView ruleButton = ViewFinder.findView(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      // The section binds run left to right, after all five lookups passed; nothing here catches a
      // failure thrown from inside them, so it propagates out of this bind unchanged.
      return new FragmentBigSupportInviteBinding((ConstraintLayout) rootView, svContent,
          InviteTitleBinding.bind(vInvitation), RewardDetailBinding.bind(vRewards),
          ShareListBinding.bind(vShare), ruleButton);
    }
    // Names the first view in lookup order whose search came back null, using the id left from the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
