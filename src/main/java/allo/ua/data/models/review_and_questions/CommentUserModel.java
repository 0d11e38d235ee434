/*
 * Subtype of ReviewsAndQuestionsModel that adds no fields or behavior of its own.
 */
package allo.ua.data.models.review_and_questions;

import java.io.Serializable;

public class CommentUserModel extends ReviewsAndQuestionsModel implements Serializable {
}
