/*
 * Plain enum of five authentication outcome constants, with no fields or methods.
 */
package badges;

public enum AuthResult
{
    UNKOWN_ERROR,
    AUTH_SUCCESSFUL,
    NEED_CONFIRM,
    NEED_ACTUALIZATION,
    NEED_REGISTRATION,
}
