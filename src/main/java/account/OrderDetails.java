/*
 * Holds one service request as plain strings in three groups (order, person, terms), each field
 * with a getter and a setter. A second set of getters, named by control number, reads 28 of the 49
 * fields for the save form; the other 21 travel with the object but are never sent. The class is
 * Serializable with no serialVersionUID, so Java computes a version from its fields, and adding or
 * renaming a field stops copies serialized before the change from reading back.
 */
package account;

import java.io.Serializable;

/**
 * The service request as the user fills it in across the service screens: the chosen order, the
 * person and passport data, and the service terms. Kept inside OrderServiceState and sent by
 * TeldaTroApi.saveTeldaTro as control values. Every field starts as "" so screens can call
 * isEmpty() on it.
 */
public class OrderDetails implements Serializable {

    // order
    private String orderNumber = "";
    /**
     * No control getter reads any field from productCode through pickupAddress; these reach the
     * screens but not the save form's values.
     */
    private String productName = "";
    private String productCode = "";
    private String productId = "";
    private String serialNumber = "";
    private String purchaseDate = "";
    /**
     * Of the warranty-related fields only warrantyDate is sent, as control 19; purchaseDate and
     * warrantyPeriod stay local.
     */
    private String warrantyDate = "";
    private String warrantyPeriod = "";
    private String storeName = "";
    private String storeAddress = "";
    private String problemDescription = "";
    private String packageContents = "";
    private String productCondition = "";
    private String receiptNumber = "";
    private String productPrice = "";
    private String paymentType = "";
    private String deliveryMethod = "";
    private String pickupAddress = "";
    /**
     * imei belongs to the order group here but is sent as control 49, after all the person
     * controls.
     */
    private String imei = "";
    // person
    private String surname = "";
    /**
     * The form reads surname, name and middleName (controls 27, 29 and 31); firstName and lastName
     * are separate fields that no control getter returns, so filling only those leaves control 29
     * at "".
     */
    private String name = "";
    private String firstName = "";
    private String lastName = "";
    private String middleName = "";
    /**
     * passSn, passNum, passAddress and passDate go out in that order as controls 33, 35, 37 and
     * 39.
     */
    private String passSn = "";
    private String passNum = "";
    private String passAddress = "";
    private String passDate = "";
    private String inn = "";
    /**
     * phone is sent as control 23, among the order controls, not with the other person fields at
     * 27 to 47.
     */
    private String phone = "";
    private String email = "";
    private String city = "";
    private String address = "";
    /**
     * street, house, apartment, comment and contactTime reach no control; the form's address comes
     * only from city and address (controls 43 and 45).
     */
    private String street = "";
    private String house = "";
    private String apartment = "";
    private String comment = "";
    private String contactTime = "";
    // terms
    private String serviceType = "";
    /**
     * Every terms field, from serviceType to actDate, has a control getter, numbered 51 to 87.
     */
    private String exchange = "";
    private String moneyBack = "";
    private String defect = "";
    private String guarantee = "";
    private String documentChecked = "";
    private String bankName = "";
    private String iban = "";
    private String haveDocument = "";
    private String actNumber = "";
    private String actDate = "";

    /**
     * Getters return, and setters store, the reference as given with no check, so after a setter
     * receives null that field is null rather than "".
     */
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String v) { orderNumber = v; }
    public String getProductName() { return productName; }
    public void setProductName(String v) { productName = v; }
    public String getProductCode() { return productCode; }
    public void setProductCode(String v) { productCode = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String v) { serialNumber = v; }
    public String getPurchaseDate() { return purchaseDate; }
    public void setPurchaseDate(String v) { purchaseDate = v; }
    public String getWarrantyDate() { return warrantyDate; }
    public void setWarrantyDate(String v) { warrantyDate = v; }
    public String getWarrantyPeriod() { return warrantyPeriod; }
    public void setWarrantyPeriod(String v) { warrantyPeriod = v; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String v) { storeName = v; }
    public String getStoreAddress() { return storeAddress; }
    public void setStoreAddress(String v) { storeAddress = v; }
    public String getProblemDescription() { return problemDescription; }
    public void setProblemDescription(String v) { problemDescription = v; }
    public String getPackageContents() { return packageContents; }
    public void setPackageContents(String v) { packageContents = v; }
    public String getProductCondition() { return productCondition; }
    public void setProductCondition(String v) { productCondition = v; }
    public String getReceiptNumber() { return receiptNumber; }
    public void setReceiptNumber(String v) { receiptNumber = v; }
    public String getProductPrice() { return productPrice; }
    public void setProductPrice(String v) { productPrice = v; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String v) { paymentType = v; }
    public String getDeliveryMethod() { return deliveryMethod; }
    public void setDeliveryMethod(String v) { deliveryMethod = v; }
    public String getPickupAddress() { return pickupAddress; }
    public void setPickupAddress(String v) { pickupAddress = v; }
    public String getImei() { return imei; }
    public void setImei(String v) { imei = v; }

    public String getSurname() { return surname; }
    public void setSurname(String v) { surname = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String v) { firstName = v; }
    public String getLastName() { return lastName; }
    public void setLastName(String v) { lastName = v; }
    public String getMiddleName() { return middleName; }
    public void setMiddleName(String v) { middleName = v; }
    public String getPassSn() { return passSn; }
    public void setPassSn(String v) { passSn = v; }
    public String getPassNum() { return passNum; }
    public void setPassNum(String v) { passNum = v; }
    public String getPassAddress() { return passAddress; }
    public void setPassAddress(String v) { passAddress = v; }
    public String getPassDate() { return passDate; }
    public void setPassDate(String v) { passDate = v; }
    public String getInn() { return inn; }
    public void setInn(String v) { inn = v; }
    public String getPhone() { return phone; }
    public void setPhone(String v) { phone = v; }
    public String getEmail() { return email; }
    public void setEmail(String v) { email = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getStreet() { return street; }
    public void setStreet(String v) { street = v; }
    public String getHouse() { return house; }
    public void setHouse(String v) { house = v; }
    public String getApartment() { return apartment; }
    public void setApartment(String v) { apartment = v; }
    public String getComment() { return comment; }
    public void setComment(String v) { comment = v; }
    public String getContactTime() { return contactTime; }
    public void setContactTime(String v) { contactTime = v; }

    public String getServiceType() { return serviceType; }
    public void setServiceType(String v) { serviceType = v; }
    public String getExchange() { return exchange; }
    /**
     * The setters for exchange, moneyBack, defect and guarantee carry a suffix (Selected, Text,
     * Checked) that their getters lack, so methods named setExchange, setMoneyBack, setDefect or
     * setGuarantee do not exist.
     */
    public void setExchangeSelected(String v) { exchange = v; }
    public String getMoneyBack() { return moneyBack; }
    public void setMoneyBackSelected(String v) { moneyBack = v; }
    public String getDefect() { return defect; }
    public void setDefectText(String v) { defect = v; }
    public String getGuarantee() { return guarantee; }
    public void setGuaranteeChecked(String v) { guarantee = v; }
    public String getDocumentChecked() { return documentChecked; }
    public void setDocumentChecked(String v) { documentChecked = v; }
    public String getBankName() { return bankName; }
    public void setBankName(String v) { bankName = v; }
    public String getIban() { return iban; }
    public void setIban(String v) { iban = v; }
    public String getHaveDocument() { return haveDocument; }
    public void setHaveDocument(String v) { haveDocument = v; }
    public String getActNumber() { return actNumber; }
    public void setActNumber(String v) { actNumber = v; }
    public String getActDate() { return actDate; }
    public void setActDate(String v) { actDate = v; }

    // Control values of the save form (P55SO01_W55SO01B): order, then person, then terms.
    public String getControl17Value() { return orderNumber; }
    /**
     * Each control getter reads its field directly, so the pairing of number to field exists only
     * in these bodies; control 19, for example, is warrantyDate, while productName is control 25.
     */
    public String getControl19Value() { return warrantyDate; }
    public String getControl21Value() { return productId; }
    public String getControl23Value() { return phone; }
    public String getControl25Value() { return productName; }
    public String getControl27Value() { return surname; }
    public String getControl29Value() { return name; }
    public String getControl31Value() { return middleName; }
    public String getControl33Value() { return passSn; }
    public String getControl35Value() { return passNum; }
    public String getControl37Value() { return passAddress; }
    public String getControl39Value() { return passDate; }
    public String getControl41Value() { return inn; }
    public String getControl43Value() { return city; }
    public String getControl45Value() { return address; }
    public String getControl47Value() { return email; }
    public String getControl49Value() { return imei; }
    public String getControl51Value() { return serviceType; }
    public String getControl53Value() { return exchange; }
    public String getControl55Value() { return moneyBack; }
    public String getControl57Value() { return defect; }
    /**
     * After control 57 the numbers stop rising by two: they continue as 61, 65, 69, then 80, 82,
     * 84 and 87.
     */
    public String getControl61Value() { return guarantee; }
    public String getControl65Value() { return documentChecked; }
    public String getControl69Value() { return bankName; }
    /**
     * iban is sent as control 80, straight after bankName at 69.
     */
    public String getControl80Value() { return iban; }
    public String getControl82Value() { return haveDocument; }
    public String getControl84Value() { return actNumber; }
    public String getControl87Value() { return actDate; }
}
