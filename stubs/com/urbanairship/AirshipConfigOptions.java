// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

/** Take-off options; the stand-in keeps the keys and notification settings and uses none of them. */
public class AirshipConfigOptions {

    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final String productionAppKey;
    public final String productionAppSecret;
    public final boolean inProduction;
    public final int notificationIcon;
    public final int notificationAccentColor;
    public final String notificationChannel;

    private AirshipConfigOptions(Builder builder) {
        developmentAppKey = builder.developmentAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        productionAppKey = builder.productionAppKey;
        productionAppSecret = builder.productionAppSecret;
        inProduction = builder.inProduction;
        notificationIcon = builder.notificationIcon;
        notificationAccentColor = builder.notificationAccentColor;
        notificationChannel = builder.notificationChannel;
    }

    public static class Builder {
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private boolean inProduction;
        private int notificationIcon;
        private int notificationAccentColor;
        private String notificationChannel;

        /** Development app key. */
        public Builder g0(String value) { developmentAppKey = value; return this; }

        /** Development app secret. */
        public Builder h0(String value) { developmentAppSecret = value; return this; }

        /** Production app key. */
        public Builder v0(String value) { productionAppKey = value; return this; }

        /** Production app secret. */
        public Builder w0(String value) { productionAppSecret = value; return this; }

        /** Whether the production pair is used. */
        public Builder n0(boolean value) { inProduction = value; return this; }

        /** Notification icon (drawable resource id). */
        public Builder t0(int value) { notificationIcon = value; return this; }

        /** Notification accent colour. */
        public Builder r0(int value) { notificationAccentColor = value; return this; }

        /** Notification channel id. */
        public Builder s0(String value) { notificationChannel = value; return this; }

        /** Level setting (the app passes 6); not used by the stand-in. */
        public Builder x0(int value) { return this; }

        /** Level setting (the app passes 2); not used by the stand-in. */
        public Builder i0(int value) { return this; }

        /** Flag (the app passes true); not used by the stand-in. */
        public Builder d0(boolean value) { return this; }

        /** Setting (the app passes 4); not used by the stand-in. */
        public Builder k0(int value) { return this; }

        /** Builds the options. */
        public AirshipConfigOptions Q() {
            return new AirshipConfigOptions(this);
        }
    }
}
