/*
 * Carries many CCP accounts as parallel arrays, where index i of name, ccp, cle_ccp, cle_rip and
 * time_date together describe one account.
 */
package app.payments;

public class CcpAccountBatch {
    public String signature;
    public int size;
    public String[] name;
    public String[] ccp;
    public String[] cle_ccp;
    public String[] cle_rip;
    public String[] time_date;
    public CcpAccountBatch() {}
    /**
     * Stores the given array references; signature and size stay null and 0 until assigned.
     */
    public CcpAccountBatch(String[] name, String[] ccp, String[] cle_ccp, String[] cle_rip, String[] time_date) {
        this.name = name;
        this.ccp = ccp;
        this.cle_ccp = cle_ccp;
        this.cle_rip = cle_rip;
        this.time_date = time_date;
    }
}
