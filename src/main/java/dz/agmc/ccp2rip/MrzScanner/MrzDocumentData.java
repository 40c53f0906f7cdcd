package dz.agmc.ccp2rip.MrzScanner;

import java.io.Serializable;

/**
 * DTO to store MRZ association.
 */
public class MrzDocumentData implements Serializable {
    /** the type of the document.
     * <ul>
     *     <li>{@code 0} for no document</li>
     *     <li>{@code 1} for driving licenses</li>
     *     <li>{@code 2} for id cards</li>
     *     <li>{@code 3} for passports</li>
     * </ul>
     */
   public int documentType;
   /** the MRZ text */
   public String mrzText;
}
