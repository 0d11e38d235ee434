package app.models;

import org.greenrobot.eventbus.Subscribe;

/**
 * onEvent has an empty body and carries the Subscribe annotation.
 */
public class EventReceiver {
    @Subscribe
    public void onEvent(){}
}
