/*
 * Empty marker interface under Component2; nested SizedComponent is another empty Component2
 * subtype.
 */
package app.barcode.api;

public interface Sizer extends Component2
{
    public interface SizedComponent extends Component2
    {
    }
}
