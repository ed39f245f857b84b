/*
 * Feeds dashboard slide images into an auto image slider. Each bind starts an asynchronous OkHttp
 * download of the slide's image URL; when the bytes arrive, they are decoded into a bitmap and
 * posted to the main thread for the view. One static OkHttpClient serves every instance, so its
 * connection pool and threads are reused across binds. Failed downloads are ignored and leave the
 * image view as it was.
 */
package com.renritra.renritra.MMAPPSAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renritra.renritra.R;
import com.renritra.renritra.model.DashboardResponse;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.ViewHolder> {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final List<DashboardResponse.Slide> slides;

    public SliderAdapter(Context context, List<DashboardResponse.Slide> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.slide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copied to a local so that the callback, which runs later on another thread, can reach
        // the view bound here.
        ImageView image = holder.image;
        // Fetched on OkHttp's thread, decoded there, and set on the main thread.
        client.newCall(new Request.Builder().url(slides.get(position).getImage()).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Try-with-resources closes the response and its body after decoding, so the
                // connection goes back to the pool.
                try (Response r = response) {
                    // decodeStream returns null for bytes it can't decode, and a null bitmap then
                    // clears the image view.
                    Bitmap bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                    // Views may be touched only on the main thread, so the bitmap is posted there
                    // instead of being set here.
                    new Handler(Looper.getMainLooper()).post(() -> image.setImageBitmap(bitmap));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    @Override
    public int getCount() {
        // A null slide list counts as empty.
        return slides == null ? 0 : slides.size();
    }

    static class ViewHolder extends SliderViewAdapter.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.slide_image);
        }
    }
}
