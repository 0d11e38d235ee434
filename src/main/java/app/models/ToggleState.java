/*
 * Holds one enabled flag that can be set but has no getter.
 */
package app.models;

public class ToggleState {
    private boolean enabled;
    public void setEnabled(boolean value){
        this.enabled = value;
    }
}
