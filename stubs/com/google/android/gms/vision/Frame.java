/*
 * Stand-in for Google Mobile Vision's Frame (play-services-vision), which only forwards to Google
 * Play services. Only the members the app calls: a frame built from a bitmap.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * Unlike Mobile Vision, which throws IllegalStateException without a bitmap, this stub
         * still builds.
         */
        public Frame build() {
            return frame;
        }
    }
}
