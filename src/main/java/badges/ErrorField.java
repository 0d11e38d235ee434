package badges;

public enum ErrorField
{
    @Pb.c_2("customer_id")
    ERROR_TYPE_CUSTOMER_ID,
    @Pb.c_2("product_id")
    ERROR_TYPE_PRODUCT_ID,
    @Pb.c_2("email")
    ERROR_TYPE_EMAIL,
    @Pb.c_2("message")
    ERROR_TYPE_MESSAGE,
    @Pb.c_2("detail")
    ERROR_TYPE_DETAIL,
    /**
     * Tagged "recommend", while the constant name ends in RECOMMENDED.
     */
    @Pb.c_2("recommend")
    ERROR_TYPE_RECOMMENDED,
    @Pb.c_2("name")
    ERROR_TYPE_NAME,
    @Pb.c_2("nickname")
    ERROR_TYPE_NICKNAME,
    @Pb.c_2("link")
    ERROR_TYPE_LINK,
    @Pb.c_2("ratings")
    ERROR_TYPE_RATING
}
