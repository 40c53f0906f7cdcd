/*
 * Plain record of one CCP account plus a time-date string, exposed as public fields with no
 * accessors.
 */
package app.payments;

public class CcpTimedAccount {
    public String name;
    public String ccp;
    public String cleCCP;
    public String cleRIP;
    public String timeDate;

    public CcpTimedAccount(String name, String ccp, String cleCCP, String cleRIP, String time_date) {
        this.name = name;
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.cleRIP = cleRIP;
        // The time_date parameter lands in the camel-case field timeDate.
        timeDate = time_date;
    }
}
