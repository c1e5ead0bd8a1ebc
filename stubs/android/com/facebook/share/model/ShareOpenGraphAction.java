// Stand-in for the Facebook SDK's Open Graph action, which the build's SDK (facebook-share 16.0.0) no longer
// holds: only the members the older video player's share calls. It keeps its type and the objects put on it.
package com.facebook.share.model;

import java.util.HashMap;
import java.util.Map;

public final class ShareOpenGraphAction {

    private final String actionType;
    private final Map<String, ShareOpenGraphObject> objects;

    private ShareOpenGraphAction(Builder builder) {
        actionType = builder.actionType;
        objects = new HashMap<>(builder.objects);
    }

    public static final class Builder {

        private String actionType;
        private final Map<String, ShareOpenGraphObject> objects = new HashMap<>();

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            objects.put(key, object);
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(this);
        }
    }
}
