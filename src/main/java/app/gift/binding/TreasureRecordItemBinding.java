/*
 * Binds a ConstraintLayout root and four required children of a list item layout, found by
 * resource ID: an avatar view, two text views and a network image view. bind takes an existing
 * view, and inflate creates the item layout, optionally adds it to a parent, then passes it to
 * bind. Either path returns a complete binding or throws an exception naming the first missing ID.
 * getView returns the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class TreasureRecordItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final NetworkImageView rewardIv;

    @NonNull
    public final AppCompatTextView rewardTv;

    public TreasureRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatTextView nameTv, @NonNull NetworkImageView rewardIv,
            @NonNull AppCompatTextView rewardTv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameTv = nameTv;
        this.rewardIv = rewardIv;
        this.rewardTv = rewardTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static TreasureRecordItemBinding bind(@NonNull View view) {
        int id;
        // The order is avatar, name_tv, reward_iv, reward_tv. A failed lookup skips the rest and
        // leaves id set to the one that failed.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewFinder.findView(view, id);
            if (avatar != null) {
                id = R.id.name_tv;
                AppCompatTextView nameTv = ViewFinder.findView(view, id);
                if (nameTv != null) {
                    id = R.id.reward_iv;
                    NetworkImageView rewardIv = ViewFinder.findView(view, id);
                    if (rewardIv != null) {
                        id = R.id.reward_tv;
                        AppCompatTextView rewardTv = ViewFinder.findView(view, id);
                        if (rewardTv != null) {
                            // The root passed to bind is cast here, so it must be a
                            // ConstraintLayout.
                            return new TreasureRecordItemBinding((ConstraintLayout) view, avatar, nameTv, rewardIv,
                                    rewardTv);
                        }
                    }
                }
            }
            // Only a null lookup leads here. If avatar is found but name_tv is not, id is
            // R.id.name_tv, and reward_iv and reward_tv are never searched.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TreasureRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the new view gets parent's layout params without being added.
        // The addView below attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_grab_gift_treasure_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the new root enforces that the inflated layout contains all four required IDs.
        return bind(root);
    }

}
