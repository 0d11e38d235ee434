package app.models;

import org.greenrobot.eventbus.Subscribe;

/**
 * onEvent has an empty body and carries the Subscribe annotation; it takes the EventReceiver that
 * CustomImageMatrixTouchHandler posts on a tap.
 */
public class EventReceiver {
    @Subscribe
    public void onEvent(EventReceiver event){}
}
