/*
 * Binds a ConstraintLayout root holding one text view and one plain View. inflate builds it from
 * layout_red_packet_bottom and forwards it to bind. bind finds tv_un_receive_desc and then
 * view_receive_complete_space, and stops with a NullPointerException at the first absent id.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RedPacketBottomBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvUnReceiveDesc;

  /**
   * Kept as a bare View because bind takes the lookup result without a cast, so any View subclass
   * carrying this id is accepted.
   */
  @NonNull
  public final View viewReceiveCompleteSpace;

  public RedPacketBottomBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvUnReceiveDesc, @NonNull View viewReceiveCompleteSpace) {
    this.root = root;
    this.tvUnReceiveDesc = tvUnReceiveDesc;
    this.viewReceiveCompleteSpace = viewReceiveCompleteSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RedPacketBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself. When attachToParent is true it is
    // then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.layout_red_packet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBottomBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks to the throw with id still holding the id that was not found, for
    // example view_receive_complete_space when only the text view exists.
    missingId: {
    id = R.id.tv_un_receive_desc;
    AppCompatTextView tvUnReceiveDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvUnReceiveDesc == null)
        break missingId;

    id = R.id.view_receive_complete_space;
    View viewReceiveCompleteSpace = ViewFinder.findView(rootView, id);
    if (viewReceiveCompleteSpace == null)
        break missingId;

    return new RedPacketBottomBinding((ConstraintLayout) rootView, tvUnReceiveDesc,
      viewReceiveCompleteSpace);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
