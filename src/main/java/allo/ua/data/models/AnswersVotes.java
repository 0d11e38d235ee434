package allo.ua.data.models;

/**
 * Response whose result holds a Votes object. The status and error fields come from BaseResponse.
 */
public class AnswersVotes extends BaseResponse{

    private Votes result;

    public Votes getResult() {
        return result;
    }

    public void setResult(Votes result) {
        this.result = result;
    }
}
