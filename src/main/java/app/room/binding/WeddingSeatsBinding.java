/*
 * Binds an already inflated wedding seats layout; unlike the sibling bindings there is no inflate
 * method, so callers inflate the layout themselves and pass its root to bind. bind resolves
 * twenty-six views by id in a fixed order: guideline and auxiliary line views, an image, a
 * container that is turned into a nested CountdownBinding, fifteen WeddingSeatView seats, and two
 * background views. It then builds one object holding them all. A single missing view aborts the
 * bind with an exception naming that id, and getView returns the root for ViewProvider.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding wrapper for the wedding seats layout.
 */
public final class WeddingSeatsBinding implements ViewProvider {
    
    /**
     * The rootView given to bind, cast to ConstraintLayout; every other field is resolved from it
     * by id.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The auxiliary line and guideline fields are typed as plain View, so callers get only generic
     * View operations on them without a cast.
     */
    @NonNull
    public final View centerAuxiliaryLine;
    
    @NonNull
    public final View guideline1;
    
    @NonNull
    public final View guideline2;
    
    @NonNull
    public final View guideline3;
    
    /**
     * The only image view bound here; it is looked up right after the three guidelines.
     */
    @NonNull
    public final NetworkImageView ivCpLove;
    
    @NonNull
    public final View leftAuxiliaryLine;
    
    @NonNull
    public final View mcAuxiliaryLine;
    
    @NonNull
    public final View rightAuxiliaryLine;
    
    /**
     * Holds a whole nested binding rather than a view; it is produced by CountdownBinding.bind
     * from the view found under room_wedding_privilege_entry, and that container view is not kept
     * separately.
     */
    @NonNull
    public final CountdownBinding weddingPrivilegeEntry;
    
    /**
     * The three named seats are kept apart from the numbered ones. The twelve partner fields, 01
     * to 12, map one to one onto the ids seat_partner_01 through seat_partner_12 in bind.
     */
    @NonNull
    public final WeddingSeatView brideSeat;
    
    @NonNull
    public final WeddingSeatView groomSeat;
    
    @NonNull
    public final WeddingSeatView mcSeat;
    
    @NonNull
    public final WeddingSeatView partnerSeat01;
    
    @NonNull
    public final WeddingSeatView partnerSeat02;
    
    @NonNull
    public final WeddingSeatView partnerSeat03;
    
    @NonNull
    public final WeddingSeatView partnerSeat04;
    
    @NonNull
    public final WeddingSeatView partnerSeat05;
    
    @NonNull
    public final WeddingSeatView partnerSeat06;
    
    @NonNull
    public final WeddingSeatView partnerSeat07;
    
    @NonNull
    public final WeddingSeatView partnerSeat08;
    
    @NonNull
    public final WeddingSeatView partnerSeat09;
    
    @NonNull
    public final WeddingSeatView partnerSeat10;
    
    @NonNull
    public final WeddingSeatView partnerSeat11;
    
    @NonNull
    public final WeddingSeatView partnerSeat12;
    
    /**
     * Resolved near the end of bind, after all fifteen seats, so a layout missing only
     * v_wedding_seats or v_wedding_stage still runs every seat lookup before failing.
     */
    @NonNull
    public final View weddingSeats;
    
    @NonNull
    public final View weddingStage;
    
    /**
     * Takes twenty-seven positional arguments, fifteen of them WeddingSeatView and nine plain
     * View. Any change to the field set must keep this order in step with the return statement in
     * bind, since swapping two seat arguments compiles but wires the wrong seat.
     */
    public WeddingSeatsBinding(
            @NonNull ConstraintLayout root,
            @NonNull View centerAuxiliaryLine,
            @NonNull View guideline1,
            @NonNull View guideline2,
            @NonNull View guideline3,
            @NonNull NetworkImageView ivCpLove,
            @NonNull View leftAuxiliaryLine,
            @NonNull View mcAuxiliaryLine,
            @NonNull View rightAuxiliaryLine,
            @NonNull CountdownBinding weddingPrivilegeEntry,
            @NonNull WeddingSeatView brideSeat,
            @NonNull WeddingSeatView groomSeat,
            @NonNull WeddingSeatView mcSeat,
            @NonNull WeddingSeatView partnerSeat01,
            @NonNull WeddingSeatView partnerSeat02,
            @NonNull WeddingSeatView partnerSeat03,
            @NonNull WeddingSeatView partnerSeat04,
            @NonNull WeddingSeatView partnerSeat05,
            @NonNull WeddingSeatView partnerSeat06,
            @NonNull WeddingSeatView partnerSeat07,
            @NonNull WeddingSeatView partnerSeat08,
            @NonNull WeddingSeatView partnerSeat09,
            @NonNull WeddingSeatView partnerSeat10,
            @NonNull WeddingSeatView partnerSeat11,
            @NonNull WeddingSeatView partnerSeat12,
            @NonNull View weddingSeats,
            @NonNull View weddingStage) {
        // Plain assignments with no null checks; the @NonNull annotations document the contract
        // but do not enforce it here.
        this.root = root;
        this.centerAuxiliaryLine = centerAuxiliaryLine;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivCpLove = ivCpLove;
        this.leftAuxiliaryLine = leftAuxiliaryLine;
        this.mcAuxiliaryLine = mcAuxiliaryLine;
        this.rightAuxiliaryLine = rightAuxiliaryLine;
        this.weddingPrivilegeEntry = weddingPrivilegeEntry;
        this.brideSeat = brideSeat;
        this.groomSeat = groomSeat;
        this.mcSeat = mcSeat;
        this.partnerSeat01 = partnerSeat01;
        this.partnerSeat02 = partnerSeat02;
        this.partnerSeat03 = partnerSeat03;
        this.partnerSeat04 = partnerSeat04;
        this.partnerSeat05 = partnerSeat05;
        this.partnerSeat06 = partnerSeat06;
        this.partnerSeat07 = partnerSeat07;
        this.partnerSeat08 = partnerSeat08;
        this.partnerSeat09 = partnerSeat09;
        this.partnerSeat10 = partnerSeat10;
        this.partnerSeat11 = partnerSeat11;
        this.partnerSeat12 = partnerSeat12;
        this.weddingSeats = weddingSeats;
        this.weddingStage = weddingStage;
    }
    
    /**
     * Runs the lookups as one nested chain, so each later lookup happens only if every earlier one
     * found its view; the first null ends the chain and falls through to the throw.
     */
    @NonNull
    public static WeddingSeatsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is reassigned before each ViewFinder call and
        // is the only state carried to the exception at the end.
        int id;
        
        id = R.id.center_auxiliary_line;
        View centerAuxiliaryLine = ViewFinder.findView(rootView, id);
        // If center_auxiliary_line is missing, the chain stops at its first step, no other lookup
        // is made, and the message names that id.
        if (centerAuxiliaryLine != null) {
            id = R.id.guideline1;
            View guideline1 = ViewFinder.findView(rootView, id);
            if (guideline1 != null) {
                id = R.id.guideline2;
                View guideline2 = ViewFinder.findView(rootView, id);
                if (guideline2 != null) {
                    id = R.id.guideline3;
                    View guideline3 = ViewFinder.findView(rootView, id);
                    if (guideline3 != null) {
                        id = R.id.iv_cp_love;
                        NetworkImageView ivCpLove = ViewFinder.findView(rootView, id);
                        if (ivCpLove != null) {
                            id = R.id.left_auxiliary_line;
                            View leftAuxiliaryLine = ViewFinder.findView(rootView, id);
                            if (leftAuxiliaryLine != null) {
                                id = R.id.mc_auxiliary_line;
                                View mcAuxiliaryLine = ViewFinder.findView(rootView, id);
                                if (mcAuxiliaryLine != null) {
                                    id = R.id.right_auxiliary_line;
                                    View rightAuxiliaryLine = ViewFinder.findView(rootView, id);
                                    if (rightAuxiliaryLine != null) {
                                        id = R.id.room_wedding_privilege_entry;
                                        // This view is not stored itself; it is handed to
                                        // CountdownBinding.bind and only the resulting binding is
                                        // kept.
                                        View weddingPrivilegeEntryView = ViewFinder.findView(rootView, id);
                                        if (weddingPrivilegeEntryView != null) {
                                            // This nested bind runs before any seat lookup. A
                                            // failure inside it comes from
                                            // CountdownBinding and does not use this
                                            // method's id.
                                            CountdownBinding weddingPrivilegeEntry = 
                                                    CountdownBinding.bind(weddingPrivilegeEntryView);
                                            // The seat lookups start with the three named seats,
                                            // then take the numbered partners in ascending order,
                                            // matching the constructor's parameter order.
                                            id = R.id.seat_bride;
                                            WeddingSeatView brideSeat = ViewFinder.findView(rootView, id);
                                            if (brideSeat != null) {
                                                id = R.id.seat_groom;
                                                WeddingSeatView groomSeat = ViewFinder.findView(rootView, id);
                                                if (groomSeat != null) {
                                                    id = R.id.seat_mc;
                                                    WeddingSeatView mcSeat = ViewFinder.findView(rootView, id);
                                                    if (mcSeat != null) {
                                                        // Each partner lookup follows the same pattern: set
                                                        // id, look up, and continue only on non-null, so the
                                                        // first absent partner seat decides the message.
                                                        id = R.id.seat_partner_01;
                                                        WeddingSeatView partnerSeat01 = ViewFinder.findView(rootView, id);
                                                        if (partnerSeat01 != null) {
                                                            id = R.id.seat_partner_02;
                                                            WeddingSeatView partnerSeat02 = ViewFinder.findView(rootView, id);
                                                            if (partnerSeat02 != null) {
                                                                id = R.id.seat_partner_03;
                                                                WeddingSeatView partnerSeat03 = ViewFinder.findView(rootView, id);
                                                                if (partnerSeat03 != null) {
                                                                    id = R.id.seat_partner_04;
                                                                    WeddingSeatView partnerSeat04 = ViewFinder.findView(rootView, id);
                                                                    if (partnerSeat04 != null) {
                                                                        id = R.id.seat_partner_05;
                                                                        WeddingSeatView partnerSeat05 = ViewFinder.findView(rootView, id);
                                                                        if (partnerSeat05 != null) {
                                                                            id = R.id.seat_partner_06;
                                                                            WeddingSeatView partnerSeat06 = ViewFinder.findView(rootView, id);
                                                                            if (partnerSeat06 != null) {
                                                                                id = R.id.seat_partner_07;
                                                                                WeddingSeatView partnerSeat07 = ViewFinder.findView(rootView, id);
                                                                                if (partnerSeat07 != null) {
                                                                                    id = R.id.seat_partner_08;
                                                                                    WeddingSeatView partnerSeat08 = ViewFinder.findView(rootView, id);
                                                                                    if (partnerSeat08 != null) {
                                                                                        id = R.id.seat_partner_09;
                                                                                        WeddingSeatView partnerSeat09 = ViewFinder.findView(rootView, id);
                                                                                        if (partnerSeat09 != null) {
                                                                                            id = R.id.seat_partner_10;
                                                                                            WeddingSeatView partnerSeat10 = ViewFinder.findView(rootView, id);
                                                                                            if (partnerSeat10 != null) {
                                                                                                id = R.id.seat_partner_11;
                                                                                                WeddingSeatView partnerSeat11 = ViewFinder.findView(rootView, id);
                                                                                                if (partnerSeat11 != null) {
                                                                                                    // The last of the twelve partner seats; a layout
                                                                                                    // with only eleven of them fails here, with the
                                                                                                    // message naming seat_partner_12.
                                                                                                    id = R.id.seat_partner_12;
                                                                                                    WeddingSeatView partnerSeat12 = ViewFinder.findView(rootView, id);
                                                                                                    if (partnerSeat12 != null) {
                                                                                                        // The two background views are resolved only after
                                                                                                        // every seat, so the seats are always checked first.
                                                                                                        id = R.id.v_wedding_seats;
                                                                                                        View weddingSeats = ViewFinder.findView(rootView, id);
                                                                                                        if (weddingSeats != null) {
                                                                                                            id = R.id.v_wedding_stage;
                                                                                                            View weddingStage = ViewFinder.findView(rootView, id);
                                                                                                            if (weddingStage != null) {
                                                                                                                // rootView is cast only here, after every lookup has
                                                                                                                // succeeded, so a root that is not a
                                                                                                                // ConstraintLayout still runs all twenty-six lookups
                                                                                                                // before throwing ClassCastException.
                                                                                                                return new WeddingSeatsBinding(
                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                        centerAuxiliaryLine,
                                                                                                                        guideline1,
                                                                                                                        guideline2,
                                                                                                                        guideline3,
                                                                                                                        ivCpLove,
                                                                                                                        leftAuxiliaryLine,
                                                                                                                        mcAuxiliaryLine,
                                                                                                                        rightAuxiliaryLine,
                                                                                                                        weddingPrivilegeEntry,
                                                                                                                        brideSeat,
                                                                                                                        groomSeat,
                                                                                                                        mcSeat,
                                                                                                                        partnerSeat01,
                                                                                                                        partnerSeat02,
                                                                                                                        partnerSeat03,
                                                                                                                        partnerSeat04,
                                                                                                                        partnerSeat05,
                                                                                                                        partnerSeat06,
                                                                                                                        partnerSeat07,
                                                                                                                        partnerSeat08,
                                                                                                                        partnerSeat09,
                                                                                                                        partnerSeat10,
                                                                                                                        partnerSeat11,
                                                                                                                        partnerSeat12,
                                                                                                                        weddingSeats,
                                                                                                                        weddingStage
                                                                                                                );
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Reached when any lookup returns null. For example, if seat_partner_03 is missing, id
        // holds R.id.seat_partner_03 and getResourceName turns it into its full resource name. The
        // later partner seats and both background views are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    
    @Override
    @NonNull
    public ConstraintLayout getView() {
        // root is final, so this returns the same instance for the binding's whole lifetime.
        return root;
    }
}
