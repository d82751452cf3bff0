/*
 * Listener that, whenever it fires, asks the tree to edit the node fixed at construction, without
 * looking at the event.
 */
package velraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditAction implements ActionListener
{
    public final CheckTree tree;
	public final CheckNode node;

    public EditAction(CheckTree tree, CheckNode node2)
    {
        this.tree = tree;
        this.node = node2;
    }
	public void actionPerformed(ActionEvent actionevent){
        tree.editNode(node);
    }
	

}
