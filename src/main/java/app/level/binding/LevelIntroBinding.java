/*
 * Holds the views of a level introduction layout under a ConstraintLayout root: a close button, a
 * content container, a list and a title. bind searches the given view for each child by ID in that
 * order. The first lookup that returns null ends the search and leads to a NullPointerException
 * naming that ID, so a binding is built only when all four are found.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class LevelIntroBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvIntro;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LevelIntroBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnClose,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvIntro,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.rvIntro = rvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LevelIntroBinding bind(@NonNull View view) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw below with id set
    // to the failed lookup; e.g. if btn_close and cl_content are found but rv_intro is not, the
    // message names rv_intro.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rv_intro;
      RecyclerView rvIntro = (RecyclerView) ViewFinder.findView(view, id);
      if (rvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LevelIntroBinding((ConstraintLayout) view, btnClose, clContent, rvIntro, tvTitle);
    }
    // getResourceName yields the form package:type/entry, so the message ends with something like
    // package:id/rv_intro.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
