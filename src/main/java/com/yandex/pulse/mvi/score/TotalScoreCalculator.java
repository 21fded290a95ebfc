/*
 * Collects per-key scores, averages them weighted by positive weights, and reports the result once
 * to a ScoreApplier. The applier methods it calls depend on the temperature state read at finish
 * time. setScore, markWaitingDone and a timeout armed in the constructor each call maybeFinish.
 * maybeFinish reports only when no required key is pending and either every excluded key has been
 * scored or released, or every weighted key has a score. The finished flag then blocks further
 * reports until reset restores the pending and waiting sets.
 */
package com.yandex.pulse.mvi.score;

import android.os.Message;

import androidx.annotation.Keep;

import com.yandex.pulse.mvi.TemperatureSource;
import com.yandex.pulse.utils.SafeHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TotalScoreCalculator {

    public interface ScoreApplier {
        void applyCold(double totalScore, Map<String, Double> scores);
        void applyWarm(double totalScore, Map<String, Double> scores);
        void applyHot(double totalScore, Map<String, Double> scores);

        void applyCommon(double totalScore, Map<String, Double> scores);
    }

    @Keep
    private final SafeHandler.Callback mHandlerCallback = this::onTimeout;
    private final SafeHandler handler = new SafeHandler(mHandlerCallback);
    /**
     * Excluded keys not yet scored or released; the timeout empties it in one step, giving up on
     * any that never arrived.
     */
    private final Set<String> waitingKeys;
    private final Set<String> excludedKeys;
    private final TemperatureSource temperatureSource;
    private final double warmFactor;
    private final double warmOffset;
    private final ScoreApplier scoreApplier;
    private final Map<String, Double> scores;
    private final Map<String, Double> weights;
    /**
     * Required keys still lacking a score; the timeout does not clear these, so finishing stays
     * blocked while any remain.
     */
    private final Set<String> pendingKeys;
    private final Set<String> activeKeys;

    private boolean finished;

    public TotalScoreCalculator(
            TemperatureSource temperatureSource,
            TotalScoreCalculator.ScoreApplier scoreApplier,
            Map<String, Double> initialWeights,
            Set<String> excludedKeys,
            long delay,
            double warmFactor,
            double warmOffset
    ) {
        this.temperatureSource = temperatureSource;
        this.warmFactor = warmFactor;
        this.warmOffset = warmOffset;
        this.scoreApplier = scoreApplier;
        this.weights = new HashMap<>(initialWeights.size());
        this.activeKeys = new HashSet<>(initialWeights.size());
        this.excludedKeys = new HashSet<>(excludedKeys);

        for (Map.Entry<String, Double> entry : initialWeights.entrySet()) {
            final String key = entry.getKey();
            final Double weight = entry.getValue();

            // Only positive weights are kept, so setScore treats a key with weight zero or below
            // as unknown. Values must be non-null because the comparison unboxes them.
            if (weight > 0) {
                weights.put(key, weight);
                activeKeys.add(key);
            }
        }

        activeKeys.removeAll(excludedKeys); // excluded keys are not required
        scores = new HashMap<>(weights.size());
        pendingKeys = new HashSet<>(activeKeys);
        // Every excluded key is awaited, including ones whose weight was dropped; setScore ignores
        // such a key, so only markWaitingDone or the timeout can release it.
        waitingKeys = new HashSet<>(this.excludedKeys); // add pending excluded keys
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void maybeFinish() {
        if (finished) {
            return; // already calculated
        }
        if (pendingKeys.size() > 0) {
            return; // still need scores for some keys
        }
        // Example: weights {a:1, b:2}, excluded {b}. After setScore(a, 80) nothing is pending, but
        // b is awaited and only 1 of 2 weighted keys is scored, so it waits. setScore(b, 50) then
        // gives (80*1 + 50*2) / 3 = 60, while a timeout first would give 80.
        if (!isWaitingDone() && scores.size() < weights.size()) {
            return; // check if we have scores for all excluded keys with weights > 0 or wait for timeout
        }

        double accumulatedWeight = 0;
        double accumulatedScore = 0;
        for (Map.Entry<String, Double> scoreEntry : scores.entrySet()) {
            final double weight = weights.get(scoreEntry.getKey());
            if (weight > 0) {
                accumulatedScore += scoreEntry.getValue() * weight;
                accumulatedWeight += weight;
            }
        }
        applyScore(accumulatedScore, accumulatedWeight);
        finished = true;
        // Cancels the timeout once a result is out; a late onTimeout would return early anyway
        // because finished is set.
        handler.removeMessages(0);
    }

    private void onTimeout(Message msg) {
        waitingKeys.clear();
        maybeFinish();
    }

    private void resetScores() {
        final Map<String, Double> emptyScores = Collections.emptyMap();
        scoreApplier.applyCommon(-1.0, emptyScores);

        // applyCommon is sent first whatever the state; a state other than the three named gets
        // only that call.
        switch (temperatureSource.getState()) {
            case "hot":
                scoreApplier.applyHot(-1.0, emptyScores);
                break;
            case "cold":
                scoreApplier.applyCold(-1.0, emptyScores);
                break;
            case "warm":
                scoreApplier.applyWarm(-1.0, emptyScores);
                break;
        }
    }

    private void applyScore(final double accumulatedScore, final double accumulatedWeight) {
        // Zero weight means no score was collected, e.g. when every weighted key was excluded and
        // the wait ended without scores.
        if (accumulatedWeight <= 0) {
            resetScores();
            return;
        }

        final Map<String, Double> applyScores = Collections.unmodifiableMap(scores);
        final double totalScore = accumulatedScore / accumulatedWeight;

        // Hot passes the average only to applyHot, cold passes the same value to applyCold and
        // applyCommon, and warm may pass a rescaled value to applyCommon.
        switch (temperatureSource.getState()) {
            case "hot":
                scoreApplier.applyHot(totalScore, applyScores);
                break;
            case "cold":
                scoreApplier.applyCold(totalScore, applyScores);
                scoreApplier.applyCommon(totalScore, applyScores);
                break;
            case "warm":
                scoreApplier.applyWarm(totalScore, applyScores);
                if (warmFactor > 0) {
                    // Example: total 60, warmFactor 1.2 and warmOffset -10 give 62; total 100
                    // gives 110, clamped to 100. A warmFactor of zero or below skips applyCommon.
                    final double commonScore = clamp(warmOffset + totalScore * warmFactor, 0, 100);
                    scoreApplier.applyCommon(commonScore, applyScores);
                }
                break;
        }
    }

    /**
     * Posts no new timeout and leaves any pending one in place, so once the timer has fired,
     * excluded keys are released only by their scores or markWaitingDone.
     */
    public void reset() {
        scores.clear();

        pendingKeys.clear();
        pendingKeys.addAll(activeKeys);

        waitingKeys.clear();
        waitingKeys.addAll(excludedKeys);

        finished = false;
    }

    public void setScore(String key, double score) {
        // Ignore unknown keys or negative scores
        if (!weights.containsKey(key) || score < 0) {
            return;
        }
        // A repeated key overwrites its earlier score; after finishing, the score is still stored
        // but maybeFinish returns at once.
        scores.put(key, score);
        pendingKeys.remove(key);
        waitingKeys.remove(key); // in case we were waiting for this key
        maybeFinish();
    }

    public void markWaitingDone(String key) {
        waitingKeys.remove(key);
        maybeFinish();
    }

    private double clamp(double value, double min, double max) {
        return Math.min(Math.max(min, value), max);
    }

    private boolean isWaitingDone() {
        return waitingKeys.isEmpty();
    }
}
