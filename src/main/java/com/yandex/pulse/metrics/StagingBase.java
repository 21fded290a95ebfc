/*
 * Empty abstract base that StagedLogQueue extends.
 */
package com.yandex.pulse.metrics;

abstract class StagingBase {
}
