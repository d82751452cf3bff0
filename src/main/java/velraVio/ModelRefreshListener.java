/*
 * Tree model listener that makes its owning view refresh itself on every model change it receives.
 */
package velraVio;

import javax.swing.event.TreeModelEvent;

public class ModelRefreshListener extends ModelChangeAdapter
{
	public final CheckTreeView owner;

	public ModelRefreshListener(CheckTreeView owner)
    {
		this.owner = owner;
    }

    @Override
    public void onModelChanged(TreeModelEvent treemodelevent)
    {
        owner.refresh();
    }

}
