/*
 * Builds one serialized metrics envelope for a session. The constructor fills the session profile
 * and creates one event message per experiment, at the same index as in the experiments array.
 * recordTrialEvent and recordGlobalEvent add histogram snapshots to a buffer for each label or to
 * a shared buffer. report fills the screen, app-state, hashed metadata, device and optional
 * network details into the profile. finish drains the buffers into the proto. toBytes serializes
 * whatever the proto holds, so samples appear only if finish ran first.
 */
package com.yandex.pulse.metrics;

import android.content.Context;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.yandex.pulse.R;

import app.histogram.HashUtil;
import app.histogram.SampleSnapshot;

import java.util.HashMap;
import java.util.Map;

class MetricsSessionBuilder {

    private final long startTime;
    private final PulseMetricsEnvelope proto;
    private final int sampleBucket;

    private final Context context;
    private final Labeled[] experiments;
    private final Named stateProvider;

    private final ReportBuffer unattributedCounter;
    /**
     * Buffers keyed by experiment label, created on the first event for that label.
     */
    private final Map<String, ReportBuffer> trialCounters;

    private boolean reported;
    private boolean finished;

    MetricsSessionBuilder(Context context, String sessionLabel, int errorCode, int sampleBucket, Named stateProvider, Labeled[] experiments) {
        this.proto = new PulseMetricsEnvelope();
        this.startTime = SystemClock.elapsedRealtime();

        this.context = context;
        this.sampleBucket = sampleBucket;
        this.stateProvider = stateProvider;
        this.experiments = experiments;

        this.unattributedCounter = new ReportBuffer();
        this.trialCounters = new HashMap<>();

        // The timestamp field holds the MD5 hash of sessionLabel, not a clock value.
        this.proto.timestamp = HashUtil.hashMd5(sessionLabel);
        this.proto.errorCode = errorCode;

        this.proto.profile = new NetworkStats();

        fillSessionInfo(stateProvider, proto.profile);
        fillExperiments(experiments, proto);
    }

    private static void fillSessionInfo(Named stateProvider, NetworkStats stats) {
        stats.locale = DeviceInfo.getLocale();
        // Without a state provider, the API key, network type and package name stay unset, but
        // locale, device and OS details are still filled.
        if (stateProvider != null) {
            stats.apiKey = stateProvider.getUrl();
            stats.networkType = networkTypeCode(stateProvider);
            stats.packageName = stateProvider.getDescription();
        }
        if (stats.deviceInfo == null) stats.deviceInfo = new NetworkStats.DeviceInfo();

        stats.deviceInfo.cpuArch = DeviceInfo.getCpuArch();
        // Converts bytes to whole mebibytes. For example, 4294967296 bytes becomes 4096.
        stats.deviceInfo.totalMemoryMb = DeviceInfo.getTotalMemory() / 1024L / 1024L;
        stats.deviceInfo.model = DeviceInfo.getModel();

        if (stats.osInfo == null) stats.osInfo = new NetworkStats.OsInfo();

        stats.osInfo.osName = "Android";
        stats.osInfo.osVersion = DeviceInfo.getOsVersion();
        stats.osInfo.buildFingerprint = DeviceInfo.getBuildFingerprint();
    }

    private static void fillAppState(NetworkStats stats) {
        if (stats.deviceInfo == null) { stats.deviceInfo = new NetworkStats.DeviceInfo(); }
        NetworkStats.DeviceInfo deviceInfo = stats.deviceInfo;
        if (deviceInfo.processStatus == null) { deviceInfo.processStatus = new NetworkStats.DeviceInfo.ProcessStatus(); }
        deviceInfo.processStatus.state = "unknown";
        deviceInfo.processStatus.priority = 0;
        stats.deviceInfo.processStatus.cpuCount = DeviceInfo.getCpuCount();
    }

    private static void fillExperiments(Labeled[] experiments, PulseMetricsEnvelope proto) {
        // Reading experiments.length requires a non-null array. The index i here is the same index
        // finish uses to attach each experiment's samples.
        proto.events = new MetricsReport2[experiments.length];
        for (int i = 0; i < experiments.length; i++) {
            Labeled experiment = experiments[i];
            ClientInfo metadata = new ClientInfo();

            metadata.version = experiment.getTitle();
            metadata.name = experiment.getDescription();
            metadata.sessionType = networkTypeCode(experiment);
            metadata.buildInfo = new ClientInfo.BuildInfo();

            metadata.buildInfo.versionName = experiment.getUrl();
            fillTrialGroups(experiment, metadata);

            proto.events[i] = new MetricsReport2();
            proto.events[i].metadata = metadata;
        }
    }

    private static void fillTrialGroups(Labeled experiment, ClientInfo experimentDesc) {
        MetricsDelegate.NamedValue[] groups = experiment.getEntries();
        // With no groups, buckets stays as the empty array set by ClientInfo.clear.
        if (groups == null || groups.length == 0) return;
        experimentDesc.buckets = new ClientInfo.RangeEntry[groups.length];
        for (int i = 0; i < groups.length; i++) {
            experimentDesc.buckets[i] = new ClientInfo.RangeEntry();
            // Only SHA-1 hashes of each group's key and value are stored, not the raw strings.
            experimentDesc.buckets[i].rangeStart = HashUtil.hashSha1(groups[i].key);
            experimentDesc.buckets[i].rangeEnd = HashUtil.hashSha1(groups[i].value);
        }
    }

    private static void fillMetadataEntries(Named stateProvider, NetworkStats stats) {
        if (stateProvider == null) return;
        MetricsDelegate.NamedValue[] experiments = stateProvider.getEntries();
        // A null or empty entry list leaves stats.entries untouched.
        if (experiments == null || experiments.length == 0) return;
        stats.entries = new NetworkStats.ReportEntry[experiments.length];
        for (int i = 0; i < experiments.length; i++) {
            stats.entries[i] = new NetworkStats.ReportEntry();
            stats.entries[i].key = HashUtil.hashSha1(experiments[i].key);
            stats.entries[i].value = HashUtil.hashSha1(experiments[i].value);
        }
    }
    
    private static void fillSystemInfo(Context context, Named stateProvider, NetworkStats stats) {
        if (stats.screenInfo == null) stats.screenInfo = new NetworkStats.ScreenInfo();

        if (stateProvider != null) {
            stats.screenInfo.name = stateProvider.getName();
            stats.screenInfo.version = stateProvider.getTitle();
        }

        int bucket = context.getResources().getInteger(R.integer.me_min_screen_width_bucket);
        // Any bucket value below 2 maps to 1, and every other value maps to 2. For example, 0
        // gives 1 and 3 gives 2.
        stats.screenInfo.sizeBucket = bucket < 2 ? 1 : 2;
        stats.screenInfo.sdkVersion = String.format("PulseSDK %s", "2.3.0");
    }

    private static void fillDeviceInfo(Context context, NetworkStats stats) {
        if (stats.deviceInfo == null) { stats.deviceInfo = new NetworkStats.DeviceInfo(); }

        stats.deviceInfo.screenWidth = DeviceInfo.getScreenWidth(context);
        stats.deviceInfo.screenHeight = DeviceInfo.getScreenHeight(context);
        stats.deviceInfo.screenDensity = DeviceInfo.getScreenDensity(context);
    }

    // Ids 1..4 are passed through unchanged; any other id maps to 0.
    private static int networkTypeCode(MetricsDelegate state) {
        switch (state.getId()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Drains the shared buffer into sessions and each experiment's buffer into the event at the
     * same index. Experiments with no recorded events keep their empty entries. Buffers whose
     * label matches no experiment are not written out.
     */
    void finish() {
        finished = true;

        proto.sessions = unattributedCounter.drain();
        for (int i = 0; i < experiments.length; i++) {
            Labeled experiment = experiments[i];
            ReportBuffer trial = trialCounters.get(experiment.getLabel());
            if (trial == null) continue;
            proto.events[i].entries = trial.drain();
        }
    }

    /**
     * Fills the profile in place and can run before or after finish. Whatever it sets is included
     * only if it happens before toBytes.
     */
    void report(NetworkStateTracker netTracker) {
        reported = true;

        NetworkStats stats = proto.profile;
        fillSystemInfo(context, stateProvider, stats);
        fillAppState(stats);
        fillMetadataEntries(stateProvider, stats);
        fillDeviceInfo(context, stats);
        // Network details are added only when a tracker is supplied.
        if (netTracker != null) netTracker.populate(stats);
    }

    void recordTrialEvent(String label, String id, String role, SampleSnapshot snapshot) {
        if (!trialCounters.containsKey(label)) {
            trialCounters.put(label, new ReportBuffer());
        }
        // Repeated calls with the same label build up in one buffer.
        recordEvent(trialCounters.get(label), id, role, snapshot);
    }

    void recordGlobalEvent(String id, String role, SampleSnapshot snapshot) {
        recordEvent(unattributedCounter, id, role, snapshot);
    }

    private void recordEvent(ReportBuffer target, String id, String role, SampleSnapshot snapshot) {
        target.addSnapshot(id,role,snapshot);
    }

    /**
     * Serializes the current proto without calling finish itself.
     */
    byte[] toBytes() {
        return MessageNano.toByteArray(proto);
    }

    int getSampleBucket() {
        return sampleBucket;
    }
}
