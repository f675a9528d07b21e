/*
 * Changes only the asset folder and the activity that stores the colours, so the context must be a
 * SettingActivity_notch_faz.
 */
package com.renbetec.edgelight;

import android.content.Context;

/**
 * GalleryAdapter1_faz over the notch styles in assets "thumb", saving through
 * SettingActivity_notch_faz.saveColor.
 */
public class GalleryAdapter2_notch_faz extends GalleryAdapter1_faz {

    public GalleryAdapter2_notch_faz(Context context, String[] items) {
        super(context, items, "thumb");
    }

    @Override
    void saveColor(int num, int color) {
        ((SettingActivity_notch_faz) context).saveColor(num, color);
    }
}
