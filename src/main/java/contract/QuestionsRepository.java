package contract;

/**
 * The question requests of the questions screen; it asks nothing of the server yet.
 */
public interface QuestionsRepository {
}
