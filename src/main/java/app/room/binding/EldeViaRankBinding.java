/*
 * Gives typed access to a rank icon and a plain right-hand view, keeping the root as a bare View
 * of any type. inflate places the layout_mic_grab_seat_grab_rank content directly into a caller's
 * parent and then binds that parent. The binding's root is therefore the parent, not a freshly
 * inflated view.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class EldeViaRankBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView rankIcon;

    @NonNull
    public final View rightView;

    public EldeViaRankBinding(@NonNull View rootView, @NonNull AppCompatImageView rankIcon,
            @NonNull View rightView) {
        this.rootView = rootView;
        this.rankIcon = rankIcon;
        this.rightView = rightView;
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }

  @NonNull
    public static EldeViaRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_rank;
            AppCompatImageView rankIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (rankIcon == null) {
                break missingId;
            }

            id = R.id.v_right;
            // No cast here, so the view under v_right may be any View type.
            View rightView = ViewFinder.findView(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            return new EldeViaRankBinding(rootView, rankIcon, rightView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
    public static EldeViaRankBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime, so a null parent is rejected here
        // with the message "parent".
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, which is why bind
        // searches parent rather than the return value.
        inflater.inflate(R.layout.layout_mic_grab_seat_grab_rank, parent);
        return bind(parent);
    }
}
