/*
 * Renderer subclass that exposes the inherited checkBox field through a getter and builds each row
 * component exactly as its superclass does.
 */
package velraVio;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;

public class CheckBoxTreeCellRenderer extends CheckTreeRenderer
{
    public JCheckBox getCheckBox() {
		return checkBox;
	}

    @Override
    public Component buildRendererComponent(JTree jtree, Object obj, boolean flag, boolean flag1, boolean flag2, int i, boolean flag3)
    {
        return super.buildRendererComponent(jtree, obj, flag, flag1, flag2, i, flag3);
    }

     
}
