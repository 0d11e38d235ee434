/*
 * Screen contract for onboarding: shows pages, toggles the Next control and is told when
 * onboarding ends.
 */
package app.onboarding;

import allo.ua.data.models.PermissionOnboardinModel;

import java.util.List;

import mvp.Dismissible;

public interface OnboardingView extends Dismissible {
    void showItems(List<PermissionOnboardinModel.OnboardingContent> items);
    void setNextVisible(boolean visible);
    void onOnboardingFinished();
}
