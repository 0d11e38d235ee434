package allo.ua.data.models.portalCategory

import java.io.Serializable

/**
 * Every field has a default, so Kotlin emits a no-arg constructor and Gson keeps these values for
 * any field missing from the JSON. An explicit null still overwrites them. total defaults to 20 to
 * match the twenty entries, whose ids 0 to 19 equal their list index. Nothing ties the two, so
 * replacing items leaves total unchanged. Link parameters are joined with "/" rather than "&", so
 * a standard query parser reads each link as a single parameter; for example, event becomes
 * "4041/sort_order=product_top_weight/sort_dir=desc". The cms links end in a full https URL that
 * itself contains "/", so splitting the whole string on "/" cuts that URL apart, and url= has to
 * take the rest of the string. Three link shapes appear: event with optional filters and a sort,
 * cms with a page URL, and product with a bare id. (The older text and img_dark fields, always empty, are gone from PortalBannerModel.)
 */
data class CatalogPortalBannersResultTest(
    var total: Int = 20,
    var items: List<PortalBannerModel> = listOf(
        PortalBannerModel(
            id = 0,
            image = "https://img.shop.example/media/top_banner/rozprodazhh_735x368_1.jpg",
            url = "allomobileua://?event=4041/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 1,
            image = "https://img.shop.example/media/top_banner/podarunkamy-seriesRN13_mobi-735_368_1.jpg",
            url = "allomobileua://?event=4110/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 2,
            image = "https://img.shop.example/media/top_banner/1201-S23_FE_mobi-735_368_1.jpg",
            url = "allomobileua://?event=4102/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 3,
            image = "https://img.shop.example/media/top_banner/seriesRN13_mobi-735_368_1.png",
            url = "allomobileua://?cms=36701/url=https://shop.example/ru/xiaomi_registration/"
        ),
        PortalBannerModel(
            id = 4,
            image = "https://img.shop.example/media/top_banner/0712-dotuk_mobi-735_368_JPG_1.jpg",
            url = "allomobileua://?cms=36685/url=https://shop.example/ru/childs-dream/"
        ),
        PortalBannerModel(
            id = 5,
            image = "https://img.shop.example/media/top_banner/FishShop_mobi_1.jpg",
            url = "allomobileua://?cms=36697/url=https://shop.example/ru/double-benefit/"
        ),
        PortalBannerModel(
            id = 6,
            image = "https://img.shop.example/media/top_banner/0901-iphone_14_mobi-735_368_1.jpg",
            url = "allomobileua://?event=4046/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 7,
            image = "https://img.shop.example/media/top_banner/avd1201-RN12Pro_mob_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-48/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 8,
            image = "https://img.shop.example/media/top_banner/1101-smart_mobi-735_368_1.png",
            url = "allomobileua://?event=3568/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 9,
            image = "https://img.shop.example/media/top_banner/avd1201-Smart_Band_mob_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-1437/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 10,
            image = "https://img.shop.example/media/top_banner/0901-Sharp_mobi-735_368_1.jpg",
            url = "allomobileua://?event=3338/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 11,
            image = "https://img.shop.example/media/top_banner/avd1201-Lenovo_P11__mob_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-13/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 12,
            image = "https://img.shop.example/media/top_banner/230512-Shop_DELVR_mobi-735_368_1.jpg",
            url = "allomobileua://?event=4081"
        ),
        PortalBannerModel(
            id = 13,
            image = "https://img.shop.example/media/top_banner/1101-kitchen_mobi-735_368_1.png",
            url = "allomobileua://?product=12505503"
        ),
        PortalBannerModel(
            id = 14,
            image = "https://img.shop.example/media/top_banner/avd1201-Robot_mob_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-4150/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 15,
            image = "https://img.shop.example/media/top_banner/1001_PS5_mobi-735_368_1.webp",
            url = "allomobileua://?event=1695/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 16,
            image = "https://img.shop.example/media/top_banner/avd1201-RedmiBook_mobi_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-76/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 17,
            image = "https://img.shop.example/media/top_banner/0901-tabs_mobi-735_368_1.png",
            url = "allomobileua://?event=3842/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 18,
            image = "https://img.shop.example/media/top_banner/1201-avd-Redmi_Buds_mob_1.jpg",
            url = "allomobileua://?event=4041/filters=cat-791/sort_order=product_top_weight/sort_dir=desc"
        ),
        PortalBannerModel(
            id = 19,
            image = "https://img.shop.example/media/top_banner/0401-s23-series_mobi-735_368_1.png",
            url = "allomobileua://?event=1677/sort_order=product_top_weight/sort_dir=desc"
        )
    )
) : Serializable
