/*
 * Binds the item_my_activity layout, giving typed access to its ConstraintLayout root and five
 * required children, one of which is held as a plain View. inflate inflates without attaching,
 * adds the view to parent when attachToParent is set, and hands the root to bind. bind looks up
 * each child by ID in order and either builds a holder whose fields are final or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MyActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final AppCompatImageView ivEnter;

  /**
   * Typed as plain View, so any view class with ID mask_view satisfies bind.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView tvMyActivity;

  @NonNull
  public final AppCompatTextView tvMyActivityTheme;

  public MyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivCover,
      @NonNull AppCompatImageView ivEnter, @NonNull View maskView,
      @NonNull AppCompatTextView tvMyActivity, @NonNull AppCompatTextView tvMyActivityTheme) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEnter = ivEnter;
    this.maskView = maskView;
    this.tvMyActivity = tvMyActivity;
    this.tvMyActivityTheme = tvMyActivityTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent is carried out by addView, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.item_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null decides the message. If iv_cover and iv_enter exist but
    // mask_view does not, id is R.id.mask_view at the break and the two text views are never
    // looked up.
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewFinder.findView(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      AppCompatImageView ivEnter = ViewFinder.findView(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewFinder.findView(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_my_activity;
      AppCompatTextView tvMyActivity = ViewFinder.findView(rootView, id);
      if (tvMyActivity == null) {
        break missingId;
      }

      id = R.id.tv_my_activity_theme;
      AppCompatTextView tvMyActivityTheme = ViewFinder.findView(rootView, id);
      if (tvMyActivityTheme == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even if
      // every child was found.
      return new MyActivityBinding((ConstraintLayout) rootView, ivCover, ivEnter, maskView,
          tvMyActivity, tvMyActivityTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
