/*
 * Holds one label string, fixed in the constructor and readable through getLabel.
 */
package app.models;

public class Label2 {
    private String label;
    public Label2(String s){
        this.label = s;
    }
    public String getLabel(){
        return this.label;
    }
}
