/*
 * Drives periodic metrics reporting for one app and any named libraries. The register calls record
 * each component's parameters; start creates the collaborators, bumps the persisted session id and
 * then either pauses or stops the upload scheduler. A timer tick may build a session report, fill
 * it by registering a checker on each component's histogram registry, flush it into the report
 * buffers and start uploading. The fields currentLibrary and histogramPrefix are shared between
 * sendReports and onHistogramReport to tag each snapshot with its component. stop and pause use
 * objects created in start, so start must come before them.
 */
package com.yandex.pulse.metrics;

import android.content.Context;

import app.histogram.ConsistencyChecker;
import app.histogram.Histogram;
import app.histogram.HistogramRegistry;
import app.histogram.SampleSnapshot;
import com.yandex.pulse.ComponentParams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PulseMetricsManager {
  private static final long FAST_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
  private static final long SLOW_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15);

  private Named mainConfig;
  private final Map<String, ComponentParams> libraryParamsMap = new HashMap<>();
  private final Map<String, Labeled> libraryMap = new HashMap<>();

  private ComponentParams mainParams;
  private String histogramPrefix = "";
  private String currentLibrary = null;

  private NetworkChangeDetector networkDetector;
  private NetworkStateTracker networkChangeNotifier;
  private MetricsState metricsState;
  private ReportScheduler reportScheduler;
  private SessionFlusher sessionMonitor;
  private ConsistencyChecker histogramRecorder;
  private ClientIdProvider dataStore;
  private PeriodicTaskScheduler timer;
  private MetricsConsentManager activityState;
  private AppResumeTracker statsCollector;

  private final Context context;
  private final Executor executor;
  private final MetricaClientFactory clientFactory;

  /**
   * Set true once a tick has sent reports; while true, ticks only reschedule. resume clears it.
   */
  private boolean active;
  private int sessionId;

  public PulseMetricsManager(Context context, Executor executor, MetricaClientFactory metricaClientFactory) {
    this.context = context;
    this.executor = executor;
    this.clientFactory = metricaClientFactory;
  }

  private void sendReports() {
    // A fresh session builder is made on every send, carrying the current session id and the
    // components registered at this moment.
    sessionMonitor.setSession(createReport(1));
    sessionMonitor.getSession().report(networkChangeNotifier);
    statsCollector.flushCounters();

    // The main app's histograms are reported first with a null library, then each library's in map
    // iteration order; prefix and library are set before each registerChecker because
    // onHistogramReport reads them to choose between a global and a per-library record.
    if (mainParams != null) {
      currentLibrary = null;
      histogramPrefix = mainParams.histogramPrefix;
      HistogramRegistry.getDefault().registerChecker(histogramRecorder);
    }

    for (Map.Entry<String, ComponentParams> entry : libraryParamsMap.entrySet()) {
      currentLibrary = entry.getKey();
      histogramPrefix = entry.getValue().histogramPrefix;
      HistogramRegistry.getNamed(currentLibrary).registerChecker(histogramRecorder);
    }

    sessionMonitor.flush(getRequestQueue());
  }

  private MetricsSessionBuilder createReport(int flags) {
    return new MetricsSessionBuilder(context, dataStore.getClientId(), sessionId, flags, mainConfig,
        libraryMap.values().toArray(new Labeled[libraryMap.size()]));
  }

  private long getUploadInterval() {
    int networkType = networkDetector.getConnectionType();
    // A variable-rate connection waits 15 minutes between ticks, any other type 5 minutes; the
    // timer asks for this value on every scheduleNext.
    if (NetworkChangeDetector.isVariableRateType(networkType)) {
      return SLOW_INTERVAL_MS;
    }
    return FAST_INTERVAL_MS;
  }

  private void setActive(boolean newState) {
    // Timers are reset only on a true-to-false change; any other call just stores the flag.
    if (!newState && this.active) {
      stopTimers();
    }
    active = newState;
  }

  private void incrementSessionId() {
    Integer stored = metricsState.getState().sequence;
    // A missing stored sequence counts as 0, so the first session gets id 1; a stored 41 yields
    // 42, which is written back and saved.
    sessionId = (stored != null ? stored : 0) + 1;
    metricsState.getState().sequence = sessionId;
    metricsState.save();
  }

  private void startMonitoring() {
    // Returns early when already enabled, so the pause count and the resume skip happen only on a
    // disabled-to-enabled change.
    if (activityState.isEnabled()) return;
    activityState.setEnabled(true);
    statsCollector.countPause();
    statsCollector.skipNextResumeSet();
  }

  private void onHistogramReport(Histogram histogram, SampleSnapshot snapshot) {
    MetricsSessionBuilder session = sessionMonitor.getSession();

    if (currentLibrary == null) {
      session.recordGlobalEvent(histogramPrefix, histogram.getName(), snapshot);
    } else {
      session.recordTrialEvent(currentLibrary, histogramPrefix, histogram.getName(), snapshot);
    }
  }

  private void onTimerTick() {
    // While active, a tick sends nothing and only replaces the pending run with one after the
    // current upload interval.
    if (active) {
      timer.cancel();
      timer.scheduleNext();
      return;
    }

    // Pending logs block building a new report; this tick only starts uploading and reschedules.
    if (getRequestQueue().hasPending()) {
      reportScheduler.start();
      timer.scheduleNext();
      return;
    }

    sendReports();
    reportScheduler.start();
    timer.scheduleNext();
    setActive(true);
  }

  private void stopTimers() {
    // Swaps the interval-based schedule for the fixed 15-second default and calls start on the
    // upload scheduler.
    timer.scheduleDefault();
    reportScheduler.start();
  }

  public void start(boolean isPaused) {
    networkDetector = new NetworkChangeDetector(context, type -> onNetworkChanged(type));
    networkChangeNotifier = new NetworkStateTracker(networkDetector);
    metricsState = new MetricsState(context.getFilesDir(), executor);
    reportScheduler = new ReportScheduler(clientFactory, metricsState);
    sessionMonitor = new SessionFlusher();
    histogramRecorder = new ConsistencyChecker((h, s) -> onHistogramReport(h, s));
    dataStore = new ClientIdProvider(metricsState);
    timer = new PeriodicTaskScheduler(() -> onTimerTick(), () -> getUploadInterval());
    activityState = new MetricsConsentManager(metricsState);
    statsCollector = new AppResumeTracker(metricsState);

    // Stored logs are loaded before the session id is incremented and saved, and initialize runs
    // before the choice between pausing and stopping the upload scheduler.
    startMonitoring();
    reportScheduler.loadLogs();
    incrementSessionId();

    reportScheduler.initialize();
    if (isPaused) {
      pause();
    } else {
      reportScheduler.stop();
    }
  }

  public void stop() {
    // Shutdown cancels the timer and upload scheduler, sends one final report, then disables the
    // buffers and flushes the persisted state.
    activityState.setEnabled(true);
    networkDetector.stopListening();
    timer.cancel();
    reportScheduler.stop();
    sendReports();
    getRequestQueue().disable();
    metricsState.flush();
  }

  public void pause() {
    activityState.setEnabled(false);
    statsCollector.countResume();
    networkDetector.startListening();
    stopTimers();
  }

  public HistogramRegistry registerApp(ComponentParams params) {
    // Only one app registration is accepted; a second call throws even with identical parameters.
    if (mainParams != null || mainConfig != null) {
      throw new IllegalStateException("Pulse application already registered");
    }
    mainConfig = new AppParams(params);
    mainParams = params;
    return HistogramRegistry.getDefault();
  }

  public HistogramRegistry registerLibrary(String name, ComponentParams params) {
    // An empty name is rejected, and a name already in either map throws, so each library
    // registers at most once.
    if (name.equals("")) throw new IllegalArgumentException("Wrong library name");
    if (libraryParamsMap.containsKey(name) || libraryMap.containsKey(name)) {
      throw new IllegalArgumentException("Duplicate library registration");
    }

    libraryMap.put(name, new LibraryParams(name, params));
    libraryParamsMap.put(name, params);
    return HistogramRegistry.getNamed(name);
  }

  private ReportBuffers getRequestQueue() {
    return reportScheduler.getReportBuffers();
  }

  private void onNetworkChanged(int type) {
    networkChangeNotifier.onConnectionChanged(type);
  }

  public void resume() {
    setActive(false);
  }

  private static final class AppParams extends BaseParams implements Named {
    AppParams(ComponentParams params) {
      super(params);
    }

    @Override
    public String getName() {
      return params.metricaDeviceId;
    }
  }

  private static final class LibraryParams extends BaseParams implements Labeled {
    private final String libraryName;

    LibraryParams(String name, ComponentParams params) {
      super(params);
      libraryName = name;
    }

    @Override
    public String getLabel() {
      return libraryName;
    }
  }

  private static class BaseParams implements MetricsDelegate {
    protected final ComponentParams params;
    protected final MetricsDelegate.NamedValue[] entries;

    BaseParams(ComponentParams params) {
      this.params = params;
      int index = 0;
      // Variations are copied into a fixed array once, in the map's iteration order; later changes
      // to params.variations do not reach getEntries.
      this.entries = new MetricsDelegate.NamedValue[params.variations.size()];
      for (Map.Entry<String, String> entry : params.variations.entrySet()) {
        this.entries[index] = new MetricsDelegate.NamedValue(entry.getKey(), entry.getValue());
        index++;
      }
    }

    @Override
    public int getId() {
      return params.channel;
    }

    @Override
    public String getTitle() {
      return params.versionString;
    }

    @Override
    public MetricsDelegate.NamedValue[] getEntries() {
      return entries;
    }

    @Override
    public String getUrl() {
      return params.metricaApiKey;
    }

    @Override
    public String getDescription() {
      return params.packageName;
    }
  }
}
