/*
 * Wraps one inflated layout: bind takes its root view, looks up eighteen children by resource id
 * through ViewFinder, casts each to its expected widget type and passes them all to the
 * constructor, which keeps them as public final fields. The root is not looked up; it is cast to
 * ConstraintLayout and exposed through getView to satisfy ViewProvider. If any child lookup yields
 * null, bind stops there and throws an exception naming the id it was looking for. A caller of
 * bind therefore gets either a fully populated binding or an exception, never a partial one.
 */
package app.norvovo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class AcceptChallengeBinding implements ViewProvider {
  /**
   * The same object that was passed to bind, cast rather than looked up; getView returns this
   * reference.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clAcceptChallenge;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMyBet;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final ConstraintLayout clOtherBet;

  @NonNull
  public final ConstraintLayout clOtherInfo;

  @NonNull
  public final AvatarView ivMyAvatar;

  @NonNull
  public final AvatarView ivOtherAvatar;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView rvMyBet;

  @NonNull
  public final RecyclerView rvOtherBet;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvChallengeTitle;

  @NonNull
  public final AppCompatTextView tvMyBet;

  @NonNull
  public final AppCompatTextView tvMyName;

  @NonNull
  public final AppCompatTextView tvOtherBet;

  @NonNull
  public final AppCompatTextView tvOtherName;

  @NonNull
  public final AppCompatTextView tvRefuse;

  public AcceptChallengeBinding(@NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clAcceptChallenge, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMyBet, @NonNull ConstraintLayout clMyInfo,
      @NonNull ConstraintLayout clOtherBet, @NonNull ConstraintLayout clOtherInfo,
      @NonNull AvatarView ivMyAvatar, @NonNull AvatarView ivOtherAvatar,
      @NonNull AppCompatImageView ivTitle, @NonNull RecyclerView rvMyBet,
      @NonNull RecyclerView rvOtherBet, @NonNull AppCompatTextView tvAccept,
      @NonNull AppCompatTextView tvChallengeTitle, @NonNull AppCompatTextView tvMyBet,
      @NonNull AppCompatTextView tvMyName, @NonNull AppCompatTextView tvOtherBet,
      @NonNull AppCompatTextView tvOtherName, @NonNull AppCompatTextView tvRefuse) {
    this.clRoot = clRoot;
    this.clAcceptChallenge = clAcceptChallenge;
    this.clContent = clContent;
    this.clMyBet = clMyBet;
    this.clMyInfo = clMyInfo;
    this.clOtherBet = clOtherBet;
    this.clOtherInfo = clOtherInfo;
    this.ivMyAvatar = ivMyAvatar;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivTitle = ivTitle;
    this.rvMyBet = rvMyBet;
    this.rvOtherBet = rvOtherBet;
    this.tvAccept = tvAccept;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvMyBet = tvMyBet;
    this.tvMyName = tvMyName;
    this.tvOtherBet = tvOtherBet;
    this.tvOtherName = tvOtherName;
    this.tvRefuse = tvRefuse;
  }

  /**
   * Returns the root layout so that code typed against ViewProvider can reach the top of this
   * hierarchy without knowing the concrete binding class.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return clRoot;
  }

  /**
   * Lookups run in field order, and the first one that returns null ends the labeled block early.
   * Example: if cl_accept_challenge is found but cl_content is not, id still holds R.id.cl_content
   * when the break fires. The remaining sixteen lookups are skipped, and the exception reports
   * that resource name.
   */
  @NonNull
  public static AcceptChallengeBinding bind(@NonNull View view) {
    // Declared outside the labeled block so its value survives the break. Each step overwrites it
    // before its lookup, which is what lets the error name the view that was missing.
    int id;
    missingId: {
      id = R.id.cl_accept_challenge;
      // A null result means no view with this id was found. A view that has the id but a different
      // class does not return null; it fails the cast with ClassCastException.
      ConstraintLayout clAcceptChallenge = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clAcceptChallenge == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_my_bet;
      ConstraintLayout clMyBet = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clMyBet == null) {
        break missingId;
      }

      id = R.id.cl_my_info;
      ConstraintLayout clMyInfo = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clMyInfo == null) {
        break missingId;
      }

      id = R.id.cl_other_bet;
      ConstraintLayout clOtherBet = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clOtherBet == null) {
        break missingId;
      }

      id = R.id.cl_other_info;
      ConstraintLayout clOtherInfo = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clOtherInfo == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      AvatarView ivMyAvatar = (AvatarView) ViewFinder.findView(view, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      AvatarView ivOtherAvatar = (AvatarView) ViewFinder.findView(view, id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_my_bet;
      RecyclerView rvMyBet = (RecyclerView) ViewFinder.findView(view, id);
      if (rvMyBet == null) {
        break missingId;
      }

      id = R.id.rv_other_bet;
      RecyclerView rvOtherBet = (RecyclerView) ViewFinder.findView(view, id);
      if (rvOtherBet == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      AppCompatTextView tvAccept = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_challenge_title;
      AppCompatTextView tvChallengeTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_bet;
      AppCompatTextView tvMyBet = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvMyBet == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      AppCompatTextView tvMyName = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_other_bet;
      AppCompatTextView tvOtherBet = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvOtherBet == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      AppCompatTextView tvOtherName = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      AppCompatTextView tvRefuse = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root cast can still throw
      // ClassCastException if the passed view is not a ConstraintLayout, even though every child
      // was found.
      return new AcceptChallengeBinding((ConstraintLayout) view, clAcceptChallenge, clContent,
          clMyBet, clMyInfo, clOtherBet, clOtherInfo, ivMyAvatar, ivOtherAvatar, ivTitle, rvMyBet,
          rvOtherBet, tvAccept, tvChallengeTitle, tvMyBet, tvMyName, tvOtherBet, tvOtherName,
          tvRefuse);
    }
    // Only a break reaches this line, so id is the one whose lookup returned null. getResourceName
    // turns the numeric id into its full resource name for a readable message.
    String missingId = view.getResources().getResourceName(id);
    // The NullPointerException here signals a required view absent from the layout, not a null
    // dereference. No binding object exists when it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
