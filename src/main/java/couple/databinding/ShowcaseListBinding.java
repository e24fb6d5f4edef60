package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;

/**
 * Binds a list layout holding a RecyclerView, a top image and a title. When built through bind,
 * all fields are non-null.
 */
public final class ShowcaseListBinding implements ViewProvider {
  /** The root view of this binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The view that was declared in XML with the view ID good_rv. */
  @NonNull
  public final RecyclerView goodList;

  /** The view that was declared in XML with the view ID iv_showcase_top. */
  @NonNull
  public final AppCompatImageView topImage;

  /** The view that was declared in XML with the view ID tv_title. */
  @NonNull
  public final AppCompatTextView titleText;

  public ShowcaseListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView goodList,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.goodList = goodList;
    this.topImage = topImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ShowcaseListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order good_rv, iv_showcase_top, tv_title. The first null one ends the
    // block and is the one reported.
    missingId: {
      id = R.id.good_rv;
      RecyclerView goodList = ViewFinder.findView(rootView, id);
      if (goodList == null) {
        break missingId;
      }

      id = R.id.iv_showcase_top;
      AppCompatImageView topImage = ViewFinder.findView(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens only after all three children are found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new ShowcaseListBinding((ConstraintLayout) rootView, goodList, topImage, titleText);
    }
    // id still holds the failed lookup's ID, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
