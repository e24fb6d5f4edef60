/*
 * Binds the image and text of the room invite button to a root view. inflate adds the layout's
 * content to the given parent and binds the parent itself, so the returned root is that parent.
 * bind works on any view that already holds both children. A child that cannot be found ends
 * binding with a NullPointerException carrying its resource name.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteButtonBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final AppCompatImageView inviteImage;

  @NonNull
  public final AppCompatTextView inviteText;

  public InviteButtonBinding(@NonNull View root, @NonNull AppCompatImageView inviteImage,
      @NonNull AppCompatTextView inviteText) {
    this.root = root;
    this.inviteImage = inviteImage;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static InviteButtonBinding bind(@NonNull View view) {
    // Set before each lookup; on a break it identifies which child was missing, with the image
    // checked first and then the text.
    int id;
    missingId: {
      id = R.id.image_invitation_button;
      AppCompatImageView inviteImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.textStartInvite;
      AppCompatTextView inviteText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (inviteText == null) {
        break missingId;
      }

      // No cast on root, since the field accepts any View.
      return new InviteButtonBinding(view, inviteImage, inviteText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InviteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the @NonNull annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so binding parent finds the button's children
    // among its descendants.
    inflater.inflate(R.layout.layout_new_room_invite_button, parent);
    return bind(parent);
  }
}
