/*
 * Declares a class that takes on the QuestionsRepository type but adds no members of its own.
 */
package app.review.api;

import contract.QuestionsRepository;

public class ReviewApiStub implements QuestionsRepository {
}
