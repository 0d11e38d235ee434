/*
 * Declares a final, empty subclass of QuestionItem2 that adds no members.
 */
package app;

public final class SocialLoginProvider extends QuestionItem2
{
}
