package allo.ua.utils;

/**
 * Declares no members; the animations are TransformationUtil$1 and $2.
 */
public class TransformationUtil {
}
