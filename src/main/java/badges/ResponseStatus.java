package badges;

public enum ResponseStatus
{
    @Pb.c_2("success")
    SUCCESS,
    /**
     * ERROR is tagged with the plural string "errors".
     */
    @Pb.c_2("errors")
    ERROR,
    @Pb.c_2("requestErrors")
    REQUEST_ERROR
}
