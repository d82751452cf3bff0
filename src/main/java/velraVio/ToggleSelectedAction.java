/*
 * Listener that, when fired, asks the tree to toggle the selected state of the node fixed at
 * construction.
 */
package velraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ToggleSelectedAction implements ActionListener
{
    public final CheckTree tree;
	public final CheckNode node;
    public ToggleSelectedAction(CheckTree tree, CheckNode node)
    {
        this.tree = tree;
        this.node = node;
    }
	public void actionPerformed(ActionEvent e)
	{
		tree.toggleSelected(node);
	}

}
