// Device stand-in: answers the app's Nordic DFU service starts for the fake sensors at the service's boundary (no DFU protocol is played).
package com.bravalin.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Takes each start of a DfuBaseService that names a fake sensor's address: reads the firmware
 * package (a DFU zip whose manifest.json names the application's bin and dat files), sends the
 * progress the DFU service reports while the image is written, stores the image in the sensor,
 * which then restarts (its link drops) with the version its init packet names, and reports
 * completion. A sensor that is off or unknown, or a package that is not a DFU zip, gets the
 * service's error broadcast instead.
 */
class FakeDfu {
    private static final int STEP_MS = 50;

    private final List<FakeSensor> mSensors;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeen;

    FakeDfu(List<FakeSensor> sensors) {
        mSensors = sensors;
    }

    /** Answers the DFU service starts made since the last call. */
    void poll() {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        if (started.size() < mSeen) {
            mSeen = 0;
        }
        for (Intent intent : started.subList(mSeen, started.size())) {
            if (isDfu(intent)) {
                answer(intent);
            }
        }
        mSeen = started.size();
    }

    private static boolean isDfu(Intent intent) {
        try {
            return intent.getComponent() != null
                    && DfuBaseService.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void answer(Intent intent) {
        String address = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS);
        FakeSensor sensor = null;
        for (FakeSensor s : mSensors) {
            if (s.device.getAddress().equals(address) && s.poweredOn) {
                sensor = s;
            }
        }
        int delay = 0;
        progress(address, DfuBaseService.PROGRESS_CONNECTING, delay += STEP_MS);
        if (sensor == null) {
            error(address, DfuBaseService.ERROR_DEVICE_DISCONNECTED, DfuBaseService.ERROR_TYPE_COMMUNICATION_STATE, delay + STEP_MS);
            return;
        }
        Map<String, byte[]> image = read(path(intent));
        if (image == null) {
            error(address, DfuBaseService.ERROR_FILE_INVALID, DfuBaseService.ERROR_TYPE_OTHER, delay + STEP_MS);
            return;
        }
        progress(address, DfuBaseService.PROGRESS_STARTING, delay += STEP_MS);
        progress(address, DfuBaseService.PROGRESS_ENABLING_DFU_MODE, delay += STEP_MS);
        // Progress goes out in steps of 20 percent with no speed extras, whereas the Nordic
        // service reports each percent along with current and average speed.
        for (int percent = 0; percent <= 100; percent += 20) {
            progress(address, percent, delay += STEP_MS);
        }
        progress(address, DfuBaseService.PROGRESS_VALIDATING, delay += STEP_MS);
        FakeSensor target = sensor;
        mHandler.postDelayed(() -> {
            target.image = image.get("bin");
            target.firmware = version(image.get("dat"));
            target.dropLink();
        }, delay += STEP_MS);
        progress(address, DfuBaseService.PROGRESS_DISCONNECTING, delay);
        progress(address, DfuBaseService.PROGRESS_COMPLETED, delay + STEP_MS);
    }

    private static String path(Intent intent) {
        String path = intent.getStringExtra(DfuBaseService.EXTRA_FILE_PATH);
        Parcelable uri = intent.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI);
        // A URI is read by its path only, so a content URI fails as an invalid file; the Nordic
        // service opens a URI through the content resolver.
        return path != null ? path : uri instanceof Uri ? ((Uri) uri).getPath() : null;
    }

    /** The package's "bin" and "dat" files, or null when it is not a DFU zip. */
    private static Map<String, byte[]> read(String path) {
        if (path == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry manifest = zip.getEntry("manifest.json");
            if (manifest == null) {
                return null;
            }
            // Only the application part is read: a package holding only softdevice or bootloader
            // images, which the Nordic service can also flash, gets the file error.
            JsonObject app = JsonParser.parseString(new String(bytes(zip, manifest), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("manifest").getAsJsonObject("application");
            Map<String, byte[]> files = new HashMap<>();
            for (String kind : new String[]{"bin", "dat"}) {
                ZipEntry entry = app == null || !app.has(kind + "_file") ? null : zip.getEntry(app.get(kind + "_file").getAsString());
                if (entry == null) {
                    return null;
                }
                files.put(kind, bytes(zip, entry));
            }
            return files.get("bin").length > 0 && files.get("dat").length >= 8 ? files : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The application version of a legacy init packet (bytes 4-7, little-endian, one byte a part: 0x020301 is "2.3.1"). */
    private static String version(byte[] dat) {
        int v = java.nio.ByteBuffer.wrap(dat, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        return ((v >> 16) & 0xFF) + "." + ((v >> 8) & 0xFF) + "." + (v & 0xFF);
    }

    private static byte[] bytes(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private void progress(String address, int progress, int delay) {
        send(new Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, progress)
                .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1).putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1), address, delay);
    }

    private void error(String address, int error, int type, int delay) {
        send(new Intent(DfuBaseService.BROADCAST_ERROR).putExtra(DfuBaseService.EXTRA_DATA, error)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, type), address, delay);
    }

    private void send(Intent broadcast, String address, int delay) {
        broadcast.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address);
        mHandler.postDelayed(() -> LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(broadcast), delay);
    }
}
