/*
 * Holds typed references to the member info view and the grab text inside the
 * item_grab_red_packet_result layout. inflate builds the tree and calls bind, which looks up both
 * children and only then casts the root to ConstraintLayout and returns the instance. getView
 * exposes that root to ViewProvider callers.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberSimpleInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GrabRedPacketResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberSimpleInfoView memberInfoView;

  @NonNull
  public final AppCompatTextView tvGrabRedPacket;

  public GrabRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatMemberSimpleInfoView memberInfoView,
      @NonNull AppCompatTextView tvGrabRedPacket) {
    this.rootView = rootView;
    this.memberInfoView = memberInfoView;
    this.tvGrabRedPacket = tvGrabRedPacket;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GrabRedPacketResultBinding bind(@NonNull View view) {
    int id;
    // member_info_view is checked first, so if both children are missing the exception names
    // member_info_view. The throw below runs only when a break leaves this block.
    missingId: {
      id = R.id.member_info_view;
      ChatMemberSimpleInfoView memberInfoView = ViewFinder.findView(view, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.tv_grab_red_packet;
      AppCompatTextView tvGrabRedPacket = ViewFinder.findView(view, id);
      if (tvGrabRedPacket == null) {
        break missingId;
      }

      return new GrabRedPacketResultBinding((ConstraintLayout) view, memberInfoView,
          tvGrabRedPacket);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout parameters apply, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_grab_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
