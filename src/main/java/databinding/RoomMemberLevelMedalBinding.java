/*
 * Binds the room_member_level_medal layout, whose ConstraintLayout root holds a single medal
 * image. inflate creates the root detached, adds it to the parent only when attachToParent is
 * true, then binds. bind looks up the one image by id and throws a NullPointerException naming
 * that id if it is absent.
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

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.room_member_level_medal (RoomMemberLevelMedalView): the member level medal picture.
 */
public final class RoomMemberLevelMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView nivRoomMemberLevelMedal;

  public RoomMemberLevelMedalBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView nivRoomMemberLevelMedal) {
    this.rootView = rootView;
    this.nivRoomMemberLevelMedal = nivRoomMemberLevelMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberLevelMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.room_member_level_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberLevelMedalBinding bind(@NonNull View rootView) {
    // With a single lookup the labeled block still sets id before searching, so the failure path
    // can only name niv_room_member_level_medal.
    int id;
    missingId: {
      id = R.id.niv_room_member_level_medal;
      NetworkImageView nivRoomMemberLevelMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivRoomMemberLevelMedal == null) {
        break missingId;
      }
      return new RoomMemberLevelMedalBinding((ConstraintLayout) rootView, nivRoomMemberLevelMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
