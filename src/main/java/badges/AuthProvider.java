/*
 * Enumerates two authentication provider values, NONE and GOOGLE, with no data.
 */
package badges;

public enum AuthProvider
{
    NONE,
    GOOGLE,
}
