package family.events

/**
 * The role checks of the current user in the shown family; admin and owner are answered
 * independently (the contribution list's rows ask them).
 */
interface FamilyStatusProvider {
    fun isIamFamilyAdmin(): Boolean
    fun isIamFamilyOwner(): Boolean
    fun isIamFamilyOwnerOrAdmin(): Boolean
}
