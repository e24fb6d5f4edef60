/*
 * Holds the two AvatarView children of a ConstraintLayout layout. inflate creates the view tree
 * and delegates to bind, which resolves avatar1 and then avatar2 and fails fast when either is
 * absent.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class NorvoVoAvatarSwitcherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  public NorvoVoAvatarSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar1, @NonNull AvatarView avatar2) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoAvatarSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is deferred to the explicit addView
    // below. That way bind always receives the inflated root, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.layout_betting_pk_avatar_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoAvatarSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar1;
      AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new NorvoVoAvatarSwitcherBinding((ConstraintLayout) rootView, avatar1, avatar2);
    }
    // Reached only when a lookup returned null; id still holds that lookup's value, resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
