/*
 * Hosts the app's Conductor router and runs startup. It builds and injects the Dagger component,
 * stores a referral code when opened by a view intent, and initialises module objects. It
 * subscribes to remote-config strings that switch biometrics on or off and set its masks, then
 * attaches the router and creates the main presenter. Release builds refuse rooted devices, and
 * the activity also finishes on a tamper hit. Otherwise navigation is reset through the presenter.
 * Later lifecycle, back, Stripe and permission callbacks are forwarded to the presenter or the top
 * controller.
 */
package com.calvetia.calvetia.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.commonui.loadingoverlay.GlintLoadingOverlay
import com.calvetia.calvetia.di.component.DaggerMainActivityComponent
import com.calvetia.calvetia.di.component.MainActivityComponent
import com.calvetia.calvetia.di.module.CurrencyModule
import com.calvetia.calvetia.di.module.MainActivityModule
import com.calvetia.calvetia.di.module.PaymentInstrumentModule
import com.calvetia.calvetia.di.module.RedirectModule
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DownloadModule
import com.calvetia.calvetia.module.KeyModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.registration.address.county.CountyModule
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.util.DebugUtil
import com.calvetia.calvetia.util.RootUtil
import com.calvetia.calvetia.util.TamperUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.stripe.android.model.Source
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity(), MainView {

  @Inject
  lateinit var activityService: ActivityService
  @Inject
  lateinit var biometricsService: BiometricsService
  @Inject
  lateinit var alertsService: AlertsService
  @Inject
  lateinit var remoteConfigService: RemoteConfigService
  @Inject
  lateinit var topUpScreenService: TopUpScreenService

  /**
   * Set in onCreate before injection, so reading it earlier throws. The JVM getter name stops the
   * property getter from clashing with the explicit getMainActivityComponent below.
   */
  @get:JvmName("mainActivityComponent")
  internal lateinit var mainActivityComponent: MainActivityComponent
  /**
   * Assigned only when attachRouter returns a router; back, Stripe and destroy callbacks assume it
   * is set.
   */
  private lateinit var presenter: MainPresenter
  /**
   * Nullable so onPause can drop it before the process exits.
   */
  private var router: Router? = null
  /**
   * Starts true and stays so until the first onResume.
   */
  private var paused: Boolean = true
  /**
   * Holds the remote-config subscriptions so onDestroy can clear them.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()

  internal fun getMainActivityComponent() = mainActivityComponent

  val isPaused: Boolean
    get() = paused

  private fun observeBiometricsToggle() {
    // Every emitted value re-runs the handler, so a later config change re-toggles biometrics.
    disposables.add(remoteConfigService.getString("biometrics").subscribe(::handleBiometricsToggle))
  }

  private fun observeBiometricsMasks() {
    disposables.add(remoteConfigService.getString("biometrics_masks").subscribe(::applyBiometricsMasks))
  }

  private fun handleBiometricsToggle(jsonString: String) {
    // enabled is compared with true because it may be null. For example, {"enabled":false} or a
    // missing field both lead to disable().
    val featureToggle: FeatureToggle = Gson().fromJson(jsonString, FeatureToggle::class.java)
    if (featureToggle.enabled == true && remoteConfigService.isEnabled(featureToggle)) {
      biometricsService.enable()
    } else {
      biometricsService.disable()
    }
  }

  /**
   * The raw config string goes to the biometrics service unparsed.
   */
  private fun applyBiometricsMasks(masks: String) = biometricsService.setMasks(masks)

  private fun createComponent(mainActivity: MainActivity): MainActivityComponent {
    // RedirectModule and PaymentInstrumentModule get the module-held stores directly instead of
    // through Dagger.
    val component = DaggerMainActivityComponent
        .builder()
        .mainActivityModule(MainActivityModule(mainActivity))
        .redirectModule(
            RedirectModule(
                PersistentModule.getPersistentStore(),
                RemoteModule.remoteService,
                SessionModule.getSessionStore()
            )
        )
        .paymentInstrumentModule(PaymentInstrumentModule(PersistentModule.getPersistentStore()))
        .currencyModule(CurrencyModule())
        .build()
    return component
  }

  /**
   * Starts a fresh task for this activity, finishes the current one, then ends the process so no
   * in-memory state carries over.
   */
  fun restartApp() {
    val intent = Intent(this, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    finish()
    Runtime.getRuntime().exit(0)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    logDebug("onActivityResult()", "MainActivity")
    // Only this request code is handled; any other result goes no further than the super call.
    if (requestCode == 1221) {
      logDebug("Return from stripe request -1", "MainActivity")
      // On OK, a missing extra or an unparseable source calls nothing. On any other result, null
      // is passed, and the presenter still opens the card-load screen.
      if (resultCode == RESULT_OK) {
        val newSource = data?.getStringExtra("new_source")
        if (newSource != null) {
          val source = Source.fromString(newSource)
          if (source != null) {
            presenter.handleStripeSource(source)
          }
        }
      } else{
        // Result was not successful
        presenter.handleStripeSource(null)
      }
    }
  }

  override fun onBackPressed() {
    // The presenter returns true when navigation consumed the back press; otherwise the default
    // behaviour runs.
    if (!presenter.handleBackPressed()) {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must come first because remoteConfigService and alertsService are used further
    // down.
    mainActivityComponent = createComponent(this)
    mainActivityComponent.injectMainActivity(this)

    if (intent.action == Intent.ACTION_MAIN) {
      logDebug("Launched from app launcher", "MainActivity")
    } else if (intent.action == Intent.ACTION_VIEW) {
      Adjust.getAttribution()
      // A null data string becomes empty, which updateReferrer turns into an empty referral code.
      val referrerUrl = intent?.dataString ?: ""
      updateReferrer(referrerUrl)
    }

    // These must run before AnalyticsModule.service is used in the root and tamper checks below.
    KeyModule.initialize(this)
    CountyModule.setContext(this)

    DownloadModule.initialize(this)

    AnalyticsModule.initialize(this)

    observeBiometricsToggle()
    observeBiometricsMasks()

    // Collection is disabled only for the dev flavour
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled("prod" != "dev")

    // The layout must be set before the controller container and loading overlay are looked up.
    setContentView(R.layout.activity_main)

    if (!DebugUtil.isDebugBuild()) {
      // In release builds the window is secure, so screenshots and recent-apps previews show no
      // content.
      window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    val root = findViewById<ChangeHandlerFrameLayout>(R.id.controllerContainer)
    // Passing savedInstanceState lets Conductor restore the backstack after recreation.
    router = Conductor.attachRouter(this, root, savedInstanceState)
    router?.let {
      presenter = MainPresenterCreator.createPresenter(this, it, topUpScreenService)
    }

    if (!DebugUtil.isDebugBuild()) {
      val rootStatus = RootUtil.getRootStatus(this)
      // Each of these two status values logs its own analytics event and shows an alert whose
      // dismissal finishes the activity. The return skips resetNavigation. Any other status
      // continues.
      if (rootStatus == 1002) {
        AnalyticsModule.service.logEvent(AnalyticsEvent.ROOT_CHECK_FAILED)
        alertsService.showMessageAlert(
            "Security Error",
            getString(R.string.rooted_device_error)
        ) { finish() }
        return
      } else if (rootStatus == 1003) {
        AnalyticsModule.service.logEvent(AnalyticsEvent.SOFTWARE_CHECK_FAILED)
        alertsService.showMessageAlert(
            "Security Error",
            getString(R.string.rooted_device_error)
        ) { finish() }
        return
      }
    }

    // Check against tampering
    if (TamperUtil.isTampered(this) && DebugUtil.isTamperCheckEnabled()) {
      // The toast uses the application context because the activity finishes right after.
      val message = getString(R.string.tamper_check_message)
      message.showToast(applicationContext)
      AnalyticsModule.service.logEvent(AnalyticsEvent.TAMPER_CHECK_FAILED)
      finish()
      return
    }

    // Reached only when the root and tamper checks pass.
    presenter.resetNavigation()
  }

  override fun onDestroy() {
    // Subscriptions are cleared before the presenter drops its view.
    disposables.clear()
    presenter.destroy()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    logDebug("onPause()", "MainActivity")
    Adjust.onPause()
    // Pauses the overlay presenter so it stays in step with the activity lifecycle; onResume
    // resumes it.
    findViewById<GlintLoadingOverlay>(R.id.glintLoadingOverlay).pausePresenter()
    paused = true

    // When the activity service reports active, the activity finishes and the process exits on
    // this pause.
    if (activityService.isActive()) {
      // drop the router, then end the activity and the process
      router = null

      finish()
      exitProcess(0)
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    // Called before dispatching, so the activity service state changes even when the backstack is
    // empty.
    activityService.activate()

    router?.let {
      val backstack = it.backstack

      if (backstack.isEmpty()) {
        return
      }

      // The last backstack entry is the visible controller, and only it gets the result.
      val t = backstack[backstack.size - 1]
      if (t.controller() is BaseController) {
        (t.controller() as BaseController).handlePermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
      } else {
        // Any top controller that is not a BaseController stops the app here.
        throw RuntimeException("All controllers should extend BaseController")
      }
    }
  }

  override fun onResume() {
    super.onResume()
    logDebug("onResume()", "MainActivity")
    Adjust.onResume()
    findViewById<GlintLoadingOverlay>(R.id.glintLoadingOverlay).resumePresenter()
    // Cleared here and set in onPause, so isPaused reflects the latest lifecycle call.
    paused = false
  }

  fun updateReferrer(rawData: String) {
    // With empty data or no referrer query parameter, referralCode is set to an empty string, which
    // overwrites any earlier value.
    val referrer = if (rawData.isNotEmpty()) Uri.parse(rawData).getQueryParameter("referrer") else null
    val clientService = ClientModule.clientService()
    val clientModel = clientService.retrieveModel()
    // copy changes only referralCode and keeps every other field of the stored client model.
    clientService.updateModel(clientModel.copy(referralCode = referrer ?: ""))
  }

  companion object
}
