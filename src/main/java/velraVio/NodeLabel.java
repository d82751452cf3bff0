/*
 * Mutable holder for one text value, which stays null when built with the no-argument constructor.
 */
package velraVio;

public class NodeLabel{

	public String text;

	public NodeLabel() {
		super();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public NodeLabel(String text) {
		super();
		this.text = text;
	}
}
