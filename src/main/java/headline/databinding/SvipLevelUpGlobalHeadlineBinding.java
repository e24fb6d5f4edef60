/*
 * Exposes the four required children of R.layout.layout_svip_level_up_global_headline, together
 * with the root, as final fields. inflate creates the layout detached and can add it to the parent
 * before calling bind. bind resolves btn_go, effect_bg, iv_avatar and tv_content in that order and
 * throws, naming the first one it cannot find.
 */
package headline.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;

public final class SvipLevelUpGlobalHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnGo;

    @NonNull
    public final WeAnimView effectBg;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * The two AppCompatTextView parameters, btnGo and tvContent, must stay in this order; swapped
     * they would still compile.
     */
    public SvipLevelUpGlobalHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnGo, @NonNull WeAnimView effectBg,
            @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.effectBg = effectBg;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static SvipLevelUpGlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root rather than parent, which the cast in bind relies
        // on.
        View root = inflater.inflate(R.layout.layout_svip_level_up_global_headline, parent, false);
        // Needs a non-null parent whenever attachToParent is true, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SvipLevelUpGlobalHeadlineBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so after a break it names the child that was absent. With
        // a layout lacking only iv_avatar, tv_content is never searched.
        missingId: {
            id = R.id.btn_go;
            AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(view, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.effect_bg;
            WeAnimView effectBg = (WeAnimView) ViewFinder.findView(view, id);
            if (effectBg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(view, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-ConstraintLayout root throws
            // ClassCastException here.
            return new SvipLevelUpGlobalHeadlineBinding((ConstraintLayout) view, btnGo, effectBg, ivAvatar, tvContent);
        }
        // Reached only via a break; the resource name of the failing id forms the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
