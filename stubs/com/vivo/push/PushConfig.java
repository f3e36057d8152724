// Stand-in: vivo push SDK configuration (no push service here).
package com.vivo.push;

public class PushConfig {
    public boolean agreePrivacyStatement;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder agreePrivacyStatement(boolean agree) {
            config.agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
