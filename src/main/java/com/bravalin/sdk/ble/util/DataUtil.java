/*
 * Encodes the sensor command frame and converts numbers to and from the protocol's little-endian
 * byte order. Every command written by SGDeviceConnectHelper is framed by makeCommand, and its
 * write acknowledgement is decoded by reading the same positions back.
 */
package com.bravalin.sdk.ble.util;

/** Command framing and little-endian numbers of the sensor protocol. */
public class DataUtil {
    /** [op, payload length, payload...] */
    public static byte[] makeCommand(byte op, byte[] payload) {
        // The length goes into one byte, so a payload stays within 255 bytes for the length to
        // match.
        byte[] cmd = new byte[payload.length + 2];
        // For example, op 0x08 with payload {1} becomes {0x08, 0x01, 0x01}; the first payload byte
        // is always at index 2.
        cmd[0] = op;
        cmd[1] = (byte) payload.length;
        System.arraycopy(payload, 0, cmd, 2, payload.length);
        return cmd;
    }

    public static long resolveTimeMillsBy6Byte(byte[] data, int offset) {
        long time = 0;
        // Reads from the last byte down, so data[offset + 5] ends up most significant
        // (little-endian, 48 bits).
        for (int i = 5; i >= 0; i--) {
            time = (time << 8) | (data[offset + i] & 0xff);
        }
        return time;
    }

    public static byte[] timeMills2Bytes(long time) {
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Inverse of resolveTimeMillsBy6Byte; bits above 48 are dropped.
            out[i] = (byte) (time >> (8 * i));
        }
        return out;
    }

    public static byte[] shortToByte(short value) {
        // Low byte first: 600 (0x0258) gives {0x58, 0x02}.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] copyBytesToBytes(byte[] src, byte[] dst, int dstOffset) {
        return ByteUtil.copyBytesToBytes(src, dst, dstOffset);
    }
}
