// Plain stand-in for the Bugtags SDK's start options (no registry serves it): the switches the app sets.
package com.bugtags.library;

import io.bugtags.platform.PlatformCallback;

public class BugtagsOptions {
    /**
     * Bugtags.start reads only startAsync and startCallback; the tracking switches, which steer
     * the SDK's collection, change nothing here.
     */
    boolean trackingLocation, trackingCrashLog, trackingConsoleLog, trackingUserSteps, trackingAnr, startAsync;
    PlatformCallback startCallback;

    public static class Builder {
        private final BugtagsOptions options = new BugtagsOptions();

        public Builder trackingLocation(boolean value) { options.trackingLocation = value; return this; }

        public Builder trackingCrashLog(boolean value) { options.trackingCrashLog = value; return this; }

        public Builder trackingConsoleLog(boolean value) { options.trackingConsoleLog = value; return this; }

        public Builder trackingUserSteps(boolean value) { options.trackingUserSteps = value; return this; }

        public Builder trackingAnr(boolean value) { options.trackingAnr = value; return this; }

        public Builder startAsync(boolean value) { options.startAsync = value; return this; }

        public Builder startCallback(PlatformCallback callback) { options.startCallback = callback; return this; }

        public BugtagsOptions build() { return options; }
    }
}
