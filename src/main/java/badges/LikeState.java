/*
 * Like and dislike states, each with an integer code: DISLIKE is 0 and LIKE is 1.
 */
package badges;

public enum LikeState
{
    DISLIKE(0),
    LIKE(1);

    private int code;

    LikeState(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
