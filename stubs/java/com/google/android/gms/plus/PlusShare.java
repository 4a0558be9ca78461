package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Google+ PlusShare (play-services-plus, not served): the Builder makes a plain
 * ACTION_SEND intent, open to any share target, with the text as EXTRA_TEXT and the content URL
 * under {@code com.google.android.apps.plus.CONTENT_URL}.
 */
public class PlusShare {

    private static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";

    /** Builds the share intent. */
    public static class Builder {

        private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");

        public Builder(Context context) {
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(EXTRA_CONTENT_URL, uri == null ? null : uri.toString());
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
