package treasuredata

/** An entry of a guard treasure box's reward grid: the head reward or one of the others. */
interface RewardEntry
