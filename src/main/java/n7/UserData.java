/*
 * Holds what the agent types into the data form in one lazily created shared instance, filled
 * through setters only. The class has no getters. The fields are package-private so that
 * UserDataRequest, in the same package, reads them directly when it serializes them.
 */
package n7;

/**
 * The agent's personal, passport and bank data as entered on the form; UserDataRequest reads the
 * fields when it builds the save request. Dates are epoch millis, 0 when not given.
 */
public class UserData {
    /**
     * Created on the first getInstance call. Later calls return the same object, so values set on
     * one screen are still there when the request is built.
     */
    private static UserData instance;

    /**
     * Package-private on purpose: UserDataRequest reads these fields directly because no getters
     * exist.
     */
    String name;
    String middleName;
    String surname;
    String email;
    String phone;
    String city;
    String passportSeries;
    String passportNumber;
    String passportAddress;
    /**
     * A primitive long, so it always has a value and is sent as 0 when the date was never set.
     */
    long passportDate;
    String inn;
    String bank;
    String cardNumber;
    String iban;
    /**
     * Like passportDate, it stays 0 until set.
     */
    long birthDate;
    String education;
    String lastWork;
    String facebookUrl;
    String comment;
    String gender;
    /**
     * Sent at the top level of the request as agent_id, not inside user_data.
     */
    String agentId;

    public static UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPassportSeries(String passportSeries) {
        this.passportSeries = passportSeries;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPassportAddress(String passportAddress) {
        this.passportAddress = passportAddress;
    }

    public void setPassportDate(long passportDate) {
        this.passportDate = passportDate;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setLastWork(String lastWork) {
        this.lastWork = lastWork;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
