/*
 * Stand-in for Bugtags' start options (not served): the builder takes the settings the app gives;
 * the stand-in SDK reports nowhere, so none of them changes anything.
 */
package com.bugtags.library;

public final class BugtagsOptions {
    private BugtagsOptions() {
    }

    public static final class Builder {
        public Builder trackingLocation(boolean on) {
            return this;
        }

        public Builder trackingCrashLog(boolean on) {
            return this;
        }

        public Builder trackingConsoleLog(boolean on) {
            return this;
        }

        public Builder trackingUserSteps(boolean on) {
            return this;
        }

        public Builder crashWithScreenshot(boolean on) {
            return this;
        }

        public Builder trackingAnr(boolean on) {
            return this;
        }

        public Builder trackingBackgroundCrash(boolean on) {
            return this;
        }

        public Builder versionName(String name) {
            return this;
        }

        public Builder versionCode(int code) {
            return this;
        }

        public Builder trackingNetworkURLFilter(String regex) {
            return this;
        }

        public Builder enableUserSignIn(boolean on) {
            return this;
        }

        public Builder startAsync(boolean on) {
            return this;
        }

        public Builder startCallback(Object callback) {
            return this;
        }

        public Builder remoteConfigDataMode(int mode) {
            return this;
        }

        public Builder remoteConfigCallback(Object callback) {
            return this;
        }

        public Builder enableCapturePlus(boolean on) {
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions();
        }
    }
}
