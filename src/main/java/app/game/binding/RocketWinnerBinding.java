package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketWinnerBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    /**
     * Holds the ImageView found under btn_close. The layout must contain that id, whatever the
     * field is called.
     */
    @NonNull
    public final ImageView winnerIcon;

    /**
     * svgaTitle and svgaWin share one view class and differ only by their ids, svga_title and
     * svga_win.
     */
    @NonNull
    public final WenextSvgaView svgaTitle;

    @NonNull
    public final WenextSvgaView svgaWin;

    @NonNull
    public final AppCompatTextView playerName;

    @NonNull
    public final AppCompatTextView winCoinText;

    public RocketWinnerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull ImageView winnerIcon, @NonNull WenextSvgaView svgaTitle,
            @NonNull WenextSvgaView svgaWin, @NonNull AppCompatTextView playerName,
            @NonNull AppCompatTextView winCoinText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.winnerIcon = winnerIcon;
        this.svgaTitle = svgaTitle;
        this.svgaWin = svgaWin;
        this.playerName = playerName;
        this.winCoinText = winCoinText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root and children matching their casts. Otherwise a
     * ClassCastException escapes instead of the missing-view message.
     */
    @NonNull
    public static RocketWinnerBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // Each null lookup breaks to the throw, with id still set to the failing id. For example,
        // a missing svga_win is reported by name, and tv_name and tv_win_coin are never looked up.
        missingId: {
            id = R.id.avatar_winner;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView winnerIcon = (ImageView) ViewFinder.findView(rootView, id);
            if (winnerIcon == null) {
                break missingId;
            }

            id = R.id.svga_title;
            WenextSvgaView svgaTitle = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaTitle == null) {
                break missingId;
            }

            id = R.id.svga_win;
            WenextSvgaView svgaWin = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaWin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView playerName = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (playerName == null) {
                break missingId;
            }

            id = R.id.tv_win_coin;
            AppCompatTextView winCoinText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (winCoinText == null) {
                break missingId;
            }

            // The root is cast only after all six children are found.
            return new RocketWinnerBinding((ConstraintLayout) rootView, avatar, winnerIcon, svgaTitle,
                    svgaWin, playerName, winCoinText);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
