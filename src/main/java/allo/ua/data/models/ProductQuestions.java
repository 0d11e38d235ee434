/*
 * Response model extending BaseResponse whose "questions" list, read by field name, holds
 * QuestionsAndAnswers entries.
 */
package allo.ua.data.models;

import java.util.ArrayList;

public class ProductQuestions extends BaseResponse {

    private ArrayList<QuestionsAndAnswers> questions;

    public ArrayList<QuestionsAndAnswers> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionsAndAnswers> questions) {
        this.questions = questions;
    }
}
