/*
 * Builds one set of shared services for a single activity and hands them to that activity and its
 * screen controllers by member injection. A Builder collects the module objects. The private
 * constructor keeps the remote-config module and calls initialize, which wraps each service
 * factory in a DoubleCheck provider: every service is created on its first request and then reused
 * for the life of this component. Each public inject method except the one for OrderCardController
 * forwards its argument to a private helper, which calls that class's MembersInjector static
 * methods in turn with values pulled from the providers. The remote-config service alone is
 * fetched straight from its module method at every injection.
 */
package com.calvetia.calvetia.di.component;

import android.app.Activity;
import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.card.activate.activating.ActivatingCardController;
import com.calvetia.calvetia.card.activate.activating.ActivatingCardController_MembersInjector;
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController;
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController_MembersInjector;
import com.calvetia.calvetia.card.activate.loading.ActivateCardLoadingController;
import com.calvetia.calvetia.card.activate.loading.ActivateCardLoadingController_MembersInjector;
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController;
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController_MembersInjector;
import com.calvetia.calvetia.card.activate.triesexceeded.CardTriesExceededController;
import com.calvetia.calvetia.card.activate.triesexceeded.CardTriesExceededController_MembersInjector;
import com.calvetia.calvetia.card.manage.cancel.process.CancelCardController;
import com.calvetia.calvetia.card.manage.cancel.process.CancelCardController_MembersInjector;
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.FreezeCardController;
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.FreezeCardController_MembersInjector;
import com.calvetia.calvetia.card.manage.clientfreeze.unfreeze.UnfreezeCardController;
import com.calvetia.calvetia.card.manage.clientfreeze.unfreeze.UnfreezeCardController_MembersInjector;
import com.calvetia.calvetia.card.manage.home.ManageCardController;
import com.calvetia.calvetia.card.manage.home.ManageCardController_MembersInjector;
import com.calvetia.calvetia.card.nocards.NoCardController;
import com.calvetia.calvetia.card.nocards.NoCardController_MembersInjector;
import com.calvetia.calvetia.card.order.OrderCardController;
import com.calvetia.calvetia.card.order.confirmation.OrderCardConfirmationController;
import com.calvetia.calvetia.card.order.confirmation.OrderCardConfirmationController_MembersInjector;
import com.calvetia.calvetia.communication.CommunicationController;
import com.calvetia.calvetia.communication.CommunicationController_MembersInjector;
import com.calvetia.calvetia.currencies.CurrenciesHomeController;
import com.calvetia.calvetia.currencies.CurrenciesHomeController_MembersInjector;
import com.calvetia.calvetia.currencies.linkcard.LinkCardController;
import com.calvetia.calvetia.currencies.linkcard.LinkCardController_MembersInjector;
import com.calvetia.calvetia.currencies.linkcard.loading.LinkLoadingController;
import com.calvetia.calvetia.currencies.linkcard.loading.LinkLoadingController_MembersInjector;
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController;
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController_MembersInjector;
import com.calvetia.calvetia.dashboard.loading.DashboardLoadingController;
import com.calvetia.calvetia.dashboard.loading.DashboardLoadingController_MembersInjector;
import com.calvetia.calvetia.di.module.AlertsModule;
import com.calvetia.calvetia.di.module.AlertsModule_ProvideAlertsServiceFactory;
import com.calvetia.calvetia.di.module.BiometricsModule;
import com.calvetia.calvetia.di.module.BiometricsModule_ProvideBiometricsServiceFactory;
import com.calvetia.calvetia.di.module.ContactsModule;
import com.calvetia.calvetia.di.module.ContactsModule_ProvideContactsServiceFactory;
import com.calvetia.calvetia.di.module.CurrencyModule;
import com.calvetia.calvetia.di.module.CurrencyModule_ProvideCurrencyServiceFactory;
import com.calvetia.calvetia.di.module.FeatureModule;
import com.calvetia.calvetia.di.module.FeatureModule_ProvideFeatureServiceFactory;
import com.calvetia.calvetia.di.module.MainActivityModule;
import com.calvetia.calvetia.di.module.MainActivityModule_ProvideActivityFactory;
import com.calvetia.calvetia.di.module.MainActivityModule_ProvideContextFactory;
import com.calvetia.calvetia.di.module.MainActivityModule_ProvideRemoteServiceFactory;
import com.calvetia.calvetia.di.module.PaymentInstrumentModule;
import com.calvetia.calvetia.di.module.PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory;
import com.calvetia.calvetia.di.module.PeerToPeerModule;
import com.calvetia.calvetia.di.module.PeerToPeerModule_ProvidePeerToPeerServiceFactory;
import com.calvetia.calvetia.di.module.PermissionsModule;
import com.calvetia.calvetia.di.module.PermissionsModule_ProvidePermissionServiceFactory;
import com.calvetia.calvetia.di.module.RedirectModule;
import com.calvetia.calvetia.di.module.RedirectModule_ProvideRedirectServiceFactory;
import com.calvetia.calvetia.di.module.RemoteConfigModule;
import com.calvetia.calvetia.di.module.RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory;
import com.calvetia.calvetia.di.module.ScreenDataModule;
import com.calvetia.calvetia.di.module.ScreenDataModule_ProvideCardScreensDataServiceFactory;
import com.calvetia.calvetia.di.module.ScreenDataModule_ProvideLoginServiceFactory;
import com.calvetia.calvetia.di.module.ScreenDataModule_ProvideTopUpScreenServiceFactory;
import com.calvetia.calvetia.di.module.ToastsModule;
import com.calvetia.calvetia.di.module.ToastsModule_ProvideToastsServiceFactory;
import com.calvetia.calvetia.exchange.buysell.BuySellController;
import com.calvetia.calvetia.exchange.buysell.BuySellController_MembersInjector;
import com.calvetia.calvetia.exchange.review.ExchangeReviewController;
import com.calvetia.calvetia.exchange.review.ExchangeReviewController_MembersInjector;
import com.calvetia.calvetia.exchange.success.ExchangeSuccessController;
import com.calvetia.calvetia.exchange.success.ExchangeSuccessController_MembersInjector;
import com.calvetia.calvetia.exchange.transfer.TransferController;
import com.calvetia.calvetia.exchange.transfer.TransferController_MembersInjector;
import com.calvetia.calvetia.feature.FeatureService;
import com.calvetia.calvetia.help.HelpController;
import com.calvetia.calvetia.help.HelpController_MembersInjector;
import com.calvetia.calvetia.login.authenticate.AuthenticateController;
import com.calvetia.calvetia.login.authenticate.AuthenticateController_MembersInjector;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController_MembersInjector;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.login.registerdevice.LoginRegisterDeviceController;
import com.calvetia.calvetia.login.registerdevice.LoginRegisterDeviceController_MembersInjector;
import com.calvetia.calvetia.main.MainActivity;
import com.calvetia.calvetia.main.MainActivity_MembersInjector;
import com.calvetia.calvetia.markets.charts.MarketChartsController;
import com.calvetia.calvetia.markets.charts.MarketChartsController_MembersInjector;
import com.calvetia.calvetia.markets.summary.MarketsController;
import com.calvetia.calvetia.markets.summary.MarketsController_MembersInjector;
import com.calvetia.calvetia.passcode.create.CreatePasscodeController;
import com.calvetia.calvetia.passcode.create.CreatePasscodeController_MembersInjector;
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController;
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController_MembersInjector;
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController;
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController_MembersInjector;
import com.calvetia.calvetia.password.forgot.email.ForgotPasswordEnterEmailController;
import com.calvetia.calvetia.password.forgot.email.ForgotPasswordEnterEmailController_MembersInjector;
import com.calvetia.calvetia.password.forgot.requestingcode.ForgotPasswordResetCodeController;
import com.calvetia.calvetia.password.forgot.requestingcode.ForgotPasswordResetCodeController_MembersInjector;
import com.calvetia.calvetia.password.forgot.resetcode.ForgotPasswordResetCodeEnterController;
import com.calvetia.calvetia.password.forgot.resetcode.ForgotPasswordResetCodeEnterController_MembersInjector;
import com.calvetia.calvetia.password.forgot.resetpassword.enter.ResetPasswordEnterController;
import com.calvetia.calvetia.password.forgot.resetpassword.enter.ResetPasswordEnterController_MembersInjector;
import com.calvetia.calvetia.password.forgot.resetpassword.process.ResetPasswordProcessController;
import com.calvetia.calvetia.password.forgot.resetpassword.process.ResetPasswordProcessController_MembersInjector;
import com.calvetia.calvetia.permissionservice.PermissionService;
import com.calvetia.calvetia.pincode.fetch.PinCodeController;
import com.calvetia.calvetia.pincode.fetch.PinCodeController_MembersInjector;
import com.calvetia.calvetia.profile.changepassword.send.ChangePasswordSendController;
import com.calvetia.calvetia.profile.changepassword.send.ChangePasswordSendController_MembersInjector;
import com.calvetia.calvetia.profile.menu.ProfileMenuController;
import com.calvetia.calvetia.profile.menu.ProfileMenuController_MembersInjector;
import com.calvetia.calvetia.registration.mobile.RegistrationMobileController;
import com.calvetia.calvetia.registration.mobile.RegistrationMobileController_MembersInjector;
import com.calvetia.calvetia.registration.passcode.create.RegistrationCreatePasscodeController;
import com.calvetia.calvetia.registration.passcode.create.RegistrationCreatePasscodeController_MembersInjector;
import com.calvetia.calvetia.registration.passcode.verify.RegistrationVerifyPasscodeController;
import com.calvetia.calvetia.registration.passcode.verify.RegistrationVerifyPasscodeController_MembersInjector;
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController;
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController_MembersInjector;
import com.calvetia.calvetia.registration.sms.RegistrationEnterSmsController;
import com.calvetia.calvetia.registration.sms.RegistrationEnterSmsController_MembersInjector;
import com.calvetia.calvetia.registration.terms.TermsController;
import com.calvetia.calvetia.registration.terms.TermsController_MembersInjector;
import com.calvetia.calvetia.remote.RemoteService;
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.send.amount.PeerToPeerAmountController;
import com.calvetia.calvetia.send.amount.PeerToPeerAmountController_MembersInjector;
import com.calvetia.calvetia.send.complete.PeerToPeerCompleteController;
import com.calvetia.calvetia.send.complete.PeerToPeerCompleteController_MembersInjector;
import com.calvetia.calvetia.send.error.PeerToPeerGeneralErrorController;
import com.calvetia.calvetia.send.error.PeerToPeerGeneralErrorController_MembersInjector;
import com.calvetia.calvetia.send.insufficientfunds.PeerToPeerInsufficientFundsController;
import com.calvetia.calvetia.send.insufficientfunds.PeerToPeerInsufficientFundsController_MembersInjector;
import com.calvetia.calvetia.send.loading.SendMoneyLoadingController;
import com.calvetia.calvetia.send.loading.SendMoneyLoadingController_MembersInjector;
import com.calvetia.calvetia.send.recipient.create.PeerToPeerCreateRecipientController;
import com.calvetia.calvetia.send.recipient.create.PeerToPeerCreateRecipientController_MembersInjector;
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController;
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController_MembersInjector;
import com.calvetia.calvetia.send.review.PeerToPeerReviewController;
import com.calvetia.calvetia.send.review.PeerToPeerReviewController_MembersInjector;
import com.calvetia.calvetia.service.PaymentInstrumentService;
import com.calvetia.calvetia.service.activity.ActivityServiceImpl;
import com.calvetia.calvetia.service.activity.ActivityServiceImpl_Factory;
import com.calvetia.calvetia.service.biometrics.BiometricsService;
import com.calvetia.calvetia.service.contacts.ContactsService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.splash.SplashController;
import com.calvetia.calvetia.splash.SplashController_MembersInjector;
import com.calvetia.calvetia.statements.download.StatementDownloadController;
import com.calvetia.calvetia.statements.download.StatementDownloadController_MembersInjector;
import com.calvetia.calvetia.topup.TopUpScreenService;
import com.calvetia.calvetia.topup.retrieve.TopUpRetrieveController;
import com.calvetia.calvetia.topup.retrieve.TopUpRetrieveController_MembersInjector;
import com.calvetia.calvetia.topup.show.TopUpShowController;
import com.calvetia.calvetia.topup.show.TopUpShowController_MembersInjector;
import com.calvetia.calvetia.topup.show.bankload.BankLoadController;
import com.calvetia.calvetia.topup.show.bankload.BankLoadController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.CardLoadController;
import com.calvetia.calvetia.topup.show.cardload.CardLoadController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.addcard.CardLoadAddCardController;
import com.calvetia.calvetia.topup.show.cardload.addcard.CardLoadAddCardController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.confirm.CardLoadConfirmController;
import com.calvetia.calvetia.topup.show.cardload.confirm.CardLoadConfirmController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.enteramount.CardloadEnterAmountController;
import com.calvetia.calvetia.topup.show.cardload.enteramount.CardloadEnterAmountController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.managecards.CardloadManageCardsController;
import com.calvetia.calvetia.topup.show.cardload.managecards.CardloadManageCardsController_MembersInjector;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeServiceImpl;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeServiceImpl_Factory;
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureController;
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureController_MembersInjector;
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController;
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController_MembersInjector;
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController;
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController_MembersInjector;
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController;
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController_MembersInjector;
import com.calvetia.calvetia.withdrawal.amount.WithdrawalAmountController;
import com.calvetia.calvetia.withdrawal.amount.WithdrawalAmountController_MembersInjector;
import com.calvetia.calvetia.withdrawal.process.WithdrawalProcessController;
import com.calvetia.calvetia.withdrawal.process.WithdrawalProcessController_MembersInjector;
import com.calvetia.calvetia.withdrawal.review.WithdrawalReviewController;
import com.calvetia.calvetia.withdrawal.review.WithdrawalReviewController_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements MainActivityComponent. Each component keeps its own DoubleCheck providers, so caching
 * never carries over between two components built from separate builders, while all controllers
 * injected through one component share its cached objects. The blanket warning suppression also
 * covers unchecked conversions such as the raw Provider casts in initialize.
 */
@SuppressWarnings("ALL")
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Cached provider of ActivityServiceImpl. Besides being injected into many controllers, it is
   * handed to the Stripe and permission factories, so those services and the controllers all work
   * with one ActivityServiceImpl per component.
   */
  private Provider<ActivityServiceImpl> activityServiceProvider;

  /**
   * Context from MainActivityModule. The biometrics, alerts, toasts and contacts factories take
   * this provider, so initialize must assign it before them. It is also injected directly into
   * many card, withdrawal, exchange and password controllers.
   */
  private Provider<Context> contextProvider;

  /**
   * Biometrics service built from BiometricsModule and the Context provider. Its first get()
   * therefore also resolves and caches the Context if nothing has done so yet.
   */
  private Provider<BiometricsService> biometricsServiceProvider;

  /**
   * Alerts service built from AlertsModule and the Context. It reaches a wide range of login,
   * registration, top-up, transaction and dashboard controllers, always as the same cached
   * instance.
   */
  private Provider<AlertsService> alertsServiceProvider;

  /**
   * Top-up screen service from ScreenDataModule. The same module object also backs the card-screen
   * and login-error providers below, so all three come from one ScreenDataModule instance.
   */
  private Provider<TopUpScreenService> topUpScreenServiceProvider;

  /**
   * Toasts service built from ToastsModule and the Context. It is usually injected next to the
   * alerts service.
   */
  private Provider<ToastsService> toastsServiceProvider;

  /**
   * Payment instrument service from the PaymentInstrumentModule that the caller must supply,
   * because build() refuses to proceed without it.
   */
  private Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * Card screen data service from ScreenDataModule. CardTriesExceededController receives it
   * through an injector method spelled injectCardScreenDataService, not
   * injectCardScreensDataService.
   */
  private Provider<CardScreensDataService> cardScreensDataServiceProvider;

  /**
   * Error service for the email and password flow, produced by ScreenDataModule's
   * provideLoginService factory. Most helpers that set it also set the redirect service.
   */
  private Provider<LoginEmailPassErrorService> loginEmailPassErrorServiceProvider;

  /**
   * Redirect service from the caller-supplied RedirectModule, which build() requires.
   */
  private Provider<RedirectService> redirectServiceProvider;

  /**
   * Currency service from CurrencyModule, which the caller may supply or which build() creates
   * with its default constructor.
   */
  private Provider<CurrencyService> currencyServiceProvider;

  /**
   * Activity from MainActivityModule. Only the Stripe and permission factories in initialize read
   * it; no helper injects it directly.
   */
  private Provider<Activity> activityProvider;

  /**
   * StripeServiceImpl built from the Activity and ActivityServiceImpl providers. Resolving it for
   * the first time may also resolve and cache both of those.
   */
  private Provider<StripeServiceImpl> stripeServiceImplProvider;

  /**
   * RemoteService from MainActivityModule. Only the feature-service factory reads it, so it is
   * first needed when the feature service is first built.
   */
  private Provider<RemoteService> remoteServiceProvider;

  /**
   * Feature service built from FeatureModule and the RemoteService provider.
   * DashboardLoadingController is the only controller that receives it.
   */
  private Provider<FeatureService> featureServiceProvider;

  /**
   * Peer-to-peer service from PeerToPeerModule. It is injected into the send-money screens and
   * into WithdrawalAmountController.
   */
  private Provider<PeerToPeerService> peerToPeerServiceProvider;

  /**
   * Contacts service built from ContactsModule and the Context. Only SendMoneyLoadingController
   * and PeerToPeerCreateRecipientController receive it.
   */
  private Provider<ContactsService> contactsServiceProvider;

  /**
   * Permission service built from PermissionsModule, the Activity and ActivityServiceImpl. It is
   * injected into StatementDownloadController and SendMoneyLoadingController.
   */
  private Provider<PermissionService> permissionServiceProvider;

  /**
   * Unlike the other modules, this one is kept in a field, because the helpers fetch the
   * remote-config service from it at each injection rather than through a provider set up once. It
   * can be final because the constructor assigns it directly. The provider fields above cannot be
   * final, since initialize assigns them and not the constructor.
   */
  private final RemoteConfigModule remoteConfigModule;

  /**
   * Sets five services on the controller and returns the same instance it was given. Each get()
   * returns the component's cached object, so this screen shares its alerts, toasts, error,
   * redirect and activity services with every other screen injected through this component.
   */
  private RegistrationEnterSmsController injectRegistrationEnterSmsMembers(
      RegistrationEnterSmsController instance) {
    RegistrationEnterSmsController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    RegistrationEnterSmsController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    RegistrationEnterSmsController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    RegistrationEnterSmsController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    RegistrationEnterSmsController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets five services, starting with the Context and without the activity service. The calls run
   * in the order shown, and the first get() on a provider whose cache is empty builds that service
   * at that moment.
   */
  private ChangePasswordSendController injectChangePasswordSendMembers(
      ChangePasswordSendController instance) {
    ChangePasswordSendController_MembersInjector.injectContext(instance, contextProvider.get());
    ChangePasswordSendController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    ChangePasswordSendController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    ChangePasswordSendController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    ChangePasswordSendController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the permission service. On the first call in a component, this get() builds the
   * permission service, which in turn may resolve the Activity and ActivityServiceImpl providers.
   */
  private StatementDownloadController injectStatementDownloadMembers(
      StatementDownloadController instance) {
    StatementDownloadController_MembersInjector
        .injectPermissionService(instance, permissionServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the ActivityServiceImpl. This controller and those filled by the reset-code and
   * registration helpers receive one and the same object.
   */
  private ForgotPasswordEnterEmailController injectForgotPasswordEnterEmailMembers(
      ForgotPasswordEnterEmailController instance) {
    ForgotPasswordEnterEmailController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets six services: the alerts, toasts, error and redirect set plus biometrics and the activity
   * service. The biometrics get() may also resolve the Context on first use.
   */
  private EnterPasscodeController injectEnterPasscodeMembers(EnterPasscodeController instance) {
    EnterPasscodeController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    EnterPasscodeController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    EnterPasscodeController_MembersInjector
        .injectBiometricsService(instance, biometricsServiceProvider.get());
    EnterPasscodeController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    EnterPasscodeController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    EnterPasscodeController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets four services and no Context. This same set of alerts, toasts, error and redirect
   * services (called the common four below) recurs in many helpers, such as the top-up retrieve,
   * link loading and pending transactions ones.
   */
  private WithdrawalAccountController injectWithdrawalAccountMembers(
      WithdrawalAccountController instance) {
    WithdrawalAccountController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    WithdrawalAccountController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    WithdrawalAccountController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    WithdrawalAccountController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four, in the same order as the withdrawal account helper, on the residence
   * step of registration.
   */
  private RegistrationResidenceController injectRegistrationResidenceMembers(
      RegistrationResidenceController instance) {
    RegistrationResidenceController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    RegistrationResidenceController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    RegistrationResidenceController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    RegistrationResidenceController_MembersInjector.injectRedirectService(instance,
        redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets only biometrics and the activity service, the same pair used by the verify and create
   * passcode helpers.
   */
  private ShowPinPasscodeController injectShowPinPasscodeMembers(
      ShowPinPasscodeController instance) {
    ShowPinPasscodeController_MembersInjector
        .injectBiometricsService(instance, biometricsServiceProvider.get());
    ShowPinPasscodeController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only. Injecting the same controller twice reassigns the same cached Context.
   */
  private WithdrawalReviewController injectWithdrawalReviewMembers(
      WithdrawalReviewController instance) {
    WithdrawalReviewController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the common four, with toasts before alerts. As far as this class is concerned, the order
   * only decides which uncached provider gets built first.
   */
  private PeerToPeerGeneralErrorController injectPeerToPeerGeneralErrorMembers(
      PeerToPeerGeneralErrorController instance) {
    PeerToPeerGeneralErrorController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    PeerToPeerGeneralErrorController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    PeerToPeerGeneralErrorController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    PeerToPeerGeneralErrorController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Stripe service only. On a fresh component, stripeServiceImplProvider.get() finds its
   * cache empty and has StripeServiceImpl_Factory build the service from the Activity and
   * ActivityServiceImpl providers. It then caches the result, and every later call, here or in the
   * card-load helpers, returns that instance.
   */
  private ThreeDSecureController injectThreeDSecureMembers(ThreeDSecureController instance) {
    ThreeDSecureController_MembersInjector
        .injectStripeService(instance, stripeServiceImplProvider.get());
    return instance;
  }

  /**
   * Sets nine services, the largest set any helper in this class passes: currency, alerts, toasts,
   * remote config, top-up screen, card screen data, error, redirect and payment instrument. Only
   * the remote-config value comes from outside the cached providers.
   */
  private CurrenciesHomeController injectCurrenciesHomeMembers(CurrenciesHomeController instance) {
    CurrenciesHomeController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    CurrenciesHomeController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    CurrenciesHomeController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    // Skips the provider fields. provideRemoteConfigService is called on the stored module every
    // time this line runs, so the controller gets whatever that method returns per call, not a
    // value this component caches.
    CurrenciesHomeController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    CurrenciesHomeController_MembersInjector
        .injectTopUpScreenService(instance, topUpScreenServiceProvider.get());
    CurrenciesHomeController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    CurrenciesHomeController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    CurrenciesHomeController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    CurrenciesHomeController_MembersInjector
        .injectPaymentInstrumentService(instance, paymentInstrumentServiceProvider.get());
    return instance;
  }

  /**
   * Sets seven services, including Stripe, a freshly fetched remote config and currency. The
   * Stripe get() comes first, so on a fresh component it may create the Activity and
   * ActivityServiceImpl before any other provider here is touched.
   */
  private CardloadEnterAmountController injectCardloadEnterAmountMembers(
      CardloadEnterAmountController instance) {
    CardloadEnterAmountController_MembersInjector
        .injectStripeService(instance, stripeServiceImplProvider.get());
    CardloadEnterAmountController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    CardloadEnterAmountController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    CardloadEnterAmountController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    CardloadEnterAmountController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    CardloadEnterAmountController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    CardloadEnterAmountController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four on the top-up retrieval controller.
   */
  private TopUpRetrieveController injectTopUpRetrieveMembers(
      TopUpRetrieveController instance) {
    TopUpRetrieveController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    TopUpRetrieveController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    TopUpRetrieveController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    TopUpRetrieveController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets only biometrics and the activity service. Because both are cached, a passcode created on
   * one screen and verified on another uses the same two objects.
   */
  private VerifyPasscodeController injectVerifyPasscodeMembers(VerifyPasscodeController instance) {
    VerifyPasscodeController_MembersInjector
        .injectBiometricsService(instance, biometricsServiceProvider.get());
    VerifyPasscodeController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets six services: the common four plus Stripe and remote config. Remote config is fetched
   * straight from its module, as in every helper that sets it.
   */
  private CardLoadController injectCardLoadMembers(CardLoadController instance) {
    CardLoadController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    CardLoadController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    CardLoadController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    CardLoadController_MembersInjector
        .injectStripeService(instance, stripeServiceImplProvider.get());
    CardLoadController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    CardLoadController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four plus currency, five in all. The currency service is the same cached
   * object the markets, exchange and send helpers receive.
   */
  private TransactionsHistoryController injectTransactionsHistoryMembers(
      TransactionsHistoryController instance) {
    TransactionsHistoryController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    TransactionsHistoryController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    TransactionsHistoryController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    TransactionsHistoryController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    TransactionsHistoryController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the top-up screen, activity and currency services. This helper sets no alerts, toasts,
   * error or redirect service.
   */
  private TopUpShowController injectTopUpShowMembers(TopUpShowController instance) {
    TopUpShowController_MembersInjector
        .injectTopUpScreenService(instance, topUpScreenServiceProvider.get());
    TopUpShowController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    TopUpShowController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only, like the freeze, unfreeze, PIN and bank-load helpers. It is reached
   * through injectCancelCardController.
   */
  private CancelCardController injectCancelCardMembers(CancelCardController instance) {
    CancelCardController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets alerts, toasts, top-up screen and Stripe. Unlike most helpers that take alerts and
   * toasts, this one sets no error or redirect service.
   */
  private CardloadManageCardsController injectCardloadManageCardsMembers(
      CardloadManageCardsController instance) {
    CardloadManageCardsController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    CardloadManageCardsController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    CardloadManageCardsController_MembersInjector
        .injectTopUpScreenService(instance, topUpScreenServiceProvider.get());
    CardloadManageCardsController_MembersInjector
        .injectStripeService(instance, stripeServiceImplProvider.get());
    return instance;
  }

  /**
   * Sets the Context only for the withdrawal processing controller.
   */
  private WithdrawalProcessController injectWithdrawalProcessMembers(
      WithdrawalProcessController instance) {
    WithdrawalProcessController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the Context and the peer-to-peer service. On first use, the peer-to-peer service is built
   * from PeerToPeerModule alone.
   */
  private WithdrawalAmountController injectWithdrawalAmountMembers(
      WithdrawalAmountController instance) {
    WithdrawalAmountController_MembersInjector.injectContext(instance, contextProvider.get());
    WithdrawalAmountController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four on the link loading controller.
   */
  private LinkLoadingController injectLinkLoadingMembers(LinkLoadingController instance) {
    LinkLoadingController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    LinkLoadingController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    LinkLoadingController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    LinkLoadingController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context and the activity service for the reset-password entry controller.
   */
  private ResetPasswordEnterController injectResetPasswordEnterMembers(
      ResetPasswordEnterController instance) {
    ResetPasswordEnterController_MembersInjector.injectContext(instance, contextProvider.get());
    ResetPasswordEnterController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only, the same as the freeze helper.
   */
  private UnfreezeCardController injectUnfreezeCardMembers(UnfreezeCardController instance) {
    UnfreezeCardController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the Context and alerts, but no toasts.
   */
  private TransferController injectTransferMembers(TransferController instance) {
    TransferController_MembersInjector.injectContext(instance, contextProvider.get());
    TransferController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only.
   */
  private PinCodeController injectPinCodeMembers(PinCodeController instance) {
    PinCodeController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the common four, with the redirect service set before the error service.
   */
  private TermsController injectTermsMembers(TermsController instance) {
    TermsController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    TermsController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    TermsController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    TermsController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context and the currency service for the exchange review controller.
   */
  private ExchangeReviewController injectExchangeReviewMembers(ExchangeReviewController instance) {
    ExchangeReviewController_MembersInjector.injectContext(instance, contextProvider.get());
    ExchangeReviewController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets three services: peer-to-peer, currency and activity. All three are the cached instances
   * the other send-money helpers also use.
   */
  private SendListRecipientsController injectSendListRecipientsMembers(
      SendListRecipientsController instance) {
    SendListRecipientsController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    SendListRecipientsController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    SendListRecipientsController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only for the reset-password processing controller.
   */
  private ResetPasswordProcessController injectResetPasswordProcessMembers(
      ResetPasswordProcessController instance) {
    ResetPasswordProcessController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the Context only. It is reached through injectFreezeCardController rather than an inject
   * overload.
   */
  private FreezeCardController injectFreezeCardMembers(FreezeCardController instance) {
    FreezeCardController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets seven services. The activity service comes last, so on a fresh component the Stripe get()
   * just before it may already have created the ActivityServiceImpl, and the final get() then
   * returns that cached object.
   */
  private CardLoadConfirmController injectCardLoadConfirmMembers(CardLoadConfirmController instance) {
    CardLoadConfirmController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    CardLoadConfirmController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    CardLoadConfirmController_MembersInjector.injectTopUpScreenService(instance, topUpScreenServiceProvider.get());
    CardLoadConfirmController_MembersInjector.injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    CardLoadConfirmController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    CardLoadConfirmController_MembersInjector.injectStripeService(instance, stripeServiceImplProvider.get());
    CardLoadConfirmController_MembersInjector.injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets peer-to-peer, contacts, remote config and permission services. The contacts get() may
   * resolve the Context, and the permission get() may resolve the Activity and ActivityServiceImpl
   * on first use.
   */
  private SendMoneyLoadingController injectSendMoneyLoadingMembers(
      SendMoneyLoadingController instance) {
    SendMoneyLoadingController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    SendMoneyLoadingController_MembersInjector
        .injectContactsService(instance, contactsServiceProvider.get());
    SendMoneyLoadingController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    SendMoneyLoadingController_MembersInjector
        .injectPermissionService(instance, permissionServiceProvider.get());
    return instance;
  }

  /**
   * Sets the alerts service only.
   */
  private CommunicationController injectCommunicationMembers(CommunicationController instance) {
    CommunicationController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context, card screen data, currency and a freshly fetched remote-config service.
   */
  private ManageCardController injectManageCardMembers(ManageCardController instance) {
    ManageCardController_MembersInjector.injectContext(instance, contextProvider.get());
    ManageCardController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    ManageCardController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    ManageCardController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    return instance;
  }

  /**
   * Sets the card screen data service only, through the injector's injectCardScreenDataService
   * spelling.
   */
  private CardTriesExceededController injectCardTriesExceededMembers(
      CardTriesExceededController instance) {
    CardTriesExceededController_MembersInjector
        .injectCardScreenDataService(instance, cardScreensDataServiceProvider.get());
    return instance;
  }

  /**
   * Sets remote config only, so this helper never reads any cached provider and builds no shared
   * service.
   */
  private ExchangeSuccessController injectExchangeSuccessMembers(
      ExchangeSuccessController instance) {
    ExchangeSuccessController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    return instance;
  }

  /**
   * Sets currency and remote config for the market summary controller.
   */
  private MarketsController injectMarketsMembers(MarketsController instance) {
    MarketsController_MembersInjector.injectCurrencyService(instance, currencyServiceProvider.get());
    MarketsController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    return instance;
  }

  /**
   * Sets the currency service only.
   */
  private OrderCardConfirmationController injectOrderCardConfirmationMembers(
      OrderCardConfirmationController instance) {
    OrderCardConfirmationController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context and redirect services.
   */
  private ForgotPasswordResetCodeController injectForgotPasswordResetCodeMembers(
      ForgotPasswordResetCodeController instance) {
    ForgotPasswordResetCodeController_MembersInjector
        .injectContext(instance, contextProvider.get());
    ForgotPasswordResetCodeController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets five services: alerts, toasts, remote config, error and redirect.
   */
  private ProfileMenuController injectProfileMenuMembers(ProfileMenuController instance) {
    ProfileMenuController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    ProfileMenuController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    ProfileMenuController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    ProfileMenuController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    ProfileMenuController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets six services, starting with the Context, then alerts, toasts, currency, error and
   * redirect.
   */
  private BuySellController injectBuySellMembers(BuySellController instance) {
    BuySellController_MembersInjector.injectContext(instance, contextProvider.get());
    BuySellController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    BuySellController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    BuySellController_MembersInjector.injectCurrencyService(instance, currencyServiceProvider.get());
    BuySellController_MembersInjector.injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    BuySellController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets biometrics and the activity service, the same pair the registration passcode helper uses.
   */
  private CreatePasscodeController injectCreatePasscodeMembers(CreatePasscodeController instance) {
    CreatePasscodeController_MembersInjector.injectBiometricsService(instance, biometricsServiceProvider.get());
    CreatePasscodeController_MembersInjector.injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the activity service, remote config and redirect. If this is the first helper run on a
   * component, its activity get() builds the ActivityServiceImpl that every later helper and the
   * Stripe and permission factories reuse.
   */
  private SplashController injectSplashMembers(SplashController instance) {
    SplashController_MembersInjector.injectActivityService(instance, activityServiceProvider.get());
    SplashController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory.provideRemoteConfigService(remoteConfigModule));
    SplashController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the activity service only.
   */
  private ForgotPasswordResetCodeEnterController injectForgotPasswordResetCodeEnterMembers(
      ForgotPasswordResetCodeEnterController instance) {
    ForgotPasswordResetCodeEnterController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets toasts and payment instrument services only.
   */
  private ActivateCardWithExpiryController injectActivateCardWithExpiryMembers(
      ActivateCardWithExpiryController instance) {
    ActivateCardWithExpiryController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    ActivateCardWithExpiryController_MembersInjector
        .injectPaymentInstrumentService(instance, paymentInstrumentServiceProvider.get());
    return instance;
  }

  /**
   * Sets six services: activity, alerts, toasts, error, remote config and redirect.
   */
  private HelpController injectHelpMembers(HelpController instance) {
    HelpController_MembersInjector.injectActivityService(instance, activityServiceProvider.get());
    HelpController_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    HelpController_MembersInjector.injectToastsService(instance, toastsServiceProvider.get());
    HelpController_MembersInjector.injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    HelpController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory.provideRemoteConfigService(remoteConfigModule));
    HelpController_MembersInjector.injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four on the device registration controller.
   */
  private LoginRegisterDeviceController injectLoginRegisterDeviceMembers(
      LoginRegisterDeviceController instance) {
    LoginRegisterDeviceController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    LoginRegisterDeviceController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    LoginRegisterDeviceController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    LoginRegisterDeviceController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only.
   */
  private BankLoadController injectBankLoadMembers(BankLoadController instance) {
    BankLoadController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets Stripe and activity services. Both come from cached providers, so the activity object set
   * here is the same one held inside the Stripe service.
   */
  private CardLoadAddCardController injectCardLoadAddCardMembers(
      CardLoadAddCardController instance) {
    CardLoadAddCardController_MembersInjector
        .injectStripeService(instance, stripeServiceImplProvider.get());
    CardLoadAddCardController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context only.
   */
  private NoCardController injectNoCardMembers(NoCardController instance) {
    NoCardController_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the peer-to-peer and contacts services. The contacts factory takes the Context, so the
   * Context may be created here on first use.
   */
  private PeerToPeerCreateRecipientController injectPeerToPeerCreateRecipientMembers(
      PeerToPeerCreateRecipientController instance) {
    PeerToPeerCreateRecipientController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    PeerToPeerCreateRecipientController_MembersInjector
        .injectContactsService(instance, contactsServiceProvider.get());
    return instance;
  }

  /**
   * Sets the card screen data service only.
   */
  private ActivateCardLoadingController injectActivateCardLoadingMembers(
      ActivateCardLoadingController instance) {
    ActivateCardLoadingController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    return instance;
  }

  /**
   * Sets biometrics, remote config and the activity service.
   */
  private RegistrationVerifyPasscodeController injectRegistrationVerifyPasscodeMembers(
      RegistrationVerifyPasscodeController instance) {
    RegistrationVerifyPasscodeController_MembersInjector
        .injectBiometricsService(instance, biometricsServiceProvider.get());
    RegistrationVerifyPasscodeController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    RegistrationVerifyPasscodeController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the peer-to-peer and currency services.
   */
  private PeerToPeerReviewController injectPeerToPeerReviewMembers(
      PeerToPeerReviewController instance) {
    PeerToPeerReviewController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    PeerToPeerReviewController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets eight services and is the only helper that sets the feature service. That get() may build
   * the RemoteService first, because the feature factory was given the RemoteService provider.
   */
  private DashboardLoadingController injectDashboardLoadingMembers(
      DashboardLoadingController instance) {
    DashboardLoadingController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    DashboardLoadingController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    DashboardLoadingController_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    DashboardLoadingController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    DashboardLoadingController_MembersInjector
        .injectFeatureService(instance, featureServiceProvider.get());
    DashboardLoadingController_MembersInjector
        .injectPaymentInstrumentService(instance, paymentInstrumentServiceProvider.get());
    DashboardLoadingController_MembersInjector
        .injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    DashboardLoadingController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Sets the currency service only.
   */
  private MarketChartsController injectMarketChartsMembers(MarketChartsController instance) {
    MarketChartsController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the error service, the same cached object the other login and registration
   * controllers receive.
   */
  private LoginEmailPassController injectLoginEmailPassMembers(LoginEmailPassController instance) {
    LoginEmailPassController_MembersInjector
        .injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    return instance;
  }

  /**
   * Sets six services: alerts, toasts, card screen data, error, redirect and payment instrument.
   */
  private DashboardBottomNavController injectDashboardBottomNavMembers(
      DashboardBottomNavController instance) {
    DashboardBottomNavController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    DashboardBottomNavController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    DashboardBottomNavController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    DashboardBottomNavController_MembersInjector
        .injectLoginEmailPassErrorService(instance, loginEmailPassErrorServiceProvider.get());
    DashboardBottomNavController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    DashboardBottomNavController_MembersInjector
        .injectPaymentInstrumentService(instance, paymentInstrumentServiceProvider.get());
    return instance;
  }

  /**
   * Sets card screen data and currency.
   */
  private LinkCardController injectLinkCardMembers(LinkCardController instance) {
    LinkCardController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    LinkCardController_MembersInjector.injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets five services: the common four plus activity.
   */
  private AuthenticateController injectAuthenticateMembers(AuthenticateController instance) {
    AuthenticateController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    AuthenticateController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    AuthenticateController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    AuthenticateController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    AuthenticateController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the peer-to-peer and currency services.
   */
  private PeerToPeerCompleteController injectPeerToPeerCompleteMembers(
      PeerToPeerCompleteController instance) {
    PeerToPeerCompleteController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    PeerToPeerCompleteController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets five services on the activity itself: activity service, biometrics, alerts, remote config
   * and top-up screen. The cached ones are the same objects later handed to the activity's
   * controllers. It is reached through injectMainActivity.
   */
  private MainActivity injectMainActivityMembers(MainActivity instance) {
    MainActivity_MembersInjector.injectActivityService(instance, activityServiceProvider.get());
    MainActivity_MembersInjector.injectBiometricsService(instance, biometricsServiceProvider.get());
    MainActivity_MembersInjector.injectAlertsService(instance, alertsServiceProvider.get());
    MainActivity_MembersInjector.injectRemoteConfigService(instance,
        RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory
            .provideRemoteConfigService(remoteConfigModule));
    MainActivity_MembersInjector
        .injectTopUpScreenService(instance, topUpScreenServiceProvider.get());
    return instance;
  }

  /**
   * Sets the Context, card screen data and payment instrument.
   */
  private ActivatingCardController injectActivatingCardMembers(ActivatingCardController instance) {
    ActivatingCardController_MembersInjector.injectContext(instance, contextProvider.get());
    ActivatingCardController_MembersInjector
        .injectCardScreensDataService(instance, cardScreensDataServiceProvider.get());
    ActivatingCardController_MembersInjector
        .injectPaymentInstrumentService(instance, paymentInstrumentServiceProvider.get());
    return instance;
  }

  /**
   * Sets the peer-to-peer and currency services.
   */
  private PeerToPeerAmountController injectPeerToPeerAmountMembers(
      PeerToPeerAmountController instance) {
    PeerToPeerAmountController_MembersInjector
        .injectPeerToPeerService(instance, peerToPeerServiceProvider.get());
    PeerToPeerAmountController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Sets the currency service only.
   */
  private PeerToPeerInsufficientFundsController injectPeerToPeerInsufficientFundsMembers(
      PeerToPeerInsufficientFundsController instance) {
    PeerToPeerInsufficientFundsController_MembersInjector
        .injectCurrencyService(instance, currencyServiceProvider.get());
    return instance;
  }

  /**
   * Entry point to construction. Callers set the required modules on the returned Builder and then
   * call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Satisfies the interface overload without reading any provider, so calling it builds no service
   * and changes nothing on the controller.
   */
  @Override
  public void inject(OrderCardController controller) {
    // OrderCardController has no injected members.
  }

  /**
   * Like the overloads below, it discards the helper's return value, because the helper changes
   * the passed controller in place.
   */
  @Override
  public void inject(DashboardLoadingController controller) {
    injectDashboardLoadingMembers(controller);
  }

  @Override
  public void inject(ActivateCardWithExpiryController controller) {
    injectActivateCardWithExpiryMembers(controller);
  }

  @Override
  public void inject(SendListRecipientsController controller) {
    injectSendListRecipientsMembers(controller);
  }

  @Override
  public void inject(VerifyPasscodeController controller) {
    injectVerifyPasscodeMembers(controller);
  }

  /**
   * Because this is not an inject overload, a caller holding a CancelCardController must call it
   * by this name. It forwards to the helper that sets only the Context.
   */
  @Override
  public void injectCancelCardController(CancelCardController controller) {
    injectCancelCardMembers(controller);
  }

  @Override
  public void inject(BuySellController controller) {
    injectBuySellMembers(controller);
  }

  @Override
  public void inject(LoginEmailPassController controller) {
    injectLoginEmailPassMembers(controller);
  }

  @Override
  public void inject(OrderCardConfirmationController controller) {
    injectOrderCardConfirmationMembers(controller);
  }

  @Override
  public void inject(WithdrawalReviewController controller) {
    injectWithdrawalReviewMembers(controller);
  }

  @Override
  public void inject(PeerToPeerReviewController controller) {
    injectPeerToPeerReviewMembers(controller);
  }

  @Override
  public void inject(MarketChartsController controller) {
    injectMarketChartsMembers(controller);
  }

  @Override
  public void inject(LinkCardController controller) {
    injectLinkCardMembers(controller);
  }

  @Override
  public void inject(CreatePasscodeController controller) {
    injectCreatePasscodeMembers(controller);
  }

  /**
   * Named entry point for the activity. It sets the five services chosen by
   * injectMainActivityMembers.
   */
  @Override
  public void injectMainActivity(MainActivity controller) {
    injectMainActivityMembers(controller);
  }

  @Override
  public void inject(MarketsController controller) {
    injectMarketsMembers(controller);
  }

  @Override
  public void inject(ResetPasswordEnterController controller) {
    injectResetPasswordEnterMembers(controller);
  }

  @Override
  public void inject(UnfreezeCardController controller) {
    injectUnfreezeCardMembers(controller);
  }

  @Override
  public void inject(WithdrawalAccountController controller) {
    injectWithdrawalAccountMembers(controller);
  }

  @Override
  public void inject(StatementDownloadController controller) {
    injectStatementDownloadMembers(controller);
  }

  @Override
  public void inject(ChangePasswordSendController controller) {
    injectChangePasswordSendMembers(controller);
  }

  @Override
  public void inject(ThreeDSecureController controller) {
    injectThreeDSecureMembers(controller);
  }

  @Override
  public void inject(PinCodeController controller) {
    injectPinCodeMembers(controller);
  }

  @Override
  public void inject(ExchangeReviewController controller) {
    injectExchangeReviewMembers(controller);
  }

  @Override
  public void inject(CardloadManageCardsController controller) {
    injectCardloadManageCardsMembers(controller);
  }

  @Override
  public void inject(ExchangeSuccessController controller) {
    injectExchangeSuccessMembers(controller);
  }

  @Override
  public void inject(BankLoadController controller) {
    injectBankLoadMembers(controller);
  }

  @Override
  public void inject(HelpController controller) {
    injectHelpMembers(controller);
  }

  @Override
  public void inject(SendMoneyLoadingController controller) {
    injectSendMoneyLoadingMembers(controller);
  }

  @Override
  public void inject(TermsController controller) {
    injectTermsMembers(controller);
  }

  @Override
  public void inject(WithdrawalAmountController controller) {
    injectWithdrawalAmountMembers(controller);
  }

  @Override
  public void inject(PeerToPeerInsufficientFundsController controller) {
    injectPeerToPeerInsufficientFundsMembers(controller);
  }

  @Override
  public void inject(AuthenticateController controller) {
    injectAuthenticateMembers(controller);
  }

  @Override
  public void inject(LinkLoadingController controller) {
    injectLinkLoadingMembers(controller);
  }

  @Override
  public void inject(CardTriesExceededController controller) {
    injectCardTriesExceededMembers(controller);
  }

  @Override
  public void inject(RegistrationEnterSmsController controller) {
    injectRegistrationEnterSmsMembers(controller);
  }

  @Override
  public void inject(CardLoadController controller) {
    injectCardLoadMembers(controller);
  }

  /**
   * Named entry point for the freeze controller. Like the cancel variant, it is separate from the
   * overloaded inject methods.
   */
  @Override
  public void injectFreezeCardController(FreezeCardController controller) {
    injectFreezeCardMembers(controller);
  }

  @Override
  public void inject(LoginRegisterDeviceController controller) {
    injectLoginRegisterDeviceMembers(controller);
  }

  @Override
  public void inject(PeerToPeerCompleteController controller) {
    injectPeerToPeerCompleteMembers(controller);
  }

  @Override
  public void inject(ForgotPasswordResetCodeController controller) {
    injectForgotPasswordResetCodeMembers(controller);
  }

  @Override
  public void inject(CardloadEnterAmountController controller) {
    injectCardloadEnterAmountMembers(controller);
  }

  @Override
  public void inject(ManageCardController controller) {
    injectManageCardMembers(controller);
  }

  @Override
  public void inject(NoCardController controller) {
    injectNoCardMembers(controller);
  }

  @Override
  public void inject(CurrenciesHomeController controller) {
    injectCurrenciesHomeMembers(controller);
  }

  @Override
  public void inject(PeerToPeerGeneralErrorController controller) {
    injectPeerToPeerGeneralErrorMembers(controller);
  }

  @Override
  public void inject(ForgotPasswordEnterEmailController controller) {
    injectForgotPasswordEnterEmailMembers(controller);
  }

  @Override
  public void inject(ActivatingCardController controller) {
    injectActivatingCardMembers(controller);
  }

  @Override
  public void inject(CommunicationController controller) {
    injectCommunicationMembers(controller);
  }

  @Override
  public void inject(ActivateCardLoadingController controller) {
    injectActivateCardLoadingMembers(controller);
  }

  @Override
  public void inject(TopUpShowController controller) {
    injectTopUpShowMembers(controller);
  }

  @Override
  public void inject(SplashController controller) {
    injectSplashMembers(controller);
  }

  @Override
  public void inject(DashboardBottomNavController controller) {
    injectDashboardBottomNavMembers(controller);
  }

  @Override
  public void inject(ResetPasswordProcessController controller) {
    injectResetPasswordProcessMembers(controller);
  }

  @Override
  public void inject(ShowPinPasscodeController controller) {
    injectShowPinPasscodeMembers(controller);
  }

  @Override
  public void inject(TopUpRetrieveController controller) {
    injectTopUpRetrieveMembers(controller);
  }

  @Override
  public void inject(PeerToPeerAmountController controller) {
    injectPeerToPeerAmountMembers(controller);
  }

  @Override
  public void inject(TransactionsHistoryController controller) {
    injectTransactionsHistoryMembers(controller);
  }

  @Override
  public void inject(WithdrawalProcessController controller) {
    injectWithdrawalProcessMembers(controller);
  }

  @Override
  public void inject(PeerToPeerCreateRecipientController controller) {
    injectPeerToPeerCreateRecipientMembers(controller);
  }

  @Override
  public void inject(CardLoadConfirmController controller) {
    injectCardLoadConfirmMembers(controller);
  }

  @Override
  public void inject(RegistrationResidenceController controller) {
    injectRegistrationResidenceMembers(controller);
  }

  @Override
  public void inject(EnterPasscodeController controller) {
    injectEnterPasscodeMembers(controller);
  }

  @Override
  public void inject(ForgotPasswordResetCodeEnterController controller) {
    injectForgotPasswordResetCodeEnterMembers(controller);
  }

  @Override
  public void inject(ProfileMenuController controller) {
    injectProfileMenuMembers(controller);
  }

  @Override
  public void inject(CardLoadAddCardController controller) {
    injectCardLoadAddCardMembers(controller);
  }

  @Override
  public void inject(TransferController controller) {
    injectTransferMembers(controller);
  }

  @Override
  public void inject(RegistrationVerifyPasscodeController controller) {
    injectRegistrationVerifyPasscodeMembers(controller);
  }

  /**
   * Private, so only Builder.build() can create a component, and only after it has checked or
   * defaulted all thirteen modules.
   */
  private DaggerMainActivityComponent(MainActivityModule mainActivityModuleParam,
      AlertsModule alertsModuleParam, BiometricsModule biometricsModuleParam,
      ContactsModule contactsModuleParam, CurrencyModule currencyModuleParam,
      FeatureModule featureModuleParam, PaymentInstrumentModule paymentInstrumentModuleParam,
      PeerToPeerModule peerToPeerModuleParam, PermissionsModule permissionsModuleParam,
      RedirectModule redirectModuleParam, RemoteConfigModule remoteConfigModuleParam,
      ScreenDataModule screenDataModuleParam, ToastsModule toastsModuleParam) {
    // Assigned here rather than in initialize because the field is final.
    this.remoteConfigModule = remoteConfigModuleParam;

    // Hands every module to initialize, which builds the providers from them. The constructor
    // keeps no module in a field except remoteConfigModule.
    initialize(mainActivityModuleParam,alertsModuleParam,biometricsModuleParam,contactsModuleParam
    ,currencyModuleParam,featureModuleParam,paymentInstrumentModuleParam
    ,peerToPeerModuleParam,permissionsModuleParam,redirectModuleParam
    ,remoteConfigModuleParam,screenDataModuleParam,toastsModuleParam);

  }

  /**
   * Sets five services: activity, alerts, toasts, error and redirect.
   */
  private RegistrationMobileController injectRegistrationMobileMembers(
      RegistrationMobileController instance) {
    RegistrationMobileController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    RegistrationMobileController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    RegistrationMobileController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    RegistrationMobileController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    RegistrationMobileController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Builds every cached provider. Each factory receives provider objects, not values, so a
   * dependency's field must be assigned before any factory that takes it; with contextProvider
   * still null, for instance, the biometrics factory would be handed null. No service is created
   * here, because DoubleCheck defers each factory call until the first get().
   */
  private void initialize(final MainActivityModule mainActivityModuleParam,
      final AlertsModule alertsModuleParam, final BiometricsModule biometricsModuleParam,
      final ContactsModule contactsModuleParam, final CurrencyModule currencyModuleParam,
      final FeatureModule featureModuleParam,
      final PaymentInstrumentModule paymentInstrumentModuleParam,
      final PeerToPeerModule peerToPeerModuleParam,
      final PermissionsModule permissionsModuleParam, final RedirectModule redirectModuleParam,
      final RemoteConfigModule remoteConfigModuleParam, final ScreenDataModule screenDataModuleParam,
      final ToastsModule toastsModuleParam) {
    // Needs no module: the factory constructs ActivityServiceImpl itself.
    this.activityServiceProvider = DoubleCheck.provider(ActivityServiceImpl_Factory.create());
    // Assigned early because four later factories take this provider.
    this.contextProvider = DoubleCheck.provider(MainActivityModule_ProvideContextFactory.create(mainActivityModuleParam));
    this.biometricsServiceProvider = DoubleCheck.provider(BiometricsModule_ProvideBiometricsServiceFactory.create(biometricsModuleParam, contextProvider));
    this.alertsServiceProvider = DoubleCheck.provider(AlertsModule_ProvideAlertsServiceFactory.create(alertsModuleParam, contextProvider));
    // Needs only the ScreenDataModule, so its position among these lines does not matter.
    this.topUpScreenServiceProvider = DoubleCheck.provider(ScreenDataModule_ProvideTopUpScreenServiceFactory.create(screenDataModuleParam));
    this.toastsServiceProvider = DoubleCheck.provider(ToastsModule_ProvideToastsServiceFactory.create(toastsModuleParam, contextProvider));
    this.paymentInstrumentServiceProvider = DoubleCheck.provider(PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory.create(paymentInstrumentModuleParam));
    this.cardScreensDataServiceProvider = DoubleCheck.provider(ScreenDataModule_ProvideCardScreensDataServiceFactory.create(screenDataModuleParam));
    this.loginEmailPassErrorServiceProvider = DoubleCheck.provider(ScreenDataModule_ProvideLoginServiceFactory.create(screenDataModuleParam));
    this.redirectServiceProvider = DoubleCheck.provider(RedirectModule_ProvideRedirectServiceFactory.create(redirectModuleParam));
    this.currencyServiceProvider = DoubleCheck.provider(CurrencyModule_ProvideCurrencyServiceFactory.create(currencyModuleParam));
    // Must precede the Stripe and permission lines, which both take activityProvider.
    this.activityProvider = DoubleCheck.provider(MainActivityModule_ProvideActivityFactory.create(mainActivityModuleParam));
    // The raw Provider cast lets the ActivityServiceImpl provider be passed where the factory's
    // parameter type differs. The compiler does not check that conversion, so the type match
    // relies on the factory's actual parameter.
    this.stripeServiceImplProvider = DoubleCheck.provider(StripeServiceImpl_Factory.create(activityProvider, (Provider) activityServiceProvider));
    // Read only by the feature factory on the next line.
    this.remoteServiceProvider = DoubleCheck.provider(MainActivityModule_ProvideRemoteServiceFactory.create(mainActivityModuleParam));
    // Depends on remoteServiceProvider, so it must come after that assignment.
    this.featureServiceProvider = DoubleCheck.provider(FeatureModule_ProvideFeatureServiceFactory.create(featureModuleParam, remoteServiceProvider));
    this.peerToPeerServiceProvider = DoubleCheck.provider(PeerToPeerModule_ProvidePeerToPeerServiceFactory.create(peerToPeerModuleParam));
    this.contactsServiceProvider = DoubleCheck.provider(ContactsModule_ProvideContactsServiceFactory.create(contactsModuleParam, contextProvider));
    // Uses the same raw cast as the Stripe line. It also depends on activityProvider, which is
    // assigned above.
    this.permissionServiceProvider = DoubleCheck.provider(PermissionsModule_ProvidePermissionServiceFactory.create(permissionsModuleParam, activityProvider, (Provider) activityServiceProvider));
  }

  /**
   * Sets biometrics and the activity service.
   */
  private RegistrationCreatePasscodeController injectRegistrationCreatePasscodeMembers(
      RegistrationCreatePasscodeController instance) {
    RegistrationCreatePasscodeController_MembersInjector
        .injectBiometricsService(instance, biometricsServiceProvider.get());
    RegistrationCreatePasscodeController_MembersInjector
        .injectActivityService(instance, activityServiceProvider.get());
    return instance;
  }

  /**
   * Sets the common four on the pending transactions controller.
   */
  private PendingTransactionsController injectPendingTransactionsMembers(
      PendingTransactionsController instance) {
    PendingTransactionsController_MembersInjector
        .injectAlertsService(instance, alertsServiceProvider.get());
    PendingTransactionsController_MembersInjector
        .injectToastsService(instance, toastsServiceProvider.get());
    PendingTransactionsController_MembersInjector.injectLoginEmailPassErrorService(instance,
        loginEmailPassErrorServiceProvider.get());
    PendingTransactionsController_MembersInjector
        .injectRedirectService(instance, redirectServiceProvider.get());
    return instance;
  }

  /**
   * Collects module objects for build(). Only four of the thirteen modules have setters here, so
   * the remaining nine are always created by build() with their default constructors.
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException if this is still null.
     */
    private MainActivityModule mainActivityModule;

    private AlertsModule alertsModule;

    private BiometricsModule biometricsModule;

    private ContactsModule contactsModule;

    private CurrencyModule currencyModule;

    private FeatureModule featureModule;

    private PaymentInstrumentModule paymentInstrumentModule;

    private PeerToPeerModule peerToPeerModule;

    private PermissionsModule permissionsModule;

    private RedirectModule redirectModule;

    private RemoteConfigModule remoteConfigModule;

    private ScreenDataModule screenDataModule;

    private ToastsModule toastsModule;

    /**
     * Private, so builders come only from builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with the NullPointerException from checkNotNull. Calling it again
     * replaces the earlier module.
     */
    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() creates a default CurrencyModule.
     */
    public Builder currencyModule(CurrencyModule currencyModule) {
      this.currencyModule = Preconditions.checkNotNull(currencyModule);
      return this;
    }

    /**
     * Required. A null argument is rejected here, and an unset value is rejected in build().
     */
    public Builder paymentInstrumentModule(PaymentInstrumentModule paymentInstrumentModule) {
      this.paymentInstrumentModule = Preconditions.checkNotNull(paymentInstrumentModule);
      return this;
    }

    /**
     * Required, with the same null handling as the payment instrument setter.
     */
    public Builder redirectModule(RedirectModule redirectModule) {
      this.redirectModule = Preconditions.checkNotNull(redirectModule);
      return this;
    }

    /**
     * Checks that the three required modules are set and fills the rest with defaults. Example:
     * builder().mainActivityModule(m).paymentInstrumentModule(p).build() passes the first two
     * checks but fails the redirect check with IllegalStateException, so no component is created.
     * A second build() reuses the same module objects, including the defaults stored by the first
     * call.
     */
    public MainActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when the
      // value is null.
      Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
      // Each default is stored back on the builder, so a repeated build() does not create another
      // instance.
      if (alertsModule == null) {
        this.alertsModule = new AlertsModule();
      }
      if (biometricsModule == null) {
        this.biometricsModule = new BiometricsModule();
      }
      if (contactsModule == null) {
        this.contactsModule = new ContactsModule();
      }
      if (currencyModule == null) {
        this.currencyModule = new CurrencyModule();
      }
      if (featureModule == null) {
        this.featureModule = new FeatureModule();
      }
      // Checked at this point in the sequence, so an earlier missing required module is reported
      // first, after the defaults before this line have already been stored.
      Preconditions.checkBuilderRequirement(paymentInstrumentModule, PaymentInstrumentModule.class);
      if (peerToPeerModule == null) {
        this.peerToPeerModule = new PeerToPeerModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // The last required check. Past it, build() can no longer fail except inside the
      // constructor.
      Preconditions.checkBuilderRequirement(redirectModule, RedirectModule.class);
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (screenDataModule == null) {
        this.screenDataModule = new ScreenDataModule();
      }
      if (toastsModule == null) {
        this.toastsModule = new ToastsModule();
      }
      // The argument order must match the constructor's parameter list, because several parameters
      // are module types that initialize passes to different factories.
      return new DaggerMainActivityComponent(mainActivityModule, alertsModule, biometricsModule, contactsModule, currencyModule, featureModule, paymentInstrumentModule, peerToPeerModule, permissionsModule, redirectModule, remoteConfigModule, screenDataModule, toastsModule);
    }
  }

  /**
   * Forwards to the helper that sets five services for the mobile registration step.
   */
  @Override
  public void inject(RegistrationMobileController controller) {
    injectRegistrationMobileMembers(controller);
  }

  /**
   * Forwards to the biometrics and activity helper for registration passcode creation.
   */
  @Override
  public void inject(RegistrationCreatePasscodeController controller) {
    injectRegistrationCreatePasscodeMembers(controller);
  }

  /**
   * Forwards to the helper that sets the common four on the pending transactions controller.
   */
  @Override
  public void inject(PendingTransactionsController controller) {
    injectPendingTransactionsMembers(controller);
  }

}
