/*
 * Binds a layout that is inflated straight into an existing parent rather than as a standalone
 * root. inflate adds the layout's children to parent and then binds parent itself, so rootView is
 * that parent and getRoot returns it. bind resolves nine child views (an AnimView, image views,
 * plain views, a NorvoVoAvatarViewSwitcher and a Guideline) and throws naming the first missing
 * id.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoAvatarViewSwitcher;
import com.tencent.qgame.animplayer.AnimView;

public final class NorvoVoEntranceViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, not a view
   * created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AnimView animVs;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final AppCompatImageView ivVs;

  @NonNull
  public final View vAvatar1;

  @NonNull
  public final View vAvatar2;

  @NonNull
  public final NorvoVoAvatarViewSwitcher vAvatarSwitcher;

  @NonNull
  public final Guideline vCenterLine;

  @NonNull
  public final View vGo;

  public NorvoVoEntranceViewBinding(@NonNull View rootView, @NonNull AnimView animVs,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivGo,
      @NonNull AppCompatImageView ivVs, @NonNull View vAvatar1, @NonNull View vAvatar2,
      @NonNull NorvoVoAvatarViewSwitcher vAvatarSwitcher, @NonNull Guideline vCenterLine,
      @NonNull View vGo) {
    this.rootView = rootView;
    this.animVs = animVs;
    this.ivBg = ivBg;
    this.ivGo = ivGo;
    this.ivVs = ivVs;
    this.vAvatar1 = vAvatar1;
    this.vAvatar2 = vAvatar2;
    this.vAvatarSwitcher = vAvatarSwitcher;
    this.vCenterLine = vCenterLine;
    this.vGo = vGo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the NonNull annotation, since annotations are not enforced at run
    // time; without it a null would reach the inflater and bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the children
    // land in parent and the returned view is ignored; bind then searches parent for them.
    inflater.inflate(R.layout.layout_betting_pk_entrance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NorvoVoEntranceViewBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in fixed order from anim_vs to v_go, and a null at any step breaks out with
    // id set to that step. So a layout missing both iv_go and v_center_line reports iv_go.
    missingId: {
      id = R.id.anim_vs;
      AnimView animVs = ViewBindings.findChildViewById(rootView, id);
      if (animVs == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_go;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      AppCompatImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.v_avatar_1;
      View vAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar1 == null) {
        break missingId;
      }

      id = R.id.v_avatar_2;
      View vAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar2 == null) {
        break missingId;
      }

      id = R.id.v_avatar_switcher;
      NorvoVoAvatarViewSwitcher vAvatarSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarSwitcher == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      Guideline vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.v_go;
      View vGo = ViewBindings.findChildViewById(rootView, id);
      if (vGo == null) {
        break missingId;
      }

      // rootView is passed uncast, unlike the layouts with a ConstraintLayout root, so any
      // container type works as parent.
      return new NorvoVoEntranceViewBinding(rootView, animVs, ivBg, ivGo, ivVs, vAvatar1, vAvatar2,
          vAvatarSwitcher, vCenterLine, vGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
