/*
 * Binds the sixteen child views of the user level layout to typed fields on an immutable holder.
 * inflate builds the layout from resources and hands the root to bind. bind resolves every child
 * by id in a fixed order and constructs the holder only if each lookup returns non-null; otherwise
 * it throws with the name of the first missing id. getView exposes the ConstraintLayout root to
 * code that works through ViewProvider.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * All fields are final and set only by the constructor; bind is the path that checks each view is
 * non-null before construction.
 */
public final class UserLevelInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * The three level number images are looked up in the order num1, num2, num3. If num2 and num3
   * are both missing, only num2 is reported.
   */
  @NonNull
  public final AppCompatImageView levelNum1;

  @NonNull
  public final AppCompatImageView levelNum2;

  @NonNull
  public final AppCompatImageView levelNum3;

  @NonNull
  public final AppCompatImageView levelPrefix;

  @NonNull
  public final LinearLayoutCompat levelLayout;

  @NonNull
  public final AutoMarqueeTextView expDescription;

  @NonNull
  public final View expProgress;

  @NonNull
  public final WenextSvgaView expProgressSvga;

  @NonNull
  public final View expView;

  /**
   * This Space is required like every other child, so its absence fails bind just as a missing
   * text view would.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView nextLevel;

  @NonNull
  public final AppCompatTextView preLevel;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Performs no lookups or checks and stores the arguments as they are, so direct callers bypass
   * the null checks in bind.
   */
  public UserLevelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull WeAnimView effectBg, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView levelNum1, @NonNull AppCompatImageView levelNum2,
      @NonNull AppCompatImageView levelNum3, @NonNull AppCompatImageView levelPrefix,
      @NonNull LinearLayoutCompat levelLayout, @NonNull AutoMarqueeTextView expDescription,
      @NonNull View expProgress, @NonNull WenextSvgaView expProgressSvga, @NonNull View expView,
      @NonNull Space spaceTop, @NonNull AppCompatTextView nextLevel,
      @NonNull AppCompatTextView preLevel, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.effectBg = effectBg;
    this.bgImage = bgImage;
    this.levelNum1 = levelNum1;
    this.levelNum2 = levelNum2;
    this.levelNum3 = levelNum3;
    this.levelPrefix = levelPrefix;
    this.levelLayout = levelLayout;
    this.expDescription = expDescription;
    this.expProgress = expProgress;
    this.expProgressSvga = expProgressSvga;
    this.expView = expView;
    this.spaceTop = spaceTop;
    this.nextLevel = nextLevel;
    this.preLevel = preLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UserLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it for layout params
    // without adding the view. attachToParent true then adds the view explicitly and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_user_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static UserLevelInfoBinding bind(@NonNull View rootView) {
    // i tracks the id of the lookup in progress. Each branch sets it before calling findView, so a
    // null result leaves it naming that view.
    int i;
    AvatarView avatar = ViewFinder.findView(rootView, R.id.avatar);
    if (avatar != null) {
      i = R.id.effect_bg;
      WeAnimView effectBg = ViewFinder.findView(rootView, R.id.effect_bg);
      if (effectBg != null) {
        i = R.id.iv_bg;
        AppCompatImageView bgImage = ViewFinder.findView(rootView, R.id.iv_bg);
        if (bgImage != null) {
          i = R.id.iv_level_num1;
          AppCompatImageView levelNum1 = ViewFinder.findView(rootView, R.id.iv_level_num1);
          if (levelNum1 != null) {
            i = R.id.iv_level_num2;
            AppCompatImageView levelNum2 = ViewFinder.findView(rootView, R.id.iv_level_num2);
            if (levelNum2 != null) {
              i = R.id.iv_level_num3;
              AppCompatImageView levelNum3 = ViewFinder.findView(rootView, R.id.iv_level_num3);
              if (levelNum3 != null) {
                i = R.id.iv_level_prefix;
                AppCompatImageView levelPrefix = ViewFinder.findView(rootView, R.id.iv_level_prefix);
                if (levelPrefix != null) {
                  i = R.id.layout_current_level;
                  LinearLayoutCompat levelLayout = ViewFinder.findView(rootView, R.id.layout_current_level);
                  if (levelLayout != null) {
                    i = R.id.level_exp_description;
                    AutoMarqueeTextView expDescription = ViewFinder.findView(rootView, R.id.level_exp_description);
                    if (expDescription != null) {
                      i = R.id.level_exp_progress;
                      View expProgress = ViewFinder.findView(rootView, R.id.level_exp_progress);
                      if (expProgress != null) {
                        i = R.id.level_exp_progress_svga;
                        WenextSvgaView expProgressSvga = ViewFinder.findView(rootView, R.id.level_exp_progress_svga);
                        if (expProgressSvga != null) {
                          i = R.id.level_exp_view;
                          View expView = ViewFinder.findView(rootView, R.id.level_exp_view);
                          if (expView != null) {
                            i = R.id.space_top;
                            Space spaceTop = ViewFinder.findView(rootView, R.id.space_top);
                            if (spaceTop != null) {
                              i = R.id.tv_next_level;
                              AppCompatTextView nextLevel = ViewFinder.findView(rootView, R.id.tv_next_level);
                              if (nextLevel != null) {
                                i = R.id.tv_pre_level;
                                AppCompatTextView preLevel = ViewFinder.findView(rootView, R.id.tv_pre_level);
                                if (preLevel != null) {
                                  i = R.id.user_name;
                                  AppCompatTextView userName = ViewFinder.findView(rootView, R.id.user_name);
                                  if (userName != null) {
                                    // Reached only after all sixteen lookups succeed. The root is
                                    // cast here, so a root of another type throws
                                    // ClassCastException at this point, after every child was
                                    // found.
                                    return new UserLevelInfoBinding((ConstraintLayout) rootView, avatar, effectBg, bgImage, levelNum1, levelNum2, levelNum3, levelPrefix, levelLayout, expDescription, expProgress, expProgressSvga, expView, spaceTop, nextLevel, preLevel, userName);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } else {
      // The avatar lookup is the only one whose failure comes here, because i is unassigned until
      // after it, and Java requires i to be definitely assigned before the message is built.
      i = R.id.avatar;
    }
    // For example, if every view through level_exp_progress is found but level_exp_progress_svga
    // returns null, i holds R.id.level_exp_progress_svga and the message ends with
    // id/level_exp_progress_svga.
    String resourceName = rootView.getResources().getResourceName(i);
    // Throwing instead of returning null keeps bind's @NonNull return; no binding is constructed
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
