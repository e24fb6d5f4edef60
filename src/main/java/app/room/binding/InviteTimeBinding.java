/*
 * Binds the animated bell and the remaining-time text of the room invite timer to a root view.
 * bind resolves the bell first and then the text. It returns a binding only when both are present,
 * and otherwise throws a NullPointerException naming the first missing id. inflate inflates the
 * layout into parent and binds parent, so root is the parent that was passed in.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteTimeBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final WenextSvgaView svgaBell;

  @NonNull
  public final AppCompatTextView inviteRemainTime;

  public InviteTimeBinding(@NonNull View root, @NonNull WenextSvgaView svgaBell,
      @NonNull AppCompatTextView inviteRemainTime) {
    this.root = root;
    this.svgaBell = svgaBell;
    this.inviteRemainTime = inviteRemainTime;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static InviteTimeBinding bind(@NonNull View view) {
    // Holds the id being looked up; if the bell is missing, the text lookup never runs and the
    // error names the bell's id.
    int id;
    missingId: {
      id = R.id.svgaBell;
      WenextSvgaView svgaBell = (WenextSvgaView) ViewFinder.findView(view, id);
      if (svgaBell == null) {
        break missingId;
      }

      id = R.id.textInviteRemainTime;
      AppCompatTextView inviteRemainTime = (AppCompatTextView) ViewFinder.findView(view, id);
      if (inviteRemainTime == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new InviteTimeBinding(view, svgaBell, inviteRemainTime);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InviteTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflation even though the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the result of inflate is not needed because parent
    // is what gets bound.
    inflater.inflate(R.layout.layout_new_room_invite_time, parent);
    return bind(parent);
  }
}
