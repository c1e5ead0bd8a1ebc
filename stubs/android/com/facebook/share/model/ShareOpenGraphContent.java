// Stand-in for the Facebook SDK's Open Graph share content, which the build's SDK (facebook-share 16.0.0) no
// longer holds: only the members the older video player's share calls. It is share content of the served SDK,
// but no share handler of that SDK takes Open Graph content, so the share dialog shows nothing for it.
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent<ShareOpenGraphContent, ShareOpenGraphContent.Builder> {

    private final String previewPropertyName;
    private final ShareOpenGraphAction action;

    private ShareOpenGraphContent(Builder builder) {
        super(builder);
        previewPropertyName = builder.previewPropertyName;
        action = builder.action;
    }

    public static final class Builder extends ShareContent.Builder<ShareOpenGraphContent, Builder> {

        private String previewPropertyName;
        private ShareOpenGraphAction action;

        public Builder setPreviewPropertyName(String previewPropertyName) {
            this.previewPropertyName = previewPropertyName;
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            this.action = action;
            return this;
        }

        @Override
        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent(this);
        }
    }
}
