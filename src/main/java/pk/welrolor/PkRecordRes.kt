/*
 * Reply of getMyPkRecords, holding the PKInfoData entries in a mutable records list.
 */
package pk.welrolor

import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import com.google.gson.annotations.SerializedName

data class PkRecordRes(
	 @SerializedName("records") var records: MutableList<PKInfoData>
)
