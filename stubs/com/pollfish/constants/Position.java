// Stand-in for the Pollfish SDK used by this project, not the real SDK.
package com.pollfish.constants;

public enum Position {
    TOP_RIGHT
}
