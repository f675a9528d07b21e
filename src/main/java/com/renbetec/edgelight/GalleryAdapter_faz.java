/*
 * Binds a list of raw resource names to grid cells, each showing a thumbnail that Glide loads from
 * an android.resource URI built from the name's numeric id. Rows are recycled through a ViewHolder
 * kept in the view's tag, and the play icon and thumbnail sizes are set once per inflated row,
 * scaled from a 1080x1920 layout. A tap writes the static selectedVideoName and then calls
 * List_Video_Activity_faz.applySelectedVideo(), which reads that field, so the two classes hand
 * over the choice through it.
 */
package com.renbetec.edgelight;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter over raw resource names. Each cell shows a thumbnail loaded by resource id, and a
 * tap stores that cell's name and calls List_Video_Activity_faz.applySelectedVideo().
 */
public class GalleryAdapter_faz extends BaseAdapter {

    LayoutInflater inflater;
    List<String> items = new ArrayList<>();
    /**
     * Static, so both values are shared by every adapter instance and outlive any one of them;
     * selectedVideoName stays null until the first tap.
     */
    public static String videoName, selectedVideoName;
    Context context;
    File[] listFile;
    String applicationname;
    int width,height,newwidth,newheight;

    public GalleryAdapter_faz(Context context, List<String> items) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The caller's list is stored, not copied, so the adapter reads whatever that list holds
        // when each method runs.
        this.items = items;
        DisplayMetrics metrics= context.getResources().getDisplayMetrics();
        // Half the screen width, with height 100 px more: a 1080 px wide screen gives width 540
        // and height 640.
        width = metrics.widthPixels /2;

        height = width+100;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int id) {
        return items.get(id);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Layout sizes are set only here, when a new row is inflated; a recycled view keeps the
        // sizes it was first given.
        if (view == null) {
            view = inflater.inflate(R.layout.faz_row, null);
            holder = new ViewHolder();
            holder.imageview = view.findViewById(R.id.thumbnail);
            holder.img_play = view.findViewById(R.id.play_thumb);
            holder.frm = view.findViewById(R.id.frm);

            // Scaled from 92x92 on a 1080x1920 screen, multiplying before dividing so integer
            // division truncates once: a 720x1280 screen gives 66240/1080 = 61 by 117760/1920 =
            // 61.
            RelativeLayout.LayoutParams playParams=new RelativeLayout.LayoutParams(
                    (context.getResources().getDisplayMetrics().widthPixels *92)/1080,
                    (context.getResources().getDisplayMetrics().heightPixels *92)/1920);
            playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.img_play.setLayoutParams(playParams);

            // The same scaling for a 490x690 thumbnail: on 720x1280 this gives 352800/1080 = 326
            // by 883200/1920 = 460.
            FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(
                        (context.getResources().getDisplayMetrics().widthPixels *490)/1080,
                        (context.getResources().getDisplayMetrics().heightPixels *690)/1920);
                thumbParams.setMargins(3, 3, 3, 3);
                holder.imageview.setLayoutParams(thumbParams);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {

                if (Uri.parse(items.get(i)) != null) {
                    videoName = items.get(i).replace(".mp4", "");
                    // getIdentifier looks the full name up under the raw type and returns 0 when
                    // nothing matches; the names come from R.raw fields in
                    // List_Video_Activity_faz, so they match.
                    int videoid=context.getResources().getIdentifier(items.get(i),"raw", context.getPackageName());
                    String packagename=context.getPackageName();
                    // Glide loads asynchronously and replaces any earlier request on the same
                    // view, so a recycled row does not keep a stale thumbnail.
                    Glide
                            .with(context)
                            .load(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                                    "://" + packagename + "/" + videoid))
                            .into(holder.imageview);

                    // The listener is rebuilt on every bind, so a recycled view always reports its
                    // current position. videoName is overwritten by each bind, so the click sets
                    // selectedVideoName from its own position instead.
                    holder.imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without ".mp4", applySelectedVideo() can build a raw resource path
                            // from this name.
                            selectedVideoName = items.get(i).replace(".mp4", "");
                            List_Video_Activity_faz.applySelectedVideo();
                        }

                    });

                }



        } catch (Exception e) {
        }

        return view;
        }

    /**
     * Holds the row's views, found once at inflation, so later binds skip findViewById.
     */
    class ViewHolder {
        TextView textView;
        SelectableRoundedImageView imageview;
        ImageView img_play;
        FrameLayout frm;
    }
}
