/*
 * Wraps an already inflated red-packet grab layout, holding typed references to its root and
 * twelve child views so callers reach them without repeated lookups. The static bind method looks
 * up each child by resource ID in a fixed order. It either builds the binding with all twelve
 * views or throws, naming the first ID whose lookup came back null. This class has no inflate
 * method, so callers pass bind a root they inflated themselves.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RedPacketGrabBinding implements ViewProvider {
  /**
   * Root of the bound layout: bind stores the very rootView it was given here, cast to
   * ConstraintLayout, and getView returns it.
   */
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final AppCompatTextView openButton;

  @NonNull
  public final ConstraintLayout grabCompleteLayout;

  @NonNull
  public final ConstraintLayout grabLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView grabCompleteBg;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView checkStatusText;

  @NonNull
  public final AppCompatTextView finishCheckStatusText;

  @NonNull
  public final AppCompatTextView finishDescText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final AppCompatTextView sendDescText;

  /**
   * Stores the given views without checking them. Only bind makes sure each one was actually
   * found, so a direct caller must keep the non-null contract on its own.
   */
  public RedPacketGrabBinding(@NonNull ConstraintLayout getRoot,
      @NonNull AppCompatTextView closeButton, @NonNull AppCompatTextView openButton,
      @NonNull ConstraintLayout grabCompleteLayout, @NonNull ConstraintLayout grabLayout,
      @NonNull AvatarView avatarView, @NonNull ImageView grabCompleteBg,
      @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView checkStatusText,
      @NonNull AppCompatTextView finishCheckStatusText, @NonNull AppCompatTextView finishDescText,
      @NonNull UserNameTextView nameText, @NonNull AppCompatTextView sendDescText) {
    this.getRoot = getRoot;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.grabCompleteLayout = grabCompleteLayout;
    this.grabLayout = grabLayout;
    this.avatarView = avatarView;
    this.grabCompleteBg = grabCompleteBg;
    this.svgaBg = svgaBg;
    this.checkStatusText = checkStatusText;
    this.finishCheckStatusText = finishCheckStatusText;
    this.finishDescText = finishDescText;
    this.nameText = nameText;
    this.sendDescText = sendDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static RedPacketGrabBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below still knows which
    // lookup failed.
    int id;
    // Every null lookup breaks out of this block and skips the constructor call. The return inside
    // is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.btn_close;
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one, for example btn_close ahead of btn_open.
      AppCompatTextView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_open;
      AppCompatTextView openButton = ViewFinder.findView(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.cl_grab_complete_content;
      ConstraintLayout grabCompleteLayout = ViewFinder.findView(rootView, id);
      if (grabCompleteLayout == null) {
        break missingId;
      }

      id = R.id.cl_grab_content;
      ConstraintLayout grabLayout = ViewFinder.findView(rootView, id);
      if (grabLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_grab_complete_bg;
      ImageView grabCompleteBg = ViewFinder.findView(rootView, id);
      if (grabCompleteBg == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewFinder.findView(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      AppCompatTextView checkStatusText = ViewFinder.findView(rootView, id);
      if (checkStatusText == null) {
        break missingId;
      }

      id = R.id.tv_finish_check_status;
      AppCompatTextView finishCheckStatusText = ViewFinder.findView(rootView, id);
      if (finishCheckStatusText == null) {
        break missingId;
      }

      id = R.id.tv_finish_desc;
      AppCompatTextView finishDescText = ViewFinder.findView(rootView, id);
      if (finishDescText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_send_desc;
      AppCompatTextView sendDescText = ViewFinder.findView(rootView, id);
      if (sendDescText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new RedPacketGrabBinding((ConstraintLayout) rootView, closeButton, openButton,
          grabCompleteLayout, grabLayout, avatarView, grabCompleteBg, svgaBg, checkStatusText,
          finishCheckStatusText, finishDescText, nameText, sendDescText);
    }
    // Reached only through a break. getResourceName turns the failed numeric ID back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that catches only some other
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
