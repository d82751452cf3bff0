/*
 * Mouse listener that shows the tree's popup menu at the press point for third-button presses. It
 * then calls the tree's afterMousePress on every press, whatever the button.
 */
package velraVio;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PopupMouseAdapter extends MouseAdapter  
{
	public final CheckTree tree;

	public PopupMouseAdapter(CheckTree tree)
    {
        this.tree = tree;
    }

    public void onMousePressed(MouseEvent mouseevent)
    {
        // Masking with BUTTON3_MASK lets the press through when the third button is down, even if
        // other buttons or modifier keys are down too.
        int i = mouseevent.getModifiers();
        if((i & InputEvent.BUTTON3_MASK) != 0)
        {
            tree.showPopup(tree.popupMenu, mouseevent.getX(), mouseevent.getY());
        }
		tree.afterMousePress();
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        onMousePressed(mouseevent);
    }

}
