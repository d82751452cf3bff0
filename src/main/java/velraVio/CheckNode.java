package velraVio;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A DefaultMutableTreeNode labelled with a String.
 * Keeps enabled, selected and visited flags and counts of checked nodes
 * reported by itself and by its descendants.
 */
public class CheckNode extends DefaultMutableTreeNode
{
    public boolean enabled;
	/**
	 * checkedCount counts this node's own checks; partialCount counts checks passed up from
	 * descendants.
	 */
	public int checkedCount;
	public int partialCount;
	public boolean visited;
	public boolean selected;
    /**
     * Create a CheckNode with a specified label. 
     * @param text a String containing the label of the node.
     */
    public CheckNode(String text)
    {
		super();
        enabled=true;
        checkedCount=0;
        partialCount=0;
        visited=false;
        selected=false;
        setUserObject(text);
    }
   
    
    /**
     * Counts this node as checked and passes the change on to the ancestors.
     */
    public void incrementChecked()
    {
        checkedCount++;
        updateParent();
    }

    public int getCheckedCount()
    {
        return checkedCount;
    }

    /**
     * Every ancestor must be a CheckNode, or the cast throws. Each call adds one to the
     * partialCount of every ancestor up to the root. For example, checking a grandchild once
     * raises its checkedCount to 1 and the partialCount of its parent and of the root by 1 each.
     */
    public void updateParent()
    {
        TreeNode parent = getParent();
        
        if(parent == null)
            return;
        ((CheckNode)parent).incrementPartial();
    }
    /**
     * @param isSelected true if the node is to be selected, false otherwise.
     */
    public void setSelected(boolean isSelected)
    {
        selected = isSelected;
    }
    
    public String getLabel()
    {
        // The user object must be a String, or this cast throws ClassCastException.
        return (String)getUserObject();
    }

    /**
     * Compares the labels of two nodes without regard to case.
     * @param node the Object to compare with this node
     * @return true if the objects are equal without regard to case.
     */
    public boolean isSameLabel(Object node)
    {
        if(node instanceof CheckNode)
        {
            CheckNode checknode = (CheckNode)node;
			// Both labels must be non-null. toLowerCase uses the default locale.
			return getLabel().toLowerCase().equals(checknode.getLabel().toLowerCase());
		}
		return false;
    }

    /**
     * @return true if the node is currently checked,false otherwise.
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Enable or disable a CheckNode.
     * Doesn't do anything if no state change.
     */
    public void setEnabled(boolean status)
    {
        if(status == enabled)
            return;
        
        if(enabled = status);
    }

    /**
     * Recurses depth first, so every descendant must be a CheckNode.
     */
    public void disableDescendants()
    {
        for (Enumeration e=children(); e.hasMoreElements();)
		{
            CheckNode treenode = (CheckNode)e.nextElement();
            treenode.setEnabled(false);
            treenode.disableDescendants();
        }
        
    }    
    public void enableDescendants()
    {
            for (Enumeration e=children(); e.hasMoreElements();)
            {
                CheckNode treenode = (CheckNode)e.nextElement();
                treenode.setEnabled(true);
                treenode.enableDescendants();
            }
        
    }
    
    /**
     * Counts a checked descendant and passes the change on to the ancestors.
     */
    public void incrementPartial()
    {
        partialCount++;
        updateParent();
    }
    public int getPartialCount()
    {
        return partialCount;
    }
    /**
     * For example, a node checked twice with three descendant checks gives 5.
     */
    public int getTotalCount()
    {
        return getPartialCount() + getCheckedCount();
    }
 
    /**
     * Leaves enabled and the children as they are. Ancestors' partialCount is not reduced.
     */
    public void reset()
    {
        checkedCount=0;
        partialCount=0;
        selected=false;        
        visited=false;        
    }
    
    public String getDisplayLabel()
    {
        return getLabel();
    }
    
    public boolean isVisited()
    {
        return visited;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }

        public void setVisited(boolean visited)
        {
            this.visited = visited;
        }
    
   /**
    * Hashes the exact label. Labels that differ only in case, which isSameLabel treats as equal,
    * can hash differently.
    */
   public int hashCode2() {
	   return getLabel().hashCode();
   }
}
