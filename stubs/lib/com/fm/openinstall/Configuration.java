// Stand-in for OpenInstall (com.fm.openinstall.Configuration): the device identifiers given to the
// SDK, built with Configuration.Builder. With no attribution service behind OpenInstall they go
// nowhere.
package com.fm.openinstall;

public class Configuration {

    public static class Builder {
        public Builder androidId(String androidId) {
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
