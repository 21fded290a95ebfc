/*
 * Holds the list of launchable items for the open-with sheet, which starts empty. The
 * MailAppLoader created here gets a callback that posts each loaded list into items, and load only
 * asks that loader to run.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.content.Context
import com.yandex.passport.internal.interaction.MailAppLoader
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.NonNullLiveData

class OpenWithViewModel(applicationContext: Context) : BaseViewModel() {
    private val items: NonNullLiveData<List<OpenWithItem>> = NonNullLiveData.of(emptyList())
    private val loader: MailAppLoader

    init {
        loader = register(MailAppLoader(applicationContext) { items -> getItems().postValue(items) })
    }

    fun getItems(): NonNullLiveData<List<OpenWithItem>> {
        return items
    }

    fun load() {
        loader.load2()
    }
}
