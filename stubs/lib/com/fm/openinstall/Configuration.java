// Stand-in for OpenInstall (com.fm.openinstall.Configuration): the device identifiers given to the
// SDK, built with Configuration.Builder.
package com.fm.openinstall;

public class Configuration {
    private final String androidId;
    private final String serialNumber;

    private Configuration(Builder builder) {
        this.androidId = builder.androidId;
        this.serialNumber = builder.serialNumber;
    }

    public static class Builder {
        private String androidId;
        private String serialNumber;

        public Builder androidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
