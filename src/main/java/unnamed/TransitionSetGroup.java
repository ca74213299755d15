/*
 * A transition that holds child transitions, passes start events on to them and clears them on
 * reset.
 */
package unnamed;

import java.util.ArrayList;

public class TransitionSetGroup extends Transition {
    public ArrayList<Transition> children = new ArrayList<>();

    @Override
    public void onReset() {
        this.children.clear();
        super.onReset();
    }

    @Override
    public final void dispatchStart(TransitionEvent event) {
        // The group itself starts before its children, which then start in list order.
        super.dispatchStart(event);
        int size = this.children.size();

        for(int i = 0; i < size; ++i) {
            this.children.get(i).dispatchStart(event);
        }

    }

    /**
     * Walks nested groups depth first; children that are not groups are skipped.
     */
    public void refreshChildren() {
        ArrayList<Transition> children = this.children;
        if (children == null) {
            return;
        }

        int size = children.size();
        for(int i = 0; i < size; ++i) {
            Transition child = this.children.get(i);
            if (child instanceof TransitionSetGroup) {
                TransitionSetGroup childSet = (TransitionSetGroup)child;
                childSet.refreshChildren();
            }
        }

    }

}
