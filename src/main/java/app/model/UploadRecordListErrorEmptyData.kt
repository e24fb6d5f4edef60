/*
 * Empty-list row for the song lists, told apart by its emptyType.
 */
package app.model

import com.lanlatix.weparty.eldevia.data.UploadRecordListErrorEmptyType

data class UploadRecordListErrorEmptyData(@JvmField val emptyType : UploadRecordListErrorEmptyType) : BaseRecord(){}
