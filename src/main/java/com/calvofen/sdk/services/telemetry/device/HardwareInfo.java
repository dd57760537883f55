/*
 * Reads hardware facts for telemetry. Total RAM and default display size are captured once in the
 * constructor, while CPU, device name, OS, time zone and SDK level are read on each call.
 */
package com.calvofen.sdk.services.telemetry.device;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.calvofen.sdk.utils.Map;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.TimeZone;

public class HardwareInfo {

    private static final String EXPECTED[] = {"model_name", "cpu_model", "hardware"};

    private final long  ram;
    private final Point screen;

    public HardwareInfo(Context context) {
        //memory stats
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is the total memory in bytes reported by ActivityManager.
        ram = mi.totalMem;

        //screen size
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screen = new Point();
        // getSize fills the point with the display size in pixels, x as width and y as height.
        display.getSize(screen);
    }

    public String cpu() {
        String res = "";
        // Any exception, such as an unreadable file, returns whatever was matched so far, or an
        // empty string if nothing was.
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] infos = line.split(":");
                // Keys are trimmed and spaces become underscores before a case-insensitive match,
                // so "model name" matches model_name. The last matching line wins, with whitespace
                // runs in its value collapsed.
                if (infos.length > 1 && Map.<String>isInInsensitive(infos[0].trim().replace(" ", "_").trim(), EXPECTED)) {
                    res = infos[1].trim().replaceAll("\\s+", " ");
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        return res;
    }

    public String deviceName() {
        return Build.DEVICE;
    }

    public String os() {
        return "android " + Build.VERSION.SDK_INT;
    }

    public String osName() {
        return "android";
    }

    public long ram() {
        return ram;
    }

    public String tz() {
        // Short daylight-time name of the default zone with GMT renamed, so a zone shown as
        // GMT+05:30 becomes UTC+05:30.
        return TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT).replace("GMT", "UTC");
    }

    public long version() {
        return Build.VERSION.SDK_INT;
    }

    public long width() {
        return screen.x;
    }

    public long height() {
        return screen.y;
    }

}
