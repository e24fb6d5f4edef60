/*
 * Binds a settings panel rooted at a ConstraintLayout to typed fields for two images, two
 * LinearLayout rows, two SwitchButton toggles and a title text. Only bind is provided, so the
 * layout must be inflated elsewhere and its root passed in. bind walks the seven child IDs in a
 * fixed order and returns the binding, or throws naming the first one missing. The class holds
 * these references and nothing else: it sets no listeners and keeps no state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RainRocketSettingsBinding implements ViewProvider {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView ivBg;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final LinearLayout llSetting1;
    @NonNull public final LinearLayout llSetting2;
    @NonNull public final SwitchButton switchRain;
    @NonNull public final SwitchButton switchRocketAim;
    @NonNull public final WenextTextView tvTitle;

    /**
     * No validation happens here. bind is the path that ensures every argument is non-null.
     */
    public RainRocketSettingsBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose,
        @NonNull LinearLayout llSetting1, @NonNull LinearLayout llSetting2,
        @NonNull SwitchButton switchRain, @NonNull SwitchButton switchRocketAim,
        @NonNull WenextTextView tvTitle) {
        this.root = root;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.llSetting1 = llSetting1;
        this.llSetting2 = llSetting2;
        this.switchRain = switchRain;
        this.switchRocketAim = switchRocketAim;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RainRocketSettingsBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out to the shared error path with id still set. For
        // example, if ll_setting1 and ll_setting2 exist but switch_rain does not, the message
        // names switch_rain, and switch_rocket_aim and tv_title are never looked up.
        missingId: {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_setting1;
            LinearLayout llSetting1 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llSetting1 == null) {
                break missingId;
            }

            id = R.id.ll_setting2;
            LinearLayout llSetting2 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llSetting2 == null) {
                break missingId;
            }

            id = R.id.switch_rain;
            SwitchButton switchRain = (SwitchButton) ViewFinder.findView(rootView, id);
            if (switchRain == null) {
                break missingId;
            }

            id = R.id.switch_rocket_aim;
            SwitchButton switchRocketAim = (SwitchButton) ViewFinder.findView(rootView, id);
            if (switchRocketAim == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The view at tv_title must be of this custom text view class. A different type there
            // raises ClassCastException instead of the missing-ID error.
            WenextTextView tvTitle = (WenextTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RainRocketSettingsBinding((ConstraintLayout) rootView, ivBg, ivClose,
                llSetting1, llSetting2, switchRain, switchRocketAim, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
