// Stand-in for the Facebook SDK's Open Graph object, which the build's SDK (facebook-share 16.0.0, which the
// current log-in uses) no longer holds: only the members the older video player's share calls. It keeps the
// properties put on it.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphObject {

    private final Bundle properties;

    private ShareOpenGraphObject(Builder builder) {
        properties = new Bundle(builder.properties);
    }

    public static final class Builder {

        private final Bundle properties = new Bundle();

        public Builder putString(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(this);
        }
    }
}
