/*
 * Binds a ConstraintLayout-rooted layout with an avatar, four text labels and a background view.
 * The one-argument inflate delegates with no parent and no attachment. The three-argument inflate
 * builds the layout detached, optionally adds the root to the parent, and binds it. bind verifies
 * six children by id in order and throws a NullPointerException naming the first one not found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UserReqHelpBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivIcon;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvScene;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWhoNeedHelp;

  @NonNull
  public final View vBg;

  public UserReqHelpBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivIcon,
      @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvScene,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWhoNeedHelp,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvScene = tvScene;
    this.tvTitle = tvTitle;
    this.tvWhoNeedHelp = tvWhoNeedHelp;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Yields a detached view tree that the caller must add to a hierarchy itself. Because no parent
   * is passed, the root's layout_ attributes from XML are not turned into layout parameters.
   */
  @NonNull
  public static UserReqHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserReqHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only to build layout parameters, since attachment is false.
    // attachToParent true requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_user_req_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UserReqHelpBinding.bind(root);
  }

  @NonNull
  public static UserReqHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AvatarView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewFinder.findView(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      AppCompatTextView tvScene = ViewFinder.findView(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_who_need_help;
      AppCompatTextView tvWhoNeedHelp = ViewFinder.findView(rootView, id);
      if (tvWhoNeedHelp == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new UserReqHelpBinding((ConstraintLayout) rootView, ivIcon, tvAction, tvScene, tvTitle,
          tvWhoNeedHelp, vBg);
    }
    // If, say, tv_title is absent, the icon, action and scene lookups have already succeeded, id
    // equals R.id.tv_title, and tv_who_need_help and v_bg are not searched before the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
