/*
 * Gives typed access to the invited bell headline layout: a marquee description, an avatar, an
 * SVGA background view, and go, title and countdown texts. inflate creates the layout without
 * attaching it, adds it to parent only when asked, and delegates to bind. bind resolves the six
 * children in sequence and builds the binding only when all of them are present; otherwise it
 * throws, naming the first missing ID. The root must be a ConstraintLayout for the final cast to
 * succeed.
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
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InvitedBellHeadlineBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AutoMarqueeTextView descTv;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView goTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView countdownTv;

  public InvitedBellHeadlineBinding(@NonNull ConstraintLayout root,
      @NonNull AutoMarqueeTextView descTv, @NonNull AvatarView avatarView,
      @NonNull WenextSvgaView svgaView, @NonNull AppCompatTextView goTv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView countdownTv) {
    this.root = root;
    this.descTv = descTv;
    this.avatarView = avatarView;
    this.svgaView = svgaView;
    this.goTv = goTv;
    this.titleTv = titleTv;
    this.countdownTv = countdownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static InvitedBellHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets inflate use parent for layout params,
    // while the explicit addView keeps attachment under the caller's flag.
    View root = inflater.inflate(R.layout.layout_invited_bell_headline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitedBellHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for six nested ifs: each failed check jumps straight past the
    // constructor to the throw, so this method never builds a binding with a null field.
    missingId: {
      id = R.id.desc_tv;
      AutoMarqueeTextView descTv = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (descTv == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.svga_bg;
      WenextSvgaView svgaView = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (svgaView == null) {
        break missingId;
      }
      id = R.id.textGo;
      AppCompatTextView goTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (goTv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.tv_countdown;
      AppCompatTextView countdownTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }
      // Every value passed here was checked against null above, which is what keeps the @NonNull
      // fields true.
      return new InvitedBellHeadlineBinding((ConstraintLayout) rootView, descTv, avatarView, svgaView,
          goTv, titleTv, countdownTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
