/*
 * Shows a product's media gallery full screen, with a swipeable pager and a horizontal strip of
 * thumbnails kept in step with it. onCreate reads the serialized gallery and the start index from
 * the intent, then builds mediaList: the screen-sized images first, then an optional YouTube
 * entry, then an optional 3D view entry. Pager fragments are created from that same list in the
 * same order. A page change updates currentPosition and the thumbnail selection, and on back an
 * ImagePositionEvent with the current index is handed to EventBus. The 3D fragment switches full
 * screen through the listener callbacks, which hide the toolbar and thumbnails and lock paging.
 */
package allo.ua.ui.activities;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.R;
import allo.ua.data.models.CardMedia;
import allo.ua.data.models.ImageGallery;
import allo.ua.data.models.productCard.MediaGallery;
import allo.ua.ui.widget.SwipeableViewPager;
import allo.ua.utils.ImageLoaderHelper;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import events.ImagePositionEvent;
import image.ImageFragment;
import pager.MediaPagerAdapter;
import preview.ImagePreviewAdapter;
import threeview.ThreeViewFragment;
import youtube.YoutubeFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FullImageActivity extends BaseActivity implements ThreeViewFragment.FullScreenListener {
    private ArrayList<CardMedia> mediaList = new ArrayList<>();
    private SwipeableViewPager viewPager;
    private RecyclerView previewRecycler;
    private View toolbar;
    private ImagePreviewAdapter previewAdapter;
    private int currentPosition = 0;
    private MediaPagerAdapter pagerAdapter;
    private ImageGallery imageGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_activity);
        ViewGroup viewGroup = findViewById(R.id.view);
        // getLayoutTransition is non-null only if the layout gives this view a LayoutTransition.
        // Turning off parent-hierarchy animation keeps visibility changes inside it from animating
        // its ancestors.
        viewGroup.getLayoutTransition().setAnimateParentHierarchy(false);

        // The intent must carry a serialized ImageGallery under "product". The media list is built
        // before any view or adapter is set up because both adapters are created from it.
        imageGallery = (ImageGallery)getIntent().getSerializableExtra("product");
        int position  = getIntent().getIntExtra("current", 0);

        buildMediaList(imageGallery.getMediaGallery());

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.vp_images);
        previewRecycler = findViewById(R.id.rv_image_preview);
        setupPreviewList();
        previewAdapter.setSelectedPosition(position);
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), createFragments());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setTransitionName("image_view");
        // Seeded with the start index so that the first page change deselects the fragment that
        // was actually showing.
        currentPosition = position;

        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void c(int state) {

            }

            // First checks whether the adapter's entry for the old currentPosition is an
            // ImageFragment and, if so, calls onPageDeselected on it. Only then is currentPosition
            // overwritten, because afterwards the old index is gone. The matching thumbnail is
            // then selected.
            @Override
            public void d(int position) {
                if(pagerAdapter.v(currentPosition)  instanceof ImageFragment) {
                    ((ImageFragment) pagerAdapter.v(currentPosition)).onPageDeselected();
                }
                setCurrentPosition(position);
                previewAdapter.setSelectedPosition(position);
                previewRecycler.t1(position);
            }
        });

        viewPager.setCurrentItem(position);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onExitFullScreen() {
        // The exit and enter callbacks each set one window flag and clear the other, so the two
        // flags are never both left on. They also restore the thumbnails, the toolbar and swiping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        previewRecycler.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        viewPager.setPagingEnabled(true);
    }

    @Override
    public void onEnterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        previewRecycler.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Paging is locked while in full screen so that swipes do not change the page.
        viewPager.setPagingEnabled(false);
    }


    /**
     * Moves the pager to the index obtained from previewRecycler for the tapped thumbnail.
     * Thumbnail and page indices line up because both are built from mediaList in order.
     */
    View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = previewRecycler.k0(v);
            viewPager.setCurrentItem(position);
        }
    };


    @Override
    public void onBackPressed() {
        // Runs before super so the event is sent while the activity is still open. The close
        // button also goes through here.
        postCurrentImageEvent();
        super.onBackPressed();
    }

    private void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void postCurrentImageEvent(){
        // Entries with an empty URL (the YouTube and 3D ones) report 0 instead of their own index.
        // For example, with three images and YouTube at index 3, leaving on page 3 sends 0 and
        // leaving on page 1 sends 1.
        int index = mediaList.get(currentPosition).getUrl().isEmpty()?0:currentPosition;
        EventBus.c().l(new ImagePositionEvent(index));
    }

    /**
     * Checks entries in a fixed order: a non-empty URL gives an image page, otherwise the 3D flag
     * gives a ThreeViewFragment that reports to this activity, otherwise the YouTube flag gives a
     * YoutubeFragment.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            if (!mediaList.get(i).getUrl().isEmpty()) {
                fragmentList.add(ImageFragment.newInstance(mediaList.get(i).getUrl()));
            } else if(mediaList.get(i).isThreeViewFragment()) {
                fragmentList.add(ThreeViewFragment.newInstance(imageGallery.getReviewThreeLink()).setFullScreenListener(this));
            } else if(mediaList.get(i).isYoutubeFragment()) {
                fragmentList.add(YoutubeFragment.newInstance(imageGallery.getYoutubeId(), imageGallery.getYoutubeLink()));
            }
        }
        return fragmentList;
    }

    private void buildMediaList(List<MediaGallery> mediaGalleries) {

        Display display = getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);

        int screenWidth = sizePoint.x;
        int screenHeight = sizePoint.y;

        // Builds width plus "x" and height, dropping the height part when it is 0. A 1080 by 1920
        // screen gives "1080x1920" for full images, and with integer division by 5 it gives
        // "216x384" for thumbnails.
        String fullImageSize = new StringBuilder().append("").append(screenWidth)
                .append(screenHeight != 0?"x" + screenHeight:"").toString();

        String smallImageSize = new StringBuilder().append("").append(screenWidth/5)
                .append(screenHeight != 0?"x" + screenHeight/5:"").toString();

        for (MediaGallery mediaGallery : mediaGalleries) {
            String big = ImageLoaderHelper.getResizedUrl(mediaGallery.getFile(), fullImageSize);
            String svvsmall = ImageLoaderHelper.getResizedUrl(mediaGallery.getFile(), smallImageSize);
            mediaList.add(new CardMedia(big, svvsmall,""));
        }


        // YouTube is appended after all images and the 3D view goes last. This order decides the
        // page and thumbnail indices used by postCurrentImageEvent.
        if(imageGallery.getYoutubeId() != null && !imageGallery.getYoutubeId().isEmpty()) {
            mediaList.add(new CardMedia("", "", imageGallery.getYoutubeId()));
        }

        if(imageGallery.getReviewThreeLink() != null && !imageGallery.getReviewThreeLink().isEmpty()) {
            mediaList.add(new CardMedia(imageGallery.getReviewThreeLink()));
        }

    }

    private void setupPreviewList() {
        previewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is handed mediaList, so this must run after buildMediaList has filled it.
        previewAdapter = new ImagePreviewAdapter(mediaList,previewClickListener);
        previewRecycler.setAdapter(previewAdapter);

    }

    private void onCloseClicked(@SuppressWarnings("unused") View view) {
        onBackPressed();
    }
}
