/*
 * Runs the football sensor home screen: it wires clicks to the connection, training and feature
 * screens, and copies the FootballViewModel's LiveData for battery level and per-level training
 * counts onto the layout. viewModel.initData receives connectionListener, whose callbacks update
 * the UI through setDeviceConnected on mainScope. Notifications are registered in onResume and
 * unregistered in onPause. onResume also re-reads the live connection state and refetches counts,
 * so the screen catches up after returning from other activities. Destroying the screen
 * disconnects every sensor.
 */
package com.bravalin.insaitjoyball.modules.football

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insait.modules.setting.medal.MedalActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityHomeFootballBinding
import com.bravalin.insaitjoyball.ext.getStringById
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper
import com.bravalin.insaitjoyball.modules.home.tutorial.activity.VideoTutorialsActivity
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import com.bravalin.sdk.ble.SensorManager
import com.bravalin.sdk.ble.dic.BleDeviceType
import com.bravalin.sdk.ble.inter.ConnectionListener
import kotlinx.coroutines.launch

class FootballActivity : BaseVmActivity<ActivityHomeFootballBinding, FootballViewModel>() {

    override fun bindView(): ActivityHomeFootballBinding =
        ActivityHomeFootballBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent) {}

    override fun initView() {
        // The callback only logs, so any effect of getUserActive lies inside BaseTrainHelper.
        BaseTrainHelper.getUserActive {
            Log.d("FootballActivity", "getUserActive")
        }

        mBinding.topBar.imgCommonBack.clickNoRepeat {
            // needReloadHome is cleared after the redirect, so only the first back press after the
            // flag is set goes through MainActivity; later presses just finish this screen.
            if (BaseApp.getInstance().needReloadHome) {
                MainActivity.redirectToResume(this, 2)
                BaseApp.getInstance().needReloadHome = false
            } else {
                finish()
            }
        }
        mBinding.topBar.tvCommonTitle.setText(R.string.sensor_my_ball)

        //battery
        mBinding.batteryView.setLightType(false)
        // The maximum of 100 matches the clamp applied in the batteryUpdated observer, so the view
        // never receives a value above its range.
        mBinding.batteryView.setMax(100f)
        mBinding.batteryView.setStartLeft(true)

        configTopItems()

        configStationBar(mBinding.topBar.root)
    }

    override fun initEvent() {
        mBinding.connectBtn.clickNoRepeat {
            // When the football is already connected the button does nothing; tapping the
            // connected section is the way into FootballInfoActivity.
            if (!SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL)) {
                BallBleConnectActivity.redirectToForResult(
                    this,
                    EDeviceType.FOOTBALL,
                    10001
                )
            }
        }
        //begin
        mBinding.beginLayout.clickNoRepeat {
            TrainMainActivity.redirectTo(this, 1)
        }
        //advanced
        mBinding.advancedLayout.clickNoRepeat {
            TrainMainActivity.redirectTo(this, 2)
        }
        //expert
        mBinding.expertLayout.clickNoRepeat {
            TrainMainActivity.redirectTo(this, 3)
        }

        // Values above 100 are clamped and others are truncated by toInt, e.g. a volume of 130
        // shows 100 and 57.8 shows 57; null emissions leave the view unchanged.
        viewModel.batteryUpdated.observe(this) {
            if (it != null) {
                val value = if (it.volume > 100) 100 else it.volume.toInt()
                mBinding.batteryView.setProcess(value)
            }
        }
        viewModel.rookieUpdated.observe(this) {
            // The same home_trainings format string is filled with each level's count from the
            // matching LiveData.
            mBinding.beginCountTv.text =
                String.format(getStringById(R.string.home_trainings), it)
        }
        viewModel.advancedUpdated.observe(this) {
            mBinding.advanceCountTv.text =
                String.format(getStringById(R.string.home_trainings), it)
        }
        viewModel.expertUpdated.observe(this) {
            mBinding.expertCountTv.text =
                String.format(getStringById(R.string.home_trainings), it)
        }
    }

    override fun initData() {
        // connectionListener is a property initializer, so it already exists when the lifecycle
        // reaches initData.
        viewModel.initData(this, connectionListener)
    }

    /**
     * Reflects BLE connection changes in the UI on the main scope.
     */
    private val connectionListener = object : ConnectionListener {
        override fun onConnecting() {
            // Connecting, disconnect and failure all show the disconnected state, so the button
            // reads connected only after services are discovered.
            mainScope.launch { setDeviceConnected(false) }
        }

        override fun onDisconnected() {
            mainScope.launch { setDeviceConnected(false) }
        }

        override fun onConnectFail() {
            mainScope.launch { setDeviceConnected(false) }
        }

        override fun onServiceDiscovered() {
            mainScope.launch {
                // setNotify runs before the UI switches to connected, matching the order used in
                // onResume.
                viewModel.setNotify()
                setDeviceConnected(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registration here pairs with footballUnRegisterNotify in onPause, so notifications are
        // only registered while the screen is in the foreground.
        viewModel.footballRegisterNotify()
        // The state is read directly from SensorManager instead of waiting for a listener
        // callback, because the connection may have changed while another activity was in front.
        if (SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL)) {
            viewModel.setNotify()
            setDeviceConnected(true)
        } else {
            setDeviceConnected(false)
        }
        // Refetching on every resume refreshes the three training counts after the user returns
        // from a training screen.
        viewModel.fetchCounts()
    }

    override fun onPause() {
        super.onPause()
        viewModel.footballUnRegisterNotify()
    }


    override fun onDestroy() {
        super.onDestroy()

        // This disconnects every sensor, not only the football.
        SensorManager.getInstance().disconnectFromAllSensors()
    }

    /**
     * Both branches set the same set of properties, so calling this repeatedly with the same value
     * leaves the UI unchanged.
     */
    fun setDeviceConnected(connected: Boolean) {
        if (connected) {
            mBinding.connectBtn.text = getStringById(R.string.sensor_Connected)
            mBinding.connectBtn.setTextColor(ContextCompat.getColor(this, R.color.theme_green))
            mBinding.connectBtn.setBackgroundResource(R.drawable.sl_btn_white)
            mBinding.batteryView.visibility = View.VISIBLE

            mBinding.disconnectTv.visibility = View.INVISIBLE

            // The click handler is attached on every connected call and removed in the
            // disconnected branch, so the section opens FootballInfoActivity only while connected.
            mBinding.connectSection.clickNoRepeat {
                startActivity(Intent(this, FootballInfoActivity::class.java))
            }
        } else {
            mBinding.connectBtn.text = getStringById(R.string.sensor_button_connect)
            mBinding.connectBtn.setTextColor(ContextCompat.getColor(this, R.color.white))
            mBinding.connectBtn.setBackgroundResource(R.drawable.sl_btn_theme)
            mBinding.batteryView.visibility = View.INVISIBLE

            mBinding.disconnectTv.visibility = View.VISIBLE

            mBinding.connectSection.setOnClickListener(null)
        }
    }


    /**
     * The five tiles share one layout shape; each gets an icon, a fixed label and a click that
     * opens its own activity.
     */
    private fun configTopItems() {
        mBinding.btnItem1.run {
            imageView.setImageResource(R.drawable.home_ic_video)
            textView.text = "教学视频"
            containerView.clickNoRepeat {
                startActivity(Intent(this@FootballActivity, VideoTutorialsActivity::class.java))
            }
        }

        mBinding.btnItem2.run {
            imageView.setImageResource(R.drawable.home_ic_video_record)
            textView.text = "我的视频"
            containerView.clickNoRepeat {
                startActivity(Intent(this@FootballActivity, FootballVideoActivity::class.java))
            }
        }

        mBinding.btnItem3.run {
            imageView.setImageResource(R.drawable.home_ic_trend)
            textView.text = "运动轨迹"
            containerView.clickNoRepeat {
                startActivity(Intent(this@FootballActivity, FootballTrendActivity::class.java))
            }
        }

        mBinding.btnItem4.run {
            imageView.setImageResource(R.drawable.home_ic_record)
            textView.text = "运动记录"
            containerView.clickNoRepeat {
                startActivity(Intent(this@FootballActivity, FootballRecordActivity::class.java))
            }
        }
        mBinding.btnItem5.run {
            imageView.setImageResource(R.drawable.home_ic_medal)
            textView.text = "足球成就"
            containerView.clickNoRepeat {
                startActivity(Intent(this@FootballActivity, MedalActivity::class.java))
            }
        }
    }
}
