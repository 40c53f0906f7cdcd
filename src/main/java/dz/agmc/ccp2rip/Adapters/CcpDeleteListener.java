/*
 * Callback for CcpAdapter, given the account count after each confirmed delete.
 */
package dz.agmc.ccp2rip.Adapters;

public interface CcpDeleteListener {
    void onItemDeleted(int itemCount);
}
