/*
 * Value object for one CCP account: a holder name, the account number and its two keys, all kept
 * as text with plain getters and setters; Serializable lets it be written out whole, since every
 * field is a String.
 */
package app.payments;

import java.io.Serializable;

public class CcpAccount implements Serializable{
    private String name;
    private String ccp;
    private String cleCCP;
    private String cleRIP;

    /**
     * The only constructor, so every instance is built with all four values, though any of them
     * may be null.
     */
    public CcpAccount(String name, String ccp, String cleCCP, String cleRIP) {
        this.name = name;
        this.ccp = ccp;
        this.cleCCP = cleCCP;
        this.cleRIP = cleRIP;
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

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }
}
