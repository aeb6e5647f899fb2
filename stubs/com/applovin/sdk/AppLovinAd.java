// Stand-in for the AppLovin SDK used by this project, not the real SDK.
package com.applovin.sdk;

/** An ad handed to the listeners; it carries no data here. */
public interface AppLovinAd {
}
