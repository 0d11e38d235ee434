package allo.ua.data.models;

/**
 * Carries only the status and error fields it inherits from BaseResponse.
 */
public class AskQuestionResult extends BaseResponse {
    /**
     * None additional methods or fields.
     */
}
