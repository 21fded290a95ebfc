/*
 * Bottom sheet that lists items from OpenWithViewModel in a four-column grid and, when one is
 * tapped, launches that package's launcher activity and closes. The view model is created and told
 * to load in onCreate, before onViewCreated subscribes the adapter to its item list, so the
 * lateinit field is already set when it is read. Closing the sheet by cancel or dismiss also
 * finishes the hosting activity.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.BaseViewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.PassportBottomSheetFragment
import com.yandex.passport.internal.util.ActivityStarter

class OpenWithDialogFragment : PassportBottomSheetFragment() {
    private lateinit var viewModel: OpenWithViewModel
    private lateinit var recycler: RecyclerView
    private val adapter: OpenWithAdapter

    init {
        // Looks up the package's launch intent, which the package manager returns as null when the
        // package has no launcher entry, and passes it to ActivityStarter as is. It then dismisses
        // the sheet, and onDismiss finishes the activity.
        adapter = OpenWithAdapter { item ->
            ActivityStarter.startActivitySafely(requireActivity(), requireContext().packageManager.getLaunchIntentForPackage(item.getPackageName()))
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        recycler.setLayoutManager(GridLayoutManager(requireContext(), 4))
        recycler.setAdapter(adapter)
        // Observed with the view lifecycle, so the subscription ends when the view is destroyed
        // even if the fragment lives on.
        viewModel.getItems().observe(getViewLifecycleOwner()) { items -> onItemsChanged(items) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val activity = getActivity()
        activity?.finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val fragmentActivity = getActivity()
        fragmentActivity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PassportDi.getPassportProcessGlobalComponent()
        viewModel = BaseViewModelFactory.from(this) { createViewModel(component) } as OpenWithViewModel
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.passport_dialog_open_with, container, false)
    }

    private fun createViewModel(component: PassportProcessGlobalComponent): OpenWithViewModel {
        return OpenWithViewModel(component.applicationContext)
    }

    private fun onItemsChanged(items: List<OpenWithItem>) {
        adapter.setItems(items)
    }

    companion object {
        private val CANONICAL_NAME = OpenWithDialogFragment::class.java.canonicalName!!
    }
}
