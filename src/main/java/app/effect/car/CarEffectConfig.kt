package app.effect.car

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import app.room.enter.RoomUserEnterAttr
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.module.entereffect.data.CarBannerType
import com.lanlatix.weparty.module.entereffect.effect.CarEffectView
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig

/**
 * 座驾资源配置
 * @param path 资源路径
 * @param priority 优先级
 * @param userEnterAttr 用户进场信息
 * @param animType 自定义动画类型
 * @param extraTag 允许tag区分
 * @param loopEnabled 是否循环播放
 * @param repeatCount 重复次数
 * @param dismissible 是否可以点击销毁
 * @param callback 监听器
 * @param scaleType 图片的缩放类型
 * @param goodsConfig 座驾配置
 * @param muted 是否静音播放
 * @param zIndex 控制座驾显示层级
 */
class CarEffectConfig(
    override val path: String,
    private val priority: String = IdGenerator.nextLastId(),
    val userEnterAttr: RoomUserEnterAttr,
    val animType: EffectAnimType?,
    val extraTag: String? = null,
    val loopEnabled: Boolean = false,
    val repeatCount: Int = 0,
    val dismissible: Boolean = false,
    val bannerType: CarBannerType = CarBannerType.Normal,
    private val callback: EffectListener? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    val goodsConfig: GoodsExtraConfig? = null,
    val muted: Boolean = false,
    private val zIndex: Int = 0
) : EffectEntity<CarEffectView>() {
    /**
     * The id is the priority string. Without an explicit priority, each config takes a new value
     * from IdGenerator.nextLastId() when it is built.
     */
    override val id: String get() = priority

        /**
     * Every call builds a new CarEffectView from the given context, attributes and style, so views
     * are never reused.
     */
    override fun createView(ctx: Context, set: AttributeSet?, defStyle: Int): CarEffectView {
        return CarEffectView(ctx, set, defStyle)
    }

    override val loop: Int
        get() = zIndex

    /**
     * Null unless a callback was passed, because the callback defaults to null.
     */
    override val playListener: EffectListener?
        get() = callback
}
