/*
 * Renders each backpack entry as a list row showing remaining time or count, a privilege tag, the
 * quantity, an animated preview, and the send and use buttons that apply to it. onCreateViewHolder
 * inflates the row binding. onBindViewHolder hands the item's UserPackageInfo to bindPackageInfo
 * and then wires both buttons to the PackageItemListener with that same info. bindPackageInfo
 * picks the preview by goods type. Every preview goes through EffectPlayer.playAnim, and the
 * Intent extras it passes differ by goods type.
 */
package app.backpack.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.backpack.item.BackpackPackageItem
import app.backpack.listener.PackageItemListener
import app.effect.anim.AnimExtraConfig
import app.sentinel.isMinusOneLong
import app.util.resource.ResourceUtil
import backpack.binding.BackpackItemBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.effect.EffectPlayer
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import activity.setGone as gone
import activity.setVisible as visible
import level.medal.getVipMedalRes

/**
 * fragmentManager may be null and is passed unchanged to every playAnim call below.
 */
class BackpackAdapter(private val listener: PackageItemListener, private val fragmentManager: FragmentManager?) :
    MultiTypeItemBinder<BackpackPackageItem, BackpackAdapter.PackageViewHolder>() {

    /**
     * Declared inner so bindPackageInfo can reach the adapter's fragmentManager.
     */
    inner class PackageViewHolder(binding: BackpackItemBinding) : BindingViewHolder<BackpackItemBinding>(binding) {

        /**
         * Runs in a fixed order: time or count text, privilege tag, quantity, preview animation,
         * then button visibility. A frame item with a null img or a ring item with a null
         * resourceEffect returns early, before the button visibility steps.
         */
        fun bindPackageInfo(info: UserPackageInfo) {
            // This row type comes from info.type and is separate from goodsType. It drives the
            // GIFT, EXP and ID checks, while the preview chain mostly switches on goodsType.
            val type = PackageItemType.fromType(info.type)
            when {
                // The first matching branch wins, so a couple ring hides the time text whatever
                // its row type would otherwise select.
                StoreGoodType.fromType(info.goodsType) == StoreGoodType.RING && GoodIntimacyType.fromType(info.intimacyType) == GoodIntimacyType.Couple -> {
                    // 亲密戒指
                    binding.remainTimeText.gone()
                }
                type == PackageItemType.GIFT -> binding.remainTimeText.gone()
                type == PackageItemType.EXP -> {
                    binding.remainTimeText.visible()
                    // The drawables are cleared because a recycled row may still carry the clock
                    // icon set by the else branch.
                    binding.remainTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.remainTimeText.text = ResourceUtil.getString(R.string.commonui_count, info.value.toString())
                }
                else -> {
                    binding.remainTimeText.visible()
                    binding.remainTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_clock_grey_30_ic, 0, 0, 0)
                    // The value is treated as seconds and multiplied by 1000 before
                    // DateUtils2.toDays, so 86400 is passed as 86400000. A value that
                    // isMinusOneLong accepts shows the permanent label instead.
                    binding.remainTimeText.text =
                        if (isMinusOneLong(info.value)) ResourceUtil.getString(R.string.commonui_permanent)
                        else ResourceUtil.getString(R.string.commonui_days, DateUtils2.toDays(info.value * 1000L))
                }
            }
            // The group is shown first and hidden again only when activityType matches none of the
            // three privilege types.
            binding.tagGroup.visible()
            when (info.activityType) {
                // Each privilege branch shows exactly one of the three tag views and hides the
                // other two, so a recycled row never shows two tags.
                PrivilegeActivityType.VIP.type -> {
                    binding.tagIcon.visible()
                    binding.svipTagView.gone()
                    binding.levelTagView.gone()
                    binding.tagIcon.setImageResource(getVipMedalRes(info.activityLevel))
                }
                PrivilegeActivityType.SVIP.type -> {
                    binding.svipTagView.visible()
                    binding.tagIcon.gone()
                    binding.levelTagView.gone()
                    binding.svipTagView.setLevel(info.activityLevel)
                }
                PrivilegeActivityType.LEVEL.type -> {
                    binding.tagIcon.gone()
                    binding.svipTagView.gone()
                    binding.levelTagView.visible()
                    // A null activityLevel is shown as level 0.
                    binding.levelTagView.showLevel(info.activityLevel ?: 0)
                }
                else -> binding.tagGroup.gone()
            }
            // For example, num 3 shows as "x3".
            binding.numText.text = "x${info.num}"
            // Only the first matching goodsType branch runs. Every branch that builds an Intent
            // sets "extraScene" to 1.
            if (info.goodsType == StoreGoodType.CAR.type) {
                val picUrl = info.img
                val intent = Intent().apply {
                    // The fallback to img applies only when the URL is an empty string. A null
                    // dynamicResourceUrl stays null because of the safe call.
                    putExtra("dynamicResourceUrl", info.dynamicResourceUrl?.ifEmpty { info.img })
                    putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                    putExtra("new_anim_type", info.newAnimType)
                    putExtra("goodsType", StoreGoodType.CAR.type)
                    putExtra("extraScene", 1)
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.goodsType == StoreGoodType.FRAME.type) {
                // A frame with no image returns from bindPackageInfo here, so the send and use
                // buttons keep whatever visibility they had before.
                val picUrl = info.img ?: return
                val intent = Intent().apply {
                    putExtra("resUrl", info.dynamicResourceUrl?.ifEmpty { info.resourceEffect })
                    putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                    putExtra("new_anim_type", info.newAnimType)
                    putExtra("goodsType", StoreGoodType.FRAME.type)
                    putExtra("scaleRatio", info.scaleRatio)
                    putExtra("extraScene", 1)

                    putExtra("uid", AccountModule.getUid())
                    // The frame preview fills the "avatarlv" text slot with the signed-in user's
                    // level. When no profile is returned, the level part of the string is empty.
                    val userInfo = ProfileModule.getUserInfo(AccountModule.getUid())
                    putExtra(
                        "extraConfig", GoodsExtraConfig(
                            false,
                            listOf(
                                EffectExtraConfig(
                                    EffectExtraType.TEXT.type,
                                    "avatarlv",
                                    ResourceUtil.getString(R.string.level_user_level, "${userInfo?.level ?: ""}"),
                                    24,
                                    "#FFFA9A"
                                )
                            ),
                            0,
                            0,
                            false
                        )
                    )
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.goodsType == StoreGoodType.MOMENT_BACKGROUND.type) {
                // 朋友圈背景功能
                val picUrl = info.img
                val intent = Intent().apply {
                    putExtra("resUrl", info.resourceEffect)
                    putExtra("goodsType", info.goodsType)
                    putExtra("extraScene", 1)
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.goodsType == StoreGoodType.THEME.type) {
                val picUrl = info.img
                val intent = Intent().apply {
                    putExtra("dynamicResourceUrl", info.dynamicResourceUrl)
                    putExtra("resUrl", info.img)
                    putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                    putExtra("goodsType", info.goodsType)
                    putExtra("extraScene", 1)
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.goodsType == StoreGoodType.INFORMATION_CARD.type || info.goodsType == StoreGoodType.HOME_DYNAMIC.type) {
                val picUrl = info.img
                val intent = Intent().apply {
                    putExtra("resUrl", info.resourceEffect)
                    putExtra("goodsType", info.goodsType)
                    // Only subResourceUrl is copied from the item's own extraConfig; every other
                    // field keeps the GoodsExtraConfig default.
                    putExtra("extraConfig", GoodsExtraConfig(subResourceUrl = info.extraConfig?.subResourceUrl))
                    putExtra("extraScene", 1)
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.goodsType == StoreGoodType.RING.type) {
                // A ring needs resourceEffect to be non-null. When it is empty, resUrl falls back
                // to dynamicResourceUrl, but the empty effectUrl is still passed as the picture
                // URL.
                val effectUrl = info.resourceEffect ?: return
                val intent = Intent().apply {
                    putExtra("resUrl", effectUrl.ifEmpty { info.dynamicResourceUrl })
                    putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                    putExtra("new_anim_type", info.newAnimType)
                    putExtra("goodsType", StoreGoodType.RING.type)
                    putExtra("ringDesc", info.ringDesc)
                    putExtra("extraScene", 1)
                    putExtra(
                        "extraConfig", GoodsExtraConfig(bgColor = info.extraConfig?.bgColor ?: "#FFFFFF")
                    )
                }
                EffectPlayer.playAnim(
                    binding.effectView, effectUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            } else if (info.type == PackageItemType.CUSTOM_ID.type || info.type == PackageItemType.LETTER_ID.type) {
                // 靓号
                EffectPlayer.playAnim(
                    binding.effectView, info.img, null, null, fragmentManager
                )
            } else {
                val picUrl = info.img
                val intent = Intent().apply {
                    // In this default branch, an empty img falls back to dynamicResourceUrl for
                    // resUrl, while picUrl stays the raw img.
                    putExtra("resUrl", info.img.ifEmpty { info.dynamicResourceUrl })
                    putExtra("newdynamicResourceUrl", info.newDynamicResourceUrl)
                    putExtra("goodsType", info.goodsType)
                    putExtra("extraScene", 1)
                }
                EffectPlayer.playAnim(
                    binding.effectView, picUrl, null, intent, fragmentManager,
                    AnimExtraConfig()
                )
            }

            if (GoodIntimacyType.fromType(info.intimacyType) == GoodIntimacyType.Couple) {
                binding.btnSend.gone()
            } else {
                binding.btnSend.visible()
            }
            // Gift items only hide the use button; the send button still follows the couple and ID
            // checks.
            if (type == PackageItemType.GIFT) {
                binding.btnUse.gone()
            } else {
                binding.btnUse.visible()
            }
            // LETTER_ID and ROOM_GOOD_ID items never show the send button, whatever their intimacy
            // type.
            if (type == PackageItemType.LETTER_ID || type == PackageItemType.ROOM_GOOD_ID) {
                binding.btnSend.gone()
            }
        }

    }

    /**
     * The click listeners are reassigned on every bind, so a recycled holder reports the item it
     * currently shows rather than an earlier one.
     */
    override fun onBindViewHolder(holder: PackageViewHolder, item: BackpackPackageItem) {
        holder.bindPackageInfo(item.packageInfo)
        holder.binding.btnSend.setOnClickListener {
            listener.onSendClick(item.packageInfo)
        }
        holder.binding.btnUse.setOnClickListener {
            listener.onUseClick(item.packageInfo)
        }
    }

    /**
     * attachToParent is false because the list attaches the row view to the parent itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PackageViewHolder {
        return PackageViewHolder(BackpackItemBinding.inflate(inflater, parent, false))
    }
}
