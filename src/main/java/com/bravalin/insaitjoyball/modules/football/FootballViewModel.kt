/*
 * Backs a football screen by publishing battery info and per-level training record counts through
 * LiveData and by wiring BLE listeners. initData must be called before any other method because it
 * sets every lateinit field, and using one earlier throws UninitializedPropertyAccessException.
 * fetchCounts queries three database helpers and posts each count. footballRegisterNotify and
 * footballUnRegisterNotify pass the same listener objects, so the ones registered can later be
 * removed.
 */
package com.bravalin.insaitjoyball.modules.football

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.ble.helper.RecordRecoveredHelper
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.bravalin.sdk.ble.BleReceiverHelper
import com.bravalin.sdk.ble.SensorManager
import com.bravalin.sdk.ble.inter.BatteryStateListener
import com.bravalin.sdk.ble.inter.ConnectionListener
import com.bravalin.sdk.ble.model.BatteryInfo
import com.bravalin.sdk.ble.util.BleConst
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FootballViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Filled by batteryListener with postValue, so observers get the value on the main thread
     * whatever thread the callback runs on.
     */
    val batteryUpdated = MutableLiveData<BatteryInfo?>()
    /**
     * Each of these three holds the queryAllCount result for BaseApp's userId_2, set only by
     * fetchCounts.
     */
    val rookieUpdated = MutableLiveData<Int?>()
    val advancedUpdated = MutableLiveData<Int?>()
    val expertUpdated = MutableLiveData<Int?>()

    private lateinit var mActivity: Activity

    private lateinit var mExecutorService: ExecutorService

    private lateinit var mSensorManager: SensorManager

    private lateinit var mRookieTrainDbHelper: RookieTrainDbHelper

    private lateinit var mAdvancedTrainDbHelper: AdvancedTrainDbHelper

    private lateinit var mExpertTrainDbHelper: ExpertTrainDbHelper

    private lateinit var mRecordRecoveredHelper: RecordRecoveredHelper

    private lateinit var connectionListener: ConnectionListener
    /**
     * Kept as one field so that unregistering removes exactly the instance that was registered.
     */
    private val batteryListener: BatteryStateListener = BatteryStateListener { batteryInfo ->
        batteryUpdated.postValue(batteryInfo)
    }



    fun initData(activity: Activity, listener: ConnectionListener) {
        this.mActivity = activity
        this.connectionListener = listener
        mSensorManager = SensorManager.getInstance()
        mExecutorService = Executors.newCachedThreadPool()
        mRookieTrainDbHelper = RookieTrainDbHelper(BaseApp.getInstance())
        mAdvancedTrainDbHelper = AdvancedTrainDbHelper(BaseApp.getInstance())
        mExpertTrainDbHelper = ExpertTrainDbHelper(BaseApp.getInstance())
        mRecordRecoveredHelper = RecordRecoveredHelper(activity)
    }

    /**
     * The three counts are posted one at a time, so an observer can see the rookie count change
     * before the advanced and expert counts arrive.
     */
    fun fetchCounts(){
        launchSilent {
            val rookie = mRookieTrainDbHelper.queryAllCount(BaseApp.getInstance().userId_2)
            rookieUpdated.postValue(rookie)
            val advanced = mAdvancedTrainDbHelper.queryAllCount(BaseApp.getInstance().userId_2)
            advancedUpdated.postValue(advanced)
            val expert = mExpertTrainDbHelper.queryAllCount(BaseApp.getInstance().userId_2)
            expertUpdated.postValue(expert)
        }
    }

    fun setNotify(){
        // Sends a read of the battery characteristic and also subscribes to its notifications.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY)
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY)

    }

    fun footballRegisterNotify(){
        // Battery events are tied to whichever device mSensorManager has selected at this moment;
        // connectionListener is the one passed to initData.
        BleReceiverHelper.registerBatteryStateListener(BaseApp.getInstance(), batteryListener, mSensorManager.selectedDevice)
        BleReceiverHelper.registerGlobalConnectionListener(BaseApp.getInstance(), connectionListener)
        // A drill the ball finished while the app was away is read back and offered for saving.
        mRecordRecoveredHelper.registerListener()
        mRecordRecoveredHelper.sendGetSensorState()
    }

    /**
     * Mirrors footballRegisterNotify and removes the same three registrations.
     */
    fun footballUnRegisterNotify(){
        BleReceiverHelper.unregisterBatteryListener(batteryListener)
        BleReceiverHelper.unregisterConnectListener(connectionListener)
        mRecordRecoveredHelper.unRegisterListener()

    }



}
