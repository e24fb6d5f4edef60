package com.lanlatix.weparty.module.profile.data

/**
 * A user's gender, as the server's gender code. NO_INIT is a user who has not chosen yet.
 */
enum class Gender(val gender: Int) {
    NO_INIT(0),
    MALE(1),
    FEMALE(2);

    companion object {
        /** Null for a code no gender has. */
        fun fromValue(gender: Int?): Gender? = entries.find { it.gender == gender }
        fun from(gender: Int?) = fromValue(gender)
        fun asGender(gender: Int?) = fromValue(gender)

        /** NO_INIT for a code no gender has. */
        fun of(gender: Int?): Gender = fromValue(gender) ?: NO_INIT
    }
}
