/*
 * Collects a ConstraintLayout root and seven children by id, so callers use fields instead of
 * repeated lookups. bind looks up each child through ViewFinder in field order and throws on the
 * first one not found. Otherwise it builds the binding with the passed view as root, which getView
 * then returns.
 */
package app.norvovo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.norvovo.R;

public final class ProfileRoomBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clGoProfile;

  @NonNull
  public final ConstraintLayout clGoRoom;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGoProfile;

  @NonNull
  public final AppCompatImageView ivGoRoom;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the references as given; only bind checks them for null.
   */
  public ProfileRoomBinding(@NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clGoProfile, @NonNull ConstraintLayout clGoRoom,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGoProfile,
      @NonNull AppCompatImageView ivGoRoom, @NonNull AppCompatTextView tvTitle) {
    this.clRoot = clRoot;
    this.clContent = clContent;
    this.clGoProfile = clGoProfile;
    this.clGoRoom = clGoRoom;
    this.ivClose = ivClose;
    this.ivGoProfile = ivGoProfile;
    this.ivGoRoom = ivGoRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return clRoot;
  }

  /**
   * Example: if cl_content, cl_go_profile and cl_go_room are found but iv_close is not, id equals
   * R.id.iv_close at the break. The last three lookups are skipped, and the exception names
   * iv_close.
   */
  @NonNull
  public static ProfileRoomBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_go_profile;
      ConstraintLayout clGoProfile = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clGoProfile == null) {
        break missingId;
      }

      id = R.id.cl_go_room;
      ConstraintLayout clGoRoom = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clGoRoom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_go_profile;
      AppCompatImageView ivGoProfile = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivGoProfile == null) {
        break missingId;
      }

      id = R.id.iv_go_room;
      AppCompatImageView ivGoRoom = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivGoRoom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class fails here with
      // ClassCastException after all seven children were found.
      return new ProfileRoomBinding((ConstraintLayout) view, clContent, clGoProfile, clGoRoom,
          ivClose, ivGoProfile, ivGoRoom, tvTitle);
    }
    // Reached only through a break, where id still holds the resource of the failed lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
