/*
 * Turns an array of asset file names into thumbnail cells, and a tap into a saved style plus a
 * wallpaper preview. Position i ties the asset items[i] to the colour block style_colors[i * 4]
 * through [i * 4 + 3]; for i = 2 that is entries 8 to 11. Both arrays must therefore list styles
 * in the same order, with four colours per item. The folder and saveColor are what a subclass
 * varies.
 */
package com.renbetec.edgelight;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

/**
 * Grid adapter over the style images in assets "thumb1". A tap saves that style's four colours
 * from R.array.style_colors through SettingActivity_faz.saveColor and opens the border light
 * wallpaper's preview.
 */
public class GalleryAdapter1_faz extends BaseAdapter {

    LayoutInflater inflater;
    String[] items;
    Context context;
    String folder;
    int[] colors;

    public GalleryAdapter1_faz(Context context, String[] items) {
        this(context, items, "thumb1");
    }

    GalleryAdapter1_faz(Context context, String[] items, String folder) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.folder = folder;
        colors = context.getResources().getIntArray(R.array.style_colors);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int id) {
        return items[id];
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.faz_row, null);
            view.findViewById(R.id.play_thumb).setVisibility(View.GONE);
            // Same cell size as GalleryAdapter_faz: 490x690 on a 1080x1920 layout.
            FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(
                    (context.getResources().getDisplayMetrics().widthPixels * 490) / 1080,
                    (context.getResources().getDisplayMetrics().heightPixels * 690) / 1920);
            // Cell size scales with the display: a 720x1280 screen gives 326x460 px, with integer
            // division dropping the fraction, while the 3 px margins do not scale.
            thumbParams.setMargins(3, 3, 3, 3);
            view.findViewById(R.id.thumbnail).setLayoutParams(thumbParams);
        }
        SelectableRoundedImageView imageview = view.findViewById(R.id.thumbnail);
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + folder + "/" + items[i]))
                .into(imageview);
        // The listener is set again on every bind, so a reused view's listener uses its current
        // position.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int num = 1; num <= 4; num++) {
                    saveColor(num, colors[i * 4 + num - 1]);
                }
                // Opens the system preview of this app's border light wallpaper directly, rather
                // than the chooser list.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, BorderlightWallpaperService_faz.class));
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The context must be a SettingActivity_faz, or the first tap throws ClassCastException.
     */
    void saveColor(int num, int color) {
        ((SettingActivity_faz) context).saveColor(num, color);
    }
}
