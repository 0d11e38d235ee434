/*
 * Product media gallery: the intent passes a list of media URLs and a start index. Each URL
 * becomes a CardMedia with a thumbnail URL sized to a fifth of the screen, plus an mp4 or YouTube
 * link where the URL matches. That list feeds both a horizontal thumbnail strip and a pager of
 * per-item fragments. The two are kept in step: tapping a thumbnail moves the pager, and a page
 * change updates the highlighted thumbnail and currentPosition. On back, the position is posted on
 * EventBus, and the fullscreen callbacks hide or show the strip and bottom bar.
 */
package allo.ua.ui.product_card.activity;

import allo.ua.R;
import allo.ua.data.models.CardMedia;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.SwipeableViewPager;
import allo.ua.utils.ImageLoaderHelper;
import allo.ua.ui.youtube.YoutubeLinks;

import app.adapter.MediaAdapter;
import org.greenrobot.eventbus.EventBus;
import app.events.ImagePositionEvent;
import app.media.viewer.Mp4PlayerFragment;
import app.media.viewer.ZoomImageFragment;
import app.pager.MediaPagerAdapter;
import app.threeview.ThreeViewFragment;
import app.youtube.card.YoutubeCardFragment;

import android.animation.LayoutTransition;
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

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FullImageActivity extends BaseActivity implements ThreeViewFragment.FullscreenListener {

  /**
   * Intent extra key for the serializable ArrayList of media URL strings.
   */
  public static String PRODUCT_EXTRA = "product";

  /**
   * Intent extra key for the start index; it defaults to 0 when absent.
   */
  public static String CURRENT_EXTRA = "current";
  private ArrayList<String> imageUrls;
  private ArrayList<CardMedia> mediaList = new ArrayList<>();
  /**
   * Index of the page on screen, read when the close event is sent.
   */
  private int currentPosition = 0;

  private SwipeableViewPager viewPager;
  private MediaPagerAdapter pagerAdapter;
  private RecyclerView thumbnailList;
  private MediaAdapter thumbnailAdapter;
  private View bottomBar;


  /**
   * Checks run in order: mp4 first, then YouTube, then a non-empty url. An item matching none of
   * these gets no fragment, so the pager then holds fewer pages than mediaList has entries.
   */
  private List<Fragment> createMediaFragments() {
    final int length = mediaList.size();
    List<Fragment> fragments = new ArrayList<>();
    for (int i = 0; i < length; i++) {
      CardMedia medi = mediaList.get(i);
      Fragment currentFragment;
      if (medi.isMp4Fragment()) {
        currentFragment = Mp4PlayerFragment.create(medi.getMp4Link());
        fragments.add(currentFragment);
      } else if (medi.isYoutubeFragment()) {
        currentFragment = YoutubeCardFragment.Companion.newInstance(medi.getYoutubeId());
        fragments.add(currentFragment);
      } else if (!medi.getUrl().isEmpty()) {
        currentFragment = ZoomImageFragment.create(medi.getUrl());
        fragments.add(currentFragment);
      }
    }
    return fragments;
  }

  /**
   * For a 1080x1920 screen the size string is "216x384"; with a reported height of 0 it is just
   * "216".
   */
  private void buildMediaList(List<String> images) {
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    int height = size.y;
    if (height != 0) {
      new StringBuilder().append("x").append(height);
    }
    // Thumbnails are requested at a fifth of the screen size
    StringBuilder builder = new StringBuilder();
    // Integer division truncates, so a width of 1081 still gives 216.
    builder.append(width / 5);
    if (height != 0) {
      builder.append("x");
      builder.append(height / 5);
    }
    String imageSize = builder.toString();
    for (String image : images) {
      String thumborImageUrl = ImageLoaderHelper.insertCacheSizePath(image, imageSize);
      // Video detection is only a case-sensitive ".mp4" suffix check; other URLs get an empty
      // video link.
      String videoUrl = image.endsWith(".mp4") ? image : "";
      String youtubeImageUrl = YoutubeLinks.INSTANCE.isEmbedUrl(image) ? image : "";
      mediaList.add(new CardMedia(image, thumborImageUrl, youtubeImageUrl, videoUrl));
    }
  }

  private void setupThumbnailList(){
    thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    // The adapter gets the same mediaList the pager fragments are built from, so thumbnail
    // positions match mediaList indexes.
    thumbnailAdapter = new MediaAdapter(mediaList,thumbnailClickListener);
    thumbnailList.setAdapter(thumbnailAdapter);
  }


  View.OnClickListener thumbnailClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int position = thumbnailList.getChildAdapterPosition(v);
      viewPager.setCurrentItem(position);
    }
  };

  private void onCloseClicked(View v) {
    onBackPressed();
  }

  /**
   * When the current item's url is empty the event carries 0 instead of currentPosition.
   */
  private void sendCloseEvent() {
    int position = 0;
    if (!mediaList.get(currentPosition).getUrl().isEmpty()) {
      position = currentPosition;
    }
    EventBus.getDefault().post(new ImagePositionEvent(position));
  }

  @Override
  public void onBackPressed() {
    // The event is posted before super.onBackPressed, so the position is out before the activity
    // closes.
    sendCloseEvent();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_full_image);

    ViewGroup fragmentContent = findViewById(R.id.fragment_content);
    LayoutTransition layoutTransition = fragmentContent.getLayoutTransition();
    // Animations of this container's layout changes are kept from also animating its parent views.
    layoutTransition.setAnimateParentHierarchy(false);

    imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(PRODUCT_EXTRA);
    final int current = getIntent().getIntExtra(CURRENT_EXTRA, 0);
    buildMediaList(imageUrls);
    bottomBar = findViewById(R.id.bottom_view);
    viewPager = findViewById(R.id.view_pager);
    thumbnailList = findViewById(R.id.thumbnail_list);
    setupThumbnailList();
    // The highlight is set before the pager exists, so the strip starts on the start index.
    thumbnailAdapter.setSelectedPosition(current);
    pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), createMediaFragments());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setTransitionName("image_view");

    // Set before the listener is added, so the first onPageSelected treats the start page as the
    // one being left.
    currentPosition = current;
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageSelected(int position) {
        // The page being left has its zoom reset if it is a zoomable image, so it shows unzoomed
        // when revisited.
        if(pagerAdapter.getItem(currentPosition) instanceof ZoomImageFragment){
          ((ZoomImageFragment)pagerAdapter.getItem(currentPosition)).resetTransform();
        }
        currentPosition = position;
        thumbnailAdapter.setSelectedPosition(position);
        thumbnailList.smoothScrollToPosition(position);
      }
    });

    // The listener is registered before this call, so a move to the start page also runs through
    // onPageSelected.
    viewPager.setCurrentItem(current);
    findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
  }

  @Override
  public void exitFullscreen() {
    // Forces the window out of fullscreen, then shows the strip and bar and allows swiping again.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    thumbnailList.setVisibility(View.VISIBLE);
    bottomBar.setVisibility(View.VISIBLE);
    viewPager.setPagingEnabled(true);
  }

  @Override
  public void enterFullscreen() {
    // Fullscreen hides the thumbnail strip and bottom bar and turns off swiping between pages.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    thumbnailList.setVisibility(View.GONE);
    bottomBar.setVisibility(View.GONE);
    viewPager.setPagingEnabled(false);
  }
}
