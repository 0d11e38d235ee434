/*
 * Holds the credit section of GetCreditResponse: the server's current bank, credit, period and
 * condition, payment strings, texts, the bank list and errors. It also keeps selectedBank,
 * selectedCreditType and creditTypes, which carry no Gson annotations and change through setters.
 * getCurrentBankId prefers selectedBank when it names a bank in banksList and otherwise falls back
 * to currentBankId, so setSelectedBank changes what it returns. The period getters turn null into
 * 0.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import allo.ua.utils.LogUtil;

import android.util.Log;

import java.util.List;
import java.util.Map;

public class CreditsInOrder {
    @Expose
    @SerializedName("current_bank_id")
    private Integer currentBankId;
    @Expose
    @SerializedName("current_credit_id")
    private Integer currentCreditId;
    @Expose
    @SerializedName("default_period")
    private Integer defaultPeriod;
    @Expose
    @SerializedName("current_period")
    private Integer currentPeriod;
    @Expose
    @SerializedName("current_condition")
    private String currentCondition;
    @SerializedName("monthly_payment")
    private String monthlyPayment;
    @SerializedName("initial_fee")
    private String firstPayment;
    @Expose
    @SerializedName("texts")
    private TextsInOrder texts;
    @Expose
    @SerializedName("banks_list")
    private List<BanksInOrder> banksList;
    @Expose
    @SerializedName("errors")
    private BasketErrors errors;

    private String selectedBank;
    private String selectedCreditType;
    private Map<String, String> creditTypes;

    public List<BanksInOrder> getBanksList() {
        return banksList;
    }

    public Map<String, String> getCreditTypes() {
        return creditTypes;
    }

    /**
     * banksList must be non-null here, because the loop runs outside any try. Example: with bank
     * ids 5 and 7, selectedBank "7" returns 7. selectedBank "9" or null matches nothing and
     * returns currentBankId, or -1 when that is null.
     */
    public Integer getCurrentBankId() {
        for (int i = 0; i < banksList.size(); i++) {
            BanksInOrder banksInOrder = banksList.get(i);
            // String.valueOf turns a null id into "null", which equals selectedBank only if
            // selectedBank is that exact text. In that case the parse below throws, the exception
            // is logged, and the loop goes on.
            if (String.valueOf(banksInOrder.getId()).equals(selectedBank)) {
                try {
                    return Integer.parseInt(selectedBank);
                } catch (Exception e) {
                    LogUtil.logMessage(e.getLocalizedMessage());
                }
            }
        }

        try {
            return currentBankId == null ? -1 : currentBankId;
        } catch (Exception e) {
            LogUtil.logMessage(e.getLocalizedMessage());
            return -1;
        }
    }

    public String getCurrentCondition() {
        return currentCondition;
    }

    /**
     * Declared as Object, so callers must cast to use the stored Integer.
     */
    public Object getCurrentCreditId() {
        return currentCreditId;
    }

    public Integer getCurrentPeriod() {
        return currentPeriod != null ? currentPeriod : 0;
    }

    public Integer getDefaultPeriod() {
        return defaultPeriod != null ? defaultPeriod : 0;
    }

    public BasketErrors getErrors() {
        return errors;
    }

    public String getFirstPayment() {
        return firstPayment;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public String getSelectedCreditType() {
        return selectedCreditType;
    }

    public TextsInOrder getTexts() {
        return texts;
    }

    public void setBanksList(List<BanksInOrder> banksList) {
        this.banksList = banksList;
    }

    public void setCreditTypes(Map<String, String> creditTypes) {
        this.creditTypes = creditTypes;
    }

    public void setCurrentBankId(Integer currentBankId) {
        this.currentBankId = currentBankId;
    }

    public void setCurrentCondition(String currentCondition) {
        this.currentCondition = currentCondition;
    }

    public void setCurrentCreditId(Integer currentCreditId) {
        this.currentCreditId = currentCreditId;
    }

    public void setCurrentPeriod(Integer currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    /**
     * Parses text into the period and stores 0 for null or non-numeric input: "12" gives 12, "12m"
     * gives 0. Because an Integer overload also exists, a bare null argument does not compile
     * without a cast.
     */
    public void setCurrentPeriod(String currentPeriod) {
        try {
            this.currentPeriod = Integer.parseInt(currentPeriod);
        } catch (Exception e) {
            this.currentPeriod = 0;
        }
    }

    public void setDefaultPeriod(Integer defaultPeriod) {
        this.defaultPeriod = defaultPeriod;
    }

    public void setErrors(BasketErrors errors) {
        this.errors = errors;
    }

    public void setFirstPayment(String firstPayment) {
        this.firstPayment = firstPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setSelectedBank(String selectedBank) {
        // Logs every selection at Android's error level before storing it.
        Log.e("######", "setSelectedBank: " + selectedBank);
        this.selectedBank = selectedBank;
    }

    public void setSelectedCreditType(String selectedCreditType) {
        this.selectedCreditType = selectedCreditType;
    }

    public void setTexts(TextsInOrder texts) {
        this.texts = texts;
    }
}
