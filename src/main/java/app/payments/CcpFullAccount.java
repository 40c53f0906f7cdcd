/*
 * Extends the CcpAccount fields with a RIP, a time-date text and a key id, all stored as strings
 * behind getters and setters. Unlike CcpAccount, it does not implement Serializable.
 */
package app.payments;

public class CcpFullAccount {
    private String name;
    private String ccp;
    private String cleCCP;
    private String cleRIP;
    private String rip;
    private String time_date;
    /**
     * Read and written through getKeyId and setKeyId, whose camel-case names differ from the
     * field; time_date likewise maps to getTimeDate and setTimeDate.
     */
    private String key_id;

    /**
     * The sole constructor takes every field in the order name, ccp, both keys, rip, time_date,
     * key_id.
     */
    public CcpFullAccount(String name, String ccp, String cleCCP, String cleRIP, String rip, String time_date, String key_id) {
        this.name = name;
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.cleRIP = cleRIP;
        this.rip = rip;
        this.time_date = time_date;
        this.key_id = key_id;
    }

    public String getCcp() {
        return ccp;
    }

    public String getCleCCP() {
        return cleCCP;
    }

    public String getCleRIP() {
        return cleRIP;
    }

    public String getKeyId() {
        return key_id;
    }

    public String getName() {
        return name;
    }

    public String getRip() {
        return rip;
    }

    public String getTimeDate() {
        return time_date;
    }

    public void setCcp(String ccp) {
        this.ccp = ccp;
    }

    public void setCleCCP(String cleCCP) {
        this.cleCCP = cleCCP;
    }

    public void setCleRIP(String cleRIP) {
        this.cleRIP = cleRIP;
    }

    public void setKeyId(String key_id) {
        this.key_id = key_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRip(String rip) {
        this.rip = rip;
    }

    public void setTimeDate(String time_date) {
        this.time_date = time_date;
    }
}
