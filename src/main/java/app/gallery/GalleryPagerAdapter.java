/*
 * Feeds a ViewPager with one fragment per product media URL. A URL ending in .mp4 gets a video
 * player page, and any other URL gets an image page. Tapping an image page opens a YouTube embed
 * link directly, or else the full-screen gallery dialog at that position; a video retry also
 * reopens the dialog. setUrls replaces the list in place and pushes it to an open dialog before
 * the pager refreshes. Placeholder icons are chosen by label from the media entries that follow
 * the URL pages.
 */
package app.gallery;

import kotlin.Unit;

import allo.ua.R;
import allo.ua.data.models.productCard.MediaGallery;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.youtube.YoutubeLinks;

import app.gallery2.ImageGalleryDialogFragment;
import app.media.viewer.Mp4PlayerFragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class GalleryPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * Read only when page 0 is built in getItem, so it must be set before the pager first creates
     * that page.
     */
    private Runnable firstPageCallback;

    private final ArrayList<MediaGallery> mediaGalleries = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Weak keys let dropped page fragments be collected. Only pages for YouTube embed links are
     * added, so refreshPages releases just those players.
     */
    private final WeakHashMap<ProductImageFragment, Integer> fragmentPages = new WeakHashMap<>();

    /**
     * Order matters: index 0 is the default icon, 1 is for the three-view label and 2 is for the
     * video label.
     */
    private static final int[] placeholderIcons = {
            R.drawable.baseline_image_24,
            R.drawable.the_sixlogo,
            R.drawable.baseline_video_library_24
    };

    public GalleryPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the Unit-returning Kotlin listener of the video
     * page.
     */
    private Unit retryVideo(int position) {
        showGalleryDialog(position);
        return Unit.INSTANCE;
    }

    /**
     * Left empty, so the base class never detaches a page fragment when it leaves the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return urls.size() + mediaGalleries.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    private static void activateView(View view) {
        view.setActivated(true);
    }

    private void onPageClicked(String url, int position, View view) {
        if (YoutubeLinks.INSTANCE.isEmbedUrl(url) && context instanceof Activity) {
            YoutubeLinks.INSTANCE.openVideo((Activity) context, url);
            return;
        }
        // The view is deactivated now and reactivated 300 ms later, which gives a short
        // pressed-state flash while the dialog opens.
        final int timeout = 300;
        view.postDelayed(() -> activateView(view), timeout);
        view.setActivated(false);
        showGalleryDialog(position);
    }

    @Override
    public Fragment getItem(int position) {
        String url = urls.get(position);
        if (url.endsWith(".mp4")) {
            return Mp4PlayerFragment.create(urls.get(position))
                    .setNeedUpdateListener(() -> retryVideo(position));
        } else {
            final ProductImageFragment fragment = ProductImageFragment.Companion.newInstance(url);
            if (YoutubeLinks.INSTANCE.isEmbedUrl(url)) {
                fragmentPages.put(fragment, position);
            }
            if (position == 0) {
                fragment.setOnLoadedCallback(firstPageCallback);
            }
            fragment.setOnClickListener((v) -> onPageClicked(url, position, v));
            return fragment;
        }
    }


    public int getUrlCount() {
        return urls.size();
    }

    public int getPlaceholderForPosition(int position) {
        // media entries come after the first url pages, counted up to six
        int prodImgUrlSize = urls.size() > 6 ? 6 : urls.size();
        // Example: with 8 urls the offset is capped at 6, so position 7 maps to media entry 1.
        // With 3 urls, position 3 maps to entry 0. Earlier positions, or positions past the media
        // list, get the default icon.
        if (position >= prodImgUrlSize && position - prodImgUrlSize < mediaGalleries.size()) {
            if (mediaGalleries.get(position - prodImgUrlSize).getLabel().equals("allo.ua.data.models.productCard.MediaGallery.THREE_VIEW_LABEL")) {
                return placeholderIcons[1];
            } else if (mediaGalleries.get(position - prodImgUrlSize).getLabel().equals("allo.ua.data.models.productCard.MediaGallery.VIDEO_LABEL")) {
                return placeholderIcons[2];
            }
        }
        return placeholderIcons[0];
    }

    public int getMediaCount() {
        return mediaGalleries.size();
    }

    public void setFirstPageCallback(Runnable callback) {
        firstPageCallback = callback;
    }

    public void refreshPages(int currentPage) {
        for (ProductImageFragment pageFragment : fragmentPages.keySet()) {
            pageFragment.releaseYoutube();
        }
    }

    /**
     * Does nothing unless the context is a BaseActivity. The dialog receives the current URL list
     * and opens at the tapped position.
     */
    private void showGalleryDialog(int position) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDialog(ImageGalleryDialogFragment.newInstance(urls, position));
        }
    }

    /**
     * Finds an already shown gallery dialog by its tag and hands it the new list, so it stays in
     * step with the pager.
     */
    private void updateGalleryDialog() {
        if (context instanceof BaseActivity) {
            Fragment fragment = ((BaseActivity) context).getSupportFragmentManager().findFragmentByTag(ImageGalleryDialogFragment.Companion.getTAG());
            if (fragment instanceof ImageGalleryDialogFragment) {
                ((ImageGalleryDialogFragment) fragment).setUrls(urls);
            }
        }
    }

    /**
     * A null or empty list is ignored and the previous urls stay. Otherwise the urls are copied
     * into this adapter's own list, and any open dialog is updated before notifyDataSetChanged() runs.
     */
    public void setUrls(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            this.urls.clear();
            this.urls.addAll(urls);
            updateGalleryDialog();
            notifyDataSetChanged();
        }
    }
}
