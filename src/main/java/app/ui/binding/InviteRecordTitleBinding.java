/*
 * Binds the single text view of layout_big_support_invite_record_title_item. inflate builds the
 * layout without letting the inflater attach it, adds it to the parent only when asked, and passes
 * the root to bind. bind resolves tv_record under the root and builds the binding with the root
 * cast to ConstraintLayout. If tv_record is absent, bind throws a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class InviteRecordTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRecord;

  public InviteRecordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRecord) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater give the root the parent's layout parameters even though
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_big_support_invite_record_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRecordTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewFinder.findView(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast; a root of another type throws
      // ClassCastException here.
      return new InviteRecordTitleBinding((ConstraintLayout) rootView, tvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
