/*
 * Sets up the Universal Image Loader singleton and shares one set of display options. These
 * options use the same placeholder for loading, empty and failed images, caching in memory and on
 * disk, in-sample scaling and a 350 ms fade-in. init must run before displayDrawable or the layout
 * listener use the loader, because the static field is null until then. Image URLs are rewritten
 * to a size-specific cache path built from the target view's size.
 */
package allo.ua.utils;

import allo.ua.R;
import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder(
    ).imageScaleType(ImageScaleType.IN_SAMPLE_INT
    ).resetViewBeforeLoading(true
    ).showImageOnLoading(R.drawable.image_loader_helper_show_image_on_loading
    ).showImageForEmptyUri(R.drawable.image_loader_helper_show_image_on_loading
    ).showImageOnFail(R.drawable.image_loader_helper_show_image_on_loading
    ).cacheInMemory(true
    ).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(350)).build();

    private static ImageLoader imageLoader;

    static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    static ImageLoader getImageLoader() {
        return imageLoader;
    }


    /**
     * Package-level entry point used by the layout listener once the view has been measured.
     */
    static String resolveImageUrl(String imageUrl, ImageView targetView) {
        return appendViewSize(imageUrl, targetView);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static void displayDrawable(int drawable, ImageView targetView) {
        StringBuilder sb = new StringBuilder();
        sb.append("drawable://").append(drawable);
        imageLoader.displayImage(sb.toString(), targetView, displayOptions);
    }

    /**
     * Width 300 and height 200 give "300x200"; height 0 gives just "300".
     */
    private static String appendViewSize(String imageUrl, ImageView targetView) {
        StringBuilder sb = new StringBuilder();
        sb.append(targetView.getWidth());
        if (targetView.getHeight() != 0)
            sb.append("x").append(targetView.getHeight());
        return insertCacheSizePath(imageUrl, sb.toString());
    }


    /**
     * Inserts cache/<sizes>/ after the first "media", skipping one more character for the
     * separator. For example, .../media/catalog/a.jpg with 300x200 becomes
     * .../media/cache/300x200/catalog/a.jpg. Null gives an empty string, and a URL without "media"
     * is returned unchanged.
     */
    public static String insertCacheSizePath(String src, String sizes) {
        if (src == null)
            return "";
        if (!src.contains("media"))
            return src;

        StringBuilder sb = new StringBuilder(src);
        sb.insert(src.indexOf("media") + 6, "cache/" + sizes + "/");
        return sb.toString();
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static void init(Context context) {
        imageLoader = ImageLoader.getInstance();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .defaultDisplayImageOptions(ImageLoaderHelper.getDisplayOptions())
                .imageDownloader(new CustomImageDownloader(context, 60 * 1000, 60 * 1000));

        ImageLoaderConfiguration configuration = config.build();
        ImageLoaderHelper.getImageLoader().init(configuration);
    }

    /**
     * Passes every request to the base downloader unchanged; the one-argument constructor keeps
     * the library's default timeouts.
     */
    private static class CustomImageDownloader extends BaseImageDownloader {
        public CustomImageDownloader(Context context) {
            super(context);
        }

        public CustomImageDownloader(Context context, int connectTimeout, int readTimeout) {
            super(context, connectTimeout, readTimeout);
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            return super.getStream(imageUri, extra);
        }
    }
}
