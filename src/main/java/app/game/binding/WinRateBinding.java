/*
 * Binds a win-rate display under a ConstraintLayout root: a text view, an AvatarView and a
 * RouletteWinRateProgressBar. bind looks up tv_win_rate, win_rate_avatar and win_rate_progress in
 * that order and passes them, with the root, to the constructor. If a lookup returns null, it
 * throws with that id's name instead. getView returns the root through ViewProvider.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;
import com.lanlatix.weparty.game.roulette.view.RouletteWinRateProgressBar;

import app.binding.base.ViewFinder;

public final class WinRateBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView winRate;

    @NonNull
    public final AvatarView winRateAvatar;

    @NonNull
    public final RouletteWinRateProgressBar winRateProgress;

    public WinRateBinding(@NonNull ConstraintLayout root,
                          @NonNull AppCompatTextView winRate,
                          @NonNull AvatarView winRateAvatar,
                          @NonNull RouletteWinRateProgressBar winRateProgress) {
        this.root = root;
        this.winRate = winRate;
        this.winRateAvatar = winRateAvatar;
        this.winRateProgress = winRateProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static WinRateBinding bind(@NonNull View rootView) {
        // id follows each lookup. If tv_win_rate is found but win_rate_avatar is not,
        // win_rate_progress is never looked up and win_rate_avatar is the id reported.
        int id;
        missingId: {
            id = R.id.tv_win_rate;
            AppCompatTextView winRate = ViewFinder.findView(rootView, id);
            if (winRate == null) {
                break missingId;
            }

            id = R.id.win_rate_avatar;
            AvatarView winRateAvatar = ViewFinder.findView(rootView, id);
            if (winRateAvatar == null) {
                break missingId;
            }

            id = R.id.win_rate_progress;
            RouletteWinRateProgressBar winRateProgress = ViewFinder.findView(rootView, id);
            if (winRateProgress == null) {
                break missingId;
            }

            // The root is cast without a check; a root of another type throws ClassCastException
            // here after all three children were found.
            return new WinRateBinding((ConstraintLayout) rootView, winRate, winRateAvatar,
                winRateProgress);
        }
        // Reached only by a break. getResourceName converts the failed id into its name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
