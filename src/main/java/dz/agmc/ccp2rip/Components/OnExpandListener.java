/*
 * Notified by ExpandableLayout when an expand or collapse animation ends.
 */
package dz.agmc.ccp2rip.Components;

public interface OnExpandListener {
    void onExpand(boolean isExpanded);
}
