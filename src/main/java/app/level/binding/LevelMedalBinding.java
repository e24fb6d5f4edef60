/*
 * Binds an already inflated medal view: a ConstraintLayout root with a WeAnimView, a
 * NetworkImageView and an AutoMarqueeTextView. The class offers bind but no inflate, so callers
 * must inflate the layout themselves and pass its root in. bind looks the three children up in
 * order and throws NullPointerException naming the first id it cannot find.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

public final class LevelMedalBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView medalAnim;

    @NonNull
    public final NetworkImageView medalImg;

    @NonNull
    public final AutoMarqueeTextView level;

    public LevelMedalBinding(
            @NonNull ConstraintLayout root,
            @NonNull WeAnimView medalAnim,
            @NonNull NetworkImageView medalImg,
            @NonNull AutoMarqueeTextView level) {
        this.root = root;
        this.medalAnim = medalAnim;
        this.medalImg = medalImg;
        this.level = level;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelMedalBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a failure at iv_medal, medal_img or tv_level
        // leaves that id for the error message after the block.
        missingId:
        {
            id = R.id.iv_medal;
            WeAnimView medalAnim = (WeAnimView) ViewFinder.findView(rootView, id);
            if (medalAnim != null) {
                id = R.id.medal_img;
                NetworkImageView medalImg = (NetworkImageView) ViewFinder.findView(rootView, id);
                if (medalImg != null) {
                    id = R.id.tv_level;
                    AutoMarqueeTextView level = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
                    if (level != null) {
                        // Reached only when all three lookups succeed. The root is cast, not
                        // searched, and throws ClassCastException if it is not a ConstraintLayout.
                        return new LevelMedalBinding((ConstraintLayout) rootView, medalAnim, medalImg,
                                level);
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
