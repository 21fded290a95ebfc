/*
 * Reporting sink with three independent calls: named events with string parameters, thrown errors,
 * and SlothEvent2 states.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.SlothEvent2

internal interface ReportDelegate {

    fun reportEvent(name: String, params: Map<String, String>)

    fun reportError(throwable: Throwable)

    fun reportState(event: SlothEvent2)

}
