/*
 * Detects device rotation from the gyroscope and notifies a callback. computeRotationAngle
 * low-pass filters each angular-velocity sample, integrates it over the time since the previous
 * sample and returns a scaled angle in degrees. onSensorChanged ignores the first sample, which
 * only records a timestamp, and stores the next non-zero angle as a baseline. With
 * requiredDirections above one it counts separate excursions of the angle from that baseline and
 * fires once the count is met and the window has passed. Otherwise it fires when the angle stays
 * above the threshold for longer than the window.
 */
package com.seldenix.ssp.ad.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.seldenix.ssp.ad.callback.AdConsumer;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.util.Map;

public final class GyroShakeListener implements SensorEventListener {
    /**
     * Static, so it is shared by all instances; in multi-direction mode it also blocks further
     * counting once the required count is reached.
     */
    private static boolean rotationWindowOpen = false; //是否已开始计时
    private long firstTime = 0L; //第一次开启陀螺仪收集角速度的时间点
    /**
     * Updated on every sample and cleared on reset. dT is therefore the time since the previous
     * sample.
     */
    private float lastTimestamp = 0.0f; //上次采样的时间戳
    public double threshold = 25.0f; // 最小陀螺仪计算出的角度
    public double timeWindowMs = 2000.0d; //时间阈值，单位毫秒

    private boolean peakReached; //是否到达峰值
    public int requiredDirections = 1; //要求震动达到的方向数
    private int directionCount; //角度震动方向的数量
    /**
     * Rotation quaternion for the latest sample, stored as x, y, z, then w.
     */
    private float[] quaternion = new float[4];
    public SensorManager sensorManager; //传感器管理者
    private float filteredX = 0.0f; //滤波后的x轴角速度
    private float filteredY = 0.0f; //滤波后的y轴角速度
    private float filteredZ = 0.0f; //滤波后的z轴角速度
    private double firstAngle = 0.0d; //旋转震动的第一个值
    private double maxAngle = 0.0d;
    private boolean initialized;

    AdConsumer<Map<String, String>> callback;
    private Context context;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    //检测手机开始陀螺仪硬件适用，时间变化回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取陀螺仪事件

        Sensor newSensor = event.sensor;
        // 检查传感器类型
        if (newSensor.getType() != Sensor.TYPE_GYROSCOPE) return;

        double rotationAngle = computeRotationAngle(event);

        // Zero is returned for the first sample after a reset and on any exception, so those
        // samples never reach the detection logic.
        if (rotationAngle == 0.0d) {
            return;
        }

        // The first non-zero angle becomes the baseline that later angles are measured against in
        // multi-direction mode.
        if (!initialized) {
            firstAngle = rotationAngle;
            initialized = true;
            return;
        }


        if (requiredDirections > 1) {
            // Distance from the baseline; for example, a baseline of 3 and a current angle of 30
            // give 27, which is above a threshold of 25.
            double realRotationAngle = Math.abs(rotationAngle - firstAngle);
            AdLogger.debug("ADallianceLog", "ShakeListener firstRotationAngle   ---> " + firstAngle + " realRotationAngle " + realRotationAngle + " rotationAngle   ---> " + threshold + " direction " + requiredDirections);
            if (realRotationAngle > threshold) {
                // A direction is counted only on the first crossing, and not at all once
                // rotationWindowOpen is set after the required count.
                if (!peakReached && !rotationWindowOpen) {
                    peakReached = true;
                    maxAngle = realRotationAngle;
                    directionCount++;
                    AdLogger.debug("ADallianceLog", "ShakeListener gyro  direction count ---> " + directionCount);
                    if (directionCount == 1) {
                        firstTime = System.currentTimeMillis();
                        AdLogger.debug("ADallianceLog", "ShakeListener gyro  first time  ---> " + firstTime);
                    }
                }
            }

            AdLogger.debug("ADallianceLog", "ShakeListener gyro  max  ---> " + peakReached + " realRotationAngle " + realRotationAngle + " maxGyroRotationAngle " + maxAngle);
            if (peakReached) {
                // maxAngle holds the value at the crossing and is never raised later, so the
                // excursion ends when the distance drops below half of it (under 13.5 for 27),
                // which re-arms counting.
                double newMaxGyroRotationAngle = maxAngle / 2;
                if (realRotationAngle < newMaxGyroRotationAngle) {
                    peakReached = false;
                    AdLogger.debug("ADallianceLog", "ShakeListener gyro  new direction   ---> " + peakReached + " realRotationAngle " + realRotationAngle + " maxGyroRotationAngle/2 " + newMaxGyroRotationAngle);
                }
            }
            AdLogger.debug("ADallianceLog", "ShakeListener gyro  rotationAngleDirectionCount ---> " + directionCount + " direction " + requiredDirections);
            // Equality is enough here because rotationWindowOpen stops new counts once this point
            // is reached.
            if (directionCount == requiredDirections) {
                long directionTime = System.currentTimeMillis() - firstTime;
                AdLogger.debug("ADallianceLog", "ShakeListener gyro  direction time ---> " + directionTime + " max angle:--->  " + rotationAngle);
                rotationWindowOpen = true;
                // Triggers only after the window since the first counted direction; until then
                // this branch is rechecked on each sample.
                if (directionTime > timeWindowMs) {
                    directionCount = 0;
                    maxAngle = 0.0;
                    // Clearing initialized makes the next non-zero angle a new baseline.
                    initialized = false;
                    peakReached = false;
                    firstTime = 0L;
                    lastTimestamp = 0.0f;
                    rotationWindowOpen = false;
                    onRotationDetected();

                    return;
                }

            }
        } else {
            //如果第一个角速度大于设置的角速度
            if (rotationAngle > threshold) {
                if (!rotationWindowOpen) { //该值等于false表示没有开启测量角速度的时间
                    //开始计算角速度
                    rotationWindowOpen = true;
                    firstTime = System.currentTimeMillis();
                } else {
                    //该值等于true表示正在计算累计的角速度
                    long directionTime = System.currentTimeMillis() - firstTime;
                    //与配置的角速度累计时间做判断
                    if (directionTime > timeWindowMs) {
                        // onRotationDetected resets rotationWindowOpen, so the next
                        // above-threshold sample starts a new timing.
                        onRotationDetected();
                    }
                }

            } else {
                //低于阈值，重新计时
                rotationWindowOpen = false;
            }
        }


    }

    private float computeRotationAngle(SensorEvent event) {
        try {
            // A zero timestamp marks the first sample since reset; only later samples have a
            // previous timestamp to measure dT from.
            if (lastTimestamp != 0) {
                // 计算自上一次采样以来经过的时间（以秒为单位）
                final float dT = (event.timestamp - lastTimestamp) * 1.0E-9f;
                lastTimestamp = event.timestamp;

                // 从陀螺仪获取原始速率
                float gyroX = event.values[0];
                float gyroY = event.values[1];
                float gyroZ = event.values[2];

                // 设置过滤率
                final float filtrationCoeff = 0.8f;

                // 将陀螺仪数据与当前过滤数据融合以获得更平滑的结果
                float newFilteredX = filtrationCoeff * gyroX + (1.0f - filtrationCoeff) * filteredX;
                // Each axis is 0.8 times the new reading plus 0.2 times the previous filtered
                // value; a reading of 1.0 with a previous value of 0.5 gives 0.9.
                float newFilteredY = filtrationCoeff * gyroY + (1.0f - filtrationCoeff) * filteredY;
                float newFilteredZ = filtrationCoeff * gyroZ + (1.0f - filtrationCoeff) * filteredZ;
                // 更新过滤数据
                filteredX = newFilteredX;
                filteredY = newFilteredY;
                filteredZ = newFilteredZ;

                // 计算角速度大小
                float omegaMagnitude = (float) Math.sqrt(newFilteredX * newFilteredX + newFilteredY * newFilteredY + newFilteredZ * newFilteredZ);

                // 如果角速度太快则标准化
                final float maxOmegaMagnitude = 5120.0f;
                // Only the quaternion's axis part is scaled; omegaMagnitude, and so the angle, is
                // unchanged.
                if (omegaMagnitude > maxOmegaMagnitude) {
                    newFilteredX /= omegaMagnitude;
                    newFilteredY /= omegaMagnitude;
                    newFilteredZ /= omegaMagnitude;
                }

                // 将过滤后的角速度大小和经过的时间相乘以获得旋转角度
                double thetaOverTwo = omegaMagnitude * dT / 2.0f;
                float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
                float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);

                // 根据过滤后的角速度大小和经过的时间计算旋转四元数
                quaternion[0] = sinThetaOverTwo * newFilteredX;
                quaternion[1] = sinThetaOverTwo * newFilteredY;
                quaternion[2] = sinThetaOverTwo * newFilteredZ;
                quaternion[3] = cosThetaOverTwo;

                // 计算以度为单位的旋转角度
                double rotationAngle = Math.acos(quaternion[3]) * 2.0;
                // Dividing by 5 turns 22.9 degrees into about 4.58, which is the value compared
                // with the threshold.
                float rotationAngleInDegrees = (float) (rotationAngle * 180.0 / Math.PI);
                // 返回旋转角度
                return rotationAngleInDegrees / 5f;
            } else {
                // 第一次更新，记录时间戳
                lastTimestamp = event.timestamp;
                float[] initRotationMatrix = new float[9];
                SensorManager.getRotationMatrixFromVector(initRotationMatrix, quaternion);
                return 0;
            }
        } catch (Exception e) {
            // Any exception, such as one from a short values array, yields 0, which the caller
            // skips.
            return 0;
        }
    }

    private void onRotationDetected() {
        if (callback != null) {
            // Passes null; the callback set by the manager supplies the accelerometer maxima
            // instead.
            callback.accept(null);
        }
        //到达特定时间和震动数量，重置传感器采样
        reset();
    }

    //开始监听
    public void startListening() {

        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    //停止监听
    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        reset();

    }

    //重置
    public void reset() {
        rotationWindowOpen = false;
        firstTime = 0;
        lastTimestamp = 0.0f;
        // A fresh zeroed quaternion, and with lastTimestamp at 0 the next sample is treated as a
        // first sample again.
        quaternion = new float[4];
        filteredX = filteredY = filteredZ = 0.0f;
        directionCount = 0;
        maxAngle = 0.0;
        initialized = false;
        peakReached = false;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static final class Builder {
        GyroShakeListener listener;

        private Builder(Context context) {
            if (listener == null) {
                listener = new GyroShakeListener();
            }
            listener.context = context;
        }

    }
}
