// Stand-in for the Google Play services API client used by this project, not the real library.
package com.google.android.gms.common.api;

/** A local connection flag: connected while the local player is signed in. */
public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
