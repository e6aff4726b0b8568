/*
 * Loads a URL into an ImageView through Glide with a chosen disk cache strategy, an optional
 * placeholder, and optional rounded corners drawn by a private transformation.
 */
package com.gardemex.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

/**
 * 图片加载（Glide）。Glide 使用 Application 的 Context。
 */
public class PicLoader {
    /**
     * @param cornerRadius  圆角半径 px，0 为直角
     * @param placeholderId 占位图资源 id，0 为不设
     */
    public static void load(Context context, int cornerRadius, int placeholderId,
                            PicLoadCacheMode cacheMode, String url, ImageView imageView) {
        // Binding Glide to the application context ties these requests to the app's lifetime
        // rather than to an activity's.
        Context appContext = context.getApplicationContext();
        DrawableRequestBuilder<String> request = Glide.with(appContext).load(url)
                .diskCacheStrategy(cacheMode.strategy);
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        // A radius of zero or less skips the transformation and keeps square corners.
        if (cornerRadius > 0) {
            request = request.bitmapTransform(new RoundCorner(appContext, cornerRadius));
        }
        request.into(imageView);
    }

    private static class RoundCorner extends BitmapTransformation {
        private final int radius;

        RoundCorner(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the source size rather than outWidth and outHeight. It is a new
            // ARGB_8888 bitmap, so the corners outside the rounded rectangle stay transparent.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints source pixels at their own positions, so drawing the rectangle
            // fills it with the image cut to round corners.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                    radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached transformed results by this id, so different radii such as 8 and
            // 12 are cached separately.
            return "RoundCorner" + radius;
        }
    }
}
