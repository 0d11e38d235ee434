package allo.ua.data.models.promo;

import Db.c_2;

import allo.ua.data.models.BaseResponse;

/**
 * promoView stays null unless set, so check it before use.
 */
public class PromoViewWrapper extends BaseResponse {

    @c_2("promo")
    public PromoView promoView;

}
