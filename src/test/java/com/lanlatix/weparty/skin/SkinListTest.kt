package com.lanlatix.weparty.skin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.skin.manager.getSkinManager
import com.lanlatix.weparty.widget.skin.SkinEntity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.standin.SkinHandlers
import skinmodel.SkinResource
import java.time.Duration

/** The settings' theme row opens the skin list; wearing a skin good marks it in use there. */
@RunWith(RobolectricTestRunner::class)
class SkinListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun wearingASkinMarksItInUse() {
        val uid = Launcher.signIn()
        for (id in listOf(101L, 102L)) {
            SkinHandlers.putSkinGood(Launcher.server, uid, mapOf(
                "goodsId" to id, "url" to "", "previewUrl" to "", "version" to 1L, "expireTime" to 86_400L,
                "dynamicResourceUrl" to Launcher.server.httpUrl() + "skin/res/$id.zip"))
        }
        val settings = Launcher.start(Intent().setClassName(Launcher.PACKAGE, "com.lanlatix.weparty.setting.SettingActivity"))
        while (Launcher.nextStarted() != null) Unit
        clickRowOf(settings.window.decorView, settings.getString(com.lanlatix.weparty.R.string.setting_theme_skin))
        val open = Launcher.nextStarted()!!
        var list = showList(Launcher.start(open) as SkinListActivity)
        val using = RuntimeEnvironment.getApplication().getString(R.string.skin_using)
        assertEquals(listOf(true, false, false), (0..2).map { row(list, it).second.contains(using) })
        // the cards read plain words
        assertEquals(listOf("Default", "In use"), row(list, 0).second.filter { it == "Default" || it == "In use" })
        row(list, 2).first.performClick()
        // Once worn, the reload's first card is the worn skin instead of the default one. A new visit
        // to the list then shows the worn good in use.
        Launcher.waitFor { !row(list, 0).second.contains(default) }
        list = showList(Launcher.start(open) as SkinListActivity)
        assertEquals(listOf(false, false, true), (0..2).map { row(list, it).second.contains(using) })
        // A type with no loaded resource falls back to the one saved for it (the worn skin's files are not served).
        SkinLocalService.appHomeBgSkin = SkinEntity(SkinResourceType.AppHomeBg, SkinResource("file:///bg.png", null, null, null)).toJson().orEmpty()
        assertEquals("file:///bg.png", getSkinManager().getResource(SkinResourceType.AppHomeBg)?.getNormalImageUrl())
    }

    private val default get() = RuntimeEnvironment.getApplication().getString(R.string.skin_default)

    /**
     * The list of [skins] once loaded: it loads through the refresh layout's automatic refresh, which
     * runs on its animation clock, moved on in small steps (the app's own timers run on that clock
     * too). The skin in use comes first, then the user's two goods.
     */
    private fun showList(skins: SkinListActivity): RecyclerView {
        val list = skins.findViewById<RecyclerView>(R.id.rv_skin)
        Launcher.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); list.adapter?.itemCount == 3 }
        return list
    }

    /** A freshly bound card of [position]: its view (which takes the click) and its texts. */
    private fun row(list: RecyclerView, position: Int): Pair<View, List<String>> {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView to texts(holder.itemView)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the clickable row that shows [text] (list rows take the click, not their labels). */
    private fun clickRowOf(root: View, text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view: View? = find(root) ?: error("no \"$text\" shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        Launcher.idle()
    }
}
