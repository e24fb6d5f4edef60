package family.events

/**
 * Two separate role checks; admin and owner are answered independently.
 */
interface FamilyStatusProvider {
    fun isIamFamilyAdmin(): Boolean
    fun isIamFamilyOwner(): Boolean
}
