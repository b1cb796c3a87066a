// Stand-in for the ad SDK's configuration: the app id and name that init is given.
package cn.sirius.nga.config;

public class NGAdConfig {

    public String appId;
    public String appName;

    public static class Builder {
        private final NGAdConfig config = new NGAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public NGAdConfig build() {
            return config;
        }
    }
}
