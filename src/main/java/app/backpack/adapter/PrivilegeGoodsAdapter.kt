/*
 * Renders the rows of the backpack's in-use tab for privilege goods. Each BackpackUsingItem gets a
 * use button, privilege tags, an effect preview and a remaining-time label. onBindViewHolder hands
 * the item to GoodsViewHolder.bindItem, which calls bindUseState to style the row and then wires
 * the button. It then builds an Intent of extras for the goods type, passes it to effectView.play
 * and finishes with bindRemainTime. Clicks go back to the PackageTabListener, and the RING branch
 * relies on running after bindUseState, because it hides controls that bindUseState has just
 * shown.
 */
package app.backpack.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.backpack.item.BackpackUsingItem
import app.backpack.listener.PackageTabListener
import app.effect.anim.AnimExtraConfig
import app.store.goods.UserGoodInfo
import app.util.resource.ResourceUtil
import app.sentinel.isMinusOneLong
import activity.setGone as gone
import activity.setVisible as visible
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.effect.EffectPlayer.Companion.play
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import level.medal.getVipMedalRes

/**
 * Binder for BackpackUsingItem rows. It keeps the tab listener for button clicks and a nullable
 * FragmentManager that it passes unchanged to every effectView.play call.
 */
class PrivilegeGoodsAdapter(
    private val listener: PackageTabListener,
    private val fragmentManager: FragmentManager?
) : MultiTypeItemBinder<BackpackUsingItem, PrivilegeGoodsAdapter.GoodsViewHolder>() {

    /**
     * Declared inner so each holder can reach the adapter's listener, fragmentManager and
     * bindUseState without its own copies.
     */
    inner class GoodsViewHolder(binding: GoodsUsingItemBinding) : BindingViewHolder<GoodsUsingItemBinding>(binding) {

        /**
         * Binds one item by styling the row, then the click handler, then the preview, then the
         * expiry label. Later steps may override visibility set by earlier ones, so keep this
         * order.
         */
        fun bindItem(item: BackpackUsingItem) {
            val packageInfo = item.packageInfo
            val isMaxLevel = item.maxLevel
            // Compares the raw status field with the IN_USE enum's status value; any other value
            // is treated as not in use.
            val inUse = item.packageInfo.status == GoodUseStatus.IN_USE.status
            // Runs before the type branches so that the RING branch can hide the use layout and
            // using text after they have been made visible here.
            bindUseState(item, binding, inUse, packageInfo)
            // Replaces any listener left from an earlier bind of this holder. isMaxLevel and
            // packageInfo are captured at bind time.
            binding.useLayout.setOnClickListener {
                onItemClick(isMaxLevel, packageInfo, it)
            }
            // Cars are the only type whose preview URL depends on extraConfig.showUrlFirst: true
            // uses url, false or a missing config uses previewUrl.
            if (packageInfo.goodsType == StoreGoodType.CAR.type) {
                val dynamicUrl = if (packageInfo.extraConfig?.showUrlFirst == true) {
                    packageInfo.url
                } else {
                    packageInfo.previewUrl
                }
                val intent = Intent().apply {
                    // An empty dynamicResourceUrl falls back to url. For example, "" with url "a"
                    // sends "a".
                    putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl.ifEmpty {
                        packageInfo.url
                    })
                    putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                    putExtra("new_anim_type", packageInfo.newAnimType)
                    putExtra("goodsType", StoreGoodType.CAR.type)
                    putExtra("extraScene", 1)
                    // Goods id and in-use state are passed to the player only for rows that are
                    // not max level. Every branch except RING repeats this.
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                // The car preview is the only branch that plays with mute = true.
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(loop = -1, mute = true),
                    fragmentManager = fragmentManager
                )
            } else if (packageInfo.goodsType == StoreGoodType.FRAME.type){
                // Frames get the user's avatar level and nickname overlaid as text extras, plus
                // uid, expireTime as validPeriod, and scaleRatio.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    // Uses url first and falls back to dynamicResourceUrl only when url is empty.
                    putExtra("resUrl", packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                    putExtra("newdynamicResourceUrl", packageInfo.newDynamicResourceUrl)
                    putExtra("new_anim_type", packageInfo.newAnimType)
                    putExtra("goodsType", packageInfo.goodsType)
                    putExtra("uid", AccountModule.getUid())
                    putExtra("validPeriod", packageInfo.expireTime)
                    putExtra("scaleRatio", packageInfo.scaleRatio)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                    // The level text comes from ProfileModule.getUserInfo for the account uid.
                    // When there is no info or level, the string resource is formatted with "".
                    val extraAvatarItem = EffectExtraConfig(
                        type = EffectExtraType.TEXT.type,
                        key = "avatarlv",
                        value = ResourceUtil.getString(
                            com.lanlatix.weparty.R.string.level_user_level,
                            ProfileModule.getUserInfo(AccountModule.getUid())?.level?.toString() ?: ""
                        ),
                        sizePx = 24,
                        color = "#FFFA9A"
                    )
                    // The nickname comes from currentUserInfo rather than from the uid lookup used
                    // for the level, and is "" when absent.
                    val extraNickNameItem = EffectExtraConfig(
                        type = EffectExtraType.TEXT.type,
                        key = "username",
                        value = ProfileModule.currentUserInfo?.name ?: "",
                        sizePx = 24,
                        color = "#FFFA9A"
                    )
                    // Built fresh, so any extraConfig on packageInfo is ignored for frames. Only
                    // the two text overlays are sent.
                    val extraConfigItem = GoodsExtraConfig(
                        showUrlFirst = false,
                        effectExtraConfigs = listOf(extraAvatarItem, extraNickNameItem),
                        currPieceNum = 0,
                        needPieceNum = 0,
                        defaultFreeGoods = false
                    )
                    putExtra("extraConfig", extraConfigItem)
                }
                // Unlike cars, frames play without mute = true.
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(loop = -1),
                    fragmentManager = fragmentManager
                )
            } else if (packageInfo.goodsType == StoreGoodType.MOMENT_BACKGROUND.type) {
                // resUrl is url with no fallback, so an empty url is passed through as empty.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    putExtra("resUrl", packageInfo.url)
                    putExtra("goodsType", packageInfo.goodsType)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
            } else if (packageInfo.goodsType == StoreGoodType.INFORMATION_CARD.type || packageInfo.goodsType == StoreGoodType.HOME_DYNAMIC.type) {
                // Information cards and home dynamics share one branch. Only subResourceUrl is
                // copied from the server config, and it is null when that config is missing.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    putExtra("resUrl", packageInfo.url)
                    putExtra("goodsType", packageInfo.goodsType)
                    val extraConfigItem = GoodsExtraConfig(
                        showUrlFirst = false,
                        currPieceNum = 0,
                        needPieceNum = 0,
                        defaultFreeGoods = null,
                        subResourceUrl = packageInfo.extraConfig?.subResourceUrl
                    )
                    putExtra("extraConfig", extraConfigItem)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
            } else if(packageInfo.goodsType == StoreGoodType.RING.type) {
                // Rings send ringDesc and a background colour that defaults to "#FFFFFF" when
                // extraConfig or bgColor is null. No goods id or in-use extras are added.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    putExtra("resUrl", packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                    putExtra("new_anim_type", packageInfo.newAnimType)
                    putExtra("goodsType", StoreGoodType.RING.type)
                    putExtra("ringDesc", packageInfo.ringDesc)
                    putExtra("extraScene", 1)
                    val extraConfigItem = GoodsExtraConfig(
                        showUrlFirst = false,
                        currPieceNum = 0,
                        needPieceNum = 0,
                        defaultFreeGoods = null,
                        bgColor = packageInfo.extraConfig?.bgColor ?: "#FFFFFF"
                    )
                    putExtra("extraConfig", extraConfigItem)
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
                // Hides the button and the using text that bindUseState had shown, so ring rows
                // cannot be used from here.
                binding.useLayout.gone()
                binding.usingText.gone()
            } else if (packageInfo.goodsType == StoreGoodType.CHAT_BUBBLE.type) {
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    // resUrl is previewUrl, the same URL being played, with dynamicResourceUrl
                    // used only when previewUrl is empty.
                    putExtra("resUrl", packageInfo.previewUrl.ifEmpty { packageInfo.dynamicResourceUrl })
                    putExtra("goodsType", packageInfo.goodsType)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
            } else if (packageInfo.goodsType == StoreGoodType.THEME.type) {
                // Themes send dynamicResourceUrl as is, without the empty fallback used for cars.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    putExtra("dynamicResourceUrl", packageInfo.dynamicResourceUrl)
                    putExtra("resUrl", packageInfo.previewUrl)
                    putExtra("goodsType", packageInfo.goodsType)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
            } else {
                // Default for any other goods type: previewUrl is played and resUrl falls back
                // from url to dynamicResourceUrl.
                val dynamicUrl = packageInfo.previewUrl
                val intent = Intent().apply {
                    putExtra("resUrl", packageInfo.url.ifEmpty { packageInfo.dynamicResourceUrl })
                    putExtra("goodsType", packageInfo.goodsType)
                    putExtra("extraScene", 1)
                    if (!isMaxLevel) {
                        putExtra("extraConfigGoodsId", packageInfo.goodsId)
                        putExtra("extraConfigUsedStatus", inUse)
                    }
                }
                binding.effectView.play(
                    url = dynamicUrl,
                    extra = intent,
                    config = AnimExtraConfig(-1),
                    fragmentManager = fragmentManager
                )
            }
            // Runs last, so remainTimeText visibility ends up decided here even on max-level rows,
            // where bindUseState hid it.
            bindRemainTime(packageInfo)
        }

        /**
         * Max-level rows open the privilege's activity page through goMoreBtnClick. All other rows
         * ask the listener to use the good.
         */
        private fun onItemClick(
            isMaxLevel: Boolean,
            packageInfo: UserGoodInfo,
            view: View,
        ) {
            if (isMaxLevel) {
                // A null activityType makes the click a no-op.
                packageInfo.activityType?.let {
                    listener.goMoreBtnClick(it)
                }
            } else {
                listener.onUsingTabUseBtnClick(packageInfo)
            }
        }

        /**
         * Shows the permanent label, hides the text, or shows days or a duration, depending on
         * expireTime.
         */
        fun bindRemainTime(packageInfo: UserGoodInfo) {
            // Checked before the <= 0 test, which would otherwise hide any negative sentinel
            // value.
            if (isMinusOneLong(packageInfo.expireTime)) {
                binding.remainTimeText.visible()
                binding.remainTimeText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_permanent)
                return
            }

            // Zero or negative times that are not the sentinel hide the label entirely.
            if (packageInfo.expireTime <= 0) {
                binding.remainTimeText.gone()
                return
            }

            binding.remainTimeText.visible()
            // expireTime is read as seconds. For example, 90000 becomes 90,000,000 ms, which
            // exceeds 86,400,000 and shows the days string. 86400 becomes exactly 86,400,000,
            // which is not greater, so formatDuration is used.
            val mills = packageInfo.expireTime * 1000
            // more than one day left: show whole days, otherwise the formatted duration
            val txt = if (mills > 86400000L) {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_days, DateUtils2.toDays(mills))
            } else {
                DateUtils2.formatDuration(mills)
            }
            binding.remainTimeText.text = txt
        }
    }

    /**
     * Inflates with attachToRoot false and leaves attaching the view to the list.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        val binding = GoodsUsingItemBinding.inflate(inflater, parent, false)
        return GoodsViewHolder(binding)
    }

    /**
     * All binding logic lives in the holder; this only delegates.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, item: BackpackUsingItem) {
        holder.bindItem(item)
    }

    /**
     * Sets the background, tags and use-button look from item.maxLevel, the activity type and
     * inUse.
     */
    private fun bindUseState(
        item: BackpackUsingItem,
        binding: GoodsUsingItemBinding,
        inUse: Boolean,
        packageInfo: UserGoodInfo,
    ) {
        // Made visible on every bind so that a holder reused after a RING row, which hid this
        // layout, shows its button again.
        binding.useLayout.visible()
        // Max-level rows show a dimmed preview at alpha 0.5, the unlock text, no tags, the
        // privilege button background and a trailing go icon.
        if (item.maxLevel) {
            binding.svipTagView.gone()
            binding.tagIcon.gone()
            binding.levelTagView.gone()
            binding.root.background = ResourceUtil.getDrawable(R.drawable.backpack_privilege_goods_item_bg)
            binding.remainTimeText.gone()
            binding.unlockText.visible()
            binding.effectView.alpha = 0.5f
            binding.usingText.gone()
            binding.useLayout.setBackgroundResource(R.drawable.backpack_privilege_btn_bg)
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.backpack_privilege_go_ic, 0)
            // The button label names the privilege that unlocks the good. Unknown activity types
            // get an empty label.
            val btnTxt = when (item.packageInfo.activityType) {
                PrivilegeActivityType.VIP.type -> {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.profile_vip)
                }
                PrivilegeActivityType.SVIP.type -> {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_svip)
                }
                PrivilegeActivityType.LEVEL.type -> {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.profile_level)
                }
                else -> {
                    ""
                }
            }
            binding.useText.text = btnTxt
            // Fixed colour for max-level rows; the other branch sets its own colour per use state.
            binding.useText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF714004))
        } else {
            // Resets the tag icon image, level tag and compound drawable before the activity-type
            // branch, so nothing from a previous max-level bind remains.
            binding.root.background = ResourceUtil.getDrawable(R.drawable.backpack_item_bg)
            binding.remainTimeText.visible()
            binding.unlockText.gone()
            binding.effectView.alpha = 1f
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tagIcon.setImageDrawable(null)
            binding.levelTagView.showLevel(0)
            binding.usingText.visible()
            // Chooses which single tag shows: a VIP medal, the SVIP tag view, or a level tag.
            when (packageInfo.activityType) {
                PrivilegeActivityType.VIP.type -> {
                    binding.svipTagView.gone()
                    binding.tagIcon.visible()
                    // The medal comes from getVipMedalRes with the item's activityLevel.
                    binding.tagIcon.setImageResource(getVipMedalRes(packageInfo.activityLevel))
                }
                PrivilegeActivityType.SVIP.type -> {
                    binding.svipTagView.visible()
                    binding.tagIcon.gone()
                    binding.levelTagView.gone()
                    binding.svipTagView.setLevel(packageInfo.activityLevel)
                }
                PrivilegeActivityType.LEVEL.type -> {
                    // Level tags appear only for goodsType 1 or 2. A null activityLevel shows
                    // level 0.
                    if (packageInfo.goodsType == 2 || packageInfo.goodsType == 1) {
                        binding.tagIcon.gone()
                        binding.svipTagView.gone()
                        binding.levelTagView.visible()
                        binding.levelTagView.showLevel(packageInfo.activityLevel ?: 0)
                    } else {
                        binding.tagIcon.gone()
                        binding.svipTagView.gone()
                        binding.levelTagView.gone()
                    }
                }
                else -> {
                    binding.tagIcon.gone()
                    binding.svipTagView.gone()
                    binding.levelTagView.gone()
                }
            }
            // An in-use row gets the stroked background, the using label in the app colour and a
            // visible using text. Otherwise it gets the filled background, the use label in white
            // and a hidden using text.
            if (inUse) {
                binding.useLayout.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_app_color_radius_18)
                binding.useText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_using)
                binding.useText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
                binding.usingText.visible()
            } else {
                binding.useLayout.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
                binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.useText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_use)
                binding.useText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                binding.usingText.gone()
            }
        }
    }
}
