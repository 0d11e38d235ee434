/*
 * Menu node deserialized by Gson and also persisted by ORMLite, so most fields carry both a JSON
 * key and a column name. Nodes form a tree through children, which ORMLite stores as one
 * serialized value rather than as rows. For that, this class and ArrayList must stay Serializable.
 * getChildren returns the children sorted by position via compareTo. The image getters pass the
 * stored path and a size to ImageLoaderHelper.insertCacheSizePath.
 */
package allo.ua.data.models.menu.rightMenu;

import com.google.gson.annotations.SerializedName;

import allo.ua.utils.ImageLoaderHelper;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public class RightMenuItem implements Serializable, Comparable<RightMenuItem> {

    @SerializedName("deep_link")
    @DatabaseField(columnName = "deep_link")
    private String deepLink;
    @SerializedName("parent_id")
    @DatabaseField(columnName = "parent_id")
    private Integer parentId;
    /**
     * level and maxLevel have no SerializedName, so Gson reads them under their field names;
     * otherwise they are set through setters or loaded from the database.
     */
    @DatabaseField(columnName = "level")
    private Integer level;
    @DatabaseField(columnName = "max_level")
    private Integer maxLevel;
    @SerializedName("menuitem_id")
    @DatabaseField(columnName = "menuitem_id")
    private Integer menuItemId;
    @SerializedName("name")
    @DatabaseField(columnName = "name")
    private String name;
    @SerializedName("image")
    @DatabaseField(columnName = "image")
    private String image;
    @SerializedName("is_promo")
    @DatabaseField(columnName = "is_promo")
    private Integer isPromo;
    @SerializedName("show_underline")
    @DatabaseField(columnName = "show_underline")
    private Integer showUnderline;
    @SerializedName("children")
    @DatabaseField(columnName = "children", dataType = DataType.SERIALIZABLE)
    private ArrayList<RightMenuItem> children;

    @SerializedName("position")
    @DatabaseField(columnName = "position")
    private Integer position;

    /**
     * Also lacks SerializedName, so Gson looks for a JSON key named language.
     */
    @DatabaseField(columnName = "language")
    private String language;

    @SerializedName("category_id")
    @DatabaseField(columnName = "right_menu_category_id")
    private int categoryId;

    @SerializedName("type")
    @DatabaseField(columnName = "right_menu_type")
    private String type;

    @SerializedName("url")
    @DatabaseField(columnName = "right_menu_url")
    private String url;


    @SerializedName("image_mobile")
    @DatabaseField(columnName = "right_menu_image_mobile")
    private String imageMobile;

    public RightMenuItem() {
    }

    /**
     * Builds a node without level or maxLevel, which stay null. categoryId is unboxed into an int,
     * so passing null throws NullPointerException.
     */
    public RightMenuItem(String deepLink, Integer parentId, Integer menuItemId, String name, String image,
                         Integer isPromo, Integer showUnderline, ArrayList<RightMenuItem> children, Integer position, String language, Integer categoryId, String type, String url, String image_mobile) {
        this.deepLink = deepLink;
        this.parentId = parentId;
        this.menuItemId = menuItemId;
        this.name = name;
        this.image = image;
        this.isPromo = isPromo;
        this.showUnderline = showUnderline;
        this.children = children;
        this.position = position;
        this.language = language;
        this.categoryId = categoryId;
        this.type = type;
        this.url = url;
        this.imageMobile = image_mobile;
    }

    /**
     * Replaces a null list with an empty one that it keeps. It then sorts the stored list in place
     * on every call, so callers holding the list see its order change. Sorting needs a non-null
     * position on every child.
     */
    public ArrayList<RightMenuItem> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }

        Collections.sort(children);
        return children;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Uses the default size "40"; getImage(String) takes any other size.
     */
    public String getImage() {
        return ImageLoaderHelper.insertCacheSizePath(image, "40");
    }

    public String getImage(String size) {
        return ImageLoaderHelper.insertCacheSizePath(image, size);
    }

    public String getImageOriginal() {
        return image;
    }

    /**
     * Only the integer 1 counts as promo; null, 0 or 2 all give false.
     */
    public boolean getIsPromo() {
        return isPromo != null && isPromo == 1;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMaxLevel() {
        return maxLevel;
    }

    public Integer getMenuItemId() {
        return menuItemId;
    }

    public String getName() {
        return name;
    }

    /**
     * If the sized path ends in ".svg" the unsized original is returned, otherwise the sized path.
     */
    public String getOptimalImage() {
        return getImage().endsWith(".svg") ? getImageOriginal() : getImage();
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Same rule as getIsPromo: only 1 gives true.
     */
    public boolean isShowUnderline() {
        return showUnderline != null && showUnderline == 1;
    }

    public void setChildren(ArrayList<RightMenuItem> children) {
        this.children = children;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPromo(Integer isPromo) {
        this.isPromo = isPromo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMaxLevel(Integer maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setMenuItemId(Integer menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Orders ascending by position, so 3 sorts before 5 and equal positions compare as 0. A null
     * position on either side throws NullPointerException.
     */
    @Override
    public int compareTo(RightMenuItem item) {
        return getPosition().compareTo(item.getPosition());
    }

    /**
     * Includes children, so printing a node prints its whole subtree recursively. categoryId,
     * type, url and imageMobile are not printed.
     */
    @Override
    public String toString() {
        return "RightMenuItem{" +
                "deepLink='" + deepLink + '\'' +
                ", parentId=" + parentId +
                ", level=" + level +
                ", maxLevel=" + maxLevel +
                ", menuItemId=" + menuItemId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", isPromo=" + isPromo +
                ", children=" + children +
                ", position=" + position +
                ", language=" + language +
                '}';
    }
}
