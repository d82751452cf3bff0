/*
 * Listener that, when fired, asks the tree to select the node fixed at construction, ignoring the
 * event's details.
 */
package velraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelectNodeAction implements ActionListener
{
    public final CheckTree tree;
	public final CheckNode node;
    public SelectNodeAction(CheckTree tree, CheckNode node)
    {
        this.tree = tree;
        this.node = node;
    }
	public void actionPerformed(ActionEvent e)
	{
		tree.selectNode(node);
	}
}
