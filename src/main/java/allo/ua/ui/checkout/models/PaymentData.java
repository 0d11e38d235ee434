/*
 * Models the payment section of the checkout reply as Gson fills it: the chosen method,
 * method-specific data (bill, credit, credit fields, visa), notices, and the payment-method list
 * with the selected id. OrderResponse's checks walk into PaymentDetails and PaymentMethods through
 * these getters. Both lookups are linear scans that return the first match or null.
 * BillType.findOption matches a BillKind's text against option values, and
 * PaymentMethods.findSelectedMethod matches the selected id against method values. userChoice is
 * the only field with a setter, so it is the one value callers can change after parsing.
 */
package allo.ua.ui.checkout.models;

import allo.ua.utils.Utils;

import billing.BillKind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PaymentData implements Serializable {

    @SerializedName("method")
    private String method;
    @SerializedName("additional")
    private PaymentDetails additional;
    @SerializedName("notifications")
    private List<PaymentNotice> notifications;
    @SerializedName("details")
    private String details;
    @SerializedName("payment_methods")
    private PaymentMethods paymentMethods;
    /**
     * False when "user_choice" is absent, since a primitive boolean has no null state.
     */
    @SerializedName("user_choice")
    private boolean userChoice;

    public PaymentDetails getAdditional() {
        return additional;
    }

    public String getDetails() {
        return details;
    }

    public String getMethod() {
        return method;
    }

    public List<PaymentNotice> getNotifications() {
        return notifications;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public boolean isUserChoice() {
        return userChoice;
    }

    public void setUserChoice(boolean userChoice) {
        this.userChoice = userChoice;
    }

    /**
     * Groups the method-specific blocks. Any of the four stays null when its key is missing, which
     * is why callers null-check each getter.
     */
    public class PaymentDetails implements Serializable {

        @SerializedName("credit")
        private CreditData credit;
        @SerializedName("bill")
        private BillInfo bill;
        @SerializedName("credit_fields")
        private PersonalData2 creditFields;
        @SerializedName("visa")
        private VisaInfo visa;

        public BillInfo getBill() {
            return bill;
        }

        public CreditData getCredit() {
            return credit;
        }

        public PersonalData2 getCreditFields() {
            return creditFields;
        }

        public VisaInfo getVisa() {
            return visa;
        }

        /**
         * Company billing form: nine FormFields plus the bill type. The getters expose firstname,
         * lastname and middlename under camel-case names.
         */
        public class BillInfo implements Serializable {

            @SerializedName("cp_address")
            private FormField cpAddress;
            @SerializedName("cp_okpo")
            private FormField cpOkpo;
            @SerializedName("cp_mfo")
            private FormField cpMfo;
            @SerializedName("cp_phone")
            private FormField cpPhone;
            @SerializedName("lastname")
            private FormField lastname;
            @SerializedName("middlename")
            private FormField middlename;
            @SerializedName("cp_name")
            private FormField cpName;
            @SerializedName("email")
            private FormField email;
            @SerializedName("firstname")
            private FormField firstname;
            @SerializedName("type")
            private BillType type;

            public FormField getCpAddress() {
                return cpAddress;
            }

            public FormField getCpMfo() {
                return cpMfo;
            }

            public FormField getCpName() {
                return cpName;
            }

            public FormField getCpOkpo() {
                return cpOkpo;
            }

            public FormField getCpPhone() {
                return cpPhone;
            }

            public FormField getEmail() {
                return email;
            }

            public FormField getFirstName() {
                return firstname;
            }

            public FormField getLastName() {
                return lastname;
            }

            public FormField getMiddleName() {
                return middlename;
            }

            public BillType getType() {
                return type;
            }

            /**
             * Offers a list of selectable options and the currently chosen BillKind.
             */
            public class BillType implements Serializable {

                @SerializedName("list")
                private List<SelectOption> options;
                /**
                 * Null when "val" is absent or JSON null. OrderResponse.hasShippingWarning reads
                 * that null as no bill kind chosen.
                 */
                @SerializedName("val")
                private BillKind value;

                /**
                 * Expects options and selected to be non-null, since both are dereferenced without
                 * checks. It scans in list order and compares selected.getText() with each
                 * option's value. For example, with option values "a" and "b" and a kind whose
                 * text is "b", the second option is returned; when nothing matches, the result is
                 * null.
                 */
                public SelectOption findOption(BillKind selected) {
                    for (SelectOption option : options) {
                        if (selected.getText().equals(option.getValue())) {
                            return option;
                        }
                    }

                    return null;
                }

                public List<SelectOption> getOptions() {
                    return options;
                }

                public BillKind getValue() {
                    return value;
                }
            }
        }

        /**
         * Credit offer data: banks, credit info, personal fields, credit types, available periods
         * and related server messages.
         */
        public class CreditData implements Serializable {

            @SerializedName("bank_board_broker")
            private String bankBoardBroker;
            @SerializedName("banks")
            private List<BankInfo> banks;
            @SerializedName("credit_info")
            private CreditDetails creditInfo;
            @SerializedName("fields")
            private PersonalData2 fields;
            /**
             * Gson turns each JSON object key into an Integer for this map, so a key such as "12"
             * becomes 12 and a non-numeric key makes parsing fail.
             */
            @SerializedName("available_periods")
            private Map<Integer, String> availablePeriods;
            @SerializedName("credit_types")
            private List<CreditType2> creditTypes;
            @SerializedName("order_total")
            private int orderTotal;
            /**
             * Package-private, unlike its siblings, but still exposed read-only through
             * getNotifications.
             */
            @SerializedName("notifications")
            List<ServerMessage> notifications;

            public Map<Integer, String> getAvailablePeriods() {
                return availablePeriods;
            }

            public String getBankBoardBroker() {
                return bankBoardBroker;
            }

            public List<BankInfo> getBanks() {
                return banks;
            }

            public List<CreditType2> getCreditTypes() {
                return creditTypes;
            }

            public CreditDetails getCreditInfo() {
                return creditInfo;
            }

            public List<ServerMessage> getNotifications() {
                return notifications;
            }

            /**
             * One credit type with its type code, display name and best credit code, all kept as
             * strings.
             */
            public class CreditType2 implements Serializable {

                @SerializedName("best_credit_code")
                private String bestCreditCode;
                @SerializedName("type")
                private String type;
                @SerializedName("name")
                private String name;

                public String getBestCreditCode() {
                    return bestCreditCode;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Visa form with telephone, first and last name fields plus a label string that has no
         * getter.
         */
        public class VisaInfo implements Serializable {

            @SerializedName("visa_telephone")
            private FormField visaTelephone;
            @SerializedName("visa_firstname")
            private FormField visaFirstname;
            @SerializedName("visa_lastname")
            private FormField visaLastname;
            @SerializedName("label")
            private String label;

            public FormField getVisaFirstname() {
                return visaFirstname;
            }

            public FormField getVisaLastname() {
                return visaLastname;
            }

            public FormField getVisaTelephone() {
                return visaTelephone;
            }

            /**
             * Returns Utils.anyHasErrors over the three visa fields, so its result follows that
             * helper rather than the method name.
             */
            public boolean hasEmptyFields() {
                return Utils.anyHasErrors(visaLastname, visaFirstname, visaTelephone);
            }
        }
    }

    /**
     * The list of payment methods offered, the id of the selected one, an update flag, and related
     * notices and errors.
     */
    public class PaymentMethods implements Serializable {

        @SerializedName("upd")
        private boolean updated;
        @SerializedName("list")
        private List<IdValueLabel> methods;
        @SerializedName("notifications")
        private List<PaymentNotice> notifications;
        @SerializedName("errors")
        private List<ValidationError> errors;
        /**
         * Compared with each IdValueLabel's value, not its numeric id, when findSelectedMethod
         * resolves the selection.
         */
        @SerializedName("val")
        private String selectedId;

        /**
         * A null list or a null selectedId yields null, since equals(null) is false for every
         * value. Each method's value must be non-null because it is dereferenced. For example,
         * with values "1" and "5" and val "5", the second entry is returned.
         */
        public IdValueLabel findSelectedMethod() {
            if (methods != null) {
                for (IdValueLabel method : methods) {
                    if (method.getValue().equals(selectedId)) {
                        return method;
                    }
                }
            }
            return null;
        }

        public List<ValidationError> getErrors() {
            return errors;
        }

        public List<IdValueLabel> getMethods() {
            return methods;
        }

        public List<PaymentNotice> getNotifications() {
            return notifications;
        }

        public String getSelectedId() {
            return selectedId;
        }

        /**
         * Null and empty lists both count as no errors.
         */
        public boolean hasErrors() {
            return errors != null && !errors.isEmpty();
        }

        public boolean isUpdated() {
            return updated;
        }
    }
}
