/*
 * Holds typed references to a gift section layout: a content container, a banner image and banner
 * text, and a RecyclerView for the section's items. inflate loads the layout and passes its root
 * to bind, which searches the four children in a fixed order and builds the holder or throws for
 * the first one absent. getView returns the outer root, which is a different view from
 * contentLayout, a child found by id.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class CpGiveGoodSectionItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final AppCompatTextView bannerText;

  public CpGiveGoodSectionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView bannerImage,
      @NonNull RecyclerView goodList, @NonNull AppCompatTextView bannerText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.goodList = goodList;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CpGiveGoodSectionItemBinding bind(@NonNull View view) {
    // Records the id currently being searched; a null result breaks out with it intact, so the
    // message names that view and no later one, e.g. if cl_content exists but iv_banner does not,
    // the error names iv_banner.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewFinder.findView(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView bannerImage = ViewFinder.findView(view, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView goodList = ViewFinder.findView(view, id);
      if (goodList == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      AppCompatTextView bannerText = ViewFinder.findView(view, id);
      if (bannerText == null) {
        break missingId;
      }

      return new CpGiveGoodSectionItemBinding((ConstraintLayout) view, contentLayout, bannerImage,
          goodList, bannerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static CpGiveGoodSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the section root for bind; attaching happens
    // only through addView, which needs parent to be non-null.
    View view = inflater.inflate(R.layout.layout_cp_give_good_section_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
