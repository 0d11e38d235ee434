/*
 * Holds a city id with name and nameUA, read from the city_id, fullname and fullname_ua keys.
 * getName maps a null name to an empty string, and toString returns that same value, so a city
 * with no name shows as an empty label and not the text null. The int constructor widens its id
 * into the long field.
 */
package allo.ua.data.models;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class City implements Serializable {
    @SerializedName("fullname_ua")
    private String nameUA;
    @SerializedName("city_id")
    private long cityId;
    @SerializedName("fullname")
    private String name;

    public City() {
    }

    public City(int id, String name) {
        this.cityId = id;
        this.name = name;
    }

    public long getCityId() {
        return cityId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNameUA() {
        return nameUA;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameUA(String nameUA) {
        this.nameUA = nameUA;
    }

    @Override
    public String toString() {
        return this.getName();
    }

}
