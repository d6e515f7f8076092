// Stand-in for Urban Airship's AirshipFirebaseIntegration (com.urbanairship:urbanairship-fcm), not the real library.
// With no Airship server there is nothing to hand messages or tokens to: both calls do nothing.
package com.urbanairship.push.fcm;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;

public class AirshipFirebaseIntegration {
    public static void processMessageSync(Context context, RemoteMessage message) {
    }

    public static void processNewToken(Context context) {
    }
}
