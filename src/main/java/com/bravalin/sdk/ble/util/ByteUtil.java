/*
 * Static byte helpers shared by the protocol code: bit tests, hex conversion in both directions,
 * reading zero-padded ASCII strings and bounded array copies. SGDeviceConnectHelper uses the hex
 * helpers to encode MAC addresses and user ids into commands and to turn a user-id read back into
 * text.
 */
package com.bravalin.sdk.ble.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    public static int getBit(byte b, int index) {
        // For index 0 to 7 the sign extension of b does not matter: getBit(0x02, 1) is 1.
        return (b >> index) & 1;
    }

    /** Version strings are ASCII, padded with zero bytes. */
    public static String getFirmwareVersion(byte[] value, int offset) {
        int end = offset;
        // Stops at the first zero byte or at the end of the array, so {'1', '.', '2', 0, 0} gives
        // "1.2".
        while (end < value.length && value[end] != 0) {
            end++;
        }
        return new String(value, offset, end - offset, StandardCharsets.US_ASCII);
    }

    public static String getHardwareVersion(byte[] value, int offset) {
        return getFirmwareVersion(value, offset);
    }

    /** "0a1B" gives {0x0a, 0x1b}; an odd length is read as if it had a leading 0. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Padding on the left keeps the value: "abc" becomes "0abc" and gives {0x0a, 0xbc}.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Integer.parseInt throws NumberFormatException on any non-hex character; values from
            // 0x80 up wrap to negative bytes with the same bit pattern.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Always two lowercase digits per byte: {0x0a, 0xff} gives "0aff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Copies src into dst from dstOffset on, as far as dst reaches, and returns dst. */
    public static byte[] copyBytesToBytes(byte[] src, byte[] dst, int dstOffset) {
        // A short src leaves the rest of dst as it was; a long src is cut off at the end of dst.
        System.arraycopy(src, 0, dst, dstOffset, Math.min(src.length, dst.length - dstOffset));
        return dst;
    }
}
