package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * A game that started or that an audience member joined (the audience-join answer and the games'
 * start pushes): its id, its type and the kind of room it runs in.
 */
data class AudienceJoinResult(
    @SerializedName("gameId")
    val gameId: String = "",
    @SerializedName("gameType")
    val gameType: Int = 0,
    @SerializedName("roomType")
    val roomType: Int = 0,
)
