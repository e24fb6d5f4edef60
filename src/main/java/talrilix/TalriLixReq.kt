/*
 * Rank board request: a board selector, an optional boardDate that defaults to null, and the
 * enter-room pull flag.
 */
package talrilix

import com.google.gson.annotations.SerializedName

data class TalriLixReq(@SerializedName("boardInfo") val boardInfo:BoardInfo,
                       @SerializedName("boardDate") val boardDate:String?=null,
                       @SerializedName("pullWhieEnterRoom") val pullWhileEnterRoom:Boolean)
