/*
 * Gives typed access to the views of the profile_screen layout, whose root is a NestedScrollView
 * holding header labels, a photo, custom widgets and a long list of ProfileItem rows. inflate
 * produces the root and passes it to bind. bind looks up 31 child views by ID, one after another,
 * and also casts the root itself into a second field. If any lookup fails, no binding is built,
 * and a NullPointerException carries the resource name of the first missing ID. Every public field
 * is therefore non-null and fixed once the constructor runs.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.allo_cyratec.profile.TelsaRoCardView;
import allo.ua.ui.feedback.FeedbackView;
import allo.ua.ui.promo_block.LoyaltyRegView;
import allo.ua.ui.widget.ProfileItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding implements ViewBinding {
  /**
   * The NestedScrollView root returned by getRoot; it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileItem accountItem;

  @NonNull
  public final TelsaRoCardView telsaRoCard;

  @NonNull
  public final FeedbackView feedbackWidget;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final LoyaltyRegView loyaltyWidget;

  @NonNull
  public final AppCompatTextView nameUserLabel;

  @NonNull
  public final AppCompatTextView numberUserLabel;

  @NonNull
  public final AppCompatTextView phoneUserLabel;

  @NonNull
  public final AppCompatTextView postUserLabel;

  @NonNull
  public final ProfileItem profileItemAll;

  @NonNull
  public final ProfileItem profileItemFavorite;

  @NonNull
  public final ProfileItem profileItemWached;

  @NonNull
  public final AppCompatImageView profilePhoto;

  @NonNull
  public final AppCompatTextView registrationUserLabel;

  @NonNull
  public final ProfileItem settingAll;

  @NonNull
  public final ProfileItem settingAllNot;

  @NonNull
  public final ProfileItem settingSupport;

  @NonNull
  public final ProfileItem settingSupportPetition;

  @NonNull
  public final ProfileItem settingSupportPublicOferta;

  @NonNull
  public final ProfileItem settingSupportRules;

  @NonNull
  public final ProfileItem settingUserInfo;

  @NonNull
  public final ProfileItem settings;

  @NonNull
  public final ProfileItem settingsLang;

  @NonNull
  public final ProfileItem settingsRegion;

  @NonNull
  public final ProfileItem settingsRegionCurrency;

  @NonNull
  public final AppCompatTextView versionUserLabel;

  @NonNull
  public final ProfileItem settingsRegionTheme;

  @NonNull
  public final ProfileItem profileItem;

  /**
   * Holds the root view, not a child: bind sets it from a cast of rootView, so getRoot() and this
   * field return the same instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Read from the child with ID R.id.constraintLayout; findChildViewById only searches beneath the
   * root, so this is never the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View dividerView;

  /**
   * Read from the view with ID R.id.linearLayout_3.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Takes the root followed by 32 views in the same order as the field declarations; bind passes
   * the root twice, once as rootView and once as scrollView.
   */
  private ProfileScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull ProfileItem accountItem, @NonNull TelsaRoCardView telsaRoCard,
      @NonNull FeedbackView feedbackWidget, @NonNull AppCompatImageView imageView6,
      @NonNull LoyaltyRegView loyaltyWidget, @NonNull AppCompatTextView nameUserLabel,
      @NonNull AppCompatTextView numberUserLabel, @NonNull AppCompatTextView phoneUserLabel,
      @NonNull AppCompatTextView postUserLabel, @NonNull ProfileItem profileItemAll,
      @NonNull ProfileItem profileItemFavorite, @NonNull ProfileItem profileItemWached,
      @NonNull AppCompatImageView profilePhoto,
      @NonNull AppCompatTextView registrationUserLabel, @NonNull ProfileItem settingAll,
      @NonNull ProfileItem settingAllNot, @NonNull ProfileItem settingSupport,
      @NonNull ProfileItem settingSupportPetition,
      @NonNull ProfileItem settingSupportPublicOferta,
      @NonNull ProfileItem settingSupportRules, @NonNull ProfileItem settingUserInfo,
      @NonNull ProfileItem settings, @NonNull ProfileItem settingsLang,
      @NonNull ProfileItem settingsRegion, @NonNull ProfileItem settingsRegionCurrency,
      @NonNull AppCompatTextView versionUserLabel, @NonNull ProfileItem settingsRegionTheme,
      @NonNull ProfileItem profileItem, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View dividerView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.telsaRoCard = telsaRoCard;
    this.feedbackWidget = feedbackWidget;
    this.imageView6 = imageView6;
    this.loyaltyWidget = loyaltyWidget;
    this.nameUserLabel = nameUserLabel;
    this.numberUserLabel = numberUserLabel;
    this.phoneUserLabel = phoneUserLabel;
    this.postUserLabel = postUserLabel;
    this.profileItemAll = profileItemAll;
    this.profileItemFavorite = profileItemFavorite;
    this.profileItemWached = profileItemWached;
    this.profilePhoto = profilePhoto;
    this.registrationUserLabel = registrationUserLabel;
    this.settingAll = settingAll;
    this.settingAllNot = settingAllNot;
    this.settingSupport = settingSupport;
    this.settingSupportPetition = settingSupportPetition;
    this.settingSupportPublicOferta = settingSupportPublicOferta;
    this.settingSupportRules = settingSupportRules;
    this.settingUserInfo = settingUserInfo;
    this.settings = settings;
    this.settingsLang = settingsLang;
    this.settingsRegion = settingsRegion;
    this.settingsRegionCurrency = settingsRegionCurrency;
    this.versionUserLabel = versionUserLabel;
    this.settingsRegionTheme = settingsRegionTheme;
    this.profileItem = profileItem;
    this.scrollView = scrollView;
    this.constraintLayout = constraintLayout;
    this.dividerView = dividerView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the NestedScrollView root, which bind
    // casts; attaching to parent happens afterwards only when asked.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, and id is reassigned
    // before each search so that it always names the lookup that failed. Lookups run in this fixed
    // order; for example, if both settings_lang and versionUserLabel are absent, the message names
    // settings_lang because it is searched first and the method stops there.
    missingId: {
      id = R.id.account_item;
      // findChildViewById infers its return type from this declaration, so a view with this ID but
      // an incompatible class fails with ClassCastException instead of giving a null result.
      ProfileItem accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.telsaRoCard;
      TelsaRoCardView telsaRoCard = ViewBindings.findChildViewById(rootView, id);
      if (telsaRoCard == null) {
        break missingId;
      }

      id = R.id.feedbackWidget;
      FeedbackView feedbackWidget = ViewBindings.findChildViewById(rootView, id);
      if (feedbackWidget == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loyaltyWidget;
      LoyaltyRegView loyaltyWidget = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyWidget == null) {
        break missingId;
      }

      id = R.id.nameUserLabel;
      AppCompatTextView nameUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameUserLabel == null) {
        break missingId;
      }

      id = R.id.numberUserLabel;
      AppCompatTextView numberUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberUserLabel == null) {
        break missingId;
      }

      id = R.id.phoneUserLabel;
      AppCompatTextView phoneUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneUserLabel == null) {
        break missingId;
      }

      id = R.id.postUserLabel;
      AppCompatTextView postUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (postUserLabel == null) {
        break missingId;
      }

      id = R.id.profile_item_all;
      ProfileItem profileItemAll = ViewBindings.findChildViewById(rootView, id);
      if (profileItemAll == null) {
        break missingId;
      }

      id = R.id.profile_item_favorite;
      ProfileItem profileItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (profileItemFavorite == null) {
        break missingId;
      }

      id = R.id.profile_item_wached;
      ProfileItem profileItemWached = ViewBindings.findChildViewById(rootView, id);
      if (profileItemWached == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      AppCompatImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.registrationUserLabel;
      AppCompatTextView registrationUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationUserLabel == null) {
        break missingId;
      }

      // The setting_* and settings_* ProfileItem rows that follow are each required; if the layout
      // lacks any one of them, every bind of this screen throws.
      id = R.id.setting_all;
      ProfileItem settingAll = ViewBindings.findChildViewById(rootView, id);
      if (settingAll == null) {
        break missingId;
      }

      id = R.id.setting_all_not;
      ProfileItem settingAllNot = ViewBindings.findChildViewById(rootView, id);
      if (settingAllNot == null) {
        break missingId;
      }

      id = R.id.setting_support;
      ProfileItem settingSupport = ViewBindings.findChildViewById(rootView, id);
      if (settingSupport == null) {
        break missingId;
      }

      id = R.id.setting_support_petition;
      ProfileItem settingSupportPetition = ViewBindings.findChildViewById(rootView, id);
      if (settingSupportPetition == null) {
        break missingId;
      }

      id = R.id.setting_support_public_oferta;
      ProfileItem settingSupportPublicOferta = ViewBindings.findChildViewById(rootView, id);
      if (settingSupportPublicOferta == null) {
        break missingId;
      }

      id = R.id.setting_support_rules;
      ProfileItem settingSupportRules = ViewBindings.findChildViewById(rootView, id);
      if (settingSupportRules == null) {
        break missingId;
      }

      id = R.id.setting_user_info;
      ProfileItem settingUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingUserInfo == null) {
        break missingId;
      }

      id = R.id.settings;
      ProfileItem settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_lang;
      ProfileItem settingsLang = ViewBindings.findChildViewById(rootView, id);
      if (settingsLang == null) {
        break missingId;
      }

      id = R.id.settings_region;
      ProfileItem settingsRegion = ViewBindings.findChildViewById(rootView, id);
      if (settingsRegion == null) {
        break missingId;
      }

      id = R.id.settings_region_currency;
      ProfileItem settingsRegionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (settingsRegionCurrency == null) {
        break missingId;
      }

      id = R.id.versionUserLabel;
      AppCompatTextView versionUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionUserLabel == null) {
        break missingId;
      }

      id = R.id.settings_region_theme;
      ProfileItem settingsRegionTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsRegionTheme == null) {
        break missingId;
      }

      id = R.id.profileItem;
      ProfileItem profileItem = ViewBindings.findChildViewById(rootView, id);
      if (profileItem == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The root cast just above runs only after the first 28 lookups succeed; a root that is a
      // ViewGroup but not a NestedScrollView throws ClassCastException there instead of the
      // missing-ID NullPointerException.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The ID is linearLayout_3, while the field is named linearLayout.
      id = R.id.linearLayout_3;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // All 31 lookups have succeeded by this point, so every argument is non-null and matches the
      // constructor's annotations.
      return new ProfileScreenBinding(scrollView, accountItem, telsaRoCard,
          feedbackWidget, imageView6, loyaltyWidget, nameUserLabel, numberUserLabel, phoneUserLabel,
          postUserLabel, profileItemAll, profileItemFavorite, profileItemWached, profilePhoto,
          registrationUserLabel, settingAll, settingAllNot, settingSupport,
          settingSupportPetition, settingSupportPublicOferta, settingSupportRules, settingUserInfo,
          settings, settingsLang, settingsRegion, settingsRegionCurrency, versionUserLabel,
          settingsRegionTheme, profileItem, scrollView, constraintLayout, dividerView,
          linearLayout);
    }
    // Reached only through a break, so id is the first missing ID; getResourceName yields its
    // package-qualified name for the message, and it throws Resources.NotFoundException itself if
    // the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
