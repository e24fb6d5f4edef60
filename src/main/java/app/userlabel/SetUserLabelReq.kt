/*
 * Request body; Gson writes labels under the JSON key labelSet.
 */
package app.userlabel

import com.google.gson.annotations.SerializedName

data class SetUserLabelReq(

    /**
     * key：标签类型ID
     * value：该标签类型下的标签列表
     */
    @SerializedName("labelSet")
    val labels:Map<Long,List<Long>>
)
