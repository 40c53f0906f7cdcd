/*
 * A single-field holder; it is Serializable, so it can be stored as a Serializable extra.
 */
package dz.agmc.ccp2rip.ChequeScanner;

import java.io.Serializable;

/**
 * What a cheque read gives: the CCP account number, or "Failed!" when the text holds none.
 */
public class ChequeResult implements Serializable {
    public String chequeText;
}
