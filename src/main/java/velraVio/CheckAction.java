/*
 * Menu or button listener that, when fired, marks the node fixed at construction as checked in the
 * tree's check model.
 */
package velraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CheckAction implements ActionListener
{
	
    public final CheckTree tree;
    public final CheckNode node;

	public CheckAction(CheckTree tree, CheckNode node) {
		this.tree = tree;
		this.node = node;
	}

	
	
	public void actionPerformed(ActionEvent actionevent)
    {
        tree.checkModel.setChecked(node, true);
    }

}
