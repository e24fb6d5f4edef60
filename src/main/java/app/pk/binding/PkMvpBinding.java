/*
 * Gathers typed references to ten child views of an already inflated layout plus its root into
 * final fields. The static bind method asks ViewFinder for each id in a fixed order and throws at
 * the first null with that id's resource name. Otherwise it casts the root to ConstraintLayout and
 * hands all eleven references to the constructor. Nothing changes after construction, and the
 * class keeps no other state.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.pk.R;
import com.lanlatix.weparty.pk.view.GaldeToWinnerTeamView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class PkMvpBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AvatarView mvpAvatar;

    @NonNull
    public final AppCompatImageView mvpLabel;

    @NonNull
    public final AppCompatImageView mvpAvatarFrame;

    @NonNull
    public final AppCompatImageView nameDecor;

    @NonNull
    public final WenextSvgaView topLight;

    @NonNull
    public final GaldeToWinnerTeamView winnerTeamView;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Parameter order differs from field declaration order: mvpAvatarFrame comes before mvpLabel
     * here, while the fields list mvpLabel first. Both are AppCompatImageView, so a call that
     * follows the field order still compiles but puts each image view in the other's field; bind
     * passes them in parameter order.
     */
    public PkMvpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
            @NonNull ConstraintLayout clContent, @NonNull AvatarView mvpAvatar,
            @NonNull AppCompatImageView mvpAvatarFrame, @NonNull AppCompatImageView mvpLabel,
            @NonNull AppCompatImageView nameDecor, @NonNull WenextSvgaView topLight,
            @NonNull GaldeToWinnerTeamView winnerTeamView, @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.clContent = clContent;
        this.mvpAvatar = mvpAvatar;
        this.mvpAvatarFrame = mvpAvatarFrame;
        this.mvpLabel = mvpLabel;
        this.nameDecor = nameDecor;
        this.topLight = topLight;
        this.winnerTeamView = winnerTeamView;
        this.descText = descText;
        this.nameText = nameText;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Looks up ids in the order written and reports only the first one missing; for example, with
     * iv_mvp_label and tv_mvp_name both absent, the message names iv_mvp_label.
     */
    @NonNull
    public static PkMvpBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // Every break follows an assignment to id, which is why id can be read after this block
        // although it starts without a value.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_mvp_avatar;
            AvatarView mvpAvatar = ViewFinder.findView(rootView, id);
            if (mvpAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mvp_avatar_frame;
            AppCompatImageView mvpAvatarFrame = ViewFinder.findView(rootView, id);
            if (mvpAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_mvp_label;
            AppCompatImageView mvpLabel = ViewFinder.findView(rootView, id);
            if (mvpLabel == null) {
                break missingId;
            }

            id = R.id.iv_name_decor;
            AppCompatImageView nameDecor = ViewFinder.findView(rootView, id);
            if (nameDecor == null) {
                break missingId;
            }

            id = R.id.iv_top_light;
            WenextSvgaView topLight = ViewFinder.findView(rootView, id);
            if (topLight == null) {
                break missingId;
            }

            id = R.id.rv_winner_team;
            GaldeToWinnerTeamView winnerTeamView = ViewFinder.findView(rootView, id);
            if (winnerTeamView == null) {
                break missingId;
            }

            id = R.id.tv_mvp_desc;
            AppCompatTextView descText = ViewFinder.findView(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_mvp_name;
            AppCompatTextView nameText = ViewFinder.findView(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new PkMvpBinding((ConstraintLayout) rootView, btnClose, clContent, mvpAvatar, mvpAvatarFrame,
                    mvpLabel, nameDecor, topLight, winnerTeamView, descText, nameText);
        }
        // getResourceName converts the failing numeric id into its package:type/entry name, for
        // example package:id/btn_close when btn_close is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
