/*
 * Compares two UserLevelData values on six level and score fields only; other fields never affect
 * the result.
 */
package app.level.config

fun UserLevelData.areSameLevelFields(other: UserLevelData): Boolean {
    return level == other.level &&
            score == other.score &&
            nextScore == other.nextScore &&
            nextLevel == other.nextLevel &&
            currLevel == other.currLevel &&
            lastScore == other.lastScore
}
