// Stand-in for Urban Airship's AirshipChannel (urbanairship-core), not the real library. With no Airship server
// no channel is ever registered, so the id stays null, as the real one is before registration.
package com.urbanairship.channel;

public class AirshipChannel {
    public String getId() {
        return null;
    }
}
