/*
 * Implemented by components whose swiping can be switched on or off on request.
 */
package dz.agmc.ccp2rip.Adapters;

public interface SwipeControl {

    void swipeEnabled(boolean enable);
}
