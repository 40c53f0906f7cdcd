/*
 * Holds an ordered list of ready-made fragments for a ViewPager2 and lets callers broadcast an
 * update to them. Fragments implementing Observer join the shared observable only when the pager
 * asks createFragment for them, so updateFragments reaches just those already created.
 */
package dz.agmc.ccp2rip.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ObservableFragmentAdapter extends FragmentStateAdapter {

    private Observable mObservers = new ForcedChangeObservable();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    public ObservableFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }


    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }


    public Fragment getFragment(int position) {
        return this.fragments.get(position);
    }


    public void updateFragments() {
        mObservers.notifyObservers();
    }


    @Override
    public Fragment createFragment(int position) {
        final Fragment fragment = this.fragments.get(position);
        if (fragment instanceof Observer) {
            // Observable.addObserver skips an observer that is already registered, so a fragment
            // created again is not notified twice.
            this.mObservers.addObserver((Observer) fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; addFragment only appends, so an existing fragment keeps its id.
        return position;
    }
}
