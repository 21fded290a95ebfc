/*
 * Fills a CellInfoModel from an Android CellInfo by turning the cell's nanosecond timestamp into
 * an offset in seconds and copying the registered flag. The offset is first measured against the
 * system nano-time clock. If that result falls outside the accepted window, it is measured against
 * elapsed realtime. Both clocks are read through the injected SystemTimeOffsetProvider.
 */
package io.appmetrica.analytics.locationinternal.impl;

import android.Manifest;
import android.os.Build;
import android.telephony.CellInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;

import io.appmetrica.analytics.coreutils.internal.time.SystemTimeOffsetProvider;

import java.util.concurrent.TimeUnit;

public final class CellInfoTimestampMapper implements CellInfoFiller {

    public final SystemTimeOffsetProvider timeOffsetProvider;

    public CellInfoTimestampMapper() {
        this(new SystemTimeOffsetProvider());
    }

    @VisibleForTesting
    public CellInfoTimestampMapper(SystemTimeOffsetProvider timeOffsetProvider) {
        this.timeOffsetProvider = timeOffsetProvider;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void fillCellInfo(@NonNull CellInfo source, @NonNull CellInfoModel target) {
        final Long timeOffset;
        final long timeStamp = source.getTimeStamp();
        // A zero or negative timestamp skips both clocks, and timeOffsetSeconds becomes null.
        if (timeStamp > 0) {
            final long timeOffsetInSeconds
                = timeOffsetProvider.systemNanoTimeOffsetInSeconds(timeStamp, TimeUnit.NANOSECONDS);
            Long timeOffsetUse = null;
            // Only an offset strictly between 0 and 3600 seconds is kept. For example, 5 passes,
            // while 0 or 3600 is rejected and leads to the elapsed-realtime attempt.
            if (timeOffsetInSeconds > 0 && timeOffsetInSeconds < TimeUnit.HOURS.toSeconds(1)) {
                timeOffsetUse = timeOffsetInSeconds;
            }
            if (timeOffsetUse == null) {
                final long elapsedOffsetInSeconds
                    = timeOffsetProvider.elapsedRealtimeOffsetInSeconds(timeStamp, TimeUnit.NANOSECONDS);
                if (elapsedOffsetInSeconds > 0 && elapsedOffsetInSeconds < TimeUnit.HOURS.toSeconds(1)) {
                    timeOffsetUse = elapsedOffsetInSeconds;
                }
            }
            timeOffset = timeOffsetUse;
        } else {
            timeOffset = null;
        }
        // This stays null when neither clock gave an offset inside the window.
        target.timeOffsetSeconds = timeOffset;
        target.registered = source.isRegistered();
    }
}
