/*
 * Static Glide helpers that load an image URL or resource into an ImageView with the crop or shape
 * each screen needs: fit, rounded corners, circle avatar, or a cover that also tints a background
 * view with its colour.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenlerel.novel.R;

public class GlideImageLoader {
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadClassifyImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /** Rounded corners of 4 dp. */
    public static void loadRoundCircle(Context context, String url, ImageView imageView) {
        // Uses the system display density, e.g. density 3 gives a 12 px radius; the cast truncates
        // fractional results.
        int radius = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /** Avatars; an empty url shows the app logo. */
    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        // The placeholder shows while loading and the error drawable on failure, so a load that
        // cannot succeed, as with an empty url, also ends on the logo.
        Glide.with(context).load(url).placeholder(R.mipmap.quyue_logo).error(R.mipmap.quyue_logo)
                .circleCrop().into(imageView);
    }

    public static void loadShelfImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadWelcomeImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadLocalImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads the cover and tints background with the cover's darkened average colour. */
    public static void loadImgPalette(Context context, String url, final View background, ImageView imageView) {
        // asBitmap makes setResource receive a Bitmap that can be sampled for its colour.
        Glide.with(context).asBitmap().load(url).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // super shows the image first; the colour step then works on the same bitmap.
                super.setResource(resource);
                if (resource != null) {
                    // Scaling to 1 x 1 with filtering averages the pixels into one colour.
                    int color = Bitmap.createScaledBitmap(resource, 1, 1, true).getPixel(0, 0);
                    // Blends 30% toward black, e.g. a white channel of 255 becomes about 178.
                    background.setBackgroundColor(ColorUtils.blendARGB(color, Color.BLACK, 0.3f));
                }
            }
        });
    }
}
