/*
 * Exercises the blocks of the product card and the screens they open, starting from product 101
 * opened in city 1 in setUp. Tests that need a configuration change build their own MainActivity
 * with an ActivityController, open a card there and call recreate(). They then check whether a
 * fragment comes back from saved state or is closed. The helpers views, texts, shows, row and link
 * walk the view tree depth-first. texts and row measure and lay out the tree at a width of 480
 * before reading it, so that RecyclerViews have bound their rows. Server calls are checked through
 * server.requests(), which records each one as a "METHOD path" string.
 */
package allo.ua.ui.product_card;

import static allo.ua.ui.product_card.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.all_products_seller.view.AddReviewSellerFragment;
import allo.ua.ui.product_card.set.CalmeViaFragment;
import allo.ua.ui.product_card.activity.FullImageActivity;
import allo.ua.ui.product_card.activity.ThreeViewActivity;
import allo.ua.ui.review_and_questions.adapters.CommentVH;
import allo.ua.ui.review_and_questions.views.ProductReviewsPage;
import allo.ua.ui.widget.MarkdownLabelView;
import allo.ua.ui.widget.SellerButton;
import allo.ua.ui.widget.configurable.ConfigItemView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.cart.CartRepository;
import app.credit2.CreditLabelView;
import app.favorites.FavoriteStoreDb;
import app.gallery.ProductImageFragment;
import app.prefs.AppPrefs;
import app.gallery2.ImageGalleryDialogFragment;
import app.media.viewer.Mp4PlayerFragment;
import app.media.viewer.ZoomImageFragment;
import app.pdf.PDFViewerDialog;

import app.productcard.characteristic.CharacteristicsDescriptionFragment;
import app.report.Resource;
import app.similar.SimilarProductsFragment;
import app.similar.SimilarProductsViewModel;
import app.ui.binding.CardLottieBinding;
import app.ui.binding.ExpandableTextItemBinding;
import app.ui.binding.ProductFilterBinding;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.StatusItemBinding;
import app.viewed.ViewedProductRepoImpl;
import app.webview.ChromeWebViewFragment;
import app.youtube.card.YoutubeCardFragment;

import calmevia.CalmeViaViewModel;
import calrator.CalraTorBottomSheet;
import dialogs.InfoBottomSheetDialog;

import city.CityPickerFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;
import ui.reviews.BlackToastFragment;
import ui.reviews.ReviewsGalleryDetailDialog;

/** C2, C3, C4, C6, C7, C12, C13: blocks of the card and the screens they open: full-screen gallery with its videos, the full-screen image and 3D screens, delivery to the user's city, other sellers, similar and viewed products, characteristics and the PDF instruction, the seller's reviews, social proof, variants, the expert chat, credit labels. */
@RunWith(RobolectricTestRunner.class)
public class CardBlocksTest {
    /**
     * Started for each test in setUp and stopped through stopServer in tearDown.
     */
    private ShopServer server;
    /**
     * The activity built in setUp; tests that recreate the activity build their own instead.
     */
    private MainActivity main;
    /**
     * The card of product 101; tests that open another card leave this one below it on the stack.
     */
    private ProductCardFragment card;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // The user's city is Kyiv (city 1).
        AppPrefs.getInstance().setCityId(1);
        main = main();
        // Product 101: one offer of seller 7, similar products 102 and 103, two attribute groups.
        card = openCard(main, 101);
    }

    @After
    public void tearDown() throws InterruptedException {
        stopServer(server);
    }

    @Test
    public void otherSellersOffersOpenInFullGoOnTheWishlistAndAnOffersCardBuysThatOffer() throws Exception {
        AppPrefs.getInstance().setUserId("1001");
        // A user id is set so the heart click is handled as a signed-in user's; the other offers
        // block stays hidden until the card's offers load.
        waitFor(() -> card.getBinding().otherOffers.getVisibility() == View.VISIBLE);
        // Only one other seller's offer is on the pager.
        assertEquals(1, card.getBinding().otherOffers.getBinding().pager.getAdapter().getItemCount());
        card.getBinding().otherOffers.getBinding().title.performClick();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), OtherOffersFragment.class), "Gadget Market"));
        // Gadget Market's offer is product 1101 (data.json): its card is product 101 at that seller's price.
        RecyclerView offers = ProductFilterBinding.bind(find(main.getSupportFragmentManager(), OtherOffersFragment.class).requireView()).productList;
        // The offer's heart puts it on the wishlist, and the toast (shown for a second) says so.
        List<String> toasts = new ArrayList<>();
        // Registered with recursive false, so only fragments added straight to the activity's
        // manager are seen. Each toast's message is taken as the toast is created, since the toast
        // is gone after a second.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof BlackToastFragment) toasts.add(f.requireArguments().getString(BlackToastFragment.Companion.getMESSAGE()));
            }
        }, false);
        // findViewHolderForAdapterPosition needs bound rows; the shows() call in the wait before
        // this has already laid out the screen.
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_favourite).performClick();
        waitFor(() -> !toasts.isEmpty());
        assertEquals(List.of(main.getString(R.string.product_added_to_wishlist)), toasts);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // CardScreens.card finds a ProductCardFragment by product id, so the wait ends when the
        // offer's card is open.
        waitFor(() -> card(main.getSupportFragmentManager(), 1101) != null);
        ProductCardFragment offer = card(main.getSupportFragmentManager(), 1101);
        assertEquals("Orbit S10 smartphone 128 GB black", offer.getBinding().titleText.getText().toString());
        // Non-digits are stripped, so a currency sign or group spaces do not count: a price shown
        // as "12 799" reads as "12799".
        assertEquals("12799", offer.getBinding().offerPriceText.getText().toString().replaceAll("\\D", ""));
        assertTrue(texts(offer.getBinding().sellerCard).contains("Gadget Market"));
        visibleBuyButton(offer).performClick();
        waitFor(() -> CartRepository.INSTANCE.getItems().size() == 1);
        // The cart line carries the product id 101, not the offer id 1101, together with the offer
        // seller's price and name.
        ProductAkaItem line = CartRepository.INSTANCE.getItems().get(0);
        assertEquals(101, line.getId());
        assertEquals(12799, line.getPrice(), 0);
        assertEquals("Gadget Market", line.getSeller().getSellerName());
    }

    @Test
    public void similarProductsOpenInFull() throws Exception {
        // Two similar products, 102 and 103, are shown on the card before the title opens the full
        // list.
        waitFor(() -> card.getBinding().similarProducts.getBinding().recyclerView.getAdapter().getItemCount() == 2);
        card.getBinding().similarProducts.getBinding().titleText.performClick();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), SimilarProductsFragment.class), "Orbit S10 Pro smartphone 256 GB white")
                && shows(find(main.getSupportFragmentManager(), SimilarProductsFragment.class), "Nimbus A5 smartphone 64 GB black"));
        // A page that fails (the server out of reach) is asked for again by the next load, as when the list opens again.
        SimilarProductsViewModel similar = new SimilarProductsViewModel();
        ApiManager.reset();
        // The client now points at loopback port 1, where nothing listens, so the first load
        // fails.
        ApiManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        similar.loadPage(101, -1, 28);
        // peekContent reads the event without using it up; an invisible progress event marks the
        // end of the failed load.
        waitFor(() -> similar.getProgressMessage().getValue() != null && !similar.getProgressMessage().getValue().peekContent().getVisible());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), server.url());
        // The same call after the client is restored must fetch again: the earlier failure does
        // not stop a retry, and both products arrive.
        similar.loadPage(101, -1, 28);
        waitFor(() -> similar.getProducts().getValue() != null);
        assertEquals(2, similar.getProducts().getValue().peekContent().size());
    }

    @Test
    public void aSetsChipsShowItsProducts() throws Exception {
        // Product 101 is sold in set 1 with case 104, of the category "Phone cases".
        waitFor(() -> card.getBinding().productSet.getBinding().headerLayout.getVisibility() == View.VISIBLE);
        card.getBinding().productSet.getBinding().chipOne.performClick();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), CalmeViaFragment.class), "Silicone case for Orbit S10")
                && row(find(main.getSupportFragmentManager(), CalmeViaFragment.class), "Phone cases") != null);
        CalmeViaFragment sets = find(main.getSupportFragmentManager(), CalmeViaFragment.class);
        // The first clickable view in the category's row is the one that chooses that category.
        views(row(sets, "Phone cases")).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        // ViewModelProvider keyed on the fragment returns the instance the fragment uses, so its
        // chosen category and products can be read here.
        CalmeViaViewModel chosen = new ViewModelProvider(sets).get(CalmeViaViewModel.class);
        // At least two package requests are needed: the one that opened the sets and one for the
        // chosen category.
        waitFor(() -> server.requests().stream().filter("GET ws/catalog/packages"::equals).count() >= 2);
        // The short idle lets the reply be posted to the LiveData before its value is read.
        idle(300);
        assertEquals(12, chosen.getSelectedCategoryId());
        assertEquals(104, chosen.getProducts().getValue().get(0).getProductId());
    }

    @Test
    public void theSetsPickerClosesWhenTheMainScreenIsRecreated() throws Exception {
        // An ActivityController is needed for recreate(); the activity from setUp is not built
        // through one here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the new activity's startup work finish before a card is pushed onto it.
        idle(500);
        ProductCardFragment phone = openCard(controller.get(), 101);
        waitFor(() -> phone.getBinding().productSet.getBinding().headerLayout.getVisibility() == View.VISIBLE);
        phone.getBinding().productSet.getBinding().chipOne.performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), CalmeViaFragment.class) != null);

        // A configuration change recreates the main screen; the picker's categories and listeners
        // came from the card and are not restored, so it closes and the card stays.
        controller.recreate();
        idle(500);
        // After recreate() the picker must be gone from the new activity's manager, while the card
        // below it comes back.
        assertNull(find(controller.get().getSupportFragmentManager(), CalmeViaFragment.class));
        waitFor(() -> card(controller.get().getSupportFragmentManager(), 101) != null);
    }

    @Test
    public void characteristicsOpenFromTheCardAndTheirMistakeReportKeepsTheProductWhenTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        ProductCardFragment card = openCard(controller.get(), 101);
        // In this path the characteristics sheet is found in the activity's fragment manager.
        card.getBinding().characteristicsRow.performClick();
        // Each group of attributes is one text: its labels and values line by line.
        waitFor(() -> {
            CharacteristicsDescriptionFragment sheet = find(controller.get().getSupportFragmentManager(), CharacteristicsDescriptionFragment.class);
            return sheet != null && sheet.getView() != null && texts(sheet.getView()).contains("Battery");
        });
        // The texts are joined with newlines, so a label and its value match as "label\nvalue"
        // whether they sit in one text or in two.
        String shown = String.join("\n", texts(find(controller.get().getSupportFragmentManager(), CharacteristicsDescriptionFragment.class).getView()));
        assertTrue(shown, shown.contains("Screen\n6.5\" AMOLED") && shown.contains("Capacity\n5000 mAh"));

        // The last row reports a mistake in them; its sheet names the product.
        RecyclerView rows = find(controller.get().getSupportFragmentManager(), CharacteristicsDescriptionFragment.class).getView().findViewById(R.id.recyclerView_4);
        // The list is scrolled and laid out by hand so the last row has a holder;
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The last row's view with id divider carries the click that opens the report sheet.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.divider).performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), Resource.class) != null
                && find(controller.get().getSupportFragmentManager(), Resource.class).getView() != null);
        // The name comes from the card's product model and is compared with the sheet's subtitle
        // before and after recreate.
        String name = card.getProductCard().getName();
        assertEquals(name, ScrollFormBinding.bind(find(controller.get().getSupportFragmentManager(), Resource.class).requireView()).subtitleText.getText().toString());

        // A configuration change recreates the main screen and the sheet, which still names it.
        controller.recreate();
        idle(500);
        // The sheet is looked up again in the recreated activity; its subtitle must still hold the
        // name, taken from its saved arguments or state.
        assertEquals(name, ScrollFormBinding.bind(find(controller.get().getSupportFragmentManager(), Resource.class).requireView()).subtitleText.getText().toString());
    }

    @Test
    public void anOpenedCardIsRecordedAndShownAsViewedOnTheNext() throws Exception {
        // Card 101 is open; the card of 102 lists it among the products viewed before.
        ProductCardFragment next = openCard(main, 102);
        // The new card's viewed-products block must list card 101's title.
        waitFor(() -> texts(next.getBinding().viewedProducts).contains("Orbit S10 smartphone 128 GB black"));
        // The record is read from the repository on the test thread, so the check does not depend
        // only on what the screen shows.
        assertTrue(ViewedProductRepoImpl.INSTANCE.getViewedProducts().blockingGet().stream().anyMatch(v -> v.getProductId() == 101));
    }

    @Test
    public void theInstructionInTheCharacteristicsOpensThePdfViewer() throws Exception {
        // Product 105 has an instruction: a PDF link among its attributes.
        ProductCardFragment laptop = openCard(main, 105);
        List<String> titles = new ArrayList<>();
        // Registered with recursive true, so a PDF dialog opened from a child manager is also
        // seen; its title is read as soon as its view exists.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof PDFViewerDialog) titles.add(CardLottieBinding.bind(v).subtitleText.getText().toString());
            }
        }, true);
        laptop.getBinding().characteristicsRow.performClick();
        // Here the sheet sits in the laptop card's child manager; link() gives null until the
        // sheet's linked text is laid out.
        waitFor(() -> link(find(laptop.getChildFragmentManager(), CharacteristicsDescriptionFragment.class)) != null);
        TextView text = link(find(laptop.getChildFragmentManager(), CharacteristicsDescriptionFragment.class));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        waitFor(() -> !titles.isEmpty());
        assertEquals(main.getString(R.string.product_instruction), titles.get(0));
        // The viewer fetches the instruction from the stand-in's own address (its page can't be drawn here: Android's
        // PdfRenderer doesn't run under Robolectric).
        waitFor(() -> server.requests().contains("GET files/manuals/105.pdf"));
    }

    /** The text of the characteristics that holds a link. */
    private static TextView link(Fragment sheet) {
        // Gives null until the sheet and its view exist, so it can be checked before the sheet is
        // ready.
        if (sheet == null || sheet.getView() == null) return null;
        // texts() is called only for its measure and layout pass, so the sheet's list binds its
        // rows; its result is not used.
        texts(sheet.getView());
        for (View v : views(sheet.getView())) {
            // A TextView counts only if its text is Spanned and holds at least one ClickableSpan;
            // the first such view found depth-first is returned.
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                    && ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class).length > 0) return (TextView) v;
        }
        return null;
    }

    @Test
    public void aGalleryImageOpensTheFullScreenGallery() throws Exception {
        // Both the image fragment and its image view must exist before the click, since the view
        // may be made after the fragment.
        waitFor(() -> find(card.getChildFragmentManager(), ProductImageFragment.class) != null
                && find(card.getChildFragmentManager(), ProductImageFragment.class).getImageView() != null);
        find(card.getChildFragmentManager(), ProductImageFragment.class).getImageView().performClick();
        waitFor(() -> {
            ImageGalleryDialogFragment gallery = find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class);
            // An adapter set on the pager marks the gallery as filled; before that the item count
            // cannot be read.
            return gallery != null && gallery.getView() != null
                    && ((ViewPager2) gallery.getView().findViewById(R.id.viewPager)).getAdapter() != null;
        });
        View gallery = find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class).getView();
        // Both images of the product, as pages and as thumbnails.
        assertEquals(2, ((ViewPager2) gallery.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.recyclerList)).getAdapter().getItemCount());
    }

    @Test
    public void theFullScreenImageAnd3dViewScreensOpen() throws Exception {
        // Two image addresses are passed as the extra, so the pager should hold one page for each.
        ArrayList<String> images = new ArrayList<>(List.of("https://img.shop.example/p/101/1.jpg", "https://img.shop.example/p/101/2.jpg"));
        // The activities are built directly by Robolectric with their intents, not started from
        // the card.
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class,
                new Intent(main, FullImageActivity.class).putExtra(FullImageActivity.PRODUCT_EXTRA, images)).setup().get();
        assertEquals(2, ((ViewPager) full.findViewById(R.id.view_pager)).getAdapter().getCount());
        ThreeViewActivity view3d = Robolectric.buildActivity(ThreeViewActivity.class,
                new Intent(main, ThreeViewActivity.class).putExtra("product_card_three_view", "https://shop.example/3d/101")).setup().get();
        // The 3D screen is checked only through its title; its address is passed under a plain
        // string key.
        assertEquals(view3d.getString(R.string.title_activity_3d_view), ((TextView) view3d.findViewById(R.id.mTitleTextView)).getText().toString());
    }

    @Test
    public void aVideoOfTheGalleryPlaysInTheFullScreenGallery() throws Exception {
        // Product 106: an image, an mp4 and an embedded YouTube video.
        ProductCardFragment buds = openCard(main, 106);
        waitFor(() -> find(buds.getChildFragmentManager(), ProductImageFragment.class) != null
                && find(buds.getChildFragmentManager(), ProductImageFragment.class).getImageView() != null);
        find(buds.getChildFragmentManager(), ProductImageFragment.class).getImageView().performClick();
        waitFor(() -> {
            ImageGalleryDialogFragment gallery = find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class);
            return gallery != null && gallery.getView() != null
                    && ((ViewPager2) gallery.getView().findViewById(R.id.viewPager)).getAdapter() != null;
        });
        ViewPager2 pages = find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class).getView().findViewById(R.id.viewPager);
        // GalleryPagerAdapter exposes its fragments, so the kind of each page can be checked:
        // image, mp4 and YouTube, in that order.
        List<Fragment> media = ((app.gallery2.GalleryPagerAdapter) pages.getAdapter()).getFragments();
        assertTrue(media.get(0) instanceof ZoomImageFragment && media.get(1) instanceof Mp4PlayerFragment && media.get(2) instanceof YoutubeCardFragment);
        // Jumping with smoothScroll false makes the page current at once; a page is resumed only
        // while it is the current one.
        pages.setCurrentItem(1, false);
        waitFor(() -> media.get(1).isResumed());
        pages.setCurrentItem(2, false);
        waitFor(() -> media.get(2).isResumed());
    }

    @Test
    public void aGalleryPageSwipedBackToIsMadeAnew() throws Exception {
        // Four images, opened as a gallery image opens them: paging to the last removes the first page.
        ArrayList<String> images = new ArrayList<>();
        // Four image addresses, numbered 1 to 4.
        for (int i = 1; i <= 4; i++) images.add("https://img.shop.example/p/101/" + i + ".jpg");
        // The gallery is added directly with start index 0, the way a tap on the first image opens
        // it.
        main.addDialog(ImageGalleryDialogFragment.newInstance(images, 0));
        waitFor(() -> find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class) != null
                && find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class).getView() != null);
        ViewPager2 pages = find(main.getSupportFragmentManager(), ImageGalleryDialogFragment.class).getView().findViewById(R.id.viewPager);
        // The test waits until page 0 is resumed, so first is the fragment actually on screen.
        waitFor(() -> pages.getAdapter() != null && ((app.gallery2.GalleryPagerAdapter) pages.getAdapter()).getFragments().get(0).isResumed());
        List<Fragment> media = ((app.gallery2.GalleryPagerAdapter) pages.getAdapter()).getFragments();
        Fragment first = media.get(0);
        // Pages 1 to 3 are made current in turn, with a short idle after each so the pager can
        // commit its fragment transactions.
        for (int i = 1; i <= 3; i++) {
            pages.setCurrentItem(i, false);
            idle(100);
        }
        pages.setCurrentItem(0, false);
        waitFor(() -> media.get(0).isResumed());
        // Shown again, the first page is a new fragment, not the removed one added again.
        assertNotSame(first, media.get(0));
    }

    @Test
    public void sellerReviewsOpenFromTheCard() throws Exception {
        // Product 103 is sold by seller 7, who has two reviews.
        openSellerReviews();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), AddReviewSellerFragment.class), "Fast delivery, the parcel was packed well."));
        // A guest is offered to sign in on each review.
        List<View> logins = new ArrayList<>();
        // Every view of the seller's screen is walked, and each one with id btn_login is
        // collected.
        for (View v : views(find(main.getSupportFragmentManager(), AddReviewSellerFragment.class).getView())) {
            if (v.getId() == R.id.btn_login) logins.add(v);
        }
        // The non-empty check keeps allMatch from passing on an empty list, where it is true for
        // any condition.
        assertTrue(!logins.isEmpty() && logins.stream().allMatch(v -> v.getVisibility() == View.VISIBLE));

        // A review with more pages of replies, sent with no reply count label, still shows.
        RecyclerView list = find(main.getSupportFragmentManager(), ProductReviewsPage.class).requireView().findViewById(R.id.rec_view_reviews);
        // Gson builds the model from JSON: page 1 of 2 of replies, and no reply count label field
        // at all.
        ReviewsAndQuestionsModel review = new Gson().fromJson("{\"item_id\": 5, \"type\": \"partnerReview\", \"author\": \"Iryna\","
                + " \"text\": \"Fast delivery.\", \"date_label\": {\"date\": \"2025-02-22\", \"label\": \"2025-02-22\"},"
                + " \"ratings\": {\"value\": 5}, \"recommend\": {\"is_recommend\": false}, \"votes\": {\"like\": 1, \"dislike\": 0},"
                + " \"comments\": {\"pagination\": 1, \"max_pagination\": 2, \"items\": [{\"item_id\": 51, \"author\": \"Taras\", \"text\": \"Same here.\"}]}}",
                ReviewsAndQuestionsModel.class);
        // The holder comes from the list's own adapter, using the view type of position 0, which
        // the cast expects to be a CommentVH.
        CommentVH holder = (CommentVH) list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        // The holder is bound by hand at position 0 with the activity as context; binding must not
        // fail when the label is missing.
        holder.bind(main, review, 0);
        assertEquals("Iryna", ((TextView) holder.itemView.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void aSignedInUserWithNoSavedNameRepliesToASellersReviewUnderTheNameTyped() throws Exception {
        // Signed in, but no first name was saved: the reply form asks for a name.
        AppPrefs.getInstance().setUserId("1001");
        // An empty saved name is the case in which the reply form shows the name field.
        AppPrefs.getInstance().setUserName("");
        openSellerReviews();
        RecyclerView list = find(main.getSupportFragmentManager(), ProductReviewsPage.class).requireView().findViewById(R.id.rec_view_reviews);
        // Position 0 has a holder because openSellerReviews waited on shows(), which lays out the
        // screen.
        View review = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, review.findViewById(R.id.layout_author_name).getVisibility());
        ((TextView) review.findViewById(R.id.edt_author_name)).setText("Olena");
        ((TextView) review.findViewById(R.id.edt_comment)).setText("Mine came packed well too.");
        review.findViewById(R.id.btn_add_comment).performClick();
        // The field has no error, so the typed name passed the form's check and the reply can be
        // sent.
        assertNull(((TextInputLayout) review.findViewById(R.id.layout_author_name)).getError());
        waitFor(() -> server.requests().contains("POST ws/reviewQuestion/addComment"));
    }

    /** Opens product 103's card, then its seller's catalogue and reviews, and waits for a review. */
    private void openSellerReviews() throws InterruptedException {
        ProductCardFragment sellerCard = openCard(main, 103);
        List<View> buttons = new ArrayList<>();
        // SellerButton views are collected in depth-first order; the first child of the second one
        // opens the seller's catalogue and reviews.
        for (View v : views(sellerCard.getBinding().sellerCard)) {
            if (v instanceof SellerButton) buttons.add(v);
        }
        ((ViewGroup) buttons.get(1)).getChildAt(0).performClick();
        // The wait ends when a second review's text is shown, so the reviews list has been bound.
        waitFor(() -> shows(find(main.getSupportFragmentManager(), AddReviewSellerFragment.class), "Answered my questions quickly."));
    }

    @Test
    public void deliveryFollowsTheCityPicked() throws Exception {
        DeliveryView delivery = card.getBinding().delivery;
        // The view with id divider shows the city name; both the English and Ukrainian spellings
        // are accepted, since either may be shown.
        TextView city = delivery.findViewById(R.id.divider);
        waitFor(() -> delivery.getVisibility() == View.VISIBLE && List.of("Kyiv", "Київ").contains(city.getText().toString()));
        // At least one delivery method row is listed for the city.
        assertTrue(((ViewGroup) delivery.findViewById(R.id.header_links_group)).getChildCount() > 0);

        // This view opens the city picker.
        delivery.findViewById(R.id.vertical_divider_station_group).performClick();
        waitFor(() -> row(find(main.getSupportFragmentManager(), CityPickerFragment.class), "Lviv", "Львів") != null);
        // The tap goes to the imageView inside the row, not to the row itself.
        row(find(main.getSupportFragmentManager(), CityPickerFragment.class), "Lviv", "Львів").findViewById(R.id.imageView).performClick();
        waitFor(() -> List.of("Lviv", "Львів").contains(city.getText().toString()));
        // Choosing the city also saves its id in AppPrefs; 2 is the id that goes with the name
        // shown.
        assertEquals(2, AppPrefs.getInstance().getCityId());
        // The shops that hold the product are now Lviv's.
        waitFor(() -> "Shop on Svobody: today".contentEquals(card.getBinding().sellerInfoText.getText()));
    }

    @Test
    public void theDeliveryOptionsStayWhenTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        DeliveryView delivery = openCard(controller.get(), 101).getBinding().delivery;
        waitFor(() -> delivery.getVisibility() == View.VISIBLE);
        ((ViewGroup) delivery.findViewById(R.id.header_links_group)).getChildAt(0).findViewById(R.id.title_text).performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), DeliveryOptionsDialog.class) != null);
        // The product's three methods other than a shop pickup: three rows and two separators.
        int rows = ((ViewGroup) find(controller.get().getSupportFragmentManager(), DeliveryOptionsDialog.class).requireView().findViewById(R.id.layout_main)).getChildCount();
        assertEquals(5, rows);

        // A configuration change recreates the main screen and the dialog from their saved state.
        controller.recreate();
        idle(500);
        DeliveryOptionsDialog restored = find(controller.get().getSupportFragmentManager(), DeliveryOptionsDialog.class);
        // The same count after recreate() shows the dialog rebuilt its options from saved state
        // instead of showing empty.
        assertEquals(rows, ((ViewGroup) restored.requireView().findViewById(R.id.layout_main)).getChildCount());
    }

    @Test
    public void socialProofOpensItsSheetWhichStaysWhenTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        // The card tells the server that product 101 is viewed now: one person watching.
        RecyclerView proofs = openCard(controller.get(), 101).getBinding().calraTor;
        // One proof item is listed once the server has answered the viewed call.
        waitFor(() -> proofs.getAdapter().getItemCount() == 1);
        // Laid out by hand, up to 400 tall, so the first child exists to be clicked.
        proofs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        proofs.layout(0, 0, 480, 400);
        proofs.getChildAt(0).performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), CalraTorBottomSheet.class) != null);
        // The subtitle is read before recreate() so the restored sheet can be compared with it.
        String shown = StatusItemBinding.bind(find(controller.get().getSupportFragmentManager(), CalraTorBottomSheet.class).requireView()).subtitleText.getText().toString();

        // A configuration change recreates the main screen and the sheet, which shows the same proof.
        controller.recreate();
        idle(500);
        assertEquals(shown, StatusItemBinding.bind(find(controller.get().getSupportFragmentManager(), CalraTorBottomSheet.class).requireView()).subtitleText.getText().toString());
    }

    @Test
    public void anotherVariantOpensItsCard() throws Exception {
        // Products 101 and 102 are variants of one model.
        View other = null;
        // The loop does not break, so the last ConfigItemView with config id "102" is the one
        // kept.
        for (View v : views(card.getBinding().featuresRow)) {
            if (v instanceof ConfigItemView && "102".equals(((ConfigItemView) v).getConfigId())) other = v;
        }
        // views(null) returns an empty list, so with no such variant nothing is clicked and the
        // wait below fails.
        for (View v : views(other)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        waitFor(() -> card(main.getSupportFragmentManager(), 102) != null);
    }

    @Test
    public void expertChatOpensForASignedInUser() throws Exception {
        AppPrefs.getInstance().setUserId("1001");
        // Waits for the chat text, which the block shows once it has loaded.
        waitFor(() -> texts(card.getBinding().expertOnline).contains("Start a chat"));
        // The first child's binding holds the view, with id divider, that starts the chat.
        ScrollContentBinding.bind(card.getBinding().expertOnline.getChildAt(0)).divider.performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), ChromeWebViewFragment.class) != null);
    }

    @Test
    public void creditLabelsShowTheBanksOfferWhoseSheetBuysOnCredit() throws Exception {
        waitFor(() -> texts(card.getBinding().creditLabels).contains("Example Bank"));
        assertEquals(View.VISIBLE, card.getBinding().creditLabels.getVisibility());
        // Screens.find searches the view tree for the first view that matches the predicate; here
        // it is the first credit label.
        Screens.find(card.getBinding().creditLabels, v -> v instanceof CreditLabelView).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), InfoBottomSheetDialog.class) != null
                && find(main.getSupportFragmentManager(), InfoBottomSheetDialog.class).getView() != null);
        View buy = find(main.getSupportFragmentManager(), InfoBottomSheetDialog.class).getView().findViewById(R.id.buyButtonTv);
        // The sheet opened from the label must show its buy button.
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    @Test
    public void theCitysShopsThatHoldTheProductAreNamed() throws Exception {
        // Both shops of Kyiv hold product 101.
        waitFor(() -> card.getBinding().sellerInfoText.getVisibility() == View.VISIBLE);
        // Each shop that holds the product takes its own line, in the order the card lists them.
        assertEquals("Shop on Khreshchatyk: today\nShop in Obolon: today", card.getBinding().sellerInfoText.getText().toString());
    }

    @Test
    public void paymentWarrantyAndReturnsShowTheirTerms() throws Exception {
        // Looked up by id from the binding's root, since this block is not a field of the binding.
        View block = card.getBinding().getRoot().findViewById(R.id.payment_warranty);
        waitFor(() -> block.getVisibility() == View.VISIBLE);
        List<String> shown = texts(block);
        // On failure the message shows every text that was found.
        assertTrue(shown.toString(), shown.containsAll(List.of("Warranty", "12 months", "Returns", "14 days")));
    }

    @Test
    public void theBonusesOfThePurchaseTellHowTheyAreCredited() throws Exception {
        // A tap on the offer's title opens a sheet that explains when the bonuses are credited.
        card.getBinding().offerTitleText.performClick();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), InfoBottomSheetDialog.class), "Bonuses are credited 14 days after the purchase."));
    }

    @Test
    public void aLabelWithAnInformerShowsTheServersText() throws Exception {
        // Product 103 has a rectangle label with no tooltip: its text is the server's.
        ProductCardFragment phone = openCard(main, 103);
        // The first RecyclerView found depth-first inside the labels block holds the label items.
        RecyclerView labels = (RecyclerView) views(phone.getBinding().verticalLabels).stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 1);
        // The list is laid out by hand so its item's view exists and can be found among the views.
        labels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        labels.layout(0, 0, 480, 400);
        views(labels).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        waitFor(() -> shows(find(main.getSupportFragmentManager(), InfoBottomSheetDialog.class), "The label applies to this product."));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongMarkdownLabelsLinkExpandsAndCollapsesItsText() throws Exception {
        // A text longer than its first two lines gets the link (the real text layout breaks it into
        // lines); the text starts collapsed.
        MarkdownLabelView label = new MarkdownLabelView(main);
        // The sentence is repeated eight times, so the text is longer than two lines at the
        // screen's width.
        label.setDescription("A scratch on the back cover, an opened box, every accessory in place. ".repeat(8));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(label);
        // The label's first child is bound as an expandable text item, to reach its title and its
        // text.
        ExpandableTextItemBinding item = ExpandableTextItemBinding.bind(label.getChildAt(0));
        // "More" appears only after the text has been laid out and found to run past two lines.
        waitFor(() -> item.titleText.getText().toString().equals("More"));
        assertTrue(item.description.isCollapsed());
        item.titleText.performClick();
        waitFor(() -> !item.description.isCollapsed());
        assertEquals("Hide", item.titleText.getText().toString());
        item.titleText.performClick();
        waitFor(() -> item.description.isCollapsed());
        assertEquals("More", item.titleText.getText().toString());
    }

    @Test
    public void theRatingTellsOfTheBonusForAReview() throws Exception {
        waitFor(() -> card.getBinding().reviewsBinding.subtitle.getVisibility() == View.VISIBLE);
        // The subtitle under the rating names the bonus for a review with a photo.
        assertEquals("A review with a photo brings 50 bonuses.", card.getBinding().reviewsBinding.subtitle.getText().toString());
    }

    @Test
    public void theDescriptionRowOpensTheDescription() throws Exception {
        // This row opens the description, not the characteristics.
        card.getBinding().specItemOne.performClick();
        // The description is the product's page (a web view), under its heading.
        waitFor(() -> shows(find(card.getChildFragmentManager(), CharacteristicsDescriptionFragment.class), main.getString(R.string.description)));
    }

    @Test
    public void aReviewsPhotoOpensInTheGalleryWhichClosesWhenTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        // The reviews gallery of the card opened in this test's activity, not the card from setUp.
        RecyclerView photos = openCard(controller.get(), 101).getBinding().reviewsGallery.getBinding().recyclerView;
        waitFor(() -> photos.getAdapter().getItemCount() > 0);
        // Laid out by hand, up to 400 tall, so the first photo's view exists to be clicked.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 480, 400);
        photos.getChildAt(0).performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), ReviewsGalleryDetailDialog.class) != null);

        // A configuration change recreates the main screen; the photos came from the card and are
        // not restored, so the gallery closes instead of showing empty, and the card stays.
        controller.recreate();
        idle(500);
        // After recreate() the photo gallery is gone, while the card below it comes back.
        assertNull(find(controller.get().getSupportFragmentManager(), ReviewsGalleryDetailDialog.class));
        waitFor(() -> card(controller.get().getSupportFragmentManager(), 101) != null);
    }

    @Test
    public void theToolbarsHeartPutsTheProductOnTheWishlistAndShareTellsTheServer() throws Exception {
        AppPrefs.getInstance().setUserId("1001");
        // The heart and share buttons belong to the activity's toolbar, not to the card's view.
        main.findViewById(R.id.btnFavorite).performClick();
        waitFor(() -> FavoriteStoreDb.INSTANCE.isFavorite(101));
        assertTrue(server.requests().contains("POST ws/account/addWishlist"));
        main.findViewById(R.id.btnShare).performClick();
        // shadowOf gives the next intent the activity tried to start without starting it; share
        // sends a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // The share is also reported to the server, maybe after the chooser opens, so this is
        // waited on.
        waitFor(() -> server.requests().contains("POST ws/event/productShared"));
    }

    /** The row of the picker's list that shows one of the names. */
    private static View row(Fragment picker, String... names) {
        // Gives null until the fragment and its view exist, so it can be checked before the picker
        // is ready.
        if (picker == null || picker.getView() == null) return null;
        for (View v : views(picker.getView())) {
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                // A height of up to 2000 leaves room for many rows, but only the rows the layout
                // actually makes are searched.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 480, 2000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    for (View t : views(list.getChildAt(i))) {
                        // Returns the list's direct child, the whole row, and not the TextView
                        // that matched.
                        if (t instanceof TextView && List.of(names).contains(((TextView) t).getText().toString())) return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    private static boolean shows(Fragment screen, String text) {
        // Gives false rather than throwing while the screen or its view is missing.
        return screen != null && screen.getView() != null && texts(screen.getView()).contains(text);
    }

    private static List<String> texts(View root) {
        // Lays out at 480 wide and up to 4000 tall, so lists inside bind their rows before the
        // texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            // Visibility is not checked, so texts of hidden or gone views are collected as well.
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        // A null root gives an empty list, so callers can pass a view that is not found yet.
        if (root == null) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            // Pre-order: each view comes before its children, and the children follow in
            // child-index order, each with its whole subtree.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
