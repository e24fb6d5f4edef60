/*
 * Connects recharge package configs from the shared rechargePackageManager to one LiveData per
 * EntranceType, and separately fetches the first-charge package over the network. The ViewModel
 * registers as a manager listener in init and unregisters in onCleared. loadConfigs asks the
 * manager to subscribe, and configs come back through onRechargePackagesLoaded, which spreads them
 * across the per-entrance LiveData. getFirstChargePackage publishes its own Result2 outcome on
 * firstChargeResult.
 */
package com.lanlatix.weparty.operation.rechargepackage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageResponse
import com.lanlatix.weparty.operation.rechargepackage.manager.rechargePackageManager
import java.util.EnumMap
import java.util.HashMap
import kotlinx.coroutines.launch
import app.recharge.api.FirstChargeApi
import operation.activity.contract.RechargePackageContract
import app.recharge.callback.RechargePackageListener
import app.common.data.Result2 as DataResource

class RechargePackageViewModel : BaseViewModel(), RechargePackageContract, RechargePackageListener {

    /**
     * Built lazily on the first getFirstChargePackage call, from the app's network service.
     */
    private val rechargePackageService: FirstChargeApi by lazy {
        App.instance.networkService.getService(FirstChargeApi::class.java)
    }

    /**
     * Set to false when the manager reports an empty map and to true when it reports any configs.
     */
    private val loadingLiveData: PendingLiveData<Boolean> = MutablePendingLiveData()

    override fun getLoadingLiveData(): PendingLiveData<Boolean> = loadingLiveData

    /**
     * Holds one entry per EntranceType, so onRechargePackagesLoaded can look up every type.
     */
    private val configLiveDataMap = EnumMap<EntranceType, LiveData<RechargePackageConfig?>>(EntranceType::class.java)

    override fun getConfigsByEntrance(): EnumMap<EntranceType, LiveData<RechargePackageConfig?>> = configLiveDataMap

    init {
        EntranceType.values().forEach { entranceType ->
            configLiveDataMap[entranceType] = MutableLiveData()
        }
        // The listener is added only after the map has an entry for each type.
        rechargePackageManager.addListener(this)
    }

    override fun loadConfigs() {
        rechargePackageManager.subscribeConfig()
    }

    /**
     * The chat room's package comp calls this once the configs name a package: the manager checks
     * the room and starts its stay timer. Its clear() dropped every page's listener and the config
     * subscription, so no later page got the configs.
     */
    override fun clearConfigs() {
        rechargePackageManager.checkAndShowPackage()
    }

    override fun onRechargePackagesLoaded(entranceMap: HashMap<Int, RechargePackageConfig>) {
        // An empty map sets every entrance LiveData to null, so observers see no config.
        if (entranceMap.isEmpty()) {
            loadingLiveData.updateLiveData(false)
            configLiveDataMap.values.forEach {
                it.updateLiveData(null)
            }
        } else {
            loadingLiveData.updateLiveData(true)
            // Lookup uses EntranceType.value as the key. For example, a map holding only one
            // type's value gives that type its config, and every other type gets null from the
            // missing key.
            EntranceType.values().forEach {
                configLiveDataMap[it]?.updateLiveData(entranceMap[it.value])
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener stops the manager from calling back into a cleared ViewModel.
        rechargePackageManager.removeListener(this)
    }

    /**
     * Exposed as read-only LiveData but written here through updateLiveData.
     */
    val firstChargeResult: LiveData<DataResource<RechargePackageResponse>> = MutableLiveData()

    fun getFirstChargePackage() {
        viewModelScope().launch {
            val result = rechargePackageService.fetchFirstChargePackage()
            // A Success with null inner data becomes Failure(CommonDataNullError), so any Success
            // published here carries a non-null response.
            if (result is DataResource.Success) {
                val response = result.data.data
                if (response != null) {
                    firstChargeResult.updateLiveData(DataResource.Success(response))
                } else {
                    firstChargeResult.updateLiveData(DataResource.Failure(CommonDataNullError()))
                }
            } else if (result is DataResource.Failure) {
                firstChargeResult.updateLiveData(result)
            }
        }
    }
}
