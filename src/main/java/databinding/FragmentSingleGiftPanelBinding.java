/*
 * Binds the single gift panel's content box and its two included layouts, turning each include
 * root into its own binding. Callers reach the header's and selector's views through those nested
 * fields. Unlike the other bindings here, it implements androidx ViewBinding, exposes the root
 * through getRoot and uses ViewBindings.findChildViewById for its lookups.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

import app.room.binding.GiftHeaderBinding;
import app.room.binding.MicOnMembersBinding;

/**
 * The views of R.layout.fragment_single_gift_panel (SingleGiftPanelFragment): the panel's content
 * box, its header (the same header include as the room gift panel) and the receivers selector.
 */
public final class FragmentSingleGiftPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final GiftHeaderBinding headerPanel;

  @NonNull
  public final MicOnMembersBinding micOnMembersSelector;

  /**
   * The constructor is public, so code can build the binding from views it already holds, without
   * the lookups and id checks of bind.
   */
  public FragmentSingleGiftPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull GiftHeaderBinding headerPanel,
      @NonNull MicOnMembersBinding micOnMembersSelector) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.header_panel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // The header root found here goes to GiftHeaderBinding.bind before the selector is looked
      // up. The header's binding is therefore built even if the selector then turns out to be
      // missing and the method throws.
      GiftHeaderBinding binding_headerPanel = GiftHeaderBinding.bind(headerPanel);
      id = R.id.mic_on_members_selector;
      View micOnMembersSelector = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembersSelector == null) {
        break missingId;
      }
      MicOnMembersBinding binding_micOnMembersSelector = MicOnMembersBinding.bind(micOnMembersSelector);
      // The root must be a FrameLayout for this cast; the two nested bindings go into the fields,
      // not the raw include views.
      return new FragmentSingleGiftPanelBinding((FrameLayout) rootView, clContent,
          binding_headerPanel, binding_micOnMembersSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
