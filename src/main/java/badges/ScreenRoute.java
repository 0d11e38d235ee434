/*
 * Plain enum of navigation route constants, with no fields or methods.
 */
package badges;

public enum ScreenRoute
{
    SPLASH_SCREEN,
    AUTH_SCREEN,
    PERSONAL_INFO_SCREEN,
    REVIEW_SELLER,
    THANKS_FOR_DONATION,
    ALLO_CYRATEC_WEB_VIEW,
    ALLO_CYRATEC_WEB_VIEW_NEED_LOGIN,
    WITHOUT_NAVBAR,
    ABOUT_STORE,
}
