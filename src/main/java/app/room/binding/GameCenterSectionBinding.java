/*
 * Wraps the item_game_center_game_section layout. inflate creates the view tree detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves six child views by id and
 * throws if any is absent. The result holds the root ConstraintLayout plus final references to the
 * room layout, slot icon, operator container, game list, tab strip and key count text, so callers
 * read fields instead of repeating lookups. getView exposes the root through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the item_game_center_game_section layout.
 */
public final class GameCenterSectionBinding implements ViewProvider {
    
    /**
     * The same object that was passed to bind as rootView; getView returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout gameRoomLayout;
    
    @NonNull
    public final View slotIcon;
    
    @NonNull
    public final LinearLayout operatorContainer;
    
    @NonNull
    public final RecyclerView games;
    
    @NonNull
    public final TabLayout tabLayout;
    
    @NonNull
    public final AppCompatTextView keyNum;
    
    /**
     * Stores the arguments positionally without checks, so the two ConstraintLayout parameters can
     * be swapped without any compile error.
     */
    public GameCenterSectionBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout gameRoomLayout,
            @NonNull View slotIcon,
            @NonNull LinearLayout operatorContainer,
            @NonNull RecyclerView games,
            @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView keyNum) {
        this.root = root;
        this.gameRoomLayout = gameRoomLayout;
        this.slotIcon = slotIcon;
        this.operatorContainer = operatorContainer;
        this.games = games;
        this.tabLayout = tabLayout;
        this.keyNum = keyNum;
    }
    
    @NonNull
    public static GameCenterSectionBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup returns null, it still holds the failing
        // id and the exception below can name it.
        int id;
        
        id = R.id.cl_game_room;
        ConstraintLayout gameRoomLayout = ViewFinder.findView(rootView, id);
        if (gameRoomLayout != null) {
            id = R.id.iv_slot_icon;
            View slotIcon = ViewFinder.findView(rootView, id);
            if (slotIcon != null) {
                id = R.id.ll_operator_container;
                LinearLayout operatorContainer = ViewFinder.findView(rootView, id);
                if (operatorContainer != null) {
                    id = R.id.rv_games;
                    RecyclerView games = ViewFinder.findView(rootView, id);
                    if (games != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = ViewFinder.findView(rootView, id);
                        if (tabLayout != null) {
                            id = R.id.tv_key_num;
                            AppCompatTextView keyNum = ViewFinder.findView(rootView, id);
                            if (keyNum != null) {
                                // Reached only when all six lookups succeed; the cast throws
                                // ClassCastException if the bound root is not a ConstraintLayout.
                                return new GameCenterSectionBinding(
                                        (ConstraintLayout) rootView,
                                        gameRoomLayout,
                                        slotIcon,
                                        operatorContainer,
                                        games,
                                        tabLayout,
                                        keyNum
                                );
                            }
                        }
                    }
                }
            }
        }
        
        // Reached on the first null. For example, if rv_games is missing, id was last set to
        // R.id.rv_games, the message ends with that resource name, and tab_layout and tv_key_num
        // are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    
    @NonNull
    public static GameCenterSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout params while attaching only through the explicit
        // addView below; attachToParent true therefore requires a non-null parent.
        final View view = inflater.inflate(R.layout.item_game_center_game_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }
}
