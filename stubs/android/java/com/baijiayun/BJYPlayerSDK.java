/* Stand-in for the video player SDK's entry object (the vendor player SDK is served by no registry):
 * holds the settings that the app's download code reads. The player service is the backend stand-in,
 * so the custom domain here is that service's base address, e.g. "http://127.0.0.1:8090/". */
package com.baijiayun;

import android.app.Application;

public class BJYPlayerSDK {

    /** Develop mode: the download client logs its requests. */
    public static boolean IS_DEVELOP_MODE = false;
    /** Base address of the player service that gives out video addresses. */
    public static String CUSTOM_DOMAIN;
    /** Whether downloaded files are to be stored encrypted (the stand-in stores them as served). */
    public static boolean ENCRYPT;

    public static class Builder {
        private final Application application;
        private boolean developMode;
        private String customDomain;
        private boolean encrypt;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public BJYPlayerSDK build() {
            if (application == null) {
                throw new IllegalArgumentException("application is null");
            }
            IS_DEVELOP_MODE = developMode;
            CUSTOM_DOMAIN = customDomain;
            ENCRYPT = encrypt;
            return new BJYPlayerSDK();
        }
    }
}
