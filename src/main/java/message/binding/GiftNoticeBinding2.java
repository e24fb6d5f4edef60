/*
 * Connects the views of the item_gift_notice layout to typed final fields, including two nested
 * ConstraintLayout containers, a button and a user name text view. inflate creates the layout
 * detached, attaches it to a parent when asked, then calls bind on the root. bind finds ten child
 * views by id in declaration order and builds the binding only if none is missing. The first
 * absent view aborts the lookup with a NullPointerException naming its resource. getView returns
 * the root so the binding can be used as a ViewProvider.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class GiftNoticeBinding2 implements ViewProvider {
    /**
     * Root of the layout. It is distinct from the nested containers clGood and clTop, and bind
     * casts it, so the top element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final CommonButton btnCheck;

    @NonNull
    public final ConstraintLayout clGood;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final NetworkImageView ivGood;

    @NonNull
    public final AppCompatTextView tvGiveYou;

    @NonNull
    public final AppCompatTextView tvGoodNum;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final UserNameTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Stores the given views without checking them. Several parameters are AppCompatTextView, so
     * the order must match bind exactly or fields would point at the wrong views.
     */
    public GiftNoticeBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull CommonButton btnCheck, @NonNull ConstraintLayout clGood,
            @NonNull ConstraintLayout clTop, @NonNull NetworkImageView ivGood,
            @NonNull AppCompatTextView tvGiveYou, @NonNull AppCompatTextView tvGoodNum,
            @NonNull AppCompatTextView tvId, @NonNull UserNameTextView tvName,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnCheck = btnCheck;
        this.clGood = clGood;
        this.clTop = clTop;
        this.ivGood = ivGood;
        this.tvGiveYou = tvGiveYou;
        this.tvGoodNum = tvGoodNum;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GiftNoticeBinding2 bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of a failed lookup survives the break and can
        // be named in the exception.
        int id;
        missingId: {
            // Lookups follow field order. If avatar and btn_check are found but cl_good is not, id
            // equals R.id.cl_good when the block is left, and the remaining seven lookups are
            // skipped.
            id = R.id.avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_check;
            CommonButton btnCheck = (CommonButton) ViewFinder.findView(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.cl_good;
            ConstraintLayout clGood = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clGood == null) {
                break missingId;
            }

            id = R.id.cl_top;
            ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.iv_good;
            NetworkImageView ivGood = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (ivGood == null) {
                break missingId;
            }

            id = R.id.tv_give_you;
            AppCompatTextView tvGiveYou = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvGiveYou == null) {
                break missingId;
            }

            id = R.id.tv_good_num;
            AppCompatTextView tvGoodNum = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvGoodNum == null) {
                break missingId;
            }

            id = R.id.tv_id;
            AppCompatTextView tvId = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed. Argument order mirrors the constructor,
            // with the cast root first.
            return new GiftNoticeBinding2((ConstraintLayout) rootView, avatar, btnCheck, clGood,
                    clTop, ivGood, tvGiveYou, tvGoodNum, tvId, tvName, tvTime);
        }
        // Converts the stored id to its resource name so the failure points at the specific view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GiftNoticeBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the returned view is the inflated root that bind needs,
        // while the parent can still supply layout parameters.
        View root = inflater.inflate(R.layout.item_gift_notice, parent, false);
        // The caller-requested attach is done manually. parent must not be null in this case,
        // because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
