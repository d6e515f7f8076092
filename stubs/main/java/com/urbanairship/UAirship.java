// Stand-in for Urban Airship's UAirship (com.urbanairship:urbanairship-core), which no reachable registry serves.
// Not the real library: only the members the app calls, with no push server behind them.
package com.urbanairship;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final UAirship SHARED = new UAirship();
    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();

    /**
     * Answers at once with no takeOff needed; the library blocks until takeOff has run.
     */
    public static UAirship shared() {
        return SHARED;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
