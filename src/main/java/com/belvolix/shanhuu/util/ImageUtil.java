/*
 * Shows the placeholder at once. If the URL is non-empty, it then fetches the image through the
 * shared Volley queue and swaps it in. A max size of 0 by 0 decodes the image at full size, and
 * with no error listener a failed fetch leaves the placeholder.
 */
package com.belvolix.shanhuu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.tools.commonlibs.cache.RequestQueueManager;

public class ImageUtil {
    public static void loadImage(Context context, String url, ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
        if (!TextUtils.isEmpty(url))
            RequestQueueManager.addRequest(new ImageRequest(url, view::setImageBitmap, 0, 0,
                    ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
