/*
 * Holds a replaceable UiInteractor so controllers can dispatch SlothEvent2 before one is set;
 * until then, events are dropped with an error log.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothEvent2
import logging.Logger

class UiInteractorHolder {
    private var interactor: UiInteractor? = null

    fun setInteractor(interactor: UiInteractor?) {
        this.interactor = interactor
    }

    fun dispatch(event: SlothEvent2) {
        interactor?.sendEvent(event)
            ?: Logger.e { "interactor is not ready" }
    }
}
