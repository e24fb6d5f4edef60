/*
 * Binds activity_ring_list: a ConstraintLayout root holding a RecyclerView, a top bar and two text
 * views. Both inflate overloads lead to bind. bind finds the four children in order and throws,
 * naming the first one absent. The finished binding keeps them in final fields, and getView hands
 * out the root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;

public final class RingListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBtnConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  public RingListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView contentRv,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvBtnConfirm,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.topBar = topBar;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params and
   * the caller decides where to place it.
   */
  @NonNull
  public static RingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In this form a parent supplies layout params; attachToParent true requires it to be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_ring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingListBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: if top_bar is absent, content_rv passes, id becomes R.id.top_bar, the check breaks,
    // and neither text view is searched.
    missingId: {
      id = R.id.content_rv;
      // The cast relies on content_rv being declared as a RecyclerView or a subclass; another view
      // type throws ClassCastException.
      RecyclerView contentRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      AppCompatTextView tvBtnConfirm = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout for
      // this cast.
      return new RingListBinding((ConstraintLayout) rootView, contentRv, topBar, tvBtnConfirm,
          tvDesc);
    }
    // id holds the first absent child, and its package:type/entry name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
