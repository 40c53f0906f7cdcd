/*
 * Holds many money orders column by column: each field of MoneyOrder becomes an array, and the
 * entries at one index across all arrays make up one order. favStatus and allFields are kept as
 * strings rather than the enum and boolean that MoneyOrder uses, and there is no key_id column.
 * signature and size are public fields that the constructor leaves as null and 0.
 */
package app.payments;

public class MoneyOrderBatch {
    public String signature;
    public int size;

    public String[] mandat;
    public String[] ccp;
    public String[] cleCCP;

    /**
     * The only numeric column; operation codes stay int, as in MoneyOrder.
     */
    public int[] operation;

    public String[] date1, date2;
    public String[] amount;

    // Senders.
    public String[] senderLastName, senderFirstName;
    public String[] senderAddress;
    public String[] senderPhone;
    public String[] senderEmail;

    // CCP BENEFICIARY
    public String[] beneficiaryCCP;
    public String[] beneficiaryCleCCP;

    // Coordonnées du Destinataire
    public String[] beneficiaryLastName, beneficiaryFirstName;
    public String[] beneficiaryAddress;
    public String[] beneficiaryPhone;

    public String[] motif;

    public String[] date;

    public String[] pi;
    public String[] n;

    public String[] delivre;

    public String[] par;

    // Favorite
    public String[] favStatus;

    public String[] time_date;

    // ALL DETAILS
    public String[] allFields;


    /**
     * Leaves every array null, for code that fills the public fields one by one.
     */
    public MoneyOrderBatch() {}

    /**
     * Stores each passed array reference as given, without copying, so later writes through the
     * caller's arrays show up here. Nothing checks that the arrays share one length or that size
     * matches it, so callers keep them aligned.
     */
    public MoneyOrderBatch(String[] mandat, String[] ccp, String[] cleCCP, int[] operation,
                           String[] date1, String[] date2, String[] amount,
                           // SENDER
                           String[] senderLastName, String[] senderFirstName, String[] senderAddress, String[] senderPhone, String[] senderEmail,
                           // BENEFICIARY
                           String[] beneficiaryCCP, String[] beneficiaryCleCCP,
                           String[] beneficiaryLastName, String[] beneficiaryFirstName,
                           String[] beneficiaryAddress,
                           String[] beneficiaryPhone,
                           // OPTIONAL DETAILS
                           String[] motif,
                           String[] date,
                           String[] pi, String[] n,
                           String[] delivre, String[] par,
                           // Favorite
                           String[] favStatus,
                           // DATE & Time
                           String[] time_date, String[] allFields) {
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
