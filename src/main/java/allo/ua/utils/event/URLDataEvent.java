/*
 * Carries a string-to-string map together with consumed and handled flags, which stay false until
 * their setters are called; the class is Serializable and holds the map as a HashMap.
 */
package allo.ua.utils.event;

import java.io.Serializable;
import java.util.HashMap;

public class URLDataEvent implements Serializable {

    private HashMap<String, String> data;
    private boolean consumed = false;
    private boolean handled = false;


    public URLDataEvent (HashMap<String, String> data) {
        this.data = data;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public void setHandled (boolean handled) {
        this.handled = handled;
    }
}
