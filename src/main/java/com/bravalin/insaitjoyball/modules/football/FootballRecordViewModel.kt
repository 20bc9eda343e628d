/*
 * Acts as the link between a calendar screen and CalendarHelper. initData must run first, because
 * it creates the helper and registers the callback. Later date or range requests go to that
 * helper, and its replies are posted into the two LiveData fields for observers.
 */
package com.bravalin.insaitjoyball.modules.football

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity
import com.bravalin.insaitjoyball.modules.history.helper.CalendarHelper
import com.bravalin.insaitlib.ui.base.BaseViewModel
import java.util.Date

class FootballRecordViewModel(app: Application): BaseViewModel(app) {
    val flagsLiveData = MutableLiveData<List<Long>>()
    val historyLiveData = MutableLiveData<List<HistoryEntity>>()

    /**
     * Stays unset until initData runs, so calling onGetFlagAction or onDateSelectAction before it
     * throws.
     */
    private lateinit var mCalendarHelper: CalendarHelper
    fun initData() {
        mCalendarHelper = CalendarHelper()
        mCalendarHelper.setCalendarHelperCallback(object : CalendarHelper.CalendarHelperCallback {
            override fun onResponseFlags(times: List<Long>) {
                // postValue hands the value over to the main thread, so the helper may call back
                // from any thread.
                flagsLiveData.postValue(times)
            }
            override fun onResponseHistoryList(historyEntities: List<HistoryEntity>) {
                historyLiveData.postValue(historyEntities)
            }
        })
    }

    /**
     * Results come back later through onResponseFlags rather than as a return value.
     */
    fun onGetFlagAction(startTime: Long, endTime: Long) {
        mCalendarHelper.getFlagList(startTime, endTime)
    }

    fun onDateSelectAction(context: Context?, selectDate: Date) {
        mCalendarHelper.getRecordListByTime(context, selectDate.time)
    }
}
