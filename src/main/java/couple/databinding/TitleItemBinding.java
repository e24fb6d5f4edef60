/*
 * Binds the layout_couple_title_item layout, whose root is a ConstraintLayout, to its two children
 * ivRules and tvTitle. inflate creates the layout and hands the root to bind. bind looks up both
 * ids, throws on the first one that returns null, and otherwise builds the binding; getView
 * returns the root.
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

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class TitleItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRules;

  @NonNull
  public final AppCompatTextView tvTitle;

  public TitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRules,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivRules = ivRules;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Looked up first, so when both ids are absent the message names iv_rules.
      id = R.id.iv_rules;
      AppCompatImageView ivRules = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new TitleItemBinding((ConstraintLayout) rootView, ivRules, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies LayoutParams. When attachToParent is
   * true, the root is added by addView, which needs a non-null parent, and bind still runs
   * afterwards and may throw.
   */
  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_couple_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
