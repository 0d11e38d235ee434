package contract;

/**
 * The ask-a-question form (AddQuestionsFragment) as QuestionsPresenter knows it.
 */
public interface QuestionsView {
}
