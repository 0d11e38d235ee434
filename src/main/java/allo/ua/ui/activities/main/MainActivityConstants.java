/*
 * An empty final class that declares no constants or other members.
 */
package allo.ua.ui.activities.main;

public final class MainActivityConstants {
}
