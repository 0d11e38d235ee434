/*
 * Equals and hashCode helpers that accept null arguments.
 */
package util;

public class ObjectUtil
{

    public static boolean safeEquals(
    Object  a,
    Object  b)
    {
        // The same reference, including both arguments being null, counts as equal without calling
        // equals.
        if (a == b)
        {
            return true;
        }
        if (a == null
                || b == null)
        {
            return false;
        }
        return a.equals(b);
    }

    public static int safeHashCode(
    Object  o)
    {
        // A null object hashes to 0.
        if (o == null)
        {
            return 0;
        }
        return o.hashCode();
    }
}
