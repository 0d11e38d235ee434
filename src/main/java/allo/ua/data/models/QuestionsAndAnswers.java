package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A question the customer asked, with the answers it got.
 */
public class QuestionsAndAnswers {

    @SerializedName("question")
    private Question question;

    @SerializedName("answers")
    private ArrayList<Answer> answers = new ArrayList<>();

    public Question getQuestion() {
        return question;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }
}
