package app.notename.dao

import app.notename.data.NoteNameEntity

/**
 * 备注名数据仓库
 */
interface NoteNameRepository {
    // 保存备注名
    fun saveNoteName(entity: NoteNameEntity)

    // 删除备注名
    fun deleteNoteName(noteNameId: String)

    // 根据用户id查询备注名
    fun queryNoteNames(uid: Long) : List<NoteNameEntity>?
}
