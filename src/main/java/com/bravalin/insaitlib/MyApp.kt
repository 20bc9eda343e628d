/*
 * Application that publishes itself as a process-wide context and serves as its own
 * ViewModelStoreOwner. As a result, ViewModels obtained through getAppViewModelProvider share one
 * store that lasts as long as the application. Both the context and the store are set only in
 * onCreate, so reading either one earlier throws.
 */
package com.bravalin.insaitlib

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.properties.Delegates

public open class MyApp : Application(), ViewModelStoreOwner {

    companion object {
        var context : Context by Delegates.notNull()
            private set
    }

    private var mFactory: ViewModelProvider.Factory? = null
    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()
        context = this

        mAppViewModelStore = ViewModelStore()
    }

    /**
     * 非绑定UI生命周期的ViewModelProvider
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, appFactory)
    }

    /**
     * Creates the AndroidViewModelFactory for this application on first use, then returns the same
     * cached factory on every later call.
     */
    private val appFactory: ViewModelProvider.Factory
        get() {
            if (mFactory == null) {
                mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return mFactory as ViewModelProvider.Factory
        }

    override fun getViewModelStore() = mAppViewModelStore
}
