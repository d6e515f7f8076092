package com.calvetia.calvetia.device;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runner for tests that start the whole app: the device's Android Keystore (a stand-in, see
 * AndroidKeyStoreStandIn) is there before App.onCreate builds its key store.
 */
public class AppRunner extends RobolectricTestRunner {
    static {
        AndroidKeyStoreStandIn.install();
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
