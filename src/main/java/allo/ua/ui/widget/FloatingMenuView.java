/*
 * Floating speed-dial menu, marked deprecated, that offers a phone call and three messenger chats.
 * init inflates the layout, binds the views, fills the dial with one item per SocialContactType
 * and registers this view as the listener. onActionSelected dispatches by item id to the dial or
 * messenger helpers, then posts an AppEventSociallNetwork naming the chosen channel. A messenger
 * deep link opens an installed app directly; otherwise a web link is offered through a chooser,
 * and on Google store builds Viber first goes through a store-download prompt.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.ui.search.old.SearchFullFragment;
import allo.ua.ui.search.old.SearchShortFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.res.ResourcesCompat;

import blocks.BlockFragment;

import bus.AppEventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import core.VoidResult;

import events.AppEventSociallNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import overlays.OverlayFragment;

import sections.SectionFragment;

import types.SocialContactType;
import types.StoreType;

@Deprecated
public class FloatingMenuView extends FrameLayout implements SpeedDialView.OnActionSelectedListener {

    @BindView(R.id.overlay_floating_menu)
    protected SpeedDialOverlayLayout overlayFloatingMenu;
    @BindView(R.id.floating_menu)
    protected SpeedDialView floatingMenu;

    private List<String> fragmentNames = Arrays.asList(
            "Checkout2Fragment",
            "ShopsMainFragment",
            "CartFragment",
            "DiscountFragment",
            "DeliveryPaymentWebView",
            "ProductDescriptionFragment",
            "TermsOfServiceFragment",
            "TeldaTroFragment",
            "MakeServiceApplicationFragment",
            "WebViewFragment",
            BlockFragment.Companion.getTag(),
            SearchShortFragment.TAG,
            SearchFullFragment.TAG,
            SectionFragment.Companion.getTag(),
            OverlayFragment.Companion.getTag()
    );

    public FloatingMenuView(Context context) {
        super(context);
        init(context);
    }

    public FloatingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * onActionSelected switches on the action id given here, so it must match one of the fab ids
     * there; o receives 1 and n receives the color resolved from the resource.
     */
    private SpeedDialActionItem createSpeedDialItem(@IdRes int actionId, @DrawableRes int res, @ColorRes int color) {
        return new SpeedDialActionItem.Builder(actionId, res)
                .o(1)
                .n(ResourcesCompat.getColor(getResources(), color, null))
                .create();
    }

    private List<SpeedDialActionItem> buildSpeedDialItems() {
        List<SpeedDialActionItem> speedDialItems = new ArrayList<>();
        // Items are added in SocialContactType declaration order, each with that constant's id,
        // image and color.
        for (SocialContactType provider : SocialContactType.values()) {
            speedDialItems.add(createSpeedDialItem(provider.getId(),
                    provider.getFabImageResource(),
                    provider.getColor()));
        }
        return speedDialItems;
    }

    private void init(Context context) {
        inflate(context, R.layout.social_contact_view, this);
        // Binding right after inflate makes floatingMenu non-null before it is filled and given
        // its listener below.
        ButterKnife.bind(this);
        floatingMenu.addAllActionItems(buildSpeedDialItems());
        floatingMenu.setOnActionSelectedListener(this);
    }

    /**
     * Called only from the confirm dialog. It opens the Viber store page; if no app handles the
     * market link, startActivity throws ActivityNotFoundException and the web chooserUri is shown
     * in a chooser instead. It returns VoidResult.INSTANCE so the call can serve as the lambda's
     * result.
     */
    private VoidResult openViberOrChooser(Intent intent, String chooserUri) {
        try {
            // Open Viber's page in the store
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.viber.voip")));
        } catch (ActivityNotFoundException e) {
            // No store app, fall back to an app chooser
            getContext().startActivity(Intent.createChooser(intent.setData(Uri.parse(chooserUri)), getResources().getString(R.string.txt_choose_app)));
        }
        return VoidResult.INSTANCE;
    }

    private void dialPhone() {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(getResources().getString(R.string.phone_number_for_intent)));
        // Checks first that some app handles ACTION_DIAL, because starting an intent no app
        // handles would throw; when none does, a long toast is shown instead.
        if (getContext().getPackageManager().queryIntentActivities(phoneIntent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            Toast.makeText(getContext(), getResources().getString(R.string.txt_not_app_for_this_request), Toast.LENGTH_LONG).show();
        } else {
            getContext().startActivity(phoneIntent);
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    private void openMessengerOrChooser(String intentUri, String chooserUri, @IdRes int actionId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(intentUri));
        if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            if(actionId ==  R.id.fab_custom_viber){
                showViberBotAlert(chooserUri, intent);
            } else {
                getContext().startActivity(Intent.createChooser(intent.setData(Uri.parse(chooserUri)), getResources().getString(R.string.txt_choose_app)));
            }
        } else {
            getContext().startActivity(intent);
        }
    }

    private void showViberBotAlert(String chooserUri, Intent intent) {
        // Only Google store builds get the download prompt, and its cancel button has no action;
        // other store types go straight to the web chooser.
        if (Utils.getStoreType(getContext()) == StoreType.GOOGLE) {
            DialogHelper.getInstance().showConfirmDialog(getContext(), getContext().getString(R.string.message_for_viber_bot_alert),
                    getContext().getString(R.string.download),
                    getContext().getString(R.string.textButtonCancel_small),
                    () -> openViberOrChooser(intent, chooserUri),
                    null);
        } else {
            getContext().startActivity(Intent.createChooser(intent.setData(Uri.parse(chooserUri)),
                    getResources().getString(R.string.txt_choose_app)));
        }
    }

    @Override
    public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
        // Stays empty for an id the switch does not list, and the event is still posted with it.
        String socialNetType = "";
        switch (speedDialActionItem.getId()) {
            case R.id.fab_custom_pnone:
                dialPhone();
                socialNetType = "phone";
                break;
            case R.id.fab_custom_messanger:
                openMessengerOrChooser("fb-messenger://user-thread/100000000000000", "http://m.me/exampleshop", speedDialActionItem.getId());
                socialNetType = "fb-messenger";
                break;
            case R.id.fab_custom_telegram:
                openMessengerOrChooser("tg://resolve?domain=shopsupport_bot", "https://t.me/shopsupport_bot", speedDialActionItem.getId());
                socialNetType = "tg";
                break;
            case R.id.fab_custom_viber:
                openMessengerOrChooser("viber://pa?chatURI=exampleshop", "https://chats.viber.com/exampleshop", speedDialActionItem.getId());
                socialNetType = "viber";
                break;
        }
        // Posted after every selection, including when dialPhone only showed its toast.
        AppEventSociallNetwork event = new AppEventSociallNetwork(socialNetType);
        AppEventBus.getDefault().post(event);
        return false;
    }
}
