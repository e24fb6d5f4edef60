/*
 * Adapts UserInfo objects to a cache that tracks which attribute groups each bean has loaded. The
 * init block maps every known field name to a group key and collects the group keys. writeKeys
 * uses that map to tag a fresh bean with the groups of its handled field names. validate checks a
 * cached bean's groups against a request, and store merges an incoming UserInfo into the cached
 * one group by group. All per-bean group state lives in each bean's attrSet, which every method
 * reads or rewrites.
 */
package com.lanlatix.weparty.module.profile.data

import cache.bean.CacheBeanAdapter
import cache.bean.CacheBeanField

class UserInfoCacheHelper : CacheBeanAdapter<UserInfo> {

    private val fieldConfigs = mutableListOf<CacheBeanField>()//与下面对应
    /**
     * Every distinct group key used in fieldConfigs; its size, 12, is the count validate treats as
     * a fully loaded bean.
     */
    private val attrKeys = hashSetOf<String>()
    /**
     * Maps each field name to its group key, built from fieldConfigs in init; writeKeys ignores
     * names that are absent here.
     */
    private val handleNameMap = hashMapOf<String, String>()

    init {
        fieldConfigs.add(CacheBeanField( "uid", "1", false))
        fieldConfigs.add(CacheBeanField( "sid", "1", false))
        fieldConfigs.add(CacheBeanField( "name", "1", true))
        fieldConfigs.add(CacheBeanField( "url", "1", true))
        fieldConfigs.add(CacheBeanField( "birthday", "1", true))
        fieldConfigs.add(CacheBeanField( "gender", "1", true))
        fieldConfigs.add(CacheBeanField( "extraInfo", "defaultAttr", false))
        fieldConfigs.add(CacheBeanField( "profile", "1", true))

        fieldConfigs.add(CacheBeanField("country", "2", true))
        fieldConfigs.add(CacheBeanField("flag", "2", true))
        fieldConfigs.add(CacheBeanField(  "photoWall", "1", true))
        fieldConfigs.add(CacheBeanField(  "isNew", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField(  "role", "1", true))
        fieldConfigs.add(CacheBeanField(  "level", "1", true))
        fieldConfigs.add(CacheBeanField(  "vipLevel", "3", true))
        fieldConfigs.add(CacheBeanField(  "sVipLevel", "15", true))
        fieldConfigs.add(CacheBeanField(  "userSvipConfigInfo", "15", true))
        fieldConfigs.add(CacheBeanField(  "goodIdInfo", "4", true))
        fieldConfigs.add(CacheBeanField(  "strGoodIdInfo", "4", true))
        fieldConfigs.add(CacheBeanField(  "showNewTag", "5", true))

        fieldConfigs.add(CacheBeanField(  "highPotential", "7", true))
        fieldConfigs.add(CacheBeanField(  "currencySeller", "8", true))
        fieldConfigs.add(CacheBeanField("registerTs", "1", true))
        fieldConfigs.add(CacheBeanField("familyInfo", "9", true))
        fieldConfigs.add(CacheBeanField(  "accountType", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField(  "constellation", "1", true))
        fieldConfigs.add(CacheBeanField(  "isBanned", "11", true))
        fieldConfigs.add(CacheBeanField(  "medalIds", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField(  "tagIds", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "medalLevels", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "personalCover", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "personalCoverList", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "region", "2", true))
        fieldConfigs.add(CacheBeanField( "homeTab", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "gameType", "defaultAttr", true))
        fieldConfigs.add(CacheBeanField( "wealthLevel", "17", false))
        fieldConfigs.add(CacheBeanField( "userWealthLevelInfo", "17", false))
        fieldConfigs.add(CacheBeanField("wealthChargeView", "17", true))
        attrKeys.add("1")
        attrKeys.add("defaultAttr")
        attrKeys.add("2")
        attrKeys.add("3")
        attrKeys.add("15")
        attrKeys.add("4")
        attrKeys.add("5")
        attrKeys.add("7")
        attrKeys.add("8")
        attrKeys.add("9")
        attrKeys.add("11")
        attrKeys.add("17")
        // Built after every field is added; associate keeps the last entry if a name repeats,
        // giving for example "name" to "1" and "region" to "2".
        handleNameMap.putAll(fieldConfigs.associate {
            it.name to it.attr
        })
    }

    override fun getKeys(): Set<String> {
        return attrKeys
    }

    /**
     * Accepts a cached bean either when its group count equals the size of attrKeys, or when the
     * caller names a non-empty set of groups that the bean already holds. With attrSet {"1","2"},
     * requestKeys {"1"} gives true, {"1","3"} gives false, and null or empty gives false because
     * the bean holds only 2 of 12 groups.
     */
    override fun validate(cacheBean: UserInfo, requestKeys: Set<String>?): Boolean {
        if (cacheBean.attrSet.size == attrKeys.size )
            return true
        return !requestKeys.isNullOrEmpty() && cacheBean.attrSet.containsAll(requestKeys)
    }

    /**
     * Tags a bean only if it has no groups yet, so an already tagged bean keeps its set; unknown
     * names are dropped and repeats collapse, so {"name","country","bogus"} becomes {"1","2"}.
     */
    override fun writeKeys(cacheBean: UserInfo, handleNameSet: Set<String>) {
        if(cacheBean.attrSet.isNullOrEmpty()) {
            // translate field names into their attribute groups
            val attrs = handleNameSet.mapNotNull { handleNameMap[it] }.toSet()
            // Clearing first leaves the set equal to exactly the mapped groups.
            cacheBean.attrSet.clear()
            cacheBean.attrSet.addAll(attrs)
        }
    }

    /**
     * Merges only when other is a UserInfo; any other type leaves cacheBean untouched.
     */
    override fun store(cacheBean: UserInfo, other: Any) {

        if(other is UserInfo) {
            // The union of both group sets is gathered into a separate set before attrSet is
            // cleared, so the cached groups survive the clear even when other is the same object
            // as cacheBean; cached {"1"} plus incoming {"2"} yields {"1","2"}.
            val updateSet = mutableSetOf<String>()
            updateSet.addAll(cacheBean.attrSet ?: emptySet())
            updateSet.addAll(other.attrSet ?: emptySet())
            cacheBean.attrSet.clear()
            cacheBean.attrSet.addAll(updateSet)

            // Each field is copied only when the incoming bean carries that field's group, tested
            // on other's own set rather than the merged one, so fields in groups other lacks keep
            // their cached values; with other.attrSet {"2"}, only country, flag and region are
            // overwritten.
            if (other.attrSet.contains(   "1")) cacheBean.name = other.name
            if (other.attrSet.contains(  "1")) cacheBean.url = other.url
            if (other.attrSet.contains( "1")) cacheBean.birthday = other.birthday
            if (other.attrSet.contains(  "1")) cacheBean.gender = other.gender
            if (other.attrSet.contains(   "1")) cacheBean.profile = other.profile
            if (other.attrSet.contains( "2")) cacheBean.country = other.country
            if (other.attrSet.contains( "2")) cacheBean.flag = other.flag
            if (other.attrSet.contains( "1")) cacheBean.photoWall = other.photoWall
            if (other.attrSet.contains( "defaultAttr")) cacheBean.isNew = other.isNew
            if (other.attrSet.contains( "1")) cacheBean.role = other.role
            if (other.attrSet.contains( "1")) cacheBean.level = other.level
            if (other.attrSet.contains( "3")) cacheBean.vipLevel = other.vipLevel
            if (other.attrSet.contains( "15")) cacheBean.sVipLevel = other.sVipLevel
            if (other.attrSet.contains(  "15")) cacheBean.userSvipConfigInfo = other.userSvipConfigInfo

            if (other.attrSet.contains( "4")) cacheBean.goodIdInfo = other.goodIdInfo
            if (other.attrSet.contains( "4")) cacheBean.strGoodIdInfo = other.strGoodIdInfo
            if (other.attrSet.contains( "5")) cacheBean.showNewTag = other.showNewTag

            if (other.attrSet.contains( "7")) cacheBean.highPotential = other.highPotential
            if (other.attrSet.contains( "8")) cacheBean.currencySeller = other.currencySeller
            if (other.attrSet.contains( "1")) cacheBean.registerTs = other.registerTs
            if (other.attrSet.contains( "9")) cacheBean.familyInfo = other.familyInfo
            if (other.attrSet.contains( "defaultAttr")) cacheBean.accountType = other.accountType
            if (other.attrSet.contains( "1")) cacheBean.constellation = other.constellation
            if (other.attrSet.contains(  "11")) cacheBean.isBanned = other.isBanned
            if (other.attrSet.contains( "defaultAttr")) cacheBean.medalIds = other.medalIds
            if (other.attrSet.contains( "defaultAttr")) cacheBean.tagIds = other.tagIds
            if (other.attrSet.contains( "defaultAttr")) cacheBean.medalLevels = other.medalLevels
            if (other.attrSet.contains( "defaultAttr")) cacheBean.personalCover = other.personalCover
            if (other.attrSet.contains( "defaultAttr")) cacheBean.personalCoverList = other.personalCoverList
            if (other.attrSet.contains( "2")) cacheBean.region = other.region
            if (other.attrSet.contains( "defaultAttr")) cacheBean.homeTab = other.homeTab
            if (other.attrSet.contains( "defaultAttr")) cacheBean.gameType = other.gameType
            // The group key per field here matches fieldConfigs, so moving a field to another
            // group means editing both lists.
            if (other.attrSet.contains( "17")) cacheBean.wealthChargeView = other.wealthChargeView
        }
    }
}
