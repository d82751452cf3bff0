/*
 * Cell editor for a checkbox tree that strips the icons from the renderer it is given and refuses
 * editing and cell selection. It also tests whether a mouse event lands in a region shifted away
 * from the editor's last row by the checkbox size.
 */
package velraVio;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

public class CheckBoxTreeCellEditor extends DefaultTreeCellEditor
{
    public Icon icon;
    public CheckTreeRenderer renderer;


	/**
	 * The renderer passed in is changed in place, so the same renderer draws rows without its
	 * default, leaf, open or closed icons.
	 */
	public CheckBoxTreeCellEditor(JTree jtree, CheckTreeRenderer cellRenderer, CheckTree searchTree) {
		super(jtree, cellRenderer, searchTree);
		icon = null;
		renderer=cellRenderer;
		cellRenderer.setIcon(null);
		cellRenderer.setLeafIcon(null);
		cellRenderer.setOpenIcon(null);
		cellRenderer.setClosedIcon(null);
		editingIcon = null;

	}


    
    /**
     * Returns false for every event, as does allowsCellSelection below.
     */
    public boolean allowsEditing(EventObject eventobject)
    {
         return false;
    }

    public boolean allowsCellSelection(EventObject eventobject)
    {
         return false;
    }

    /**
     * When called, sets the editor offset to zero, so the horizontal shift in isCheckBoxHit is
     * then the checkbox width alone.
     */
    public void resetOffset(JTree jtree, Object obj, boolean flag, boolean flag1, boolean flag2, int i)
    {
        offset = 0;
    }

    // Reports a hit only when the pointer lies within the tested bounds.
    public boolean isCheckBoxHit(MouseEvent mouseevent)
    {
        TreePath treepath = tree.getPathForLocation(mouseevent.getX(), mouseevent.getY());

        // A null path means the pointer is not over any row.
        if(treepath == null)
            return false;

        CheckNode checknode = (CheckNode)treepath.getLastPathComponent();
        // The bounds come from lastRow, the row the editor last recorded, rather than from
        // treepath. For example, bounds (0,40,200,20) with offset 0 and a 16x16 checkbox become
        // (16,56,200,20).
        Rectangle rectangle = tree.getRowBounds(lastRow);
        Dimension dimension = renderer.getCheckBoxSize();
        rectangle.translate(offset + dimension.width, dimension.height);
        return rectangle.contains(mouseevent.getPoint());
    }
   
}
