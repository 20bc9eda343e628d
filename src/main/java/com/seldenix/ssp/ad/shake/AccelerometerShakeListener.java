/*
 * Detects shakes from the linear-acceleration sensor and reports the largest per-axis readings
 * through a callback. A Builder creates the listener and stores the context; callers then set the
 * public threshold, time window and direction count before startListening registers it. With
 * requiredDirections above zero, onSensorChanged counts separate acceleration peaks and fires once
 * enough peaks have occurred and more than the window has passed since the first one. Otherwise it
 * fires when acceleration stays above the threshold for longer than the window. onShakeDetected
 * sends the coordinates and then calls reset, which clears all sampling state.
 */
package com.seldenix.ssp.ad.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.seldenix.ssp.ad.callback.AdConsumer;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 震动一方向幅度传感器
 */
public final class AccelerometerShakeListener implements SensorEventListener {

    /**
     * Static, so this flag is shared by every instance and is cleared by any instance's reset.
     */
    private static boolean peakReached = false;  //是否达到峰值
    float maxX = 0.0f; //x,y,z轴最大的极值
    float maxY = 0.0f;
    float maxZ = 0.0f;
    private int peakCount = 0;
    private int lastCount = 0;
    private int sampleCount = 0;
    private boolean active = false;
    private long firstDirectionTime = 0L; //第一次触发震动时间
    public SensorManager sensorManager; //传感器管理者
    private Context context;  //上下文

    public double threshold = 15.0; //最小加速度阈值
    public double timeWindowMs = 2000.0; //震动持续时间阈值，单位毫秒

    public int requiredDirections = 0; //要求震动达到的方向数
    private int directionCount; //震动方向数
    private double maxAngle = 0.0d;
    private double maxLinearAcceleration; //最大线性加速度
    private boolean inShake;

    AdConsumer<Map<String, String>> callback; //获取震动坐标回调

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    //监听传感器数值变化回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor newSensor = event.sensor;

        if (newSensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION) {
            return;
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Keeps the stored value while it exceeds |x| and otherwise takes the signed x, so maxX 2
        // with x -3 becomes -3.
        maxX = maxX > Math.abs(x) ? maxX : x;
        maxY = maxY > Math.abs(y) ? maxY : y;
        maxZ = maxZ > Math.abs(z) ? maxZ : z;

        //计算x,y,z轴的平方和再开根号，=加速度
        double acceleration = Math.sqrt(x * x + y * y + z * z);

        if (requiredDirections > 0) {

            AdLogger.debug("ADallianceLog", "ShakeListener accelerometer  accelerationMagnitude   ---> " + acceleration + "   acceleration   " + threshold);
            //计算一个波峰
            if (acceleration > threshold) {
                // A peak is counted only on the transition into the above-threshold state, and
                // later samples of the same peak are ignored until inShake clears; with threshold
                // 15, a reading of 20 starts peak 1 with maxLinearAcceleration 20.
                if (!inShake) {
                    inShake = true;
                    maxLinearAcceleration = acceleration;
                    directionCount++;
                    AdLogger.debug("ADallianceLog", "ShakeListener accelerometer  direction count ---> " + directionCount + " maxLinearAcceleration " + maxLinearAcceleration);
                    if (directionCount == 1) {
                        // The window is measured from the first peak only, and later peaks do not
                        // restart it.
                        firstDirectionTime = System.currentTimeMillis();
                    }
                }
            }
            double diff = 0.0f;
            //计算下一个波峰
            if (inShake) {
                diff = maxLinearAcceleration / 2;
                //当前值小于最大值的一半，折算为震动
                if (acceleration < diff) {
                    inShake = false;
                    AdLogger.debug("ADallianceLog", "ShakeListener accelerometer new   accelerationMagnitude  ---> " + acceleration);
                }
            }
            //震动范围
            if (directionCount >= requiredDirections) {
                long directionTime = System.currentTimeMillis() - firstDirectionTime;
                AdLogger.debug("ADallianceLog", "ShakeListener accelerometer  direction time:---> " + directionTime + " max accelerometer:--->  " + acceleration);
                // Fires only when enough peaks were seen and more than timeWindowMs has passed
                // since the first; with 3 required and 2000 ms, a sample arriving after that time
                // with 3 peaks counted triggers it.
                if (directionTime > timeWindowMs) {
                    directionCount = 0;
                    maxLinearAcceleration = 0.0f;
                    inShake = false;
                    firstDirectionTime = 0;
                    onShakeDetected();
                    return;
                }
            }

        } else {
            //低于阈值，重新计时
            if (acceleration <= threshold) {
                peakReached = false;
            }
            //达到峰值
            if (acceleration > threshold && !peakReached) {
                peakReached = true;
                firstDirectionTime = System.currentTimeMillis();
            }

            //如果峰值存在，判断持续时间
            if (acceleration > threshold && peakReached) {
                long directionTime = System.currentTimeMillis() - firstDirectionTime;

                // Fires once the magnitude has stayed above the threshold for longer than the
                // window; onShakeDetected resets state, so the next sample starts a new timing.
                if (directionTime > timeWindowMs) {
                    //判定为一次震动，需要检测的震动
                    onShakeDetected();
                }
            }

        }
    }


    private void onShakeDetected() {
        if (callback != null) {
            Map<String, String> shakeCoordinates = new HashMap<>();
            // Scales by 100 and rounds, so 1.234 is reported as "123".
            int maxX = Math.round(this.maxX * 100);
            int maxY = Math.round(this.maxY * 100);
            int maxZ = Math.round(this.maxZ * 100);
            shakeCoordinates.put("x", String.valueOf(maxX));
            shakeCoordinates.put("y", String.valueOf(maxY));
            shakeCoordinates.put("z", String.valueOf(maxZ));
            callback.accept(shakeCoordinates);
        }
        //到达特定时间和震动数量，重置传感器采样
        reset();
    }

    //开始监听
    public void startListening() {

        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // Needs the context set by the Builder when no manager has been assigned yet.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL);
    }

    //停止监听
    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Clearing the manager makes the next startListening fetch it again from the context.
            sensorManager = null;
        }
        reset();

    }

    //重置
    public void reset() {
        peakCount = lastCount = sampleCount = 0;
        peakReached = false;
        firstDirectionTime = 0;
        active = false;
        directionCount = 0;
        maxX = maxY = maxZ = 0.0f;
        maxLinearAcceleration = 0.0f;
        inShake = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static final class Builder {
        AccelerometerShakeListener listener;

        private Builder(Context context) {
            // listener is always null at this point, so each Builder creates a fresh listener.
            if (listener == null) {
                listener = new AccelerometerShakeListener();
            }
            listener.context = context;
        }

    }
}
