/*
 * Describes one money order as a serializable bean. It holds the payer's CCP account and key, an
 * integer operation code, dates, an amount, the sender's contact details, the beneficiary's CCP
 * account, name, address and phone, optional fields, a favorite flag and a time-date string. Three
 * constructors fill it to different depths: a short one sets only the account, amount, beneficiary
 * identity, time-date, key id and favorite status, and two long ones set everything, differing
 * only in whether they take key_id. Fields a constructor does not set keep null, 0 or false until
 * a setter runs.
 */
package app.payments;

import java.io.Serializable;

/**
 * Serializable lets an instance be written out whole; every field is a String, int, boolean or the
 * nested enum, and all of these serialize.
 */
public class MoneyOrder implements Serializable {

    /**
     * Set by the short constructor, by the first long constructor or by setKey_id; the long
     * constructor without a key_id parameter leaves it null.
     */
    private String key_id;
    private String ccp;
    private String cleCCP;

    /**
     * Integer code whose meaning this class does not define; all three constructors assign it.
     */
    private int operation;

    /**
     * Only the long constructors or their setters fill these; the short constructor leaves both
     * null.
     */
    private String date1, date2;
    /**
     * Kept as text exactly as passed in; nothing in this class parses or checks it.
     */
    private String amount;

    // Senders.
    private String senderLastName, senderFirstName;
    private String senderAddress;
    private String senderPhone;
    private String senderEmail;

    // CCP BENEFICIARY
    private String beneficiaryCCP;
    private String beneficiaryCleCCP;
    // Coordonnées du Destinataire
    private String beneficiaryLastName, beneficiaryFirstName;
    private String beneficiaryAddress;
    private String beneficiaryPhone;

    /**
     * motif, date, pi, n, delivre and par are set only by the long constructors or by setters, so
     * objects from the short constructor hold null in all six.
     */
    private String motif;
    private String date;
    private String pi;
    private String n;
    private String delivre;
    private String par;
    /*
        To be able to know marked as favorite or not
     */
    public enum FavoriteStatus {
        SELECTED,
        UNSELECTED
    }
    /**
     * Holds null if a constructor is passed null, so comparing the result of getFavStatus with ==
     * SELECTED tolerates null, while calling a method on it does not.
     */
    private FavoriteStatus favStatus;
    /**
     * All three constructors set this, unlike date, date1 and date2.
     */
    private String time_date;

    /**
     * Only the long constructors and setMandat set it; the short constructor leaves it null.
     */
    private String mandat;
    /**
     * False unless a long constructor or setAllFields sets it; the short constructor never touches
     * it.
     */
    private boolean allFields;

    public boolean getAllFields() {
        return allFields;
    }

    public String getAmount() {
        return amount;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryCCP() {
        return beneficiaryCCP;
    }

    public String getBeneficiaryCleCCP() {
        return beneficiaryCleCCP;
    }

    public String getBeneficiaryFirstName() {
        return beneficiaryFirstName;
    }

    public String getBeneficiaryLastName() {
        return beneficiaryLastName;
    }

    public String getBeneficiaryPhone() {
        return beneficiaryPhone;
    }

    public String getCcp() {
        return ccp;
    }

    public String getCleCCP() {
        return cleCCP;
    }

    public String getDate() {
        return date;
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDelivre() {
        return delivre;
    }

    public FavoriteStatus getFavStatus() {
        return favStatus;
    }

    /**
     * Returns null for objects built with the key-less long constructor until setKey_id runs.
     */
    public String getKey_id() {
        return key_id;
    }

    public String getMandat() {
        return mandat;
    }

    public String getMotif() {
        return motif;
    }

    public String getN() {
        return n;
    }

    public int getOperation() {
        return operation;
    }

    public String getPar() {
        return par;
    }

    public String getPi() {
        return pi;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public String getSenderLastName() {
        return senderLastName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getTime_date() {
        return time_date;
    }

    public void setAllFields(boolean allFields) {
        this.allFields = allFields;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryCCP(String beneficiaryCCP) {
        this.beneficiaryCCP = beneficiaryCCP;
    }

    public void setBeneficiaryCleCCP(String beneficiaryCleCCP) {
        this.beneficiaryCleCCP = beneficiaryCleCCP;
    }

    public void setBeneficiaryFirstName(String beneficiaryFirstName) {
        this.beneficiaryFirstName = beneficiaryFirstName;
    }

    public void setBeneficiaryLastName(String beneficiaryLastName) {
        this.beneficiaryLastName = beneficiaryLastName;
    }

    public void setBeneficiaryPhone(String beneficiaryPhone) {
        this.beneficiaryPhone = beneficiaryPhone;
    }

    public void setCcp(String ccp) {
        this.ccp = ccp;
    }

    public void setCleCCP(String cleCCP) {
        this.cleCCP = cleCCP;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public void setDelivre(String delivre) {
        this.delivre = delivre;
    }

    /**
     * Changes only this field; no other member of the object depends on it.
     */
    public void setFavStatus(FavoriteStatus favStatus) {
        this.favStatus = favStatus;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public void setMandat(String mandat) {
        this.mandat = mandat;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public void setSenderLastName(String senderLastName) {
        this.senderLastName = senderLastName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setTime_date(String time_date) {
        this.time_date = time_date;
    }

    /**
     * Short form that carries the payer account, operation, amount, beneficiary identity,
     * time-date, key id and favorite status; sender details, addresses, phones, dates, mandat, the
     * optional fields and allFields stay at their defaults.
     */
    public MoneyOrder(String ccp, String cleCCP, int operation, String amount, String beneficiaryCCP, String beneficiaryCleCCP, String beneficiaryLastName, String beneficiaryFirstName, String time_date, String key_id, FavoriteStatus favStatus) {
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.operation = operation;
        this.amount = amount;
        this.beneficiaryCCP = beneficiaryCCP;
        this.beneficiaryCleCCP = beneficiaryCleCCP;
        this.beneficiaryLastName = beneficiaryLastName;
        this.beneficiaryFirstName = beneficiaryFirstName;
        this.time_date = time_date;
        this.key_id = key_id;
        this.favStatus = favStatus;
    }

    /**
     * Full form that assigns all 28 parameters to their same-named fields, key_id included.
     */
    public MoneyOrder
            (String mandat,
             String ccp, String cleCCP, int operation,
             String date1, String date2,
             String amount,
             // SENDER
             String senderLastName, String senderFirstName, String senderAddress, String senderPhone, String senderEmail,
             // BENEFICIARY
             String beneficiaryCCP, String beneficiaryCleCCP, // CCP BENEFICIARY
             String beneficiaryLastName, String beneficiaryFirstName, // FULL NAME
             String beneficiaryAddress, // ADDRESS
             String beneficiaryPhone,
             // OPTIONAL DETAILS
             String motif,
             String date,
             String pi, String n,
             String delivre, String par,
             String key_id,
             FavoriteStatus favStatus, String time_date, boolean allFields
    ) {
        this.mandat = mandat;
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.operation = operation;
        this.date1 = date1;
        this.date2 = date2;
        this.amount = amount;
        this.senderLastName = senderLastName;
        this.senderFirstName = senderFirstName;
        this.senderAddress = senderAddress;
        this.senderPhone = senderPhone;
        this.senderEmail = senderEmail;
        this.beneficiaryCCP = beneficiaryCCP;
        this.beneficiaryCleCCP = beneficiaryCleCCP;
        this.beneficiaryLastName = beneficiaryLastName;
        this.beneficiaryFirstName = beneficiaryFirstName;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryPhone = beneficiaryPhone;
        this.motif = motif;
        this.date = date;
        this.pi = pi;
        this.n = n;
        this.delivre = delivre;
        this.par = par;
        this.key_id = key_id;
        this.favStatus = favStatus;
        this.time_date = time_date;
        this.allFields = allFields;
    }

    /**
     * Same as the constructor above but without key_id, so it takes 27 parameters and key_id stays
     * null; a call site picks between the two by whether it passes a key id just before favStatus.
     */
    public MoneyOrder
            (String mandat,
             String ccp, String cleCCP, int operation,
             String date1, String date2,
             String amount,
             // SENDER
             String senderLastName, String senderFirstName, String senderAddress, String senderPhone, String senderEmail,
             // BENEFICIARY
             String beneficiaryCCP, String beneficiaryCleCCP, // CCP BENEFICIARY
             String beneficiaryLastName, String beneficiaryFirstName, // FULL NAME
             String beneficiaryAddress, // ADDRESS
             String beneficiaryPhone,
             // OPTIONAL DETAILS
             String motif,
             String date,
             String pi, String n,
             String delivre, String par,
             FavoriteStatus favStatus, String time_date, boolean allFields
    ) {
        this.mandat = mandat;
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.operation = operation;
        this.date1 = date1;
        this.date2 = date2;
        this.amount = amount;
        this.senderLastName = senderLastName;
        this.senderFirstName = senderFirstName;
        this.senderAddress = senderAddress;
        this.senderPhone = senderPhone;
        this.senderEmail = senderEmail;
        this.beneficiaryCCP = beneficiaryCCP;
        this.beneficiaryCleCCP = beneficiaryCleCCP;
        this.beneficiaryLastName = beneficiaryLastName;
        this.beneficiaryFirstName = beneficiaryFirstName;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryPhone = beneficiaryPhone;
        this.motif = motif;
        this.date = date;
        this.pi = pi;
        this.n = n;
        this.delivre = delivre;
        this.par = par;
        this.favStatus = favStatus;
        this.time_date = time_date;
        this.allFields = allFields;
    }



}
