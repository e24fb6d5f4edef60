/*
 * Displays a user's name, optionally replaced by or combined with the local alias from
 * ProfileModule, and redraws it when the alias changes. While attached, the view is registered
 * with ProfileModule as a note listener. Updates are filtered to the uids in notifyUidList and
 * trigger either a caller-supplied callback or a reformat of the stored user. setNameWithColor
 * clears that list, so setOnUserNoteNameChangeCallback must be called after any name setter.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.commonui.text.GradientScrollTextView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.profile.UserNoteListener
import level.medal.SvipUtils
import level.medal.applyNameColorShader

open class UserNameTextView(
    context: Context,
    attrs: AttributeSet? = null
) : GradientScrollTextView(context, attrs), UserNoteListener {

    private val notifyUidList = mutableListOf<Long>()
    private var userInfo: UserInfo? = null
    private var onChangeCallback: (() -> Unit)? = null
    private var withColor: Boolean = false

    /**
     * Once set, the callback takes over from the built-in refresh for every later note change.
     */
    fun setOnUserNoteNameChangeCallback(notifyUidList: List<Long>, onChangeCallback: () -> Unit) {
        this.notifyUidList.clear()
        this.notifyUidList.addAll(notifyUidList)
        this.onChangeCallback = onChangeCallback
    }

    /**
     * Wraps uid and name in a UserInfo so the coloured path also handles plain names.
     */
    fun setDisplayName(uid: Long, originalName: String, withAlias: Boolean = false) {
        setDisplayNameWithColor(UserInfo.create(uid, "").apply { this.name = originalName }, withAlias)
    }

    fun setDisplayNameWithColor(userInfo: UserInfo?, withAlias: Boolean = false) {
        // Showing the aliased copy clears the watched list; the uid is added back afterwards, so
        // only this user stays watched.
        setNameWithColor(userInfo?.copy(name = getDisplayName(userInfo.uid, userInfo.name, withAlias)))
        // Keeps the original name so `refreshDisplayName` formats it afresh.
        this.userInfo = userInfo
        userInfo?.let { notifyUidList.add(it.uid) }
        withColor = withAlias
    }

    fun setName(name: String?) {
        setNameWithColor(null)
        setText(name)
    }

    /**
     * A nickname gradient from SvipUtils takes precedence when it applies; otherwise the shader is
     * chosen from vipLevel, using 0 for a null user.
     */
    fun setNameWithColor(userInfo: UserInfo?) {
        setText(userInfo?.name)
        notifyUidList.clear()
        this.userInfo = userInfo
        if (SvipUtils.applyNicknameGradient(userInfo, this)) {
            return
        }
        applyNameColorShader(userInfo?.vipLevel ?: 0, this)
    }

    private fun refreshDisplayName() {
        if (onChangeCallback != null) {
            onChangeCallback?.invoke()
        } else {
            val user = userInfo
            if (user != null) {
                setDisplayNameWithColor(user, withColor)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        ProfileModule.addAttrListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        ProfileModule.removeAttrListener(this)
    }

    /**
     * Only watched uids are passed on; onNoteUpdated checks again because it can also be called
     * directly.
     */
    override fun onNotesUpdated(notifyMap: Map<Long, String>) {
        notifyMap
            .filterKeys { notifyUidList.contains(it) }
            .forEach {
                onNoteUpdated(it.key, it.value)
            }
    }

    override fun onNoteUpdated(uid: Long, noteName: String) {
        if (!notifyUidList.contains(uid)) return
        // Posting to the main thread lets notifications from any thread touch the view.
        runOnMainThread {
            refreshDisplayName()
        }
    }

    companion object {
        /**
         * Example: alias "Bob" for name "Rob" gives "Bob(Rob)" with withAlias and "Bob" without
         * it. A null or 0 uid, or an empty alias, returns the original name.
         */
        fun getDisplayName(uid: Long?, originalName: String, withAlias: Boolean = false): String {
            val alias = if (uid == null || uid == 0L) null else ProfileModule.getUserAlias(uid)
            return if (alias.isNullOrEmpty()) {
                originalName
            } else {
                if (withAlias) "$alias($originalName)" else alias
            }
        }
    }
}
