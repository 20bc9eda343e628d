/*
 * Gives view models two ways to run work on the IO dispatcher in viewModelScope, so the work is
 * cancelled when the view model is cleared. launch reports Start, then Finish or Error with the
 * message, to loadState, while launchSilent only logs a failure. Both hand the block to
 * launchRequestBlock.
 */
package com.bravalin.insaitlib.ui.base

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalin.insaitlib.net.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** Posted true whenever the screen's data has changed and should be shown again. */
    val dataUpdated = MutableLiveData<Boolean>()

    val loadState = MutableLiveData<LoadState>()

    /**
     * Runs the block on the IO dispatcher, posting Start, then Finish or Error to loadState.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread; several quick posts may
            // reach observers as only the last one.
            loadState.postValue(LoadState.Start)
            try {
                launchRequestBlock(block)
                loadState.postValue(LoadState.Finish)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled and no Error is
                // posted for it.
                if (e is CancellationException) throw e
                loadState.postValue(LoadState.Error(e.message))
            }
        }
    }

    /**
     * Runs the block on the IO dispatcher for as long as this view model lives. A failure is only
     * logged: no loading state is posted either way.
     */
    fun launchSilent(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                launchRequestBlock(block)
            } catch (e: Exception) {
                // Only the log records the failure; the caller sees just the returned Job.
                Log.e("BaseViewModel", "launchSilent failed", e)
            }
        }
    }
}
