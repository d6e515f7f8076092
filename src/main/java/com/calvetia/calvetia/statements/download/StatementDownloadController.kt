/*
 * Drives a screen where the user picks a from date and a to date, then downloads a statement.
 * Clicks are forwarded to a presenter, which calls back through the view methods to show or clear
 * each date, toggle the next button and show progress. Downloading needs storage permissions. If
 * requestPermissions returns true the download starts at once; otherwise it starts from
 * handlePermissionsResult when request code 1 comes back granted. The presenter is created and
 * started in onCreateView and destroyed in onDestroyView.
 */
package com.calvetia.calvetia.statements.download

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.isGranted
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.permissionservice.PermissionService
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject

class StatementDownloadController : BaseController(), StatementDownloadView {

    companion object {

    }

    private lateinit var presenter: StatementDownloadPresenter
    private lateinit var fromValueView: TextView
    private lateinit var fromHintView: TextView
    private lateinit var toValueView: TextView
    private lateinit var toHintView: TextView
    private lateinit var nextButton: Button
    @Inject
    lateinit var permissionsService: PermissionService

    /**
     * Injection must come first because the next-button handler uses the lateinit
     * permissionsService. The cast throws if the activity is not a MainActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(2131558545, container, false)
        val title = activity?.getString(2131886906) ?: ""
        val router = router
        presenter = StatementDownloadPresenterCreator.createPresenter(this, title, router)
        // bindViews runs before start because the view callbacks write to the lateinit fields it
        // assigns; any earlier call would throw.
        bindViews(view)
        presenter.start()
        return view
    }

    private fun bindViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackClicked(this, it)
        }
        fromValueView = view.findViewById(R.id.fromValueTextView)
        fromHintView = view.findViewById(R.id.fromHintTextView)
        toValueView = view.findViewById(R.id.toValueTextView)
        toHintView = view.findViewById(R.id.toHintTextView)
        nextButton = view.findViewById(R.id.nextButton)
        view.findViewById<FrameLayout>(R.id.fromContainer).setOnClickListener {
            onFromClicked(this, it)
        }
        view.findViewById<FrameLayout>(R.id.toContainer).setOnClickListener {
            onToClicked(this, it)
        }
        view.findViewById<Button>(R.id.nextButton).setOnClickListener {
            onNextClicked(this, it)
        }
    }

    private fun onBackClicked(controller: StatementDownloadController, view: View) {
        // Goes through the activity's back handling and does nothing while the controller has no
        // activity.
        controller.activity?.onBackPressed()
    }

    private fun onFromClicked(controller: StatementDownloadController, view: View) {
        controller.presenter.onFromClicked()
    }

    private fun onToClicked(controller: StatementDownloadController, view: View) {
        controller.presenter.onToClicked()
    }

    /**
     * Hides the keyboard, then asks for read and write storage permissions under request code 1.
     * The download starts here only when requestPermissions returns true; otherwise
     * handlePermissionsResult may start it later.
     */
    private fun onNextClicked(controller: StatementDownloadController, view: View) {
        KeyboardUtil.hideKeyboard(controller.activity)
        val activity = controller.activity as MainActivity?
        if (controller.permissionsService.requestPermissions(
                1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            controller.presenter.downloadStatement()
        }
    }

    /**
     * Each date slot shows either its value or its hint. Setting a value hides the hint, and
     * clearing swaps them back.
     */
    override fun setFromDate(displayValue: String) {
        fromValueView.text = displayValue
        fromValueView.setVisible()
        fromHintView.setInvisible()
    }

    /**
     * The old text stays in the view, only hidden.
     */
    override fun clearFromDate() {
        fromValueView.setInvisible()
        fromHintView.setVisible()
    }

    override fun setToDate(displayValue: String) {
        toValueView.text = displayValue
        toValueView.setVisible()
        toHintView.setInvisible()
    }

    override fun clearToDate() {
        toValueView.setInvisible()
        toHintView.setVisible()
    }

    override fun disableDownload() {
        nextButton.isEnabled = false
    }

    override fun enableDownload() {
        nextButton.isEnabled = true
    }

    override fun showDownloadStarted() {
        Toast.makeText(activity, "File download started", Toast.LENGTH_SHORT).show()
    }

    /**
     * Dismissing the dialog finishes the whole activity, while confirming it tells the presenter
     * through onDialogDismissed.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogDismissed()
    }

    /**
     * Looks the progress bar up on every call and only changes it when it is not already visible.
     */
    override fun showLoading() {
        if (view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility != View.VISIBLE) {
            view?.findViewById<ProgressBar>(R.id.progressBar).setVisible()
        }
    }

    override fun hideLoading() {
        if (view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility != View.INVISIBLE) {
            view?.findViewById<ProgressBar>(R.id.progressBar).setInvisible()
        }
    }

    /**
     * Pairs with the start call in onCreateView, so each created view gets one start and one
     * destroy.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The download starts only for request code 1, the code onNextClicked uses, and only when
        // isGranted accepts the results; any other result is just logged.
        if (requestCode == 1 && grantResults.isGranted()) {
            "External storage permission granted".logDebug("StatementDownloadController")
            presenter.downloadStatement()
        } else {
            "External storage permission not granted".logDebug("StatementDownloadController")
        }
    }

}
