/*
 * Screen for managing saved payment cards, with the controller acting as the passive view for a
 * presenter. onCreateView injects services, builds the presenter and then the card adapter, and
 * wires button, toolbar and adapter events to presenter calls. The presenter pushes results back
 * through the view methods, which update the adapter's items, selection and delete mode and swap
 * the edit icon. Dialog confirmation starts the pending delete, dismissal finishes the activity,
 * and back pops the router to its root.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.topup.show.cardload.managecards.adapter.CardloadManageCardsAdaper
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

import javax.inject.Inject

class CardloadManageCardsController(bundle: Bundle) : BaseController(bundle), CardloadManageCardsView {

    private lateinit var presenter: CardloadManageCardsPresenter

    private lateinit var adapter: CardloadManageCardsAdaper

    // edit button icons

    private var primaryIcon: Drawable? = null

    /**
     * secondaryIcon marks edit mode as active and primaryIcon marks it as inactive; both stay null
     * if resources were unavailable.
     */
    private var secondaryIcon: Drawable? = null

    companion object {

        fun newInstance(): CardloadManageCardsController = CardloadManageCardsController(Bundle())
    }

    @Inject
    lateinit var stripeService: StripeService

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var topUpScreenService: TopUpScreenService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_cardload_manage_cards, container, false)

        resources?.let {
            primaryIcon = ResourcesCompat.getDrawable(it, R.drawable.icon_edit, null)
            secondaryIcon = ResourcesCompat.getDrawable(it, R.drawable.icon_edit_active, null)
        }

        val router = router
        // The presenter must exist before the adapter, because the adapter's callbacks call it and
        // its constructor reads currentMonth and currentYear.
        presenter = CardloadManageCardsPresenterCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            topUpScreenService,
            stripeService,
        )

        // The first callback passes a card id with its default flag for deletion, and the second
        // passes an id to select.
        adapter = CardloadManageCardsAdaper(
            { id, isDefault ->
                presenter.deleteSource(id, isDefault)
            },
            { id ->
                presenter.selectSource(id)
            },
            presenter.currentMonth,
            presenter.currentYear
        )

        // The card list is attached only if the layout contains the cardsHolder RecyclerView.
        if (view.findViewById<RecyclerView>(R.id.cardsHolder) != null) {
            setCardsAdapter(view.findViewById(R.id.cardsHolder))
        }

        view.findViewById<Button>(R.id.addButton)?.setOnClickCallback {
            presenter.onAddClicked()
        }

        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setNavigationClickListener {
            presenter.returnToCardLoad()
        }

        view.findViewById<ImageView>(R.id.editButton)?.setOnClickCallback {
            presenter.onEditClicked()
        }

        return view
    }

    private fun setCardsAdapter(cardsHolder: RecyclerView) {
        cardsHolder.adapter = adapter
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter starts only once the view is attached, so the updates it sends back land
        // on views that already exist.
        presenter.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView having built a presenter, so the initialization
        // check stops a lateinit access failure.
        if (::presenter.isInitialized) presenter.destroy()
    }

    /**
     * Items are set before the selected id, so the selection applies to the new list. The adapter
     * must already exist, so this relies on onCreateView having run.
     */
    override fun showPaymentMethods(paymentMethods: Array<StripePaymentMethodData>, defaultSoruceId: String) {
        adapter.setItems(paymentMethods.toList())
        adapter.setSelectedId(defaultSoruceId)
    }

    override fun showEditHint() {
        // The edit hint is shown by switching the card rows into delete mode.
        adapter.enterDeleteMode()
    }

    override fun hideEditHint() {
        adapter.exitDeleteMode()
    }

    override fun showEditButtons() {
        view?.findViewById<ImageView>(R.id.editButton)?.setImageDrawable(secondaryIcon)
    }

    override fun hideEditButtons() {
        view?.findViewById<ImageView>(R.id.editButton)?.setImageDrawable(primaryIcon)
    }

    override fun onConfirmed(dialogId: DialogId) {
        // Any dialog confirmation confirms the pending delete, whatever the dialog id is.
        presenter.confirmDelete()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing any dialog finishes the whole activity, not only this screen.
        activity?.finish()
    }

    override fun onCardRemoved(deletedSourceId: String) {
        adapter.removeSource(deletedSourceId)
    }

    /**
     * Dismiss and back both pop the router to its root.
     */
    override fun dismiss(): Boolean = handleBack()

    override fun handleBack() : Boolean {
        return router.popToRoot()
    }
}
