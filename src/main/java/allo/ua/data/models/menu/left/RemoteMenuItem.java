/*
 * Public-field Gson mapping of one remote menu entry, with an enable flag, a position and one
 * title/content pair for each language suffix; nothing here orders or filters entries.
 */
package allo.ua.data.models.menu.left;

import com.google.gson.annotations.SerializedName;

public class RemoteMenuItem {

    @SerializedName("id")
    public int id;
    @SerializedName("section")
    public int section;
    @SerializedName("icon")
    public String icon;
    @SerializedName("position")
    public int position;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("title_ua")
    public String titleUa;
    @SerializedName("content_ua")
    public String contentUa;
    @SerializedName("title_ru")
    public String titleRu;
    @SerializedName("content_ru")
    public String contentRu;
}
