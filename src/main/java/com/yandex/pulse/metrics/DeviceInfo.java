/*
 * Collects device facts for metrics reports: memory, CPU architecture and count, page size, clock
 * ticks, locale, build data and screen metrics. Values fixed for the process lifetime are computed
 * through nested holder classes, whose static fields the JVM initializes on first access, so each
 * sysconf or uname query runs at most once. Screen metrics sit in an atomic reference filled under
 * a lock by whichever caller's context arrives first.
 */
package com.yandex.pulse.metrics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructUtsname;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("ObsoleteSdkInt")
public class DeviceInfo {
  /**
   * Null until the first screen query builds the metrics; later callers reuse that instance
   * whatever context they pass.
   */
  private static final AtomicReference<DisplayMetrics> displayMetricsCache = new AtomicReference<>(null);

  private static long getPhysicalMemory() {
    // Total physical memory in bytes, or 0 when sysconf cannot report it.
    long totalPages = Os.sysconf(OsConstants._SC_PHYS_PAGES);
    long pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);

    if (totalPages != -1 && pageSize != -1) {
      // For example 1,000,000 pages of 4096 bytes give 4,096,000,000 bytes; the product is a long,
      // so it does not wrap at that size.
      return totalPages * pageSize;
    }
    return 0;
  }

  private static DisplayMetrics createDisplayMetrics(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display d = wm.getDefaultDisplay();

    DisplayMetrics dm = new DisplayMetrics();
    d.getMetrics(dm);
    return dm;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static String getMachineArch() {
    StructUtsname uname = Os.uname();
    // When uname yields null, the ABI string from Build is reported instead.
    if (uname != null) {
      return uname.machine;
    }
    return Build.CPU_ABI;
  }

  static String getLocale() {
    Locale current = Locale.getDefault();
    String lang = current.getLanguage();
    String country = current.getCountry();

    // Language alone when the default locale has no country, e.g. "en"; otherwise language and
    // country joined by a hyphen, e.g. "en-US".
    if (!country.isEmpty()) {
      lang += "-" + country;
    }

    return lang;
  }

  private static DisplayMetrics getDisplayMetrics(Context context) {
    DisplayMetrics dm = displayMetricsCache.get();
    if (dm == null) {
      // The second read inside the lock keeps two racing threads from both building metrics, so
      // every caller gets the same instance.
      synchronized (displayMetricsCache) {
        dm = displayMetricsCache.get();
        if (dm == null) {
          dm = createDisplayMetrics(context);
          displayMetricsCache.set(dm);
        }
      }
    }
    return dm;
  }

  static long getTotalMemory() {
    return TotalMemoryHolder.value;
  }

  static String getBuildFingerprint() {
    return BuildFingerprintHolder.value;
  }

  private static final long queryPageSize() {
    long pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
    if (pageSize <= 0) {
      // Fall back to 4096 when sysconf reports no usable value.
      return 4096;
    }
    return pageSize;
  }

  private static long queryClockTicks() {
    long ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
    if (ticksPerSecond <= 0) {
      // Fall back to 100 when sysconf reports no usable value.
      return 100;
    }
    return ticksPerSecond;
  }

  static String getCpuArch() {
    return CpuArchHolder.value;
  }

  static String getModel() {
    return Build.MODEL;
  }

  static int getCpuCount() {
    return CpuCountHolder.value;
  }

  static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public static long getPageSize() {
    return PageSizeHolder.value;
  }

  static int getScreenHeight(Context context) {
    return getDisplayMetrics(context).heightPixels;
  }

  static float getScreenDensity(Context context) {
    return getDisplayMetrics(context).density;
  }

  static int getScreenWidth(Context context) {
    return getDisplayMetrics(context).widthPixels;
  }

  public static long getClockTicks() {
    return ClockTicksHolder.value;
  }

  private static final class ClockTicksHolder {
    static final long value = queryClockTicks();
  }

  private static final class PageSizeHolder {
    private static final long value = queryPageSize();
  }

  private static final class CpuArchHolder {
    static final String value = getMachineArch();
  }

  private static final class CpuCountHolder {
    /**
     * Read once on first access, so later changes in the processor count the runtime reports are
     * not seen.
     */
    static final int value = Runtime.getRuntime().availableProcessors();
  }

  private static final class TotalMemoryHolder {
    static final long value = getPhysicalMemory();
  }

  private static final class BuildFingerprintHolder {
    static final String value;
    static {
      String f = Build.FINGERPRINT;
      // Keeps at most the first 128 characters: a 200-character fingerprint is cut to 128, a
      // 60-character one is returned whole.
      value = f.substring(0, Math.min(f.length(), 128));
    }
  }
}
