package app.models;

/**
 * onEvent has an empty body and carries the rf.l_2 annotation.
 */
public class EventReceiver {
    @rf.l_2
    public void onEvent(){}
}
