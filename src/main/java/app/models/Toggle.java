/*
 * Holds one checked flag, false until setChecked changes it.
 */
package app.models;

public class Toggle {

    private boolean checked;

    public boolean isChecked(){
        return this.checked;
    }

    public void setChecked(boolean value){
        this.checked = value;
    }
}
