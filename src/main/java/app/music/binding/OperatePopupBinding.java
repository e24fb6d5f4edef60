/*
 * Binds the operate popup layout, whose LinearLayoutCompat root holds a single delete text view.
 * The one-argument inflate returns a detached view. The three-argument form can attach the view to
 * a parent. Both end in bind, which throws naming the id if delete is missing.
 */
package app.music.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;

public final class OperatePopupBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView delete;

  public OperatePopupBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView delete) {
    this.root = root;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return root;
  }

  @NonNull
  public static OperatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller decides where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches the view itself; attaching happens only through addView, which
    // needs a non-null root when attachToRoot is true.
    View rootView = inflater.inflate(R.layout.layout_music_operate_popup, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static OperatePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = ViewFinder.findView(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails with ClassCastException.
      return new OperatePopupBinding((LinearLayoutCompat) rootView, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
