/*
 * Holds typed references to the views of the layout_user_invite_icon layout. inflate builds that
 * view tree and hands it to bind. bind looks up the six children by id and passes them, with the
 * cast root, to the constructor. Fields are final and set only there, so an instance stays tied to
 * one inflated tree, and getView returns that tree's root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.profile.R;

/**
 * Original layout name(s): layout_user_invite_icon
 */
public final class InviteIconBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBigSupportInvite;

  @NonNull
  public final ConstraintLayout clInvite;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBigSupportInvite;

  @NonNull
  public final AutoMarqueeTextView tvBigSupportInvite;

  @NonNull
  public final AutoMarqueeTextView tvUserInvite;

  public InviteIconBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBigSupportInvite, @NonNull ConstraintLayout clInvite,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivBigSupportInvite,
      @NonNull AutoMarqueeTextView tvBigSupportInvite, @NonNull AutoMarqueeTextView tvUserInvite) {
    this.root = root;
    this.clBigSupportInvite = clBigSupportInvite;
    this.clInvite = clInvite;
    this.ivArrow = ivArrow;
    this.ivBigSupportInvite = ivBigSupportInvite;
    this.tvBigSupportInvite = tvBigSupportInvite;
    this.tvUserInvite = tvUserInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static InviteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // params while still returning the inflated root. With true it would return parent, and bind
    // would search and cast the wrong view. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_user_invite_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child that
    // came back null. For example, if cl_big_support_invite and cl_invite are found but iv_arrow
    // is not, id is R.id.iv_arrow and the last three lookups never run.
    missingId: {
      id = R.id.cl_big_support_invite;
      ConstraintLayout clBigSupportInvite = ViewFinder.findView(rootView, id);
      if (clBigSupportInvite == null) {
        break missingId;
      }

      id = R.id.cl_invite;
      ConstraintLayout clInvite = ViewFinder.findView(rootView, id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_big_support_invite;
      AppCompatImageView ivBigSupportInvite = ViewFinder.findView(rootView, id);
      if (ivBigSupportInvite == null) {
        break missingId;
      }

      id = R.id.tv_big_support_invite;
      AutoMarqueeTextView tvBigSupportInvite = ViewFinder.findView(rootView, id);
      if (tvBigSupportInvite == null) {
        break missingId;
      }

      id = R.id.tv_user_invite;
      AutoMarqueeTextView tvUserInvite = ViewFinder.findView(rootView, id);
      if (tvUserInvite == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id exception.
      return new InviteIconBinding((ConstraintLayout) rootView, clBigSupportInvite, clInvite,
          ivArrow, ivBigSupportInvite, tvBigSupportInvite, tvUserInvite);
    }
    // getResourceName turns the int id into its full resource name for the message. The label and
    // this local share a name, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
