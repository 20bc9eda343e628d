// Device stand-in: the training a fake pair of shin guards has stored, as raw samples in the sensor's layout.
package com.bravalin.device;

import com.bravalin.sdk.ble.util.BleShinConst;

import java.io.ByteArrayOutputStream;

/**
 * Segment 1 (30 s): walk, jog, sprint, then kicks, a jump and two turns. Segment 2 (20 s): jog.
 * Each foot strikes (vertical 2 g for one sample) at its step rate, the right half a step after
 * the left.
 */
class FakeTraining {
    private static final int HZ = BleShinConst.SAMPLE_RATE;

    private final ByteArrayOutputStream left = new ByteArrayOutputStream();
    private final ByteArrayOutputStream right = new ByteArrayOutputStream();
    private double phase;

    static void store(FakeSensor l, FakeSensor r) {
        FakeTraining one = new FakeTraining().run(10, 1.0).run(10, 1.5).run(5, 2.5).kick(true).kick(true).kick(false).jump().turn().turn().run(3, 1.0);
        l.training.put(1, one.left.toByteArray());
        r.training.put(1, one.right.toByteArray());
        FakeTraining two = new FakeTraining().run(20, 1.5);
        l.training.put(2, two.left.toByteArray());
        r.training.put(2, two.right.toByteArray());
    }

    /** Running with each foot striking stridesPerSecond times a second. */
    private FakeTraining run(int seconds, double stridesPerSecond) {
        for (int i = 0; i < seconds * HZ; i++) {
            double next = phase + stridesPerSecond / HZ;
            boolean leftStrike = Math.floor(next) > Math.floor(phase);
            boolean rightStrike = Math.floor(next + 0.5) > Math.floor(phase + 0.5);
            phase = next;
            sample(left, 300, 0, leftStrike ? 2000 : 100, 0);
            sample(right, 300, 0, rightStrike ? 2000 : 100, 0);
        }
        return this;
    }

    private FakeTraining kick(boolean withLeft) {
        sample(withLeft ? left : right, 5000, 800, 100, 0);
        sample(withLeft ? right : left, 0, 0, 100, 0);
        return still(HZ / 2);
    }

    /** 0.4 s in the air, then both feet land. */
    private FakeTraining jump() {
        for (int i = 0; i < HZ * 2 / 5; i++) {
            sample(left, 0, 0, -1000, 0);
            sample(right, 0, 0, -1000, 0);
        }
        sample(left, 0, 0, 2500, 0);
        sample(right, 0, 0, 2500, 0);
        return still(HZ / 2);
    }

    /** 90° in half a second. */
    private FakeTraining turn() {
        for (int i = 0; i < HZ / 2; i++) {
            sample(left, 0, 200, 100, 180);
            sample(right, 0, 200, 100, 180);
        }
        return still(HZ / 2);
    }

    private FakeTraining still(int samples) {
        for (int i = 0; i < samples; i++) {
            sample(left, 0, 0, 100, 0);
            sample(right, 0, 0, 100, 0);
        }
        return this;
    }

    private static void sample(ByteArrayOutputStream out, int forward, int lateral, int vertical, int yaw) {
        for (int v : new int[]{forward, lateral, vertical, yaw}) {
            out.write(v & 0xff);
            out.write((v >> 8) & 0xff);
        }
    }
}
