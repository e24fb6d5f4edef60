/*
 * Gives typed access to an add icon, a music icon and a marquee text for the music name from
 * layout_room_music. inflate puts that layout's content into a parent the caller supplies and
 * binds against the parent, so rootView is the parent rather than the inflated root. bind resolves
 * the three ids in the order add_icon, music_icon, music_name and throws a NullPointerException
 * naming the first one missing; on success every field is non-null.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomMusicBinding implements ViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView addIcon;

    @NonNull
    public final AppCompatImageView musicIcon;

    @NonNull
    public final AutoMarqueeTextView musicName;

    public RoomMusicBinding(@NonNull View rootView, @NonNull AppCompatImageView addIcon,
            @NonNull AppCompatImageView musicIcon, @NonNull AutoMarqueeTextView musicName) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.musicIcon = musicIcon;
        this.musicName = musicName;
    }

    @NonNull
    public static RoomMusicBinding bind(@NonNull View view) {
        // Tracks the id of the current lookup so the exception after a break can report it.
        int id;
        missingId:
        {
            id = R.id.add_icon;
            AppCompatImageView addIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.music_icon;
            AppCompatImageView musicIcon = (AppCompatImageView) ViewFinder.findView(view, id);
            if (musicIcon == null) {
                break missingId;
            }

            id = R.id.music_name;
            // If the view under music_name is of any type other than AutoMarqueeTextView, this
            // cast throws ClassCastException.
            AutoMarqueeTextView musicName = (AutoMarqueeTextView) ViewFinder.findView(view, id);
            if (musicName == null) {
                break missingId;
            }

            return new RoomMusicBinding(view, addIcon, musicIcon, musicName);
        }
        // Example: if add_icon is missing, music_icon and music_name are never checked and the
        // message names add_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoomMusicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit runtime check, since the annotation alone lets a null through.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_room_music, parent);
        // parent, now holding the inflated content, is what gets bound and stored as rootView.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getView() {
        return rootView;
    }
}
