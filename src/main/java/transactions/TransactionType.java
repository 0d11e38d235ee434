package transactions;

/**
 * What a bonus transaction was. The loyalty transactions name a payment with bonuses "spending";
 * every other entry (bonuses for a purchase, a review, a correction) adds bonuses.
 */
public enum TransactionType {
    ACCRUAL,
    BONUS_PAYMENT,
    DISCOUNT_PLUS_BONUS,
    COMBUSTION;

    public static TransactionType of(String code) {
        return "spending".equals(code) ? BONUS_PAYMENT : ACCRUAL;
    }
}
