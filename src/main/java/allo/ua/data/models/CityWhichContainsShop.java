/*
 * Holds one city record that Gson fills from JSON and ORMLite stores as a table row, with city_id
 * as the primary key. The JSON keys "fullname" and "fullname_ua" land in the name and name_ua
 * columns. Equality and hashing both depend only on cityId, so in sets, maps and database lookups
 * two instances with the same id count as the same city, even when their names or flags differ.
 * Instances can also be made from an id and a name, or copied from a City, which fills only the id
 * and the two names.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CityWhichContainsShop extends BaseResponse implements Serializable {
    @SerializedName("calculation_id")
    @DatabaseField(columnName = "calculation_id")
    private int calculationId;

    @SerializedName("city_id")
    @DatabaseField(columnName = "city_id", id = true)
    private long cityId;

    @SerializedName("district_id")
    @DatabaseField(columnName = "district_id")
    private long districtId;

    @SerializedName("fullname")
    @DatabaseField(columnName = "name")
    private String name;

    @SerializedName("fullname_ua")
    @DatabaseField(columnName = "name_ua")
    private String nameUA;

    @SerializedName("region_id")
    @DatabaseField(columnName = "region_id")
    private long regionId;
    /**
     * Being transient, status is skipped by Gson and by Java serialization, so its value comes
     * from the status column or from setStatus.
     */
    @DatabaseField(columnName = "status")
    transient private int status;

    /**
     * With no SerializedName annotation, Gson matches this flag by the field name mainCity.
     */
    @DatabaseField(columnName = "is_main")
    private boolean mainCity;

    /**
     * This flag has neither a column nor a JSON name, so it is only set in code through
     * setFromLocationManager and defaults to false.
     */
    private boolean isFromLocationManager;

    public CityWhichContainsShop() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CityWhichContainsShop)) {
            return false;
        }

        CityWhichContainsShop city = (CityWhichContainsShop) o;

        // Only the ids are compared; name, region, district and the flags play no part in
        // equality.
        return getCityId() == city.getCityId();

    }

    public int getCalculationId() {
        return calculationId;
    }

    public long getCityId() {
        return cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getName() {
        return name;
    }

    public String getNameUA() {
        return nameUA;
    }

    public long getRegionId() {
        return regionId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, the same result as
        // Long.hashCode; for example, id 5 gives 5. Because it uses only cityId, it stays
        // consistent with equals.
        return (int) (getCityId() ^ (getCityId() >>> 32));
    }

    public boolean isFromLocationManager() {
        return isFromLocationManager;
    }

    public boolean isMainCity() {
        return mainCity;
    }

    public void setCalculationId(int calculationId) {
        this.calculationId = calculationId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setFromLocationManager(boolean fromLocationManager) {
        isFromLocationManager = fromLocationManager;
    }

    public void setMainCity(boolean mainCity) {
        this.mainCity = mainCity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameUA(String nameUA) {
        this.nameUA = nameUA;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CityWhichContainsShop(long cityId, String name) {
        this.cityId = cityId;
        this.name = name;
    }
    /**
     * Only the id and the two names are copied; regionId, districtId, calculationId and status
     * stay 0 and both flags stay false.
     */
    public CityWhichContainsShop(City city)
    {
        this.cityId = city.getCityId();
        this.name = city.getName();
        this.nameUA = city.getNameUA();
    }
}
