/*
 * Represents a category node read from JSON and stored in the ORMLite category table, with its
 * children kept as a serialized list inside the row. Identity is the category id alone: equals
 * compares only categoryId and hashCode returns it, so instances with different names or children
 * count as the same in sets and maps. compareTo orders categories by position, and getName picks
 * between name_ua and name through Utils.pickLocalizedText when an application context is
 * available.
 */
package allo.ua.data.models;

import allo.ua.AlloApplication;
import allo.ua.utils.Utils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "category")
public class Category implements Serializable, Comparable<Category> {
    public static final int NO_CATEGORY_ID = -1;

    @SerializedName("category_id")
    @DatabaseField(columnName = "category_id")
    private int categoryId;
    @SerializedName("parent_id")
    @DatabaseField(columnName = "parent_id")
    private int parentId;
    @DatabaseField(columnName = "name")
    private String name;
    @SerializedName("name_ua")
    @DatabaseField(columnName = "name_ua")
    private String name_ua;
    @DatabaseField(columnName = "thumbnail")
    private String thumbnail;
    /**
     * Defaults to true, so a JSON object without is_active gives an active category.
     */
    @SerializedName("is_active")
    @DatabaseField(columnName = "is_active")
    private boolean isActive = true;
    /**
     * Boxed Integer, so it stays null when position is absent; compareTo needs it non-null on both
     * sides.
     */
    @DatabaseField(columnName = "position")
    private Integer position;
    @DatabaseField(columnName = "level")
    private int level;
    @DatabaseField(columnName = "max_level")
    private int maxLevel;
    /**
     * Stored with DataType.SERIALIZABLE, so the whole subtree goes into this one column through
     * Java serialization instead of separate rows.
     */
    @SerializedName("children")
    @DatabaseField(columnName = "children", dataType = DataType.SERIALIZABLE)
    private ArrayList<Category> subCategoriesList;
    @SerializedName("is_share")
    @DatabaseField(columnName = "is_share")
    private boolean isShare;
    /**
     * Boxed Long so a missing updated_at stays null.
     */
    @SerializedName("updated_at")
    @DatabaseField(columnName = "updated_at")
    private Long updatedAt;

    public Category() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category category = (Category) o;
        return categoryId == category.categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * When the application context is null this returns the name field as is, even if name_ua is
     * set.
     */
    public String getName() {
        if (AlloApplication.getAppContext() != null) {
            return Utils.pickLocalizedText(AlloApplication.getAppContext(), name_ua, name);
        }
        return name;
    }

    public String getNameRU() {
        return name;
    }

    public String getNameUA() {
        return name_ua;
    }

    public int getParentId() {
        return parentId;
    }

    public Integer getPosition() {
        return position;
    }

    public ArrayList<Category> getSubCategoriesList() {
        return subCategoriesList;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Matches equals, which also looks only at categoryId.
     */
    @Override
    public int hashCode() {
        return categoryId;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public void setIsShare(boolean share) {
        isShare = share;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSubCategoriesList(ArrayList<Category> subCategoriesList) {
        this.subCategoriesList = subCategoriesList;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * subCategoriesList prints through its own toString, which calls toString on each child and so
     * walks the whole subtree.
     */
    @Override
    public String toString() {
        return "Category{" +
                "categoryId=" + categoryId +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", name_ua='" + name_ua + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", isActive=" + isActive +
                ", position=" + position +
                ", level=" + level +
                ", maxLevel=" + maxLevel +
                ", subCategoriesList=" + subCategoriesList +
                ", isShare=" + isShare +
                ", updatedAt=" + updatedAt +
                '}';
    }

    /**
     * Compares positions in ascending order, so 2 against 5 gives a negative result; a null
     * position on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Category aCategory) {
        Integer positionOtherCategory = aCategory.getPosition();
        Integer positionThisCategory = this.getPosition();
        return positionThisCategory.compareTo(positionOtherCategory);
    }

    /**
     * Sets only the id and name, so position stays null and isActive stays true.
     */
    public Category(int categoryId, String name) {
        this.name = name;
        this.categoryId = categoryId;
    }

}
