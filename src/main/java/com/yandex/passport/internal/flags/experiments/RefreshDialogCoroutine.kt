/*
 * Removes the last item from the given string-list adapter, delegating entirely to removeLastItem.
 */
package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.StringListAdapter

private fun refreshDialog(adapter: StringListAdapter) {
    adapter.removeLastItem()
}
