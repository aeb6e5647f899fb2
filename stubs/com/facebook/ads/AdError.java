// Stand-in for the Facebook Audience Network SDK used by this project, not the real SDK.
package com.facebook.ads;

/** Load error; loads never fail here, so none is ever reported. */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
