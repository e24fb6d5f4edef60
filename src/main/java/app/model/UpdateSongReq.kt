package app.model

import com.google.gson.annotations.SerializedName

/**
 * 新增修改请求
 */
data class UpdateSongReq(
    @SerializedName("author") val author:String,
    @SerializedName("songId") val songId:Long,
    @SerializedName("lyric")val lyric:List<String>,
    @SerializedName("partOneDuration")val partOneDuration:Int,
    @SerializedName("partOneUrl")val partOneUrl:String,
    @SerializedName("partTwoDuration")val partTwoDuration:Int,
    @SerializedName("partTwoUrl")val partTwoUrl:String,
    @SerializedName("songName")val songName:String
)
