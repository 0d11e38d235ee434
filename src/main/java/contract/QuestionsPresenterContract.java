package contract;

import allo.ua.data.models.review_and_questions.QuestionRequest;

/**
 * Takes the question the form built.
 */
public interface QuestionsPresenterContract {
    void handleQuestionRequest(QuestionRequest request);

    void onDestroy();
}
