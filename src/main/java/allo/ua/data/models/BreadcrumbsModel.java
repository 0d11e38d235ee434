/*
 * One breadcrumb entry with a label, a deeplink and a sort_index read from JSON. compareTo orders
 * entries by ascending sortIndex, while equals and hashCode use all three fields. So two entries
 * with the same index but different labels sort as ties yet are not equal.
 */
package allo.ua.data.models;

import java.io.Serializable;
import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class BreadcrumbsModel implements Serializable, Comparable<BreadcrumbsModel> {

    @SerializedName("deeplink")
    private String deeplink;
    @SerializedName("label")
    private String label;
    @SerializedName("sort_index")
    private int sortIndex;

    public String getDeeplink() {
        return deeplink;
    }

    public String getLabel() {
        return label;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int compareTo(BreadcrumbsModel o) {
        // Negative when this index is smaller, so 1 against 3 gives -2 and a sort puts index 1
        // first.
        return this.sortIndex - o.getSortIndex();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BreadcrumbsModel that = (BreadcrumbsModel) o;
        return sortIndex == that.sortIndex &&
                Objects.equals(label, that.label) &&
                Objects.equals(deeplink, that.deeplink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, deeplink, sortIndex);
    }
}
