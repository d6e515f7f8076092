/*
 * Decides, after an exchange is confirmed, whether to ask for an app rating or return to the
 * dashboard. okButton starts a strictly sequential chain: check the stored rate-clicked flag, load
 * the enable flag, then the later limit, then the purchase limit. Only after that does it count
 * the purchase and compare it with both limits. Counts are held in fields seeded from the
 * persistent store and written back as they change. Dialog results arrive through openStore and
 * cancelRating, and each one logs to the view.
 */
package com.calvetia.calvetia.exchange.success

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import io.reactivex.disposables.CompositeDisposable

class ExchangeSuccessPresenterImpl(
    private var view: ExchangeSuccessView?,
    private val navigation: RootNavigationService,
    private val remoteConfig: RemoteConfigService,
    private val dialogService: DialogService,
    private val persistentStore: PersistentStore
) : ExchangeSuccessPresenter {

    private val disposables = CompositeDisposable()
    private var purchaseCount: Int? = persistentStore.getPurchaseCount()?.toInt()
    private var cancelCount: Long? = persistentStore.getPromptCount()
    /**
     * Both defaults are replaced before use, because incrementPurchaseCount is only reached from
     * onPurchaseLimitLoaded, after both limits have loaded.
     */
    private var purchaseLimit: Long = 2 // default
    private var laterLimit: Long = 3 // default

    private fun checkPurchaseLimit() {
        disposables.add(
            remoteConfig.getLong("rate_prompt_purchase_count")
                .subscribe(this::onPurchaseLimitLoaded)
        )
    }

    private fun onPurchaseLimitLoaded(purchaseLimit: Long) {
        this.purchaseLimit = purchaseLimit
        incrementPurchaseCount()
    }

    private fun checkLaterLimit() {
        disposables.add(
            remoteConfig.getLong("rate_prompt_later_count")
                .subscribe(this::onLaterLimitLoaded)
        )
    }

    private fun onLaterLimitLoaded(laterLimit: Long) {
        this.laterLimit = laterLimit
        checkPurchaseLimit()
    }

    private fun checkRatePromptEnabled() {
        // The flag is compared with false, so a null flag takes the same path as true and skips
        // the prompt.
        if (persistentStore.getRateClicked() == false) {
            disposables.add(
                remoteConfig.getBoolean("rate_prompt_enable")
                    .subscribe(this::onRatePromptEnabledLoaded)
            )
        }
        else navigateBack()
    }

    private fun onRatePromptEnabledLoaded(enabled: Boolean) {
        if (enabled) checkLaterLimit() else {
            navigateBack()
        }
    }

    private fun navigateBack() {
        navigation.showDashboardLoading()
    }

    /**
     * A missing purchase count counts as 1 and a missing cancel count gives 0. For example, 2
     * cancels and 3 purchases give 6, and 2 cancels with no purchase count give 2.
     */
    private fun computeReward(): Long = cancelCount?.times((purchaseCount ?: 1)) ?: 0

    private fun incrementPurchaseCount() {
        purchaseCount = purchaseCount?.plus(1)

        if (purchaseCount != null) {
            // With the defaults, a stored count of 1 becomes 2, which meets purchaseLimit 2; with
            // 0 cancels below laterLimit 3 the prompt shows. Every other case returns to the
            // dashboard.
            if (purchaseCount!! >= purchaseLimit) {
                if (cancelCount != null) {
                    if (cancelCount!! < laterLimit) {
                        persistentStore.setPurchaseCount(0)
                        showRatePrompt()
                    } else navigateBack()
                } else navigateBack()
            } else navigateBack()

            // Stores the incremented count whichever branch ran above.
            persistentStore.setPurchaseCount(purchaseCount?.toLong() ?: 0)
        } else navigateBack()
    }

    private fun showRatePrompt() {
        view?.logEvent(AnalyticsEvent.APP_RATE, computeReward().toInt())
        dialogService.showRatePrompt(view)
    }

    override fun okButton() {
        checkRatePromptEnabled()
    }

    override fun handleBack(): Boolean {
        navigation.showDashboardLoading()
        return true
    }

    override fun openStore(context: Context) {
        view?.logEvent(AnalyticsEvent.APP_RATE_COMPLETE, computeReward().toInt())
        // Once this flag is set, checkRatePromptEnabled skips the prompt on every later exchange.
        persistentStore.setRateClicked(true)
        // Tries the store app's market URI first and falls back to the web store page if no
        // activity handles it.
        try {
            androidx.core.content.ContextCompat.startActivity(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvetia.calvetia")),
                null
            )
        } catch (exception: ActivityNotFoundException) {
            androidx.core.content.ContextCompat.startActivity(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calvetia.calvetia")),
                null
            )
        }
    }

    override fun cancelRating() {
        view?.logEvent(AnalyticsEvent.APP_RATE_CANCEL, computeReward().toInt())
        // A null count stays null here and is stored as 0.
        cancelCount = cancelCount?.plus(1)
        persistentStore.setPromptCount(cancelCount ?: 0)
        persistentStore.setPurchaseCount(0)
        navigateBack()
    }

    override fun destroy() {
        view = null
    }
}
