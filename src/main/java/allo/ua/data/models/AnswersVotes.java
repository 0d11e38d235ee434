/*
 * Wraps a Votes payload as the result, next to the status and error fields inherited from
 * BaseResponse.
 */
package allo.ua.data.models;

import allo.ua.data.models.review_and_questions.Votes;

public class AnswersVotes extends BaseResponse{

    private Votes result;

    public Votes getResult() {
        return result;
    }

    public void setResult(Votes result) {
        this.result = result;
    }
}
