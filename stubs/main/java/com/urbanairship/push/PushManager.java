// Stand-in for Urban Airship's PushManager (urbanairship-core), not the real library: keeps the flag the app sets.
package com.urbanairship.push;

public class PushManager {
    private boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
