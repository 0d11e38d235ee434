package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user rating block of a product. Each sub-block stays null when its JSON key is absent.
 */
public class UsersRatingBlock implements Serializable {

    @SerializedName("title")
    private String title;


    @SerializedName("average_block")
    private AverageBlock averageBlock;

    @SerializedName("buttons_block")
    private ButtonsBlock buttonsBlock;

    @SerializedName("detail_estimate_block")
    private DetailEstimateBloc detailEstimateBloc;

    @SerializedName("percent_recommends_block")
    private PercentRecommendsBloc percentRecommendsBloc;

    /**
     * Возвращаем данные о среднем рейтинге товара на основании оценок пользователей.
     *
     * @return средний рейтинг
     */
    public AverageBlock getAverageBlock() {
        return averageBlock;
    }

    /**
     * Like the other block getters, this returns null for a missing block. Only the recommend
     * percent has a default.
     */
    public ButtonsBlock getButtonsBlock() {
        return buttonsBlock;
    }

    public DetailEstimateBloc getDetailEstimateBloc() {
        return detailEstimateBloc;
    }

    /**
     * Возвращаем значение процента рекоммендаций.
     *
     * @return возвращаем процент рекоммендаций или 0, если блока нет
     */
    public int getPercentRecommendsValue() {
        return percentRecommendsBloc == null ? 0 : percentRecommendsBloc.getValue();
    }

    /**
     * May be null. There is no empty-string fallback as in TabItemModel.getTitle.
     */
    public String getTitle() {
        return title;
    }
}
