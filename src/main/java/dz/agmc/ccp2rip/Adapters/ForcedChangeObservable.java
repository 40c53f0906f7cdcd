/*
 * Sets the changed flag before each no-argument notifyObservers, so every such call reaches the
 * observers.
 */
package dz.agmc.ccp2rip.Adapters;

import java.util.Observable;

public class ForcedChangeObservable extends Observable {

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
