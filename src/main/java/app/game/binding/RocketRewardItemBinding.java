package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketRewardItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView rankText;

    /**
     * The banner and the indicator are stored as separate fields. This class does not connect the
     * indicator to the banner.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final RoundLinesIndicator indicator;

    @NonNull
    public final AppCompatTextView roomIdText;

    public RocketRewardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView rankText,
            @NonNull Banner banner, @NonNull RoundLinesIndicator indicator,
            @NonNull AppCompatTextView roomIdText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.rankText = rankText;
        this.banner = banner;
        this.indicator = indicator;
        this.roomIdText = roomIdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root and children whose classes match the casts. Otherwise a
     * ClassCastException is thrown rather than the missing-view message.
     */
    @NonNull
    public static RocketRewardItemBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // A null lookup breaks to the throw with id still set to the failing id. For example, a
        // missing reward_banner is reported by name, and reward_indicator and room_id_tv are never
        // looked up.
        missingId: {
            id = R.id.date_tv;
            AppCompatTextView dateText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.reward_banner;
            Banner banner = (Banner) ViewFinder.findView(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.reward_indicator;
            RoundLinesIndicator indicator = (RoundLinesIndicator) ViewFinder.findView(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.room_id_tv;
            AppCompatTextView roomIdText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (roomIdText == null) {
                break missingId;
            }

            return new RocketRewardItemBinding((ConstraintLayout) rootView, dateText, rankText,
                    banner, indicator, roomIdText);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Precondition: attachToParent true needs a non-null parent, since the view is added to it
     * directly.
     */
    @NonNull
    public static RocketRewardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off lets the inflater build layout params for the root
        // from parent while leaving the add to the step below.
        View view = inflater.inflate(R.layout.layout_rocket_reward_item, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the view stays attached to
            // parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
