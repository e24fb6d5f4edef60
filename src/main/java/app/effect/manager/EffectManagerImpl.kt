/*
 * Shared effect manager: building it records it as the static registry, creates the configured
 * cache folder if absent and applies that folder and size globally through TXPlayerGlobalSetting.
 */
package app.effect.manager

import app.effect.config.EffectConfig
import com.lanlatix.frame.effect.view.AnimView2
import com.tencent.rtmp.TXPlayerGlobalSetting
import java.io.File

class EffectManagerImpl(private val config: EffectConfig) : EffectSession, EffectViewRegistry {

    companion object {
        /**
         * Overwritten on every construction, so the most recently built manager wins.
         */
        private var instance: EffectViewRegistry? = null
        var initiator: (() -> EffectSession)? = null

        fun getInstanceOrInit(): EffectViewRegistry? {
            return if(instance != null) {
                instance
            } else if(initiator != null){
                // 尚未创建实例时通过initiator初始化
                initiator!!.invoke()
                // Returns whatever instance holds after the factory runs, which is set only if the
                // factory constructs this class.
                instance
            } else {
                throw IllegalArgumentException("Effect no init")
            }
        }
    }

    private val views = HashSet<AnimView2>()

    init {
        instance = this

        val cacheFile = File(config.getCachePath())
        if (!cacheFile.exists()) cacheFile.mkdirs()
        TXPlayerGlobalSetting.setCacheFolderPath(cacheFile.absolutePath)
        TXPlayerGlobalSetting.setMaxCacheSize(config.getMaxCacheSize())
    }

    override fun getCachePath(): String = config.getCachePath()

    override fun removeView(view: AnimView2) {
        views.remove(view)
    }

}
