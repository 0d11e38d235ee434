/*
 * Plain data holder with public description, name and a list of tags.
 */
package app.models;

import java.util.ArrayList;

public class ContactInfo {
    public String description;
    public ArrayList<String> tags;
    public String name;
}
