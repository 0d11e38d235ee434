/*
 * Holds a count and a visibility flag, set through setters and with no getters.
 */
package app.models;

public class StatusHolder {
    private int count;
    private boolean visible;

    public void setCount(int value){
        this.count = value;
    }
    public void setVisible(boolean value){
        this.visible = value;
    }

}
