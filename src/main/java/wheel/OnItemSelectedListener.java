/*
 * Callback that receives the selected item index reported by a wheel.
 */
package wheel;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
