/*
 * Holds one shared pair of shake listeners configured from a Shake bean. configure builds an
 * accelerometer listener and a gyroscope listener with the same time window and direction count,
 * and wires both to the caller's callback. start and stop then register or unregister whichever
 * listeners exist. A gyroscope detection reports the accelerometer's recorded per-axis maxima, so
 * both sensors deliver the same kind of coordinate map.
 */
package com.seldenix.ssp.ad.shake;

import android.content.Context;

import com.seldenix.ssp.ad.bean.Shake;
import com.seldenix.ssp.ad.callback.AdConsumer;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.util.HashMap;
import java.util.Map;

public final class ShakeFeatureManager {
    private static final ShakeFeatureManager instance = new ShakeFeatureManager();
    public String logTag = "FeatureManager";
    public AccelerometerShakeListener accelerometerListener;
    public GyroShakeListener gyroscopeListener;

    public static ShakeFeatureManager getInstance() {
        return instance;
    }

    public void configure(Context context, Shake shake, final AdConsumer<Map<String, String>> callback) {
        // A null Shake leaves any listeners from an earlier call in place.
        if (null == shake) return;
        AdLogger.debug("ADallianceLog", logTag + " acceleration " + shake.acceleration + " rotationAngle " + shake.rotationAngle + " operationTime " + shake.operationTime + " direction " + shake.direction);
        AccelerometerShakeListener.Builder accBuilder = AccelerometerShakeListener.newBuilder(context);
        AccelerometerShakeListener listener1 = accBuilder.listener;
        // Floored at 1.0 so that a zero or negative value cannot make every sample exceed it.
        listener1.threshold = Math.max(shake.acceleration, 1.0);
        // operationTime is in seconds, so 2 becomes 2000 ms.
        listener1.timeWindowMs = shake.operationTime * 1000.0;
        // One more than direction; with direction 0 the accelerometer still counts peaks, while
        // the gyroscope uses its single-threshold mode.
        listener1.requiredDirections = shake.direction + 1;
        listener1.callback = callback;

        this.accelerometerListener = listener1;

        GyroShakeListener.Builder gyroBuilder = GyroShakeListener.newBuilder(context);
        GyroShakeListener listener = gyroBuilder.listener;
        listener.threshold = shake.rotationAngle;
        listener.timeWindowMs = shake.operationTime * 1000.0;
        listener.requiredDirections = shake.direction + 1;
        listener.callback = new AdConsumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) {
                // 检测到震动时的处理，使用加速度传感器记录的最大值作为坐标
                if (accelerometerListener != null){
                    Map<String, String> shakeCoordinates1 = new HashMap<>();
                    int maxX1 = Math.round(accelerometerListener.maxX * 100);
                    int maxY1 = Math.round(accelerometerListener.maxY * 100);
                    int maxZ1 = Math.round(accelerometerListener.maxZ * 100);
                    shakeCoordinates1.put("x", String.valueOf(maxX1));
                    shakeCoordinates1.put("y", String.valueOf(maxY1));
                    shakeCoordinates1.put("z", String.valueOf(maxZ1));
                    // Clears the accelerometer's maxima and counters after they have been copied,
                    // so its next report starts fresh.
                    accelerometerListener.reset();
                    callback.accept(shakeCoordinates1);
                } else {
                    callback.accept(null);
                }
            }
        };

        this.gyroscopeListener = listener;
    }

    public void start() {
        // Does nothing for a listener that configure has not yet created.
        if (accelerometerListener != null) {
            accelerometerListener.startListening();
        }
        if (gyroscopeListener != null) {
            gyroscopeListener.startListening();
        }
    }

    public void stop() {
        if (accelerometerListener != null) {
            accelerometerListener.stopListening();
        }
        if (gyroscopeListener != null) {
            gyroscopeListener.stopListening();
        }
    }
}
