/*
 * Debug screen that lists every experiment in FlagRepository with its remote-config value and any
 * local override. From its menu the user can fetch experiments, set the refresh interval, clear
 * stored config or edit overrides. onCreate attaches the RecyclerView adapter and then starts two
 * collectors. The first shows a toast for one fetch result. The second rebuilds the list whenever
 * the rc snapshot or the override contents change. The nested listener classes hold the activity,
 * act on its rc or experimentsOverrides, then dismiss their dialog and call refresh.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.StringFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import viewscope.ownerOf
import viewscope.scopeOf

internal class ExperimentsInternalTestActivity: AppCompatActivity() {

    /**
     * Created in onCreate before either collector starts, because the merged flow and the override
     * listeners read it.
     */
    private lateinit var experimentsOverrides: ExperimentsOverrides

    /**
     * Lazy, so the DI component is looked up on first use rather than when the activity object is
     * constructed.
     */
    private val rc by lazy { PassportDi.component().rc }

    private val experimentsFetcher by lazy { PassportDi.component().experimentsFetcher }

    private lateinit var adapter: ExperimentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        experimentsOverrides = ExperimentsOverrides(this)
        setContentView(R.layout.passport_activity_experiments)
        adapter = ExperimentsAdapter()
        findViewById<RecyclerView>(R.id.experiments_list).adapter = adapter
        // The `this` passed below is the launched coroutine's own scope, so FetchResultCollector
        // can cancel just this collection while lifecycleScope keeps running.
        lifecycleScope.launch {
            experimentsFetcher.resultFlow.collect(FetchResultCollector(this@ExperimentsInternalTestActivity, this))
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state, so the list is rebuilt on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                locallyMergedExperiments().collect {
                    adapter.items = it
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = MenuInflater(this)
        menuInflater.inflate(R.menu.passport_experiments_menu, menu)
        // Opens a dialog whose positive button applies a refresh interval, whose neutral button
        // wipes rc and whose negative button cancels.
        menu.findItem(R.id.refresh).setOnMenuItemClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.passport_experiments_title)
                .setView(R.layout.passport_experiments_refresh_dialog)
                .setPositiveButton(R.string.passport_log_in_button, PositiveListener(this))
                .setNegativeButton(R.string.passport_cancel_button, CancelDialogListener())
                .setNeutralButton(R.string.passport_reset_button, ResetListener(this))
                .create().show()

            true
        }
        menu.findItem(R.id.fetch).setOnMenuItemClickListener {
            // The outcome arrives through resultFlow, but it is only shown while the collector
            // from onCreate is still active.
            experimentsFetcher.fetch()
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * combine first emits once both sources have emitted, then on each change. The lambda ignores
     * the emitted values and rereads the snapshot, overrides and app types, so every item reflects
     * the current state.
     */
    private fun locallyMergedExperiments(): Flow<List<ExperimentsItem>> {
        return combine(
            rc.snapshotUpdated,
            experimentsOverrides.overridesContents
        ) { _, _ ->
            val snapshot = rc.getSnapshot()
            val overrides = experimentsOverrides.overrides()
            val appTypes = rc.getAllSnapshotChange().appTypes
            // Sorting by key.key.second keeps the row order stable across rebuilds.
            FlagRepository.allExperiments.sortedBy {
                it.key.key.second
            }.map {
                ExperimentsItem(it.key, it.type, snapshot, overrides, appTypes)
            }
        }
    }

    class ResetListener(private val activity: ExperimentsInternalTestActivity) :
        DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, p1: Int) {
            val dialog = di as AlertDialog
            // Only the stored rc data is cleared; refresh then redraws the current items.
            activity.rc.deleteAll()
            dialog.dismiss()
            activity.refresh()
        }
    }

    /**
     * Only redraws the adapter's current items; new items arrive through the merged flow.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    class PositiveListener(private val activity: ExperimentsInternalTestActivity) :
        DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, p1: Int) {
            val dialog = di as AlertDialog
            // When textOrNull yields null, the interval is left unchanged. Text that is not a
            // Long, such as "abc" or "1.5", sets DEFAULT_REFRESH_INTERVAL, while "3600" sets 3600.
            val refreshIntervalString = dialog.passportRefreshIntervalInput.textOrNull
            refreshIntervalString?.let {
                val refreshInterval = it.toLongOrNull()
                if (refreshInterval == null) {
                    activity.rc.setRefreshInterval(ExperimentsFetcher.DEFAULT_REFRESH_INTERVAL)
                } else {
                    activity.rc.setRefreshInterval(refreshInterval)
                }
            }
            dialog.dismiss()
            activity.refresh()
        }
    }

    class FetchResultCollector(private val activity: ExperimentsInternalTestActivity,
                               private val scope: CoroutineScope
    ): FlowCollector<Result<Any?>> {
        /**
         * Logs and toasts the value, then cancels the collecting coroutine's scope. Only the first
         * result after onCreate is shown, and later fetches show nothing until the activity is
         * recreated.
         */
        override suspend fun emit(value: Result<Any?>) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "experimentsFetcher.result: $value")
            }
            Toast.makeText(activity, "experimentsFetcher.result: $value", Toast.LENGTH_SHORT).show()
            scope.cancel()
        }
    }

    /**
     * Writes edited text back into adapter.data at position. The size check skips positions past
     * the end of the list, such as position 3 in a 3-element list.
     */
    class TextChangedWatcher(private val useScope: Boolean,
                             private val view: TextView,
                             private val adapter: JsonArrayAdapter,
                             private val position: Int): TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (useScope) {
                // With useScope, the write is deferred to a coroutine from scopeOf(ownerOf(view))
                // instead of running inside the callback.
                scopeOf(ownerOf(view)).launch {
                    if (adapter.data.size > position) adapter.data[position] = s.toString()
                }
            } else {
                if (adapter.data.size > position) adapter.data[position] = s.toString()
            }
        }

        override fun afterTextChanged(s: Editable) {}

    }

    /**
     * Invoked with the dialog to prefill string_value with the flag's current value; if the field
     * is not found, nothing is filled.
     */
    class DialogTextInitializer(private val flag: FlagWithValue<StringFlag, String>) : (AlertDialog) -> Unit {
        override fun invoke(dialog: AlertDialog) {
            dialog.findViewById<TextInputEditText>(R.id.string_value)?.setText(flag.value)
        }
    }

    class CancelDialogListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, p1: Int) {
            val dialog = di as AlertDialog
            // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires.
            dialog.cancel()
        }
    }

    /**
     * Writes a null override for the flag's key, closes the dialog and redraws the list.
     */
    class ResetOverrideListener(private val activity: ExperimentsInternalTestActivity,
                                private val flag: FlagWithValue<StringFlag, String>) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, p1: Int) {
            val dialog = di as AlertDialog
            activity.experimentsOverrides.putOverride(flag.flag.key, null)
            dialog.dismiss()
            activity.refresh()
        }
    }

    class SaveOverrideListener(private val activity: ExperimentsInternalTestActivity,
                               private val flag: FlagWithValue<StringFlag, String>
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, p1: Int) {
            val dialog = di as AlertDialog
            val editText = dialog.findViewById<TextInputEditText>(R.id.string_value)
            // Whatever the field holds, including an empty string, becomes the override.
            activity.experimentsOverrides.putOverride(flag.flag.key, editText?.text.toString())
            dialog.dismiss()
            activity.refresh()
        }
    }
}
