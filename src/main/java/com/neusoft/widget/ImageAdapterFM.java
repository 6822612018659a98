/*
 * Binds a list of key-value rows to inflated row views, so each key in from is read from the row
 * map and written into the view whose id sits at the same index in to. Image views take either a
 * web URL, which the shared ImageLoader loads in the background using the options built in the
 * constructor, or a Bitmap that is set directly. Text views get the value's text and a color
 * chosen from the key and the value. One listener instance, shared by all rows, fades in each
 * image URL the first time it loads.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.professional.FavoritedDocActivity;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.sysucc.app.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImageAdapterFM extends BaseAdapter {

    /**
     * Row data, one map per row, keyed by the names in from; a null list gives a count of zero and
     * a null item.
     */
    private List<Map<String, Object>> list;
    /**
     * from and to are parallel arrays: from[i] is bound into the view with id to[i], so to must be
     * at least as long as from.
     */
    private String[] from;
    private int[] to;
    private Activity context;
    private int itemView;
    /**
     * One listener is shared by every row, so its record of shown URLs lasts as long as the
     * adapter.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public ImageAdapterFM(Activity context, List<Map<String, Object>> list, int layout, String[] from, int[] to) {
        this.context = context;
        this.list = list;
        this.from = from;
        this.to = to;
        itemView = layout;
        // Shows a stub image while loading, another drawable for an empty URI and a third on
        // failure, and caches results in memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.wait) .showImageForEmptyUri(R.drawable.network_erro) .showImageOnFail(R.drawable.nothing)
                .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
    }

    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    public Object getItem(int position) {
        return (list == null) ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    

    
    /**
     * Inflates a new row on every call without reusing convertView, then walks from by index;
     * returns null when from, to or the context is missing.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (from == null || to == null || context == null) {
            return null;
        }
        final View itemView;
        LayoutInflater inflater = context.getLayoutInflater();
        itemView = inflater.inflate(this.itemView, null);
        for (int i = 0; i < from.length; i++) {
            final View v = itemView.findViewById(to[i]);
            if (v instanceof ImageView) {
                final ImageView imageView = (ImageView) v;
                if(list.get(position).get(from[i])!=null && (list.get(position).get(from[i]).toString().toLowerCase().contains("http://") || list.get(position).get(from[i]).toString().toLowerCase().contains("https://"))){
                try {
                    // Any exception from the loader is caught and dropped, leaving the view with
                    // whatever image the layout gave it.
                    imageLoader.displayImage(list.get(position).get(from[i]).toString(), imageView, options, animateFirstListener);
                } catch (Exception e) {}
                }else{
                    Object data = list.get(position).get(from[i]);
                    Bitmap bt = null;
                    // A null image value leaves the view untouched, and a value of any type other
                    // than Bitmap is also ignored.
                    if (data == null) {
                        continue;
                    } else if (data instanceof Bitmap) {
                        bt = (Bitmap) data;
                        imageView.setImageBitmap(bt);
                    }
                }
            } 
            else if (v instanceof TextView) {
                TextView textView = (TextView) itemView.findViewById(to[i]);
                final Object data = list.get(position).get(from[i]);
                if (data == null) {
                    // A null text value hides the view but keeps its space, and clears any text
                    // the layout set.
                    v.setVisibility(View.INVISIBLE);
                    textView.setText("");
                    continue;
                }
                // For the onlineState key, a value equal to the literal below turns gray and
                // anything else turns green; for other keys only the literal checked further down
                // turns red, and everything else is black.
                if ("onlineState".equals(from[i])) {
                    if ("离线".equals(data)) {
                        textView.setTextColor(context.getResources().getColor(R.color.gray));
                    } else if ("离线".equals(data)) {
                        textView.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        textView.setTextColor(context.getResources().getColor(com.lorritec.newask.R.color.title_color_green));
                    }
                } else {
                    if ("该医生有停诊信息".equals(data)) {
                        textView.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        textView.setTextColor(context.getResources().getColor(com.lorritec.newask.R.color.black));
                    }
                }
                textView.setText(data.toString());
            }
        }
        return itemView;
    }
    
    /**
     * Fades an image in over 300 ms only on the first successful load of each URI; later loads of
     * the same URI, such as when a row is rebuilt, appear at once. The recorded list only ever
     * grows.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 300);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    


    /**
     * Opens FavoritedDocActivity with the given DocDto under the extra key FavoriteDocDto, started
     * from the Activity held in context.
     */
    protected void getDoctorInfo(DocDto docDto) {
        Intent intent = new Intent(context, FavoritedDocActivity.class);
        intent.putExtra("FavoriteDocDto", docDto);
        context.startActivity(intent);
    }
}
