/*
 * Mutable holder pairing an int position with an expanded flag; a new instance starts at 0 and
 * false.
 */
package app.models;

public class CounterState {
    private int position;
    private boolean expanded;

    public int getPosition(){
        return position;
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setPosition(int value){
        position = value;
    }

    public void setExpanded(boolean value){
        expanded = value;
    }
}
