package app.brilelio

/**
 * A guard-treasure status shown as a room chat row (BrileLioStatusMsgContent.status): who did
 * what to the box and by how much.
 */
sealed class BrileLioData2 {
    abstract val uid: Long
}

/** uid raised the box's defense from firstValue to secondValue. */
data class AddDefenseData(
    override val uid: Long,
    val firstValue: Int,
    val secondValue: Int,
) : BrileLioData2()

/** uid's attack took the box's defense from firstValue to secondValue. */
data class AttackDamageData(
    override val uid: Long,
    val firstValue: Int,
    val secondValue: Int,
) : BrileLioData2()

/** uid prepares an attack that starts in value seconds. */
data class AttackPrepareData(
    override val uid: Long,
    val value: Int,
) : BrileLioData2()

/** The guard partner (or the room owner) uid left the room. */
data class PartnerLeaveData(
    override val uid: Long,
) : BrileLioData2()
