/*
 * Controller that asks the user to confirm cancelling a card. create packs the card id, number,
 * dates and frozen flag into a Bundle under the companion keys, and the constructor reads them
 * back into fields. onCreateView builds the presenter, wires the toolbar and confirm button, and
 * fills the card widget from those fields. Confirming passes the card id to the presenter, which
 * opens the cancel-card screen. onDestroy destroys the presenter and releases the card widget.
 */
package com.calvetia.calvetia.card.manage.cancel.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.cardwidget.GlintCardViewImpl

class ConfirmCancelCardController(args: Bundle) : BaseController(args), ConfirmCancelCardView {

    private var cardId: String? = args.getString(KEY_CARD_ID)
    private val cardNumber: String? = args.getString(CARD_NUMBER)
    private val cardFrozen: Boolean = args.getBoolean(CARD_FROZEN)
    private val expiryDate: String? = args.getString(EXPIRY_DATE)
    /**
     * This is read from the VALID_TO_VALID key, which is the same key create writes validFromDate
     * under, so the two match.
     */
    private val validFromDate: String? = args.getString(VALID_TO_VALID)

    companion object {

        private val TAG = ConfirmCancelCardController::class.java.simpleName

        fun getTag() = TAG
        
        private const val KEY_CARD_ID = "KEY_CARD_ID"
        private const val CARD_NUMBER = "CARD_NUMBER"
        private const val EXPIRY_DATE = "EXPIRY_DATE"
        private const val VALID_TO_VALID = "VALID_TO_VALID"
        private const val CARD_FROZEN = "CARD_FROZEN"
        
        fun create(cardId: String, cardNumber: String, expiryDate: String, validFromDate: String, isCardFrozen: Boolean) : Controller {
            val bundle = Bundle()
            bundle.putString(KEY_CARD_ID, cardId)
            bundle.putString(CARD_NUMBER, cardNumber)
            bundle.putString(EXPIRY_DATE, expiryDate)
            bundle.putString(VALID_TO_VALID, validFromDate)
            bundle.putBoolean(CARD_FROZEN, isCardFrozen)
            return ConfirmCancelCardController(bundle)
        }
    }

    private lateinit var presenter: ConfirmCancelCardPresenter

    private fun setupListeners(view: View) {

        view.findViewById<Toolbar>(R.id.d6).setNavigationOnClickListener { navigateBack(this) }
        view.findViewById<Button>(R.id.i0).setOnClickListener { v -> onConfirmClicked(this) }
    }

    private fun onConfirmClicked(controller: ConfirmCancelCardController) {
        // A missing id becomes an empty string, so the presenter is still called.
        presenter.cancelCard(controller.cardId ?: "")
    }

    private fun navigateBack(controller: ConfirmCancelCardController) {
        // Toolbar navigation goes through the activity's back press, so it takes the same path as
        // the system back button.
        controller.activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_cancel_card_confirm, container, false)

        // This is assigned before setupListeners, so the confirm listener never meets an
        // uninitialized lateinit presenter.
        presenter = ConfirmCancelCardPresenterCreator.createPresenter(this, router)

        setupListeners(view)

        //bind data

        view.findViewById<GlintCardViewImpl>(R.id.V2).apply {
            // Missing bundle values are shown as empty strings rather than null.
            setExpiryDate(this@ConfirmCancelCardController.expiryDate ?: "")
            setValidFromDate(this@ConfirmCancelCardController.validFromDate ?: "")
            setNumber(this@ConfirmCancelCardController.cardNumber ?: "")

            if (this@ConfirmCancelCardController.cardFrozen) {
                this.showChip()
            } else {
                this.hideChip()
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // The guard is needed because onDestroy can run for a controller whose view, and so
        // presenter, was never created.
        if (::presenter.isInitialized) presenter.destroy()

        view?.run {
            findViewById<GlintCardViewImpl>(R.id.V2)?.release()
        }
    }

}
