/*
 * Binds the room_member_level_label layout, a ConstraintLayout holding the member level image and
 * a level text. inflate inflates detached, optionally attaches, then binds. bind resolves the
 * children in a fixed order, image before text, and stops at the first one absent, throwing a
 * NullPointerException whose message carries that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.room_member_level_label (RoomMemberLevelLabelView): the level label picture and the level text.
 */
public final class RoomMemberLevelLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView nivRoomMemberLabelLevel;

  @NonNull
  public final WenextTextView tvLevel;

  public RoomMemberLevelLabelBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView nivRoomMemberLabelLevel, @NonNull WenextTextView tvLevel) {
    this.rootView = rootView;
    this.nivRoomMemberLabelLevel = nivRoomMemberLabelLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberLevelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_member_level_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberLevelLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.niv_room_member_label_level;
      // Lookups go through the root's children only, so an id carried by the root view itself
      // would read as missing.
      NetworkImageView nivRoomMemberLabelLevel = ViewBindings.findChildViewById(rootView, id);
      if (nivRoomMemberLabelLevel == null) {
        break missingId;
      }
      id = R.id.tv_level;
      WenextTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      // Reaching here means both lookups succeeded; the root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException.
      return new RoomMemberLevelLabelBinding((ConstraintLayout) rootView, nivRoomMemberLabelLevel, tvLevel);
    }
    // id holds whichever lookup broke out: a missing tv_level gives a message naming tv_level, in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
