/*
 * Shows and edits experiment data and feature-flag overrides on one screen. onCreate takes the
 * experiments storage, updater, fetcher, override store and flag resolver from the process-wide DI
 * component and wires the buttons to them. onResume and every edit call refresh, which rebuilds
 * the flag list from FeatureFlags2.allFlags() and hands it to FlagsAdapter. Each row is a
 * FlagWithValue; a view holder chosen by flag type shows it, and its dialog writes a serialized
 * override into ExperimentsOverrides and then calls refresh again. Group titles collapse or expand
 * their flags through the in-memory overrides map, which is kept apart from the stored flag
 * overrides.
 */
package com.yandex.passport.internal.flags.experiments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.flags.StringFlag
import com.yandex.passport.internal.flags.TitleFlag
import dialogs.AlertBuilder
import dimens.DimensionUtils
import kotlinx.coroutines.launch
import layouts.frameLayout
import layouts.horizontalLayout
import layouts.verticalLayout
import views.LayoutUi
import views.UiViewHolder
import views.ViewBuilder
import views.button
import views.editText
import views.onClick
import views.recyclerView
import views.textView

class ExperimentsInternalTestActivity : AppCompatActivity() {

    /**
     * Raw experiments store; its toString() is what the dump view shows, and putExperiment and
     * saveExperiments write to it directly.
     */
    private lateinit var experimentsHolder: ExperimentsStorage
    /**
     * Resolves the effective value of each flag when FlagWithValue.create builds a row.
     */
    private lateinit var flagRepository: CompositeFlagResolver
    /**
     * Persistent per-flag overrides written by the row dialogs and cleared by the reset menu item;
     * hasOverride decides how a row's value is labelled.
     */
    private lateinit var experimentsOverrides: ExperimentsOverrides
    private lateinit var experimentsUpdater: ExperimentsUpdater
    private lateinit var experimentsFetcher: ExperimentsFetcher
    private lateinit var experimentsDump: TextView
    private lateinit var experimentKey: TextView
    private lateinit var experimentValue: TextView

    private lateinit var recycler: RecyclerView
    private val adapter = FlagsAdapter()

    /**
     * Starts as PRODUCTION, and only the environment toggle changes it; fetchExperiments passes it
     * to the forced update.
     */
    private var environment: Environment = Environment.PRODUCTION

    /**
     * Visibility of each flag group, keyed by group title; a missing key counts as visible (see
     * isFlagEnabled). It lives only in memory, so it is lost when the activity is recreated.
     */
    private val overrides: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Flipped by the show/hide image button, which then writes the new value into overrides for
     * every group at once.
     */
    private var showAllFlags = true

    /**
     * Fields must be assigned before any listener can fire, because the click handlers and refresh
     * all use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PassportDi.getPassportProcessGlobalComponent()
        experimentsHolder = component.experimentsHolder
        experimentsUpdater = component.experimentsUpdater
        experimentsFetcher = component.experimentsFetcher
        experimentsOverrides = component.experimentsOverrides
        flagRepository = component.flagRepository

        setContentView(R.layout.passport_inernal_test_activity)
        experimentsDump = findViewById(R.id.passport_experiments_dump)
        experimentKey = findViewById(R.id.passport_experiment_key)
        experimentValue = findViewById(R.id.passport_experiment_value)

        findViewById<View>(R.id.passport_experiments_update_key_button).setOnClickListener { onUpdateKeyClick(it) }
        findViewById<View>(R.id.passport_experiments_clear_cache_button).setOnClickListener { onClearCacheClick(it) }
        // The listener is set before isChecked, so if the toggle's state changes here the listener
        // runs and sets environment to PRODUCTION again, keeping field and toggle in step.
        findViewById<ToggleButton>(R.id.passport_experiments_environment_button).apply {
            setOnCheckedChangeListener(::onEnvironmentChanged)
            isChecked = environment == Environment.PRODUCTION
        }
        findViewById<View>(R.id.passport_experiments_network_update_button).setOnClickListener(
            ::onNetworkUpdateButtonClick
        )
        val button = findViewById<Button>(R.id.button_more)
        val imageButton = findViewById<ImageButton>(R.id.btn_experiments_shown_hidden)
        val layout = findViewById<ViewGroup>(R.id.layout_more)
        // One-way reveal: the extra controls stay visible and the button stays gone until the
        // activity is recreated.
        button.setOnClickListener {
            layout.visibility = View.VISIBLE
            button.visibility = View.GONE
        }
        // The first press sets showAllFlags to false and collapses every group, since all groups
        // start visible; the next press expands them all. Groups toggled one by one are
        // overwritten.
        imageButton.setOnClickListener {
            showAllFlags = !showAllFlags
            FeatureFlags2.allFlags().keys.forEach {
                overrides[it] = showAllFlags
            }
            refresh()
        }

        recycler = findViewById(R.id.recycler_flags)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Fixed size and disabled nested scrolling let the list scroll together with the rest of
        // the layout instead of on its own.
        recycler.setHasFixedSize(true)
        recycler.isNestedScrollingEnabled = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.passport_menu_experiments_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The reset item still falls through to super, so the menu result is whatever the base class
     * returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.experiments_reset_to_default) {
            resetToDefault()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both the dump and the list are rebuilt here, so changes made while the screen was hidden
     * show on return.
     */
    override fun onResume() {
        super.onResume()
        updateDump()
        refresh()
    }

    /**
     * Drops every stored flag override; group visibility in overrides is untouched.
     */
    private fun resetToDefault() {
        experimentsOverrides.clear()
        refresh()
    }

    /**
     * Builds a title row per group and that group's flags only when the group is visible, then
     * resolves each flag's value and replaces the adapter's whole list. Example: groups A (2
     * flags) and B (3 flags) with B collapsed give A-title, A1, A2, B-title, so five rows. The
     * coroutine is bound to lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun refresh() {
        lifecycleScope.launch {
            val items = mutableListOf<Flag<*>>()
            FeatureFlags2.allFlags().forEach { (title, flags) ->
                items.add(TitleFlag("$title"))
                if (isFlagEnabled(overrides, title)) {
                    items.addAll(flags)
                }
            }
            val data = items.map {
                FlagWithValue.create(it, flagRepository, experimentsOverrides)
            }
            adapter.submitItems(data)
        }
    }

    /**
     * Replaces stored experiments with an empty snapshot and shows the result at once; the flag
     * list is not refreshed here.
     */
    private fun clearExperimentsCache() {
        experimentsHolder.saveExperiments(ExperimentsSnapshot.empty())
        updateDump()
    }

    private fun updateDump() {
        experimentsDump.text = experimentsHolder.toString()
    }

    /**
     * Writes the typed key and value straight into the experiments store. An empty key does
     * nothing; an empty value is still stored.
     */
    private fun applyExperimentOverride() {
        if (experimentKey.text.isEmpty()) {
            return
        }
        experimentsHolder.putExperiment(
            experimentKey.text.toString(),
            experimentValue.text.toString()
        )
        updateDump()
        refresh()
    }

    /**
     * Returns the stored visibility for a group, or true if none was set, so every group is
     * expanded until toggled.
     */
    private fun isFlagEnabled(overrides: Map<String, Boolean>, id: String) : Boolean = if(overrides.containsKey(id)) {
        overrides.getValue(id)
    } else {
        true
    }

    /**
     * Starts a forced update for the selected environment, then collects fetchFlow and redraws the
     * dump on each emission. Collection ends with lifecycleScope; each press starts another
     * collector.
     */
    private fun fetchExperiments() {
        experimentsUpdater.update(ExperimentsUpdater.Mode.FORCED, environment)
        lifecycleScope.launch {
            experimentsFetcher.fetchFlow()
                .collect {
                    updateDump()
                }
        }
    }

    /**
     * Toggle checked means PRODUCTION, unchecked means TESTING.
     */
    private fun setEnvironment(isProduction: Boolean) {
        environment = if (isProduction) Environment.PRODUCTION else Environment.TESTING
    }

    private fun onUpdateKeyClick(view: View) {
        applyExperimentOverride()
    }

    private fun onClearCacheClick(view: View) {
        clearExperimentsCache()
    }

    private fun onEnvironmentChanged(button: CompoundButton, isProduction: Boolean) {
        setEnvironment(isProduction)
    }

    private fun onNetworkUpdateButtonClick(view: View) {
        fetchExperiments()
    }

    /**
     * Holds the rows built by refresh and picks a view holder by the runtime type of each row's
     * flag.
     */
    private inner class FlagsAdapter : RecyclerView.Adapter<BaseFlagViewHolder>() {

        private val items = ArrayList<FlagWithValue<*, *>>()

        /**
         * The when has no else branch, so it compiles only while its cases cover every subtype of
         * Flag; a new flag type must be added here, to the companion constants and to
         * onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position].flag) {
                is BooleanFlag -> BOOLEAN
                is IntFlag -> INT
                is EnumFlag<*> -> ENUM
                is JsonArrayFlag -> STRING_LIST
                is StringFlag -> STRING
                is TitleFlag -> TITTLE
            }
        }

        /**
         * Title rows get their own layout; every other type shares the generic flag row layout,
         * whose text_key and text_current_value views the typed holders look up.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFlagViewHolder {
            val flagView = LayoutInflater.from(parent.context)
                .inflate(
                    when (viewType) {
                        TITTLE -> R.layout.passport_item_flags_title
                        else -> R.layout.passport_item_flag
                    },
                    parent, false
                )
            return when (viewType) {
                BOOLEAN -> BooleanFlagViewHolder(flagView)
                INT -> IntFlagViewHolder(flagView)
                ENUM -> EnumFlagViewHolder(flagView)
                STRING_LIST -> StringListFlagViewHolder(flagView)
                STRING -> StringFlagViewHolder(flagView)
                TITTLE -> TitleFlagViewHolder(flagView)
                else -> throw IllegalArgumentException("Unknown flag type")
            }
        }

        /**
         * Replaces the entire list and redraws every row, because refresh always rebuilds the full
         * list rather than computing changes.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(items: List<FlagWithValue<*, *>>) {
            this.items.clear()
            this.items.addAll(items)
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseFlagViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * bind takes the row with erased types; each subclass casts unchecked to its own flag type,
     * which holds only because getItemViewType pairs each flag class with the matching holder.
     */
    private abstract class BaseFlagViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>)
    }

    /**
     * Row for boolean flags; a tap opens a three-choice list dialog.
     */
    private inner class BooleanFlagViewHolder(item: View) : BaseFlagViewHolder(item) {

        private val textKey: TextView = item.findViewById(R.id.text_key)
        private val textCurrentValue: TextView = item.findViewById(R.id.text_current_value)
        /**
         * Set on every bind so the click handler set once in init opens the dialog for the row now
         * shown in this recycled view.
         */
        private lateinit var currentItem: FlagWithValue<BooleanFlag, Boolean>

        init {
            item.setOnClickListener(::onItemClick)
        }

        /**
         * mapOf keeps insertion order, so the tapped index maps back through keys.toList().
         * Example: index 2 gives "Don't override", whose value is null, and null is passed to
         * serialize.
         */
        private fun showValueDialog(flagWithValue: FlagWithValue<BooleanFlag, Boolean>) {
            val values = mapOf<String, Boolean?>(
                "true" to true,
                "false" to false,
                "Don't override" to null
            )
            val builder = AlertBuilder(itemView.context, -1)
            builder.title(flagWithValue.flag.key)
            builder.build().setItems(values.keys.toTypedArray()) { dialog, it ->
                dialog as AlertDialog
                applyValue(flagWithValue.flag, values[values.keys.toList()[it]])
            }
            builder.show()
        }

        /**
         * Stores the serialized choice as an override, then rebuilds the list so the row shows its
         * new value and label.
         */
        private fun overrideValue(flag: Flag<Boolean>, value: Boolean?) {
            experimentsOverrides.putOverride(flag.key, flag.serialize(value))
            refresh()
        }
        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<BooleanFlag, Boolean>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key

            // isFromServer is true when an override is stored for the key, so an overridden value
            // is shown as is and a non-overridden one is wrapped in the "Don't override" label.
            textCurrentValue.text = if (flagWithValue.isFromServer) {
                flagWithValue.value.toString()
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        private fun onItemClick(view: View) {
            showValueDialog(currentItem)
        }

        private fun applyValue(flag: Flag<Boolean>, value: Boolean?) {
            overrideValue(flag, value)
        }
    }

    /**
     * Row for integer flags; a tap opens a dialog with a numeric edit field.
     */
    private inner class IntFlagViewHolder(item: View) : BaseFlagViewHolder(item) {

        private val textKey: TextView = item.findViewById(R.id.text_key)
        private val textCurrentValue: TextView = item.findViewById(R.id.text_current_value)
        private lateinit var currentItem: FlagWithValue<IntFlag, Int>

        init {
            item.setOnClickListener(::onItemClick)
        }

        private fun showIntDialog(flagWithValue: FlagWithValue<IntFlag, Int>) {
            val builder = AlertBuilder(textCurrentValue.context, -1)
            builder.setView(R.layout.passport_fragment_dialog_int_flag)
            // The field is filled 50 ms after the dialog shows, posted through the row's view
            // rather than set directly in the callback.
            builder.onShow { dialog ->
                itemView.postDelayed({
                    dialog.findViewById<EditText>(R.id.edit_int_value)?.setText(
                        flagWithValue.value.toString()
                    )
                }, 50)
            }
            // toIntOrNull yields null for blank, non-numeric or out-of-range text, such as "12a"
            // or "99999999999", and then the dialog closes without storing anything.
            builder.build().setPositiveButton("OK") { dialog, _ ->
                val editInt = (dialog as AlertDialog).findViewById<EditText>(R.id.edit_int_value)
                val value = editInt?.text?.toString()?.toIntOrNull() ?: return@setPositiveButton
                experimentsOverrides.putOverride(flagWithValue.flag.key, flagWithValue.flag.serialize(value))
                refresh()
            }
            builder.build().setNegativeButton("Cancel") { _, _ -> }
            // Passes null to serialize and stores that result under the flag's key, then
            // refreshes.
            builder.build().setNeutralButton("Don't override") { _, _ ->
                experimentsOverrides.putOverride(flagWithValue.flag.key, flagWithValue.flag.serialize(null))
                refresh()
            }

            builder.show()
        }

        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<IntFlag, Int>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key

            textCurrentValue.text = if (flagWithValue.isFromServer) {
                flagWithValue.value.toString()
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        private fun onItemClick(view: View) {
            showIntDialog(currentItem)
        }
    }

    /**
     * Row for string flags; a tap opens a dialog with a text field prefilled with the current
     * value.
     */
    private inner class StringFlagViewHolder(item: View) : BaseFlagViewHolder(item) {

        private val textKey: TextView = item.findViewById(R.id.text_key)
        private val textCurrentValue: TextView = item.findViewById(R.id.text_current_value)
        private lateinit var currentItem: FlagWithValue<StringFlag, String>

        init {
            item.setOnClickListener(::onItemClick)
        }

        private fun showStringDialog(flagWithValue: FlagWithValue<StringFlag, String>) {
            val builder = AlertBuilder(textCurrentValue.context, -1)
            builder.setView(R.layout.passport_fragment_dialog_string_flag)
            builder.onShow { dialog ->
                dialog.findViewById<EditText>(R.id.edit_string_value)?.setText(
                    flagWithValue.value
                )
            }
            // Any text, including an empty one, is stored as the override; only a missing edit
            // view stops it.
            builder.build().setPositiveButton("Ok") { dialog, _ ->
                val editString = (dialog as AlertDialog).findViewById<EditText>(R.id.edit_string_value)
                val value = editString?.text?.toString() ?: return@setPositiveButton
                experimentsOverrides.putOverride(flagWithValue.flag.key, flagWithValue.flag.serialize(value))
                refresh()
            }
            builder.build().setNegativeButton("Cancel") { _, _ -> }
            builder.build().setNeutralButton("Don't override") { _, _ ->
                experimentsOverrides.putOverride(flagWithValue.flag.key, flagWithValue.flag.serialize(null))
                refresh()
            }

            builder.show()
        }

        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<StringFlag, String>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key

            // Overridden values go through the flag's own serialize for display, while the
            // non-overridden label uses the plain value.
            textCurrentValue.text = if (flagWithValue.isFromServer) {
                flagWithValue.flag.serialize(flagWithValue.value)
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        private fun onItemClick(view: View) {
            showStringDialog(currentItem)
        }
    }

    /**
     * Row for enum flags; the choices come from the flag's values list plus a final "Don't
     * override" entry.
     */
    private inner class EnumFlagViewHolder<E : Enum<E>>(item: View) : BaseFlagViewHolder(item) {
        private val textKey: TextView = item.findViewById(R.id.text_key)
        private val textCurrentValue: TextView = item.findViewById(R.id.text_current_value)
        private lateinit var currentItem: FlagWithValue<EnumFlag<E>, E>

        init {
            item.setOnClickListener(::onItemClick)
        }

        private fun showEnumDialog(flagWithValue: FlagWithValue<EnumFlag<E>, E>) {
            // Choices are keyed by toString(), so enum values with equal strings collapse into one
            // entry; "Don't override" is appended last and maps to null.
            val values = flagWithValue.flag.values.map { it.toString() to it }.toMap() + mapOf("Don't override" to null)
            val builder = AlertBuilder(itemView.context, -1)
            builder.title(flagWithValue.flag.key)
            builder.build().setItems(values.keys.toTypedArray()) { dialog, it ->
                dialog as AlertDialog
                applyEnum(flagWithValue.flag, values[values.keys.toList()[it]])
            }
            builder.show()
        }

        /**
         * Serializes the picked value, or null for the "Don't override" entry, into the override
         * store and refreshes.
         */
        private fun overrideEnum(flag: EnumFlag<E>, value: E?) {
            experimentsOverrides.putOverride(flag.key, flag.serialize(value))
            refresh()
        }

        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<EnumFlag<E>, E>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key

            textCurrentValue.text = if (flagWithValue.isFromServer) {
                flagWithValue.value.toString()
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        private fun onItemClick(view: View) {
            showEnumDialog(currentItem)
        }

        private fun applyEnum(flag: EnumFlag<E>, value: E?) {
            overrideEnum(flag, value)
        }
    }

    /**
     * Row for JSON array flags; a tap opens a dialog with an editable list of strings.
     */
    private inner class StringListFlagViewHolder(item: View) : BaseFlagViewHolder(item) {
        private val textKey: TextView = item.findViewById(R.id.text_key)
        private val textCurrentValue: TextView = item.findViewById(R.id.text_current_value)
        private lateinit var currentItem: FlagWithValue<JsonArrayFlag, List<String>>

        init {
            item.setOnClickListener(::onItemClick)
        }

        /**
         * The list adapter starts from a copy of the current value, so edits touch nothing until
         * OK stores adapter.items as the override. Cancel discards them.
         */
        private fun showListDialog(listWithValue: FlagWithValue<JsonArrayFlag, List<String>>) {
            val adapter = StringListAdapter(listWithValue.value)

            val builder = AlertBuilder(textCurrentValue.context, -1)
            builder.title("Enter ${listWithValue.flag.key} value")
            builder.customView {
                verticalLayout {
                    val recycler = recyclerView {
                        layoutManager = LinearLayoutManager(textCurrentValue.context)
                        this.adapter = adapter
                    }
                    // Swiping a row away removes it from the list
                    ItemTouchHelper(
                        object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                            override fun onMove(
                                recyclerView: RecyclerView,
                                viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder
                            ): Boolean = false

                            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                                adapter.removeItem(viewHolder.adapterPosition)
                            }
                        }
                    ).attachToRecyclerView(recycler)
                    // The list gets a fixed height of 400 dp and full width, which keeps the
                    // buttons below it on screen however long the list is.
                    recycler.layoutParams = (createLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ) as LinearLayout.LayoutParams).apply {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        height = DimensionUtils.dpToPx(400)
                    }
                    // Zero-sized edit field
                    val editView = editText { }
                    editView.layoutParams = (createLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ) as LinearLayout.LayoutParams).apply {
                        width = 0
                        height = 0
                    }
                    horizontalLayout {
                        button("+") {
                            onClick {
                                adapter.addItem()
                                // Scrolls to the new empty row so it is visible at once, even when
                                // the list is longer than the 400 dp area.
                                recycler.scrollToPosition(adapter.itemCount - 1)
                            }
                        }
                        // Removes the last row; on an empty list removeItem returns without doing
                        // anything.
                        button("-") {
                            onClick {
                                adapter.removeLastItem()
                            }
                        }
                    }
                }
            }
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the edit fields
            // inside the list rows.
            builder.onShow { dialog ->
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
            builder.build().setPositiveButton("Ok") { _, _ ->
                experimentsOverrides.putOverride(listWithValue.flag.key, listWithValue.flag.serialize(adapter.items))
                refresh()
            }
            builder.build().setNegativeButton("Cancel") { _, _ -> }
            builder.build().setNeutralButton("Don't override") { _, _ ->
                experimentsOverrides.putOverride(listWithValue.flag.key, listWithValue.flag.serialize(null))
                refresh()
            }

            builder.show()
        }

        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<JsonArrayFlag, List<String>>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key

            // Overridden values are shown in serialized form; otherwise the list's default
            // toString() appears inside the "Don't override" label.
            textCurrentValue.text = if (flagWithValue.isFromServer) {
                flagWithValue.flag.serialize(flagWithValue.value)
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        private fun onItemClick(view: View) {
            showListDialog(currentItem)
        }
    }

    /**
     * Group header row; a tap on its area flips that group between expanded and collapsed.
     */
    private inner class TitleFlagViewHolder(item: View) : BaseFlagViewHolder(item) {
        private lateinit var currentItem: FlagWithValue<TitleFlag, String>
        private val textKey: TextView = item.findViewById(R.id.tittle_for_flags_of_experiments)
        private val layoutExperimentsTest: View = item.findViewById(R.id.layout_experiments_test)

        override fun <F : Flag<T>, T> bind(flagWithValueGeneric: FlagWithValue<F, T>) {
            val flagWithValue = flagWithValueGeneric as FlagWithValue<TitleFlag, String>
            currentItem = flagWithValue
            textKey.text = flagWithValue.flag.key
            // The listener is replaced on every bind so it always acts on the group now bound.
            // Reading through isFlagEnabled makes the first tap on a never-toggled group collapse
            // it.
            layoutExperimentsTest.setOnClickListener {
                val visible = isFlagEnabled(overrides, flagWithValue.flag.key)
                overrides[flagWithValue.flag.key] = !visible
                refresh()
            }
        }
    }

    /**
     * Pairs a flag with its resolved value; despite its name, isFromServer means an override is
     * stored for the flag's key.
     */
    class FlagWithValue<F : Flag<T>, T>(
        val flag: F,
        val value: T,
        val isFromServer: Boolean,
    ) {

        companion object {
            /**
             * Resolves the value through the flag resolver and asks the override store whether the
             * key is overridden, so each row reflects both at the moment refresh runs.
             */
            fun <F : Flag<T>, T> create(
                expFlag: F,
                flagRepository: CompositeFlagResolver,
                experimentsOverrides: ExperimentsOverrides,
            ): FlagWithValue<F, T> {
                return FlagWithValue(
                    expFlag,
                    flagRepository.resolve(expFlag),
                    experimentsOverrides.hasOverride(expFlag.key)
                )
            }
        }
    }

    /**
     * Works on its own mutable copy of the initial list; row edits, adds and removals change only
     * that copy, and items returns a fresh snapshot of it.
     */
    class StringListAdapter(initialData: List<String>) : RecyclerView.Adapter<StringListAdapter.ItemViewHolder>() {

        private val data: MutableList<String> = initialData.toMutableList()

        /**
         * New rows start as empty strings at the end of the list.
         */
        fun addItem() {
            data.add("")
            notifyItemInserted(itemCount - 1)
        }

        /**
         * Returns without change on an empty list, which keeps removeLastItem from calling
         * removeAt(-1).
         */
        fun removeItem(position: Int) {
            if (data.isEmpty()) {
                return
            }
            data.removeAt(position)
            notifyItemRemoved(position)
        }

        val items: List<String>
            get() = data.toList()

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent.context)
        }

        fun removeLastItem() {
            removeItem(itemCount - 1)
        }

        override fun getItemCount(): Int = data.size

        /**
         * Binds by position: the row shows data at that index and writes the label's text back to
         * the same index when it changes.
         */
        inner class ItemViewHolder(ctx: Context) : UiViewHolder<ItemUi, Int>(ItemUi(ctx)) {
            override fun ItemUi.onBind(item: Int) {
                val view = ui.label
                view.text = data[item]
                // Edits reach the list through a chain: typing in the edit field sets the label's
                // text, and this listener copies the label's text into data.
                view.doAfterTextChanged { data[item] = view.text.toString() }
            }
        }

        // Shows the value as text; tapping it switches to the edit field underneath
        class ItemUi(ctx: Context) : LayoutUi<FrameLayout>(ctx) {
            val label: TextView = textView {
                val padding = DimensionUtils.dpToPx(10)
                setPadding(padding, padding, padding, padding)
                // Copies the shown text into the edit field, hides the label, moves focus there
                // and asks for the soft keyboard.
                onClick {
                    editText.setText(text)
                    visibility = View.GONE
                    editText.requestFocus()
                    (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(editText, 0)
                }
            }

            private val editText: EditText = editText {
                val padding = DimensionUtils.dpToPx(10)
                setPadding(padding, padding, padding, padding)
                // When the field loses focus the label reappears on top, already showing the
                // latest text through the listener below.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        label.visibility = View.VISIBLE
                    }
                }
                doAfterTextChanged { label.text = text }
            }

            override fun ViewBuilder.layout(): FrameLayout = frameLayout {
                addChild(editText) {
                    createLayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                addChild(label) {
                    createLayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    companion object {
        private const val BOOLEAN = 1
        private const val INT = 2
        private const val ENUM = 3
        private const val STRING_LIST = 4
        private const val STRING = 5
        private const val TITTLE = 6
    }
}
