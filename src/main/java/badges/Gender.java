package badges;

/**
 * The ids "1" and "2" match each constant's own tag value.
 */
public enum Gender
{
    @Pb.c_2("1")
    MAN("1"),

    @Pb.c_2("2")
    WOMAN("2"),

    @Pb.c_2("")
    UNDEFINED("");

    private String id;

    Gender(String id)
    {
        this.id = id;
    }

    public String getGenderId()
    {
        return this.id;
    }
}
