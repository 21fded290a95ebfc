/*
 * Exception whose message is the fixed string "partition.not_matched".
 */
package com.yandex.passport.api.exception

public class PartitionNotMatchedException : PassportException("partition.not_matched")
