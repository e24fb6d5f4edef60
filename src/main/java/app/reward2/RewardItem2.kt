package app.reward2

/**
 * One row of a room task's reward list (RoomTaskRewardListView.bindRewards): the reward's icon
 * url and the text shown beside it.
 */
data class RewardItem2(val iconUrl: String, val desc: String)
