// Stand-in for the AppNext SDK used by this project, not the real SDK.
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
