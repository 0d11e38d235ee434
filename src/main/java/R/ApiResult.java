package R;

/**
 * All four fields, including the error code, are kept as strings.
 */
public class ApiResult {
    @Pb.c_2("result")
    public String result;

    @Pb.c_2("errCode")
    public String errCode;

    @Pb.c_2("errText")
    public String errText;

    @Pb.c_2("errType")
    public String errType;

}
