/*
 * Binds a top-five ranking block made of a network background image, a title text and five user
 * cards in rank order. bind walks those seven ids in a fixed sequence and checks each lookup for
 * null before moving to the next. Only after all seven succeed does it cast the root to
 * ConstraintLayout and build the binding. The first absent id ends binding with a
 * NullPointerException carrying its resource name, and later ids are never looked up. getView
 * returns that root as the ViewProvider view.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.rankdialog.view.UserCardView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankTop5Binding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView topBackground;

    @NonNull
    public final AppCompatTextView top5Title;

    /**
     * user1Card through user5Card come from ucv_user_top_1 through ucv_user_top_5 in the same
     * numeric order.
     */
    @NonNull
    public final UserCardView user1Card;

    @NonNull
    public final UserCardView user2Card;

    @NonNull
    public final UserCardView user3Card;

    @NonNull
    public final UserCardView user4Card;

    @NonNull
    public final UserCardView user5Card;

    /**
     * Takes eight views in the order bind passes them and stores them without checks.
     */
    public RankTop5Binding(@NonNull ConstraintLayout rootLayout,
        @NonNull NetworkImageView topBackground,
        @NonNull AppCompatTextView top5Title, @NonNull UserCardView user1Card, @NonNull UserCardView user2Card,
        @NonNull UserCardView user3Card, @NonNull UserCardView user4Card, @NonNull UserCardView user5Card) {
        this.rootLayout = rootLayout;
        this.topBackground = topBackground;
        this.top5Title = top5Title;
        this.user1Card = user1Card;
        this.user2Card = user2Card;
        this.user3Card = user3Card;
        this.user4Card = user4Card;
        this.user5Card = user5Card;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static RankTop5Binding bind(@NonNull View rootView) {
        // Each lookup assigns id before calling ViewFinder, so a break leaves id on the first
        // missing view. For example, if ucv_user_top_3 is absent, the background, title and cards
        // 1 and 2 are found, id is ucv_user_top_3 at the break, and the message below names it.
        int id;
        missingId:

        {
            id = R.id.niv_top_bg;
            NetworkImageView top_background = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (top_background == null) {
                break missingId;
            }

            id = R.id.tv_top5_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ucv_user_top_1;
            UserCardView user1Card = (UserCardView) ViewFinder.findView(rootView, id);
            if (user1Card == null) {
                break missingId;
            }

            id = R.id.ucv_user_top_2;
            UserCardView user2Card = (UserCardView) ViewFinder.findView(rootView, id);
            if (user2Card == null) {
                break missingId;
            }

            id = R.id.ucv_user_top_3;
            UserCardView user3Card = (UserCardView) ViewFinder.findView(rootView, id);
            if (user3Card == null) {
                break missingId;
            }

            id = R.id.ucv_user_top_4;
            UserCardView user4Card = (UserCardView) ViewFinder.findView(rootView, id);
            if (user4Card == null) {
                break missingId;
            }

            id = R.id.ucv_user_top_5;
            UserCardView user5Card = (UserCardView) ViewFinder.findView(rootView, id);
            if (user5Card == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all seven children were found.
            return new RankTop5Binding((ConstraintLayout) rootView,
                top_background, titleText, user1Card, user2Card, user3Card, user4Card, user5Card);
        }
        // This line is reached only through a break, and getResourceName turns the last assigned
        // id into the text of the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
