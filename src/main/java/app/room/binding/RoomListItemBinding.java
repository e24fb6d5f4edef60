/*
 * Binds the room list item, the largest layout here, with ten required children: a members
 * container, a tag container, four NetworkImageView images, a gender ImageView and three text
 * views, one of them a UserNameTextView for the owner. bind walks them in a fixed order, with each
 * lookup nested inside the success of the one before, so no view is looked up after the first
 * failure. inflate creates the item and returns the result of bind. Fields are final and set once,
 * so a binding keeps pointing at the same views.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.roomlist.view.RoomTagSlotContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_room_list
 */
public final class RoomListItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id cl_room_members; it is the first view bind requires, so a layout without it fails
   * before any other lookup.
   */
  @NonNull
  public final ConstraintLayout roomMembersLayout;

  @NonNull
  public final RoomTagSlotContainerView roomTags;

  @NonNull
  public final NetworkImageView familyFrame;

  @NonNull
  public final NetworkImageView nation;

  @NonNull
  public final ImageView ownerGender;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final NetworkImageView roomWave;

  @NonNull
  public final AppCompatTextView roomMembers;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final UserNameTextView roomOwnerName;

  /**
   * Takes the root plus ten children, eleven arguments in all, in the same order as the fields;
   * bind passes them in that order.
   */
  public RoomListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomMembersLayout, @NonNull RoomTagSlotContainerView roomTags,
      @NonNull NetworkImageView familyFrame, @NonNull NetworkImageView nation,
      @NonNull ImageView ownerGender, @NonNull NetworkImageView roomCover,
      @NonNull NetworkImageView roomWave, @NonNull AppCompatTextView roomMembers,
      @NonNull AppCompatTextView roomName, @NonNull UserNameTextView roomOwnerName) {
    this.rootView = rootView;
    this.roomMembersLayout = roomMembersLayout;
    this.roomTags = roomTags;
    this.familyFrame = familyFrame;
    this.nation = nation;
    this.ownerGender = ownerGender;
    this.roomCover = roomCover;
    this.roomWave = roomWave;
    this.roomMembers = roomMembers;
    this.roomName = roomName;
    this.roomOwnerName = roomOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View view) {
    int viewId;
    // The lookup order is cl_room_members, cv_room_tags, iv_family_frame, iv_nation,
    // iv_owner_gender, iv_room_cover, iv_room_wave, tv_room_members, tv_room_name,
    // tv_room_owner_name, and the exception names the first id in this list that is missing.
    viewId = R.id.cl_room_members;
    ConstraintLayout roomMembersLayout = (ConstraintLayout) ViewFinder.findView(view, viewId);
    if (roomMembersLayout != null){
      viewId = R.id.cv_room_tags;
      RoomTagSlotContainerView roomTags = (RoomTagSlotContainerView) ViewFinder.findView(view, viewId);
      if (roomTags != null){
        viewId = R.id.iv_family_frame;
        NetworkImageView familyFrame = (NetworkImageView) ViewFinder.findView(view, viewId);
        if (familyFrame != null){
          viewId = R.id.iv_nation;
          NetworkImageView nation = (NetworkImageView) ViewFinder.findView(view, viewId);
          if (nation != null){
            viewId = R.id.iv_owner_gender;
            // The only child cast to a plain ImageView; the other three images in this binding are
            // cast to NetworkImageView.
            ImageView ownerGender = (ImageView) ViewFinder.findView(view, viewId);
            if (ownerGender != null){
              viewId = R.id.iv_room_cover;
              NetworkImageView roomCover = (NetworkImageView) ViewFinder.findView(view, viewId);
              if (roomCover != null){
                viewId = R.id.iv_room_wave;
                NetworkImageView roomWave = (NetworkImageView) ViewFinder.findView(view, viewId);
                if (roomWave != null){
                  viewId = R.id.tv_room_members;
                  AppCompatTextView roomMembers = (AppCompatTextView) ViewFinder.findView(view, viewId);
                  if (roomMembers != null){
                    viewId = R.id.tv_room_name;
                    AppCompatTextView roomName = (AppCompatTextView) ViewFinder.findView(view, viewId);
                    if (roomName != null){
                      viewId = R.id.tv_room_owner_name;
                      // Last lookup. A view with this id that is not a UserNameTextView throws
                      // ClassCastException here rather than reaching the NullPointerException
                      // below.
                      UserNameTextView roomOwnerName = (UserNameTextView) ViewFinder.findView(view, viewId);
                      if (roomOwnerName != null){
                        // Reached only when all ten lookups succeed; the root itself must also be
                        // a ConstraintLayout for the cast to pass.
                        return new RoomListItemBinding((ConstraintLayout) view, roomMembersLayout, roomTags, familyFrame, nation, ownerGender, roomCover, roomWave, roomMembers, roomName, roomOwnerName);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if the first six children are found but iv_room_wave is not, viewId still holds
    // R.id.iv_room_wave, and the message ends with that resource name.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the item root that bind casts and
    // searches; a true attachToParent then needs a non-null parent.
    View view = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
