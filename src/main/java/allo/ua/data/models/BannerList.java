package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The home-screen banners, in the order the server gives them.
 */
public class BannerList extends BaseResponse {

    @SerializedName("banners")
    private ArrayList<Banner> banners;

    public ArrayList<Banner> getBanners() {
        return banners;
    }
}
