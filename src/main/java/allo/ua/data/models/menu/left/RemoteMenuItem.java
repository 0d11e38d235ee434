package allo.ua.data.models.menu.left;

import ApiFieldName.JsonKey;

/**
 * Menu entry with its title and content in two languages, ua and ru.
 */
public class RemoteMenuItem {

    @JsonKey("id")
    public int id;
    @JsonKey("section")
    public int section;
    @JsonKey("icon")
    public String icon;
    @JsonKey("position")
    public int position;
    @JsonKey("enable")
    public boolean enable;
    @JsonKey("title_ua")
    public String titleUa;
    @JsonKey("content_ua")
    public String contentUa;
    @JsonKey("title_ru")
    public String titleRu;
    @JsonKey("content_ru")
    public String contentRu;
}
